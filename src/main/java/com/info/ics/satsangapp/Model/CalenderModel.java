/*
 * Adds the entry's c_id to the calendar fields; CalenderUpdate sends it to update_calender.
 */
package com.info.ics.satsangapp.Model;

public class CalenderModel extends CalenderViewModel {
    private String cId;

    public CalenderModel(String cId, String date, String discription, String image) {
        super(date, discription, image);
        this.cId = cId;
    }

    public String getCId() {
        return cId;
    }
}
