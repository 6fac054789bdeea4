/*
 * Holds one video row as VideoViewList parses it: the dis, image and vedio strings. The
 * constructor sets them and getters read them back.
 */
package com.info.ics.satsangapp.Model;

public class VideoViewModel {
    private String dis, image, vedio;

    public VideoViewModel(String dis, String image, String vedio) {
        this.dis = dis;
        this.image = image;
        this.vedio = vedio;
    }

    public String getDis() {
        return dis;
    }

    public String getImage() {
        return image;
    }

    public String getVedio() {
        return vedio;
    }
}
