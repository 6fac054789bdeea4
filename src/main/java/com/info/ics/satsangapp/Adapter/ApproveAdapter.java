/*
 * Shows EventListModel items as rows with a Base64-decoded event name, a date changed from
 * yyyy-MM-dd to dd MMM yyyy, a coloured status label and an image. The model's status string
 * decides the label text, its colour and whether the decline reason is shown. Tapping a card opens
 * AddApprove with the model and then finishes the hosting screen, so the context given to the
 * constructor must be an Activity.
 */
package com.info.ics.satsangapp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.ics.satsangapp.AddApprove;
import com.info.ics.satsangapp.Model.EventListModel;
import com.info.ics.satsangapp.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ApproveAdapter extends RecyclerView.Adapter<ApproveAdapter.ViewHolder> {
    private static final String TAG = "ApproveAdapter";
    public static Context mContext;
    public Context context;

    private ArrayList<EventListModel> approveilist;
    String receiptNo = "";
    /**
     * Overwritten on every bind, so it only holds the status of the most recently bound row.
     */
    String finalStatus="";
    /**
     * Shared buffer written by decodeBase64 on each call.
     */
    private byte[] valueDecoded;
    private String communStr = "https://api.example/satsung//uploads/";

    public ApproveAdapter(Context context, ArrayList<EventListModel> approveilist) {
        this.context = context;
        this.approveilist = approveilist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.approve_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        EventListModel eventModel = approveilist.get(position);
        String encodeString = eventModel.getEvent();
        String decodedEvent = decodeBase64(encodeString);
        viewHolder.eventName.setText(decodedEvent);
        String finalDate = convertDate(eventModel.getDate());
        viewHolder.eventDate.setText(finalDate);

        finalStatus=eventModel.getEvent_status();

        // The status must not be null. Only the exact, case-sensitive values "Completed",
        // "Pending" and "Decline" are handled; for any other value this bind does not touch the
        // status or reason views.
        if (finalStatus.equals("Completed"))
        {
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.color1));
            // A "Completed" status is shown to the user as "Approve".
            viewHolder.status.setText("Approve");
            viewHolder.reasion.setVisibility(View.GONE);
        }
        else if (eventModel.getEvent_status().equals("Pending"))
        {
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.status.setText("Pending");
            viewHolder.reasion.setVisibility(View.GONE);
        }
        else if (eventModel.getEvent_status().equals("Decline"))
        {
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.color2));
            viewHolder.status.setText("Decline");
            viewHolder.reasion.setText("Reasion : "+eventModel.getReasion());
            viewHolder.reasion.setVisibility(View.VISIBLE);
        }
        Picasso.with(context).load(communStr+eventModel.getImage()).into(viewHolder.eventImage);
        viewHolder.card.setTag(viewHolder);
        viewHolder.pos = position;
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventListModel eventModel=approveilist.get(position);
                Intent intent = new Intent(context, AddApprove.class);
                intent.putExtra("EventListModel", eventModel);
                context.startActivity(intent);
                ((Activity) context).finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        return approveilist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView eventName;
        public TextView eventDate;
        public TextView status;
        public TextView reasion;
        ImageView eventImage;
        CardView card;
        int pos;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View view) {
            super(view);

            eventName = (TextView) view.findViewById(R.id.eventName);
            eventDate = (TextView) view.findViewById(R.id.eventDate);
            status = (TextView) view.findViewById(R.id.status);
            reasion= (TextView) view.findViewById(R.id.reasion);

            eventImage = (ImageView) view.findViewById(R.id.eventImage);
            card = (CardView) view.findViewById(R.id.card);
        }
    }

    /**
     * Turns the string into UTF-8 bytes, decodes them with Base64.DEFAULT, and builds the result
     * with the platform default charset. A null argument throws NullPointerException.
     * Base64.decode throws IllegalArgumentException on malformed input, and nothing here catches
     * it.
     */
    private String decodeBase64(String coded)  {
        try {
            // Resetting to an empty array first means that, if the encoding step throws, the
            // method returns an empty string instead of the previous row's text.
            valueDecoded = new byte[0];
            valueDecoded = Base64.decode(coded.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
        }
        return new String(valueDecoded);
    }

    /**
     * Parses yyyy-MM-dd text and formats it as day, short month name and year in the default
     * locale. DateFormat.parse(String) ignores any text after the date, such as a time. On a
     * ParseException it returns null, which the TextView shows as empty.
     */
    private String convertDate(String dateInMilliseconds) {
        String dateFormat = "dd MMM yyyy";
        String dateFormat2 = "yyyy-MM-dd";

        SimpleDateFormat fmt1 = new SimpleDateFormat(dateFormat2);
        SimpleDateFormat fmt2 = new SimpleDateFormat(dateFormat);
        String dateString = null;
        try {dateString=fmt2.format(fmt1.parse(dateInMilliseconds));
        } catch (ParseException e)
        {e.printStackTrace();}
        return dateString;
    }
}
