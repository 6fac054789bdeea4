/*
 * Shows a list of RegisterModel entries as register_row cards, each with name, mobile and email
 * text and a circular profile picture. Picasso loads the picture from the uploads prefix plus the
 * model's image name. Unlike the event adapters, this adapter sets no click listener, so its rows
 * are display only. The list passed to the constructor is used directly as the backing data.
 */
package com.info.ics.satsangapp.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.ics.satsangapp.Model.RegisterModel;
import com.info.ics.satsangapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RegisterAdapter extends RecyclerView.Adapter<RegisterAdapter.ViewHolder>
{
    private static final String TAG="RegisterAdapter";
    public Context context;
    String receiptNo="";
    public static Context mContext;
    String server_url;
    String finalStatus = "";
    private ArrayList<RegisterModel>relist;
    /**
     * The image name is appended unchanged to this prefix to form the picture URL.
     */
    private String communStr = "https://uploads-host.example/satsung//uploads/";
    public RegisterAdapter(Context context,ArrayList<RegisterModel> relist)
    {
        this.context=context;
        this.relist=relist;

    }
    @Override
    public RegisterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.register_row, parent, false);
        RegisterAdapter.ViewHolder vh = new RegisterAdapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(RegisterAdapter.ViewHolder holder, final int pos)
    {
        // Each bind overwrites every shown field of the reused holder, so no text from an earlier
        // row stays on screen.
        RegisterModel rModel = relist.get(pos);
        holder.regName.setText(rModel.getName());
        holder.regMobile.setText(rModel.getMobile());
        holder.regEmail.setText(rModel.getEmail());
        Picasso.with(context).load(communStr+rModel.getImage()).into(holder.profile_image);
        // The card carries its own holder as its tag, and the holder records the bound position,
        // so code that holds only the card view can reach both.
        holder.card.setTag(holder);
        holder.pos = pos;
    }

    @Override
    public int getItemCount()
    {
        return relist.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView regName,regMobile,regEmail;
        CircleImageView profile_image;
        CardView card;
        int pos;
        public ViewHolder(View v)
        {
            super(v);
            regName =(TextView) v.findViewById(R.id.regName);
            regMobile = (TextView) v.findViewById(R.id.regMobile);
            regEmail = (TextView)v.findViewById(R.id.regEmail);
            profile_image = (CircleImageView) v.findViewById(R.id.profile_image);
            card = (CardView)v.findViewById(R.id.card);
        }
    }
}
