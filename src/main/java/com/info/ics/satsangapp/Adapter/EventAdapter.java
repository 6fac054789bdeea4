/*
 * Lists events in a RecyclerView with a decoded name, a reformatted date, a status label and an
 * image, and lets each row be opened for editing or deleted. Tapping the card starts EventUpdate
 * with that row's model. The delete icon asks for confirmation and, when a network is available,
 * removes the row from the list at once and starts GetDelete. GetDelete calls the server's delete
 * endpoint in the background and shows the reply's message in a toast. The list is the caller's
 * own instance, so the removal also changes the caller's data.
 */
package com.info.ics.satsangapp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ics.satsangapp.EventUpdate;
import com.info.ics.satsangapp.HttpHandler;
import com.info.ics.satsangapp.Model.EventListModel;
import com.info.ics.satsangapp.R;
import com.info.ics.satsangapp.Util.Connectivity;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private static final String TAG = "EventAdapter";

    /**
     * Shared with the caller, who sees both the rows removed here and any changes it makes itself.
     */
    private ArrayList<EventListModel> evelist;
    public Context context;
    public static Context mContext;

    /**
     * Set by GetDelete's background work to the delete request URL. It lives on the adapter, so
     * each new task overwrites it.
     */
    String server_url;
    /**
     * Holds the status of the row being bound; it only matters within a single onBindViewHolder
     * call.
     */
    String finalStatus="";
    String receiptNo="";
    private String communStr = "https://events.example/app//uploads/";

    public EventAdapter(Context context, ArrayList<EventListModel> evelist) {
        this.context = context;
        this.evelist = evelist;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final EventListModel eventModel = evelist.get(position);


        // The event name must be non-null Base64 text.
        viewHolder.eventName.setText(decodeBase64(eventModel.getEvent()));
        // yyyy-MM-dd becomes dd MMM yyyy; a value that fails to parse shows as null from
        // convertDate.
        String convertedDate = convertDate(eventModel.getDate());
        viewHolder.eventDate.setText(convertedDate);
        // The event status must be non-null. Completed shows Approve in color1, Pending shows
        // Pending in orange, and any other status shows nothing.
        finalStatus = eventModel.getEvent_status();
        if (finalStatus.equals("Completed")) {
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.color1));
            viewHolder.status.setText("Approve");
        }else if(eventModel.getEvent_status().equals("Pending")){
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.status.setText("Pending");
        } else {
            // A recycled row must not keep the previous event's status.
            viewHolder.status.setText("");
        }


        // The image name is appended to the uploads base path, and a rebound holder's pending load
        // for this view is replaced.
        Picasso.with(context).load(communStr + eventModel.getImage()).into(viewHolder.eventImage);


        viewHolder.card.setTag(viewHolder);
        viewHolder.pos = position;
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model comes from the position captured at bind time; putExtra needs it to be
                // Parcelable or Serializable.
                EventListModel model =  evelist.get(position);
                Intent intent = new Intent(context, EventUpdate.class);
                intent.putExtra("EventListModel",model);
                context.startActivity(intent);

            }
        });

        // Deletion runs in three steps: confirm, check the network, then remove locally and ask
        // the server.
        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure want to delete?");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The network is checked before anything changes, so with no connection
                        // the row stays and only a toast appears.
                        if (Connectivity.isNetworkAvailable(context)) {

                            // The server id is read before the row is taken out of the list.
                            String id = evelist.get(position).getId();

                            // The holder's current layout position, not the bind-time position,
                            // decides which entry leaves the list.
                            int deletePos = viewHolder.getLayoutPosition();
                            // The row is removed locally before the server answers, and nothing
                            // here puts it back if the request later fails.
                            evelist.remove(deletePos);
                            notifyItemRemoved(deletePos);
                            // Rows after the removed one move up, so they are rebound to refresh
                            // the positions their listeners captured. For example, removing index
                            // 1 from 5 items leaves 4, so the 3 rows from index 1 onward are
                            // rebound.
                            notifyItemRangeChanged(deletePos, getItemCount() - deletePos);


                            // Starts the delete request off the main thread, with the row's id as
                            // its only input.
                            new GetDelete(id).execute();
                        } else {
                            Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Nothing is removed until the yes button is pressed; No only closes the dialog.
                AlertDialog alert = builder.create();
                alert.show();

            }
        });
    }



    @Override
    public int getItemCount() {
        return evelist.size();
    }

    /**
     * Android Base64 with DEFAULT flags, then UTF-8. Malformed input raises the
     * IllegalArgumentException from Base64.decode, which is not the caught exception.
     */
    private String decodeBase64(String coded) {
        String valueDecoded="";
        try {
            byte[] decodedBytes = Base64.decode(coded, Base64.DEFAULT);
            valueDecoded = new String(decodedBytes, "UTF-8");
        } catch(UnsupportedEncodingException e) {}
        return valueDecoded;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView eventName;
        public TextView eventDate;
        public TextView status;
        ImageView eventImage,  btn_delete;
        CardView card;
        int pos;


        public ViewHolder(View itemView) {
            super(itemView);
            eventName = (TextView) itemView.findViewById(R.id.eventName);
            eventDate = (TextView) itemView.findViewById(R.id.eventDate);
            status = (TextView) itemView.findViewById(R.id.eventStatus);
            eventImage = (ImageView) itemView.findViewById(R.id.eventImage);
            btn_delete = (ImageView) itemView.findViewById(R.id.btn_delete);


            card = (CardView) itemView.findViewById(R.id.card);


        }
    }


    /**
     * Lenient parse of yyyy-MM-dd that ignores trailing text, printed as dd MMM yyyy in the
     * default locale. It returns null on ParseException and needs a non-null argument.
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
     * Background task for one delete: it shows a cancelable progress dialog, requests the delete
     * URL for the stored id, and then reports the server's JSON reply through a toast.
     */
    class GetDelete extends AsyncTask<String, String, String> {
        String output = "";
        ProgressDialog dialog;


        String requestId;

        public GetDelete(String requestId) {
          this.requestId=requestId;

        }


        @Override
        protected void onPreExecute() {
            // This runs on the main thread before doInBackground, so the dialog is up before the
            // request starts.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
            super.onPreExecute();
        }

        // Call after onPreExecute method
        protected String doInBackground(String... urls) {

            try {
                // The id is appended unencoded as the id query parameter.
                server_url = "https://events.example/app/admin/Api/delete_event?id="+requestId;


            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("sever_url>>>>>>>>>", server_url);

            // HttpHandler.makeServiceCall runs on this worker thread and returns the reply text,
            // which becomes onPostExecute's argument.
            output = HttpHandler.makeServiceCall(server_url);


            System.out.println("getcomment_url" + output);
            return output;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null reply only closes the dialog, with no message to the user.
            if (result == null) {
                dialog.dismiss();
            } else {
                try {
                    String valid, message;
                    // The dialog is dismissed before parsing, so a malformed reply still closes
                    // it; the JSONException is only logged.
                    dialog.dismiss();
                    JSONObject jobj = new JSONObject(result);


                      // The reply must contain both response and message. getString throws if
                      // either is missing, and that ends in the catch below.
                      valid = jobj.getString("response");
                      message = jobj.getString("message");

                    // In either outcome the server's message text is shown as a short toast.
                    if (valid.equals("true")){
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                    }else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onPostExecute(result);
            }
        }

    }
}
