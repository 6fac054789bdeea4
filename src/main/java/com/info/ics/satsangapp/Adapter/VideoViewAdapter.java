/*
 * Lists videos as video_view_row entries, each with description text and a thumbnail. Picasso
 * loads the thumbnail from the uploads prefix plus the item's image name and shows no_img until
 * the load finishes. Tapping the row's v1 layout sends the item's video link out as an ACTION_VIEW
 * intent, so playback happens in whichever installed app handles that URI, not inside this
 * adapter.
 */
package com.info.ics.satsangapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.ics.satsangapp.Model.VideoViewModel;
import com.info.ics.satsangapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideoViewAdapter extends RecyclerView.Adapter<VideoViewAdapter.ViewHolder> {
    private static final String TAG="VideoViewAdapter";
    public Context context;
    String receiptNo="";
    public static Context mContext;
    private String communStr = "https://uploads-host.example/satsung//uploads/";
    private ArrayList<VideoViewModel> Videoviewlist;
    public VideoViewAdapter(Context context,ArrayList<VideoViewModel>Videoviewlist)
    {
        this.context=context;
        this.Videoviewlist=Videoviewlist;

    }

    @Override
    public VideoViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_view_row, parent, false);
        VideoViewAdapter.ViewHolder vh = new VideoViewAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VideoViewAdapter.ViewHolder holder, final int position)
    {
        VideoViewModel videoViewModel = Videoviewlist.get(position);
        holder.description.setText(videoViewModel.getDis());
        // The placeholder fills the reused ImageView at once, so a thumbnail from a previous row
        // is not seen while the new one loads.
        Picasso.with(context).load(communStr+videoViewModel.getImage()).placeholder(R.drawable.no_img).into(holder.video);
        holder.pos = position;
        // The click handler parses the stored video string into a Uri at click time. If no
        // installed app can handle the resulting intent, startActivity throws
        // ActivityNotFoundException.
        holder.v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hand the video link to whatever app can view it
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Videoviewlist.get(position).getVedio())));
                Log.i("Video", "Video Playing....");
            }
        });
    }

    @Override
    public int getItemCount() {
        return Videoviewlist.size();
    }

    /**
     * Holds the row views, found once per inflated layout, so that later binds avoid repeated view
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView video;
        public int pos;
        public TextView description;
        public LinearLayout v1;
        public ViewHolder(View v) {
            super(v);
            description = (TextView) v.findViewById(R.id.description);
            v1 = (LinearLayout) v.findViewById(R.id.v1);
            video = (ImageView) v.findViewById(R.id.video);
        }
    }
}
