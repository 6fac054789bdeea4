/*
 * Shows the list of videos. It supplies ListScreen with the get_video URL, builds a VideoViewModel
 * from each reply row's dis, image and vedio strings, and wraps the rows in a VideoViewAdapter
 * bound to this screen.
 */
package com.info.ics.satsangapp;

import android.support.v7.widget.RecyclerView;

import com.info.ics.satsangapp.Adapter.VideoViewAdapter;
import com.info.ics.satsangapp.Model.VideoViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The videos; tapping one hands its link to a player.
 */
public class VideoViewList extends ListScreen<VideoViewModel> {
    @Override
    String serverUrl() {
        return "https://api.example/satsung/admin/Api/get_video";
    }

    @Override
    VideoViewModel parseRow(JSONObject jsonObject) throws JSONException {
        // A row that lacks any of the three keys makes getString throw JSONException.
        return new VideoViewModel(jsonObject.getString("dis"),
                jsonObject.getString("image"),
                jsonObject.getString("vedio"));
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<VideoViewModel> rows) {
        // What a tap on a row does is handled by VideoViewAdapter; AdminTest checks that it starts
        // a view intent for the link.
        return new VideoViewAdapter(VideoViewList.this, rows);
    }
}
