/*
 * Renders search results from SearchModel items in the same approve_event_row layout as the
 * Punjabi event list. The date is shown exactly as received, while the pandit, event and location
 * fields are decoded from Base64. A card tap starts EveDescription with the tapped model and a
 * SingleData marker naming this adapter, then closes the current screen. Images load through
 * Picasso from the uploads prefix plus each item's image name.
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
import com.info.ics.satsangapp.Model.SearchModel;
import com.info.ics.satsangapp.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder>
{
    private static final String TAG="SearchAdapter";
    public Context context;
    String receiptNo="";
    public static Context mContext;
    String server_url;
    String finalStatus = "";
    private ArrayList<SearchModel>serchlist;
    private String communStr = "https://uploads-host.example/satsung//uploads/";
    public SearchAdapter(Context context,ArrayList<SearchModel> serchlist)
    {
        this.context=context;
        this.serchlist=serchlist;
    }
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_event_row, parent, false);
        SearchAdapter.ViewHolder vh = new SearchAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, final int position)
    {
        SearchModel searchModel =serchlist.get(position);
        // No date reformatting happens here, so the text appears in whatever form the model holds.
        holder.apvDate.setText(searchModel.getDate());
        // pandit, event and location arrive Base64-encoded
        holder.apvPathi.setText(decodeBase64(searchModel.getPandit()));
        holder.apvevent.setText(decodeBase64(searchModel.getEvent()));
        holder.apvLocation.setText(decodeBase64(searchModel.getLocation()));
        Picasso.with(context).load(communStr+searchModel.getImage()).into(holder.apvImage);
        holder.card.setTag(holder);
        holder.pos = position;
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The item is read again at click time, using the position captured when this row
                // was bound.
                SearchModel searchModel =serchlist.get(position);
                Intent i=new Intent(context, EveDescription.class);
                i.putExtra("SearchModel",searchModel);
                i.putExtra("SingleData","SearchAdapter");
                // The context given to the constructor must be an Activity, because the cast below
                // fails for any other kind of context. Finishing it after starting EveDescription
                // removes the search screen from the back stack.
                context.startActivity(i);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return serchlist.size();
    }

    /**
     * Base64 text is decoded with default flags and read as UTF-8; if the charset lookup throws,
     * the empty string is returned.
     */
    private String decodeBase64( String encoded)
    {
        String valueDecoded="";
        try {
            byte[] data = Base64.decode(encoded, Base64.DEFAULT);
            valueDecoded = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return valueDecoded;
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

}
