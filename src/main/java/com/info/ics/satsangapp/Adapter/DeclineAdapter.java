/*
 * Shows event entries in a RecyclerView, each row giving the Base64-decoded event name, a reason
 * and a status label that depends on both the event status and the reason. A status of Completed
 * is shown as Accepted, Decline with a reason as Declined with the reason visible, and Pending
 * with no reason as Pending with the reason hidden. Rows have no click handling; binding only sets
 * text, colours and visibility.
 */
package com.info.ics.satsangapp.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.ics.satsangapp.Model.DeclineModel;
import com.info.ics.satsangapp.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class DeclineAdapter extends RecyclerView.Adapter<DeclineAdapter.ViewHolder> {

    private static final String TAG = "DeclineAdapter";

    private ArrayList<DeclineModel> decllist;
    public Context context;
    public static Context mContext;


    String receiptNo="";

    private String communStr = "https://events.example/app//uploads/";

    public DeclineAdapter(Context context, ArrayList<DeclineModel> decllist) {
        this.context = context;
        this.decllist = decllist;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.decline_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DeclineModel declineModel = decllist.get(position);


        // The event name arrives Base64-encoded and must be non-null; the reason is shown as plain
        // text.
        holder.eName.setText(decodeBase64(declineModel.getEvent()));
        holder.eReason.setText(declineModel.getResion());


        String evtSatus=declineModel.getEvent_status();
        String evtResion=declineModel.getResion();

        // The status must be non-null. The reason is compared only when the status is not
        // Completed, so it may be null just for Completed entries. This branch keeps whatever text
        // colour the view already has.
        if (evtSatus.equals("Completed")){
            holder.resionLayout.setVisibility(View.GONE);
            holder.eStatus.setText("Accepted");
        }else
            if (!evtResion.equals("")&&evtSatus.equals("Decline")){
            holder.resionLayout.setVisibility(View.VISIBLE);
                holder.eStatus.setTextColor(context.getResources().getColor(R.color.color2));
            holder.eStatus.setText("Declined");
        }else if (evtResion.equals("")&&evtSatus.equals("Pending")){
            holder.resionLayout.setVisibility(View.GONE);
                holder.eStatus.setTextColor(context.getResources().getColor(R.color.orange));
            holder.eStatus.setText("Pending");
        }


        holder.card.setTag(holder);
        holder.pos = position;


    }


    /**
     * Decodes with Android's Base64 DEFAULT flags and reads the bytes as UTF-8. Only the charset
     * exception is caught, and UTF-8 is a standard charset, so malformed Base64 ends in the
     * IllegalArgumentException from Base64.decode rather than in the empty default.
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
        return decllist.size();
    }

    /**
     * Returns the base-class value, so every row shares one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView eName;
        public TextView eReason;
        public TextView eStatus;

        CardView card;
        LinearLayout resionLayout;
        ImageView apvImage;
        int pos;


        public ViewHolder(View itemView) {
            super(itemView);
            eName = (TextView) itemView.findViewById(R.id.eName);
            eReason = (TextView) itemView.findViewById(R.id.eReason);
            eStatus = (TextView) itemView.findViewById(R.id.eStatus);

            card = (CardView) itemView.findViewById(R.id.card);
            resionLayout = (LinearLayout) itemView.findViewById(R.id.resion_Layout);
            // Keeps holders out of the recycle pool, so a holder is not handed to another position
            // through that pool; status combinations that match no branch set nothing.
            setIsRecyclable(false);



        }
    }
}
