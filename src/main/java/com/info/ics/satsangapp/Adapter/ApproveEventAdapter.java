/*
 * Shows ApproveEventModel rows whose pandit name, event and location are stored Base64-encoded and
 * decoded at bind time, together with a reformatted date and an image. The location link opens
 * MapsActivity with the decoded location text. Tapping a card opens EveDescription with the model
 * and a source label, then finishes the hosting Activity. updateList swaps the backing list and
 * redraws all rows.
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

import com.info.ics.satsangapp.EveDescription;
import com.info.ics.satsangapp.MapsActivity;
import com.info.ics.satsangapp.Model.ApproveEventModel;
import com.info.ics.satsangapp.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ApproveEventAdapter extends RecyclerView.Adapter<ApproveEventAdapter.ViewHolder> {
    private static final String TAG = "ApproveEventAdapter";
    String receiptNo = "";
    public static Context mContext;
    public Context context;

    private ArrayList<ApproveEventModel> apvlist;
    private String communStr = "https://api.example/satsung//uploads/";

    public ApproveEventAdapter(Context context, ArrayList<ApproveEventModel> apvlist) {
        this.context = context;
        this.apvlist = apvlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.approve_event_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        ApproveEventModel approveEventModel = apvlist.get(position);

        String apvdate = convertDate(approveEventModel.getDate());
        viewHolder.apvDate.setText(apvdate);

        String name = decodeBase64(approveEventModel.getPandit());
        viewHolder.apvPathi.setText(name);

        String decodedEvent = decodeBase64(approveEventModel.getEvent());
        viewHolder.apvevent.setText(decodedEvent);
        String fullAddress = decodeBase64(approveEventModel.getLocation());
        viewHolder.apvLocation.setText(fullAddress);

        viewHolder.to_the_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(v.getContext(), MapsActivity.class);
                // Sends the text currently shown in the row, which is already decoded, rather than
                // the encoded model value.
                i.putExtra("event_location", viewHolder.apvLocation.getText().toString());
                v.getContext().startActivity(i);
            }
        });


        // The image URL is the fixed upload prefix with the model's image value appended.
        Picasso.with(context).load(communStr+approveEventModel.getImage()).into(viewHolder.apvImage);

        viewHolder.card.setTag(viewHolder);
        viewHolder.pos = position;
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApproveEventModel approveEventModel=apvlist.get(position);
                Intent intent = new Intent(context, EveDescription.class);
                intent.putExtra("ApproveEventModel", approveEventModel);
                // EveDescription receives the model plus a "SingleData" string naming this
                // adapter. Both keys must match what that activity reads.
                intent.putExtra("SingleData", "ApproveEventAdapter");
                context.startActivity(intent);
                ((Activity) context).finish();

            }
        });
    }

    /**
     * Decodes the Base64 text with Base64.DEFAULT and reads the bytes as UTF-8. An encoding
     * exception leaves the empty string as the result. Malformed Base64 throws
     * IllegalArgumentException, which is not caught here.
     */
    private String decodeBase64(String text) {
        String valueDecoded = "";
        try {
            byte[] dataDec = Base64.decode(text, Base64.DEFAULT);
            valueDecoded = new String(dataDec, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return valueDecoded;
    }


    @Override
    public int getItemCount() {
        return apvlist.size();
    }

    /**
     * The new list is kept by reference, not copied. notifyDataSetChanged rebinds every visible
     * row, so positions captured by earlier listeners are refreshed.
     */
    public void updateList(ArrayList<ApproveEventModel> newlist) {
        apvlist = newlist;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView apvDate,apvevent,apvPathi,apvLocation,apvCity,to_the_loc;
        ImageView apvImage;
        CardView card;
        int pos;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View view) {
            super(view);

            apvDate = (TextView) view.findViewById(R.id.apvDate);
            apvPathi = (TextView) view.findViewById(R.id.apvPathi);
            apvevent = (TextView) view.findViewById(R.id.apvevent);
            apvLocation = (TextView) view.findViewById(R.id.apvLocation);
            to_the_loc=(TextView)view.findViewById(R.id.to_the_loc);

            apvImage = (ImageView) view.findViewById(R.id.apvImage);
            card = (CardView) view.findViewById(R.id.card);
        }
    }

    /**
     * Turns yyyy-MM-dd text into day, short month name and year in the default locale. Trailing
     * text after the date is ignored by parse. It returns null if parsing fails.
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
