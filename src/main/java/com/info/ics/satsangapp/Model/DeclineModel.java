/*
 * An EventListModel whose constructor takes resion before a_status and language before type, then
 * reorders them for the super call. getResion returns the inherited reason under that spelling.
 */
package com.info.ics.satsangapp.Model;

public class DeclineModel extends EventListModel {
    private String language;

    public DeclineModel(String id, String event, String date, String pandit, String image, String city, String location, String adress, String remarks, String state, String status, String s_n, String resion, String a_status, String language, String type, String event_status) {
        super(id, event, date, pandit, image, city, location, adress, remarks, state, status, s_n, a_status, type, resion, event_status);
        this.language = language;
    }

    public String getResion() {
        return getReasion();
    }
}
