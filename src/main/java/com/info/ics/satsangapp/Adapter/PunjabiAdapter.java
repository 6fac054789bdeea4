/*
 * Binds a list of PunjabiModel events into approve_event_row cards for a RecyclerView. Each row
 * shows a reformatted date, three Base64-decoded text fields and an image that Picasso loads from
 * the uploads prefix plus the model's image name. Tapping a card opens EveDescription with the
 * tapped model and a SingleData marker naming this adapter. The adapter keeps the caller's list
 * reference rather than a copy, so changes to that list show only after the caller notifies the
 * adapter.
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
import com.info.ics.satsangapp.Model.PunjabiModel;
import com.info.ics.satsangapp.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PunjabiAdapter extends RecyclerView.Adapter<PunjabiAdapter.ViewHolder>
{
    private static final String TAG="PunjabiAdapter";
    public Context context;
    String receiptNo="";
    public static Context mContext;
    private ArrayList<PunjabiModel>publist;
    /**
     * Base prefix for images; the model's image name is appended unchanged, so that name must
     * already be a path relative to the uploads folder.
     */
    private String communStr = "https://uploads-host.example/satsung//uploads/";

    public PunjabiAdapter(Context context,ArrayList<PunjabiModel> publist)
    {
        this.context=context;
        this.publist=publist;
    }
    @Override
    public PunjabiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_event_row, parent, false);
        PunjabiAdapter.ViewHolder vh = new PunjabiAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(PunjabiAdapter.ViewHolder holder, final int position)
    {
        // Row content is read fresh on every bind, because RecyclerView reuses holders for
        // different positions.
        PunjabiModel punModel =publist.get(position);
        String date = convertDate(punModel.getDate());
        holder.apvDate.setText(date);
        // pandit, event and location arrive Base64-encoded
        holder.apvPathi.setText(decodeBase64(punModel.getPandit()));
        holder.apvevent.setText(decodeBase64(punModel.getEvent()));
        holder.apvLocation.setText(decodeBase64(punModel.getLocation()));
        Picasso.with(context).load(communStr+punModel.getImage()).into(holder.apvImage);
        holder.card.setTag(holder);
        holder.pos = position;
        // The listener captures the position passed to this bind and looks the model up in the
        // list again when clicked, so it gets whatever item sits at that index at click time.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PunjabiModel punModel =publist.get(position);
                Intent i=new Intent(context, EveDescription.class);
                // Putting a model object into an Intent compiles only because PunjabiModel is
                // Serializable or Parcelable; the SingleData value travels alongside it under its
                // own key.
                i.putExtra("PunjabiModel",punModel);
                i.putExtra("SingleData","PunjabiAdapter");
                context.startActivity(i);
            }
        });
    }
    /**
     * Decodes standard Base64 text and reads the bytes as UTF-8. The catch covers only the checked
     * exception that the String constructor declares for a charset name, and the empty default is
     * returned in that case.
     */
    private String decodeBase64( String encoded)
    {
        String valueDecoded="";
        try
        {
            byte[] data = Base64.decode(encoded, Base64.DEFAULT);
            valueDecoded = new String(data, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {}
        return valueDecoded;
    }
    @Override
    public int getItemCount() {
        return publist.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView apvDate,apvPathi,apvevent,apvLocation;

        ImageView apvImage;
        CardView card;
        int pos;
        public ViewHolder(View v)
        {
            super(v);
            apvDate =(TextView) v.findViewById(R.id.apvDate);
            apvPathi =(TextView) v.findViewById(R.id.apvPathi);
            apvevent = (TextView) v.findViewById(R.id.apvevent);
            apvLocation = (TextView) v.findViewById(R.id.apvLocation);
            apvImage = (ImageView) v.findViewById(R.id.apvImage);
            card = (CardView) v.findViewById(R.id.card);
        }
    }
    // Turns "yyyy-MM-dd" into "dd MMM yyyy"; null if the date cannot be parsed
    private String convertDate(String str)
    {
        DateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat f2 = new SimpleDateFormat("dd MMM yyyy");
        String d;
        try
        {
            // The input must match yyyy-MM-dd, and the output month name follows the device's
            // default locale.
            d = f2.format(f1.parse(str));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            d = null;
        }
        return  d;
    }

}
