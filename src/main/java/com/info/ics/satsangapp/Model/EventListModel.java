package com.info.ics.satsangapp.Model;

/**
 * An event with its approval: event_status is Completed, Pending or Decline, reasion why it was
 * declined.
 */
public class EventListModel extends ApproveEventModel {
    private String type, reasion, event_status;

    public EventListModel(String id, String event, String date, String pandit, String image, String city, String location, String adress, String remarks, String state, String status, String s_n, String a_status, String type, String reasion, String event_status) {
        super(id, event, date, pandit, image, city, location, adress, remarks, state, status, s_n, a_status);
        this.type = type;
        this.reasion = reasion;
        this.event_status = event_status;
    }

    public String getReasion() {
        return reasion;
    }

    public String getEvent_status() {
        return event_status;
    }
}
