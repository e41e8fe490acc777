/*
 * Runs as a WorkManager job that turns an incoming-call push into a launch of
 * NhanCuocGoiActivity_. doWork reads the JSON that MyFirebaseService stored under
 * FIREBASE_MESSAGE_DATA and parses it with Gson into a CallMessage. It then decodes the message's
 * conference token to get the room, and passes a CallingPerson and that room id to the activity as
 * extras.
 */
package com.briveren.it3.ralvaza.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.briveren.it3.ralvaza.data.model.call.CallMessage;
import com.briveren.it3.ralvaza.data.model.call.CallingPerson;
import com.briveren.it3.ralvaza.ui.cuocgoi.den.NhanCuocGoiActivity_;

import java.io.Serializable;

import app.dispatch.ActivityLauncher;

public class CallWorker extends Worker implements Serializable {

    public Context context;

    public CallWorker(Context applicationContext, WorkerParameters workerParameters) {
        super(applicationContext, workerParameters);

        this.context = applicationContext;
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        // Only a String value under this key is parsed; any other value type is treated as null.
        Object firebaseData = getInputData().getKeyValueMap().get("FIREBASE_MESSAGE_DATA");

        CallMessage callMessage =
                new com.google.gson.Gson().fromJson(firebaseData instanceof String ? (String) firebaseData : null, CallMessage.class);

        // Thoong tin cuoc go
        JWT jwt = new JWT(callMessage.getTokenConference());

        // The room id comes from the token's "room" claim and is passed twice: inside the
        // CallingPerson and as its own extra.
        Claim claim = jwt.getClaim("room");
        String roomId = claim.asString();

        CallingPerson callingPerson = new CallingPerson();

        callingPerson.setHoVaTen(callMessage.getPublisher());
        callingPerson.setPhienCuocGoi(roomId);

        int Unset = NhanCuocGoiActivity_.UNSET;

        Intent intent = new Intent(context, NhanCuocGoiActivity_.class);
        // NEW_TASK is needed for the non-Activity branch below, where the activity is started from
        // a plain context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("mPreviousActivityName", "");
        intent.putExtra("callingPerson", callingPerson);
        intent.putExtra("roomId", roomId);

        if (context instanceof Activity) {
            ActivityLauncher.Starter.startActivityForResult((Activity) context, intent, -1, null);
        } else {
            context.startActivity(intent, null);
        }

        return new ListenableWorker.Result.Success();
    }
}
