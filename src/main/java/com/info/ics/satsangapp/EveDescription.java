/*
 * Shows one event's details passed in by a list screen and lets the user save its picture.
 * onCreate reads the "SingleData" extra to learn which adapter sent it and pulls the matching
 * serialized model. It Base64-decodes the model's event, location and remarks text, and loads the
 * image with Picasso from communStr plus the image name, which is also kept in imgString. Tapping
 * the location opens MapsActivity with the shown text. Tapping the toolbar title runs Tasks, a
 * five-second progress animation whose end saves the displayed bitmap to external storage. The
 * floating button uses the same SingleData value to go back to the list it came from.
 */
package com.info.ics.satsangapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.info.ics.satsangapp.Model.ApproveEventModel;
import com.info.ics.satsangapp.Model.EnglishModel;
import com.info.ics.satsangapp.Model.HindiModel;
import com.info.ics.satsangapp.Model.PunjabiModel;
import com.info.ics.satsangapp.Model.SearchModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

public class EveDescription extends AppCompatActivity {
    private FloatingActionButton fabButton;
    private ImageView evImage;
    private TextView evDescription, evDate, evLocation,evCity, evRemark;
    private TextView mTitle;
    private ProgressBar pb;
    private String checkAdapter;
    private Toolbar toolbarTop;
    /**
     * Prefix for image names from the models; the name is appended as is, with no encoding.
     */
    private String communStr = "https://events.example/satsung//uploads/";
    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8; only UnsupportedEncodingException
     * is caught, in which case the result stays empty.
     */
    private String decodeBase64(String coded) {
        String result = "";
        try {
            byte[] data = Base64.decode(coded, Base64.DEFAULT);
            result = new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e) { }
        return result;
    }
    /**
     * Image name of the current event; set by whichever branch in onCreate matched, and reused as
     * the prefix of the saved file's name.
     */
    private String imgString;
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eve_description);
        // Found here rather than in initView; a click sends the decoded location text currently
        // shown in evLocation to MapsActivity.
        locationIp=(TextView) findViewById(R.id.locationIp);
        locationIp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(v.getContext(), MapsActivity.class);
                in.putExtra("event_location", evLocation.getText().toString());
                v.getContext().startActivity(in);
            }
        });
        // Asks for both storage permissions, with request code 101, only when neither is already
        // granted; the later save writes to external storage.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(EveDescription.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
        // initView must run before the branches below, since they write into the views it looks
        // up, and it also sets toolbarTop for the next check.
        initView();
        if (toolbarTop != null) {
            setSupportActionBar(toolbarTop);
            // mTitle is set only when the toolbar was found, and the title click listener further
            // down depends on it.
            mTitle = (TextView) toolbarTop.findViewById(R.id.toolbar_title);
        }
        if (getIntent() != null) {
            // A SingleData extra is required, because equals is called on it directly. Its value
            // picks both the model class and the extra key the model was stored under.
            checkAdapter = getIntent().getStringExtra("SingleData");
            // In every branch, event text, location and remarks are Base64-decoded, while date and
            // city are shown unchanged; an unrecognised SingleData value fills nothing and leaves
            // the views empty.
            if (checkAdapter.equals("ApproveEventAdapter")) {
                ApproveEventModel model = (ApproveEventModel) getIntent().getSerializableExtra("ApproveEventModel");
                String event_desc = decodeBase64(model.getEvent());
                String event_date = model.getDate();
                String eve_city=model.getCity();
                String eve_location=decodeBase64(model.getLocation());
                String eve_remarks=decodeBase64(model.getRemarks());
                imgString = model.getImage();
                evDescription.setText(event_desc);
                evDate.setText(event_date);
                evLocation.setText(eve_location);
                evCity.setText(eve_city);
                evRemark.setText(eve_remarks);
                // Picasso loads asynchronously, so evImage may still be empty when a save is
                // requested; saveImagetoGallery checks for that.
                Picasso.with(this).load(communStr + model.getImage()).into(evImage);
            } else if (checkAdapter.equals("EnglishAdapter")) {
                EnglishModel model = (EnglishModel) getIntent().getSerializableExtra("EnglishModel");
                Log.e("EnglishAdapter", "1111");
                String event_desc = decodeBase64(model.getEvent());
                String event_date = model.getDate();
                String eve_city=model.getCity();
                String eve_location=decodeBase64(model.getLocation());
                String eve_remarks=decodeBase64(model.getRemarks());
                imgString = model.getImage();
                evDescription.setText(event_desc);
                evDate.setText(event_date);
                evLocation.setText(eve_location);
                evCity.setText(eve_city);
                evRemark.setText(eve_remarks);
                Picasso.with(this).load(communStr + model.getImage()).into(evImage);
            } else if (checkAdapter.equals("SearchAdapter")) {
                SearchModel model = (SearchModel) getIntent().getSerializableExtra("SearchModel");
                Log.e("SearchAdapter", "2222");
                String event_desc = decodeBase64(model.getEvent());
                String event_date = model.getDate();
                String eve_city=model.getCity();
                String eve_location=decodeBase64(model.getLocation());
                String eve_remarks=decodeBase64(model.getRemarks());
                imgString = model.getImage();
                evDescription.setText(event_desc);
                evDate.setText(event_date);
                evLocation.setText(eve_location);
                evCity.setText(eve_city);
                evRemark.setText(eve_remarks);
                Picasso.with(this).load(communStr + model.getImage()).into(evImage);
            } else if (checkAdapter.equals("PunjabiAdapter")) {
                PunjabiModel model = (PunjabiModel) getIntent().getSerializableExtra("PunjabiModel");
                Log.e("PunjabiAdapter", "3333");
                String event_desc = decodeBase64(model.getEvent());
                String event_date = model.getDate();
                String eve_city=model.getCity();
                String eve_location=decodeBase64(model.getLocation());
                String eve_remarks=decodeBase64(model.getRemarks());
                imgString = model.getImage();
                evDescription.setText(event_desc);
                evDate.setText(event_date);
                evLocation.setText(eve_location);
                evCity.setText(eve_city);
                evRemark.setText(eve_remarks);
                Picasso.with(this).load(communStr + model.getImage()).into(evImage);
            } else if (checkAdapter.equals("HindiAdapter")) {
                HindiModel model = (HindiModel) getIntent().getSerializableExtra("HindiModel");
                Log.e("HindiAdapter", "4444");
                String event_desc = decodeBase64(model.getEvent());
                String event_date = model.getDate();
                String eve_city=model.getCity();
                String eve_location=decodeBase64(model.getLocation());
                String eve_remarks=decodeBase64(model.getRemarks());
                imgString = model.getImage();
                evDescription.setText(event_desc);
                evDate.setText(event_date);
                evLocation.setText(eve_location);
                evCity.setText(eve_city);
                evRemark.setText(eve_remarks);
                Picasso.with(this).load(communStr + model.getImage()).into(evImage);
            }
        }
        // Tapping the title starts the download flow: the progress bar first, then the save.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
            }
        });
        // Returns to the list the detail came from and finishes this activity. Search results
        // live on EventScreen too.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any SingleData value not matched below leaves the button doing nothing.
                if (checkAdapter.equals("ApproveEventAdapter") || checkAdapter.equals("SearchAdapter")) {
                    Intent ine = new Intent(EveDescription.this, EventScreen.class);
                    EveDescription.this.startActivity(ine);
                    EveDescription.this.finish();
                } else if (checkAdapter.equals("EnglishAdapter")) {
                    Intent inn = new Intent(EveDescription.this, EnglishActivity.class);
                    EveDescription.this.startActivity(inn);
                    EveDescription.this.finish();
                } else if (checkAdapter.equals("PunjabiAdapter")) {
                    Intent inn = new Intent(EveDescription.this, PunjabiActivity.class);
                    EveDescription.this.startActivity(inn);
                    EveDescription.this.finish();
                } else if (checkAdapter.equals("HindiAdapter")) {
                    Intent inn = new Intent(EveDescription.this, HindiActivity.class);
                    EveDescription.this.startActivity(inn);
                    EveDescription.this.finish();
                }
            }
        });
    }
    /**
     * Declared here but assigned in onCreate, not in initView.
     */
    TextView locationIp;
    /**
     * Looks up every view except locationIp; called once from onCreate.
     */
    private void initView() {
        fabButton = (FloatingActionButton) findViewById(R.id.fab);
        toolbarTop = (Toolbar) findViewById(R.id.toolbar_top);
        evImage = (ImageView) findViewById(R.id.evImage);
        evDescription = (TextView) findViewById(R.id.evDescription);
        evDate = (TextView) findViewById(R.id.evDate);
        evLocation = (TextView) findViewById(R.id.evLocation);
        evCity=(TextView)findViewById(R.id.evCity);
        evRemark=(TextView)findViewById(R.id.evRemark);
        pb = (ProgressBar) findViewById(R.id.progressBar);
    }
    /**
     * The bar is shown before the task starts, so it stays visible for the whole wait.
     */
    private void showProgress() {
        pb.setVisibility(View.VISIBLE);
        new Tasks().execute();
    }
    /**
     * Void input, Integer progress, Void result: ten steps of 500 ms, about five seconds in all,
     * followed by the save on the UI thread.
     */
    class Tasks extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 1; i <= 10; i++) {
                // Sleeping on the worker thread keeps the UI responsive; publishProgress hands i
                // (1 to 10) to onProgressUpdate.
                SystemClock.sleep(500);
                publishProgress(i);
                Log.e("COUNT", "" + i);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, where the ImageView's drawable is read.
            boolean saved = saveImagetoGallery(evImage, imgString);
            // INVISIBLE hides the bar but keeps its space in the layout.
            pb.setVisibility(View.INVISIBLE);
            Toast.makeText(EveDescription.this, saved ? "Thank You For Downloading" : "Download Failed", Toast.LENGTH_LONG).show();
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int currentProgress = values[0];
            // Sets the bar to the step count, 1 through 10; how full that looks depends on the
            // bar's maximum in the layout.
            pb.setProgress(currentProgress);
        }
    }
    /* Save image to Gallery. Returns false when nothing was saved. */
    private boolean saveImagetoGallery(ImageView ivCardPreviews, String imgString) {
        // Until the image has loaded, the view holds no BitmapDrawable and there is nothing to save.
        if (!(ivCardPreviews.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        // Takes the bitmap the view currently shows rather than downloading the file again.
        Bitmap bitmap = ((BitmapDrawable) ivCardPreviews.getDrawable()).getBitmap();
        File externalStorage = Environment.getExternalStorageDirectory();
        File myDir = new File(externalStorage.getAbsolutePath() + "/Satsung");
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream below
        // throws and the catch returns false.
        myDir.mkdirs();
        // The image name and a timestamp, so "abc.png" gives for example "abc.png-1700000000000.jpg"
        // and each save keeps its own file.
        String fname = String.format("%s-%d.jpg", imgString, System.currentTimeMillis());
        File file = new File(myDir, fname);
        try {
            // Names that resolve outside myDir, such as "../x", are skipped.
            if (!file.getCanonicalPath().startsWith(myDir.getCanonicalPath() + File.separator)) {
                return false;
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Full-quality JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
