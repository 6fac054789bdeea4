/*
 * Shows HindiModel events in RecyclerView rows built from the approve_event_row layout. It decodes
 * the Base64 pandit, event and location fields and turns the yyyy-MM-dd date into dd MMM yyyy.
 * Picasso fetches each row's image from the uploads base path plus the model's image name. Tapping
 * a card opens EveDescription with the model under the HindiModel key, plus a SingleData value
 * naming this adapter, which marks which adapter started the screen.
 */
package com.info.ics.satsangapp.Adapter;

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
import com.info.ics.satsangapp.Model.HindiModel;
import com.info.ics.satsangapp.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HindiAdapter extends RecyclerView.Adapter<HindiAdapter.ViewHolder> {

    private static final String TAG = "HindiAdapter";

    /**
     * The list reference handed in by the caller, read directly by position; it is not copied.
     */
    private ArrayList<HindiModel> hinlist;
    public Context context;
    public static Context mContext;


    String receiptNo="";

    /**
     * The model's image name is appended directly to this base path, with no separator inserted.
     */
    private String communStr = "https://events.example/app//uploads/";

    public HindiAdapter(Context context, ArrayList<HindiModel> hinlist) {
        this.context = context;
        this.hinlist = hinlist;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_event_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HindiModel hindiModel = hinlist.get(position);

        // The date must be non-null; an unparseable value shows as null because convertDate
        // returns null for it.
        String convertedDate = convertDate(hindiModel.getDate());
        holder.apvDate.setText(convertedDate);
        // Each of these three fields must be non-null Base64 text.
        holder.apvPathi.setText(decodeBase64(hindiModel.getPandit()));
        holder.apvevent.setText(decodeBase64(hindiModel.getEvent()));
        holder.apvLocation.setText(decodeBase64(hindiModel.getLocation()));


        // When a holder is bound again, this load replaces any Picasso request still pending for
        // the same ImageView.
        Picasso.with(context).load(communStr + hindiModel.getImage()).into(holder.apvImage);


        holder.card.setTag(holder);
        holder.pos = position;
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured at this bind picks the model, which must be Parcelable or
                // Serializable for this putExtra overload.
                HindiModel model =  hinlist.get(position);
                Intent intent = new Intent(context, EveDescription.class);
                intent.putExtra("HindiModel",model);
                // SingleData records which adapter opened EveDescription, next to the HindiModel
                // extra.
                intent.putExtra("SingleData","HindiAdapter");
                context.startActivity(intent);

            }
        });


    }

    /**
     * Decodes with Android's DEFAULT Base64 flags and then UTF-8. The caught exception cannot
     * occur for the standard UTF-8 charset, while bad Base64 still throws
     * IllegalArgumentException.
     */
    private String decodeBase64(String coded) {
        String valueDecoded="";
        try {
            byte[] decodedBytes = Base64.decode(coded, Base64.DEFAULT);
            valueDecoded = new String(decodedBytes, "UTF-8");
        } catch(UnsupportedEncodingException e) {}
        return valueDecoded;
    }

    @Override
    public int getItemCount() {
        return hinlist.size();
    }

    /**
     * SimpleDateFormat parses leniently and stops after the pattern, so trailing text is ignored.
     * The short month name follows the default locale. A ParseException gives null, and a null
     * argument is not caught.
     */
    private String convertDate(String rsDate) {


        DateFormat srcDf = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat destDf = new SimpleDateFormat("dd MMM yyyy");

        String newRsDate;
        try {
            // parse the date string and format it into another format
            newRsDate = destDf.format(srcDf.parse(rsDate));
        } catch (ParseException e) {
            e.printStackTrace();
            newRsDate = null;
        }


        return newRsDate;
    }

    /**
     * Caches the row's text, image and card views once per inflated row, so binding only assigns
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView apvDate;
        public TextView apvPathi;
        public TextView apvevent;
        public TextView apvLocation;
        ImageView apvImage;
        CardView card;
        int pos;

        public ViewHolder(View itemView) {
            super(itemView);
            apvDate = (TextView) itemView.findViewById(R.id.apvDate);
            apvPathi = (TextView) itemView.findViewById(R.id.apvPathi);
            apvevent = (TextView) itemView.findViewById(R.id.apvevent);
            apvLocation = (TextView) itemView.findViewById(R.id.apvLocation);
            apvImage = (ImageView) itemView.findViewById(R.id.apvImage);

            card = (CardView) itemView.findViewById(R.id.card);


        }
    }
}
