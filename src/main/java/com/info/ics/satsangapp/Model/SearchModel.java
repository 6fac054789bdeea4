/*
 * Gives search results their own type on top of ApproveEventModel; the constructor passes all
 * thirteen arguments on unchanged and adds no members.
 */
package com.info.ics.satsangapp.Model;

public class SearchModel extends ApproveEventModel {
    public SearchModel(String id, String event, String date, String pandit, String image, String city, String location, String adress, String remarks, String state, String status, String s_n, String a_status) {
        super(id, event, date, pandit, image, city, location, adress, remarks, state, status, s_n, a_status);
    }
}
