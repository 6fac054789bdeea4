/*
 * Lists CalenderModel entries with a reformatted date and a description, and gates actions on the
 * user type stored by SessionManager. Only "Admin" sees the delete icon, and only "Admin" can open
 * CalenderUpdate from a card; anyone else gets a toast. Delete follows this order: confirm, check
 * the network, remove the row locally, then run GetDelete in the background and toast the server's
 * message. userType is one adapter field that every ViewHolder constructor overwrites, and the
 * card clicks read it, so all rows share the value read at the latest holder creation.
 */
package com.info.ics.satsangapp.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ics.satsangapp.CalenderUpdate;
import com.info.ics.satsangapp.HttpHandler;
import com.info.ics.satsangapp.Model.CalenderModel;
import com.info.ics.satsangapp.R;
import com.info.ics.satsangapp.Util.Connectivity;
import com.info.ics.satsangapp.Util.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.ViewHolder> {
    private static final String TAG = "CalenderAdapter";
    public static Context mContext;
    public Context context;
    /**
     * Set only in the ViewHolder constructor, so it stays null until the first holder is created.
     */
    private String userType;
    private SessionManager manager;
    String sever_url;

    private ArrayList<CalenderModel> callist;
    String receiptNo = "";

    public CalenderAdapter(Context context, ArrayList<CalenderModel> callist) {
        this.context = context;
        this.callist = callist;
        // Must be created here, before any holder exists, because each ViewHolder constructor
        // reads the user type through it.
        manager = new SessionManager(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.calender_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        CalenderModel calenderModel = callist.get(position);
        String finalDate = convertDate(calenderModel.getDate());

        viewHolder.calenderDate.setText(finalDate);
        viewHolder.calenderDescription.setText(calenderModel.getDiscription());
        viewHolder.card.setTag(viewHolder);
        viewHolder.pos = position;
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null user type is checked before equals so the comparison cannot throw, and
                // null is refused like any non-admin type.
                if (userType == null) {
                    Toast.makeText(context, "AuthRazation Failed", Toast.LENGTH_LONG).show();
                } else if (userType.equals("Admin")) {
                    CalenderModel calenderModel = callist.get(position);
                    Intent intent = new Intent(context, CalenderUpdate.class);
                    intent.putExtra("CalenderModel", calenderModel);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    Toast.makeText(context, "AuthRazation Failed", Toast.LENGTH_LONG).show();
                }
            }
        });

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder
                        .setMessage("Are you sure want to delete?");
                builder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The network check comes before the list change, so offline users
                                // keep the row and only see a toast.
                                if (Connectivity.isNetworkAvailable(context)) {
                                    // The id is taken from the position captured at bind time,
                                    // before the removal below changes which item sits at that
                                    // index.
                                    String cId = callist.get(position).getCId();
                                      // The holder's current layout position is used both to
                                      // remove the item and to notify the adapter, so the list and
                                      // the display stay in step.
                                      final int mPosition = viewHolder.getLayoutPosition();
                                    callist.remove(mPosition);  // remove the item from list
                                    notifyItemRemoved(mPosition); // notify the adapter about the removed item
                                    // Rebinds the rows after the removed one so their listeners
                                    // capture new positions. For example, with 6 entries, removing
                                    // index 2 leaves 5, and the count 5 - 2 = 3 covers indices 2
                                    // to 4.
                                    notifyItemRangeChanged(mPosition, getItemCount() - mPosition);
                                    // The delete request is sent only after the local removal; its
                                    // result changes only the toast shown.
                                    new GetDelete(cId).execute();
                                } else {
                                    Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return callist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView calenderDate;
        public TextView calenderDescription;
        ImageView eventImage;
        ImageView delete;
        CardView card;
        int pos;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View view) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(view);

            calenderDate = (TextView) view.findViewById(R.id.calenderDate);
            calenderDescription = (TextView) view.findViewById(R.id.calenderDescription);

            eventImage = (ImageView) view.findViewById(R.id.eventImage);

            delete = (ImageView) view.findViewById(R.id.delete);
            card = (CardView) view.findViewById(R.id.card);

            // Re-read each time a holder is created, and written to the adapter field rather than
            // to the holder.
            userType = manager.getUserType();

            // Null and "User" hide the delete icon and "Admin" shows it. Any other value leaves
            // the visibility the row layout sets.
            if (userType == null) {
                delete.setVisibility(View.GONE);
            } else if (userType.equals("User")) {
                delete.setVisibility(View.GONE);
            } else if (userType.equals("Admin")) {
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Expects yyyy-MM-dd text and returns day, short month name and year in the default locale.
     * Text after the date is ignored, and it returns null when the start does not parse.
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

    /**
     * One-shot task per delete; the id comes through the constructor, and the execute() arguments
     * are not used.
     */
    class GetDelete extends AsyncTask<String, String, String> {
        ProgressDialog dialog;
        String reqId, output = "";

        public GetDelete(String reqId) {
            this.reqId = reqId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog needs an Activity context to show. Being cancelable only closes the
            // dialog and does not stop the request.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {


            // The calendar id is appended to the query string without URL encoding.
            String sever_url = "https://api.example/satsung/admin/Api/delete_calender?id=" + reqId;
            Log.e("sever_url>>>>>>>>>", sever_url);
            output = HttpHandler.makeServiceCall(sever_url);
            System.out.println("getcomment_url" + output);

            return output;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null reply closes the dialog without telling the user anything.
            if (result == null) {
                dialog.dismiss();
            } else {
                try {

                    dialog.dismiss();
                    // Needs a JSON object with string fields "response" and "message". If either
                    // is missing, the catch below runs, closes the dialog again and shows no
                    // toast.
                    JSONObject jsonObject = new JSONObject(result);
                    String stsus = jsonObject.getString("response");
                    String msg = jsonObject.getString("message");
                    // Success and failure both show the server's message text; only the branch
                    // taken differs.
                    if (stsus.equals("true")) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
                super.onPostExecute(result);
            }
        }
    }
}
