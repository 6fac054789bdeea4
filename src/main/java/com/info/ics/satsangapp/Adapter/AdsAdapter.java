/*
 * Shows a list of AdsModel items as RecyclerView rows, each with a title and an image that Picasso
 * loads from a fixed upload path joined to the item's image name. Tapping a card opens AdsUpdate
 * with the item attached. Tapping the delete icon asks for confirmation. If the network is
 * available, the row is removed from the list at once and then GetDelete sends the delete request
 * in the background. The constructor keeps the caller's list by reference rather than copying it,
 * so removals made here also change that list.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ics.satsangapp.AdsUpdate;
import com.info.ics.satsangapp.HttpHandler;
import com.info.ics.satsangapp.Model.AdsModel;
import com.info.ics.satsangapp.R;
import com.info.ics.satsangapp.Util.Connectivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.ViewHolder> {
    private static final String TAG = "AdsAdapter";
    public static Context mContext;
    public Context context;
    String sever_url;

    private ArrayList<AdsModel> adsList;
    String receiptNo = "";
    /**
     * Prefix for every row image; onBindViewHolder appends the model's image value directly, so
     * that value must be a path relative to this prefix.
     */
    private String communStr = "http://media.example/satsung//uploads/";

    public AdsAdapter(Context context, ArrayList<AdsModel> adsList) {
        this.context = context;
        this.adsList = adsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.ads_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        AdsModel adsModel = adsList.get(position);
        viewHolder.adsTitle.setText(adsModel.getTitle());

        Picasso.with(context).load(communStr+ adsModel.getImage()).into(viewHolder.adsImage);
        viewHolder.card.setTag(viewHolder);
        viewHolder.pos = position;

        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured as a final parameter when this row was bound, not the
                // holder's current position. Passing the model with putExtra requires AdsModel to
                // be Serializable or Parcelable.
                AdsModel adsModel=adsList.get(position);
                Intent intent = new Intent(context, AdsUpdate.class);
                intent.putExtra("AdsModel", adsModel);
                context.startActivity(intent);
            }
        });
        viewHolder.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder
                        .setMessage("Are you sure want to delete?");
                builder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Connectivity is checked before the list is touched, so an
                                // offline confirm leaves the row in place and only shows a toast.
                                if (Connectivity.isNetworkAvailable(context)) {
                                    // The id is read before the removal below, because afterwards
                                    // that index refers to a different item or is past the end.
                                    String adId = adsList.get(position).getAddId();
                                    // getLayoutPosition gives the row's current place in the
                                    // layout, and it is used for both the removal and the
                                    // notifications so they agree.
                                    final int mPosition = viewHolder.getLayoutPosition();
                                    adsList.remove(mPosition);  // remove the item from list
                                    notifyItemRemoved(mPosition); // notify the adapter about the removed item
                                    // Rebinds every row from the removed index to the end so their
                                    // click listeners capture fresh positions. For example, with 5
                                    // items, removing index 1 leaves 4, and the count 4 - 1 = 3
                                    // rebinds indices 1 to 3.
                                    notifyItemRangeChanged(mPosition, getItemCount() - mPosition);
                                    // The row is already gone locally when this request starts;
                                    // the task's result only affects the toast and never puts the
                                    // row back.
                                    new GetDelete(adId).execute();
                                } else {
                                    Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
        return adsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public TextView adsTitle;
        ImageView imgdelete;
        ImageView adsImage;
        CardView card;
        int pos;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public ViewHolder(View view) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(view);

            adsTitle = (TextView) view.findViewById(R.id.adsTitle);
            imgdelete= (ImageView) view.findViewById(R.id.imgdelete);
            adsImage = (ImageView) view.findViewById(R.id.adsImage);
            card = (CardView) view.findViewById(R.id.card);

        }
    }

    /**
     * A one-shot background delete: an AsyncTask instance can run only once, so each confirmed
     * delete creates a new one. The id comes from the constructor, and the execute() parameters
     * are ignored.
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
            // ProgressDialog needs a window-capable context, so the adapter's context must be an
            // Activity. Being cancelable lets the user close the dialog without stopping the
            // request.
            dialog = new ProgressDialog(context);
            dialog.setMessage("Processing");
            dialog.setCancelable(true);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {


            // The id is appended to the query string as-is, with no URL encoding.
            String sever_url = "https://api.example/satsung/admin/Api/delete_add?id=" + reqId;
            Log.e("sever_url>>>>>>>>>", sever_url);
            output = HttpHandler.makeServiceCall(sever_url);
            System.out.println("getcomment_url" + output);

            return output;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null response only closes the dialog, with no message to the user.
            if (result == null) {
                dialog.dismiss();
            } else {
                try {

                    dialog.dismiss();
                    // The reply must be a JSON object with string fields "response" and "message".
                    // If either is missing, a JSONException is thrown and caught below, and no
                    // toast is shown.
                    JSONObject jsonObject = new JSONObject(result);
                    String stsus = jsonObject.getString("response");
                    String msg = jsonObject.getString("message");
                    // Both branches show the server's message; the "true" test only selects which
                    // branch shows it.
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
