/*
 * Shows the event handed over by the approval list and sends its new status to approve_event: the
 * Approve button sends "Completed" and the Decline button sends "Decline", each with the text of
 * the reason field. When the request succeeds, a fresh ApproveList is started, which loads its
 * rows again, and this screen finishes.
 */
package com.info.ics.satsangapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.info.ics.satsangapp.Model.EventListModel;

import org.json.JSONObject;

/**
 * Approves or declines, with a reason, the event in the "EventListModel" extra, then goes back to
 * ApproveList, which ApproveAdapter closed.
 */
public class AddApprove extends RequestScreen {
    private TextView eventName, eventDate;
    private EditText reason;
    private Button approve, decline;
    private EventListModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_approve);
        eventName = (TextView) findViewById(R.id.eventName);
        eventDate = (TextView) findViewById(R.id.eventDate);
        reason = (EditText) findViewById(R.id.reason);
        approve = (Button) findViewById(R.id.approve);
        decline = (Button) findViewById(R.id.decline);
        // The extra must be present, because model is read right away for the name and date and
        // later for the id sent with the status.
        model = (EventListModel) getIntent().getSerializableExtra("EventListModel");
        // The event name arrives Base64-encoded, as AddEvent sent it, so it is decoded before it
        // is shown. The date is plain text.
        eventName.setText(decodeBase64(model.getEvent()));
        eventDate.setText(model.getDate());
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStatus("Completed");
            }
        });
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStatus("Decline");
            }
        });
    }

    private void sendStatus(String status) {
        // The reason goes out with either status, so tapping Approve with an empty field still
        // sends an empty resion parameter.
        send("https://api.example/satsung/admin/Api/approve_event?id=" + model.getId()
                + "&event_status=" + status + "&resion=" + encode(reason.getText().toString()));
    }

    @Override
    void onSuccess(JSONObject reply) {
        startActivity(new Intent(AddApprove.this, ApproveList.class));
        finish();
    }
}
