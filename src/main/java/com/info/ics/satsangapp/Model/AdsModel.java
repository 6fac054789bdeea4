/*
 * Holds one ad's add_id, title and image as AdsList reads them. It is Serializable so that it can
 * travel in an Intent extra, which is how AdsUpdate receives it.
 */
package com.info.ics.satsangapp.Model;

import java.io.Serializable;

public class AdsModel implements Serializable {
    private String addId, title, image;

    public AdsModel(String addId, String title, String image) {
        this.addId = addId;
        this.title = title;
        this.image = image;
    }

    public String getAddId() {
        return addId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
