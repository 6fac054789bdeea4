/*
 * Holds a calendar entry's date, description and image name. It is Serializable so CalenderImage
 * can read it from the CalenderViewModel extra, and CalenderModel extends it with an id.
 */
package com.info.ics.satsangapp.Model;

import java.io.Serializable;

public class CalenderViewModel implements Serializable {
    private String date, discription, image;

    public CalenderViewModel(String date, String discription, String image) {
        this.date = date;
        this.discription = discription;
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public String getDiscription() {
        return discription;
    }

    public String getImage() {
        return image;
    }
}
