/*
 * Immutable holder of the thirteen string fields of an event row; EventListModel and EnglishModel
 * extend it with further columns. Being Serializable lets a row travel in an Intent extra, as
 * EventUpdate and AddApprove read it.
 */
package com.info.ics.satsangapp.Model;

import java.io.Serializable;

/**
 * One event row as the API sends it. Event, pandit, location and remarks are Base64-encoded.
 */
public class ApproveEventModel implements Serializable {
    private String id, event, date, pandit, image, city, location, adress, remarks, state, status, s_n, a_status;

    /**
     * The parameters are positional strings, and the list screens pass the JSON values in exactly
     * this order. Swapping two arguments mixes up the columns without any error.
     */
    public ApproveEventModel(String id, String event, String date, String pandit, String image, String city, String location, String adress, String remarks, String state, String status, String s_n, String a_status) {
        this.id = id;
        this.event = event;
        this.date = date;
        this.pandit = pandit;
        this.image = image;
        this.city = city;
        this.location = location;
        this.adress = adress;
        this.remarks = remarks;
        this.state = state;
        this.status = status;
        this.s_n = s_n;
        this.a_status = a_status;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the Base64 text as received; callers decode it before showing it.
     */
    public String getEvent() {
        return event;
    }

    public String getDate() {
        return date;
    }

    public String getPandit() {
        return pandit;
    }

    public String getImage() {
        return image;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public String getAdress() {
        return adress;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getState() {
        return state;
    }
}
