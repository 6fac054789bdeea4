/*
 * Binds a list of calendar entries to RecyclerView rows, each showing a reformatted date, a
 * description and an image that Picasso loads from the shared uploads base path plus the entry's
 * image name. Tapping a row's image opens the CalenderImage screen with that entry passed as an
 * intent extra. The adapter keeps the very list the caller passed in, so the caller must notify it
 * after changing that list.
 */
package com.info.ics.satsangapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.ics.satsangapp.CalenderImage;
import com.info.ics.satsangapp.Model.CalenderViewModel;
import com.info.ics.satsangapp.R;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CalenderViewAdapter extends RecyclerView.Adapter<CalenderViewAdapter.ViewHolder> {


    private static final String TAG = "CalenderViewAdapter";
    /**
     * The same list instance the caller passed in; the positions given to onBindViewHolder index
     * into it directly.
     */
    private ArrayList<CalenderViewModel> calviewlist;
    public Context context;

    String receiptNo = "";
    String sever_url;

    /**
     * Base path for uploaded images; a model's image name is appended as it is, with no separator
     * added.
     */
    private String communStr = "https://events.example/app//uploads/";

    public CalenderViewAdapter(Context context, ArrayList<CalenderViewModel> calviewlist) {
        this.context = context;
        this.calviewlist = calviewlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calender_view_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CalenderViewModel calenderViewModel = calviewlist.get(position);

        // Server dates arrive as yyyy-MM-dd and are shown as day, short month name and year; an
        // unparseable value makes convertDate return null.
        String convertedDate = convertDate(calenderViewModel.getDate());
        holder.calEveDate.setText(convertedDate);
        holder.calEveDescrip.setText( calenderViewModel.getDiscription());

        holder.cardView.setTag(holder);
        // Picasso shows the no_img drawable while the download runs, and loading into the holder's
        // view replaces any request still pending for that view when the holder is bound again.
        Picasso.with(context).load(communStr + calenderViewModel.getImage()).placeholder(R.drawable.no_img).into(holder.dot);
        holder.pos = position;
        holder.dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at this bind picks the model; the model must be Parcelable
                // or Serializable for this putExtra overload to apply.
                CalenderViewModel model = calviewlist.get(position);
                Intent intent = new Intent(context, CalenderImage.class);
                intent.putExtra("CalenderViewModel", model);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Parses with yyyy-MM-dd and reformats as dd MMM yyyy, taking the month name from the default
     * locale. SimpleDateFormat is lenient by default and parse(String) ignores trailing text, so a
     * value with a time suffix still converts. rsDate must be non-null, because only
     * ParseException is caught, and that case returns null.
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

    @Override
    public int getItemCount() {
        return calviewlist.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView calEveDate;
        public TextView calEveDescrip;
        ImageView dot,delete;
        CardView cardView;
        int pos;


        public ViewHolder(View itemView) {
            super(itemView);
            calEveDate = (TextView) itemView.findViewById(R.id.calEveDate);
            calEveDescrip = (TextView) itemView.findViewById(R.id.calEveDescrip);
            cardView = (CardView) itemView.findViewById(R.id.card);
            dot=itemView.findViewById(R.id.dot);



        }
    }
}
