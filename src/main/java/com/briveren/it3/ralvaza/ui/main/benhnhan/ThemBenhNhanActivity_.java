/*
 * Wraps EkycActivity so the data in the launching intent lands in the base class's fields before
 * it is created. That data is a serialized info response, an insurance string array, a type
 * string, three hash strings, three image paths and five boolean flags. onCreate runs
 * injectExtras, registers with AccountStore and calls super.onCreate while this activity's
 * injector is AccountStore.currentInstance, then restores the previous instance and inflates the
 * layout. Each setContentView overload passes the activity to the injector after the view is
 * attached. setIntent reruns injectExtras so a new intent refreshes the fields.
 */
package com.briveren.it3.ralvaza.ui.main.benhnhan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;
import app.patientinfo.EkycActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.camera.JsonInfoResponse;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint({"Registered", "NonConstantResourceId"})
public final class ThemBenhNhanActivity_ extends EkycActivity implements ViewFinder, ViewBinder {

    public final AccountStore injector = new AccountStore(7);
    @Override
    public final <T extends View> T findView(final int vid) {
        return ((T) this.findViewById(vid));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // this activity's notifier is made current while the base class is created
        AccountStore oldScriptsUtil = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;
        // This must run before super.onCreate so the base class sees the passed values while it
        // sets itself up.
        this.injectExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = oldScriptsUtil;
        this.setContentView(R.layout.activity_dang_nhap);
    }

    // Copies only the keys that are present, so a missing key leaves its field as it was. For
    // example, a later intent without imageUser keeps the earlier portraitImagePath.
    public final void injectExtras() {
        Bundle extras = this.getIntent().getExtras();
        // getExtras gives null when the intent carries no extras, and then no field changes.
        if (null != extras) {
            if (extras.containsKey(InfoData_EXTRA)) {
                // A serialized value of another class makes this cast throw ClassCastException.
                this.infoResponse = ((JsonInfoResponse) extras.getSerializable(InfoData_EXTRA));
            }
            if (extras.containsKey(InfoBHYT_EXTRA)) {
                this.bhytInfo = extras.getStringArray(InfoBHYT_EXTRA);
            }
            if (extras.containsKey(SelectedAIType_EXTRA)) {
                this.aiType = extras.getString(SelectedAIType_EXTRA);
            }
            if (extras.containsKey(HashFront_EXTRA)) {
                this.hashFront = extras.getString(HashFront_EXTRA);
            }
            if (extras.containsKey(HashBack_EXTRA)) {
                this.hashBack = extras.getString(HashBack_EXTRA);
            }
            if (extras.containsKey(HashUser_EXTRA)) {
                this.hashUser = extras.getString(HashUser_EXTRA);
            }
            if (extras.containsKey(ImageFont_EXTRA)) {
                // ImageFont_EXTRA fills frontImagePath, ImageRear_EXTRA fills backImagePath and
                // ImageUser_EXTRA fills portraitImagePath.
                this.frontImagePath = extras.getString(ImageFont_EXTRA);
            }
            if (extras.containsKey(ImageRear_EXTRA)) {
                this.backImagePath = extras.getString(ImageRear_EXTRA);
            }
            if (extras.containsKey(ImageUser_EXTRA)) {
                this.portraitImagePath = extras.getString(ImageUser_EXTRA);
            }
            if (extras.containsKey(IS_CHECK_AUTH_EKYC_SERVER_EXTRA)) {
                // Bundle.getBoolean returns false when the key holds a non-boolean value, so a
                // wrongly typed flag reads as false rather than failing.
                this.isAuthEkyc = extras.getBoolean(IS_CHECK_AUTH_EKYC_SERVER_EXTRA);
            }
            if (extras.containsKey(IsContinue_EXTRA)) {
                this.isContinue = extras.getBoolean(IsContinue_EXTRA);
            }
            if (extras.containsKey(IsCoGiayTo_EXTRA)) {
                this.hasPaper = extras.getBoolean(IsCoGiayTo_EXTRA);
            }
            if (extras.containsKey(IsDefaultPatient_EXTRA)) {
                this.isDefaultPatient = extras.getBoolean(IsDefaultPatient_EXTRA);
            }
            if (extras.containsKey(IsPassEKyc_EXTRA)) {
                this.isEkycMode = extras.getBoolean(IsPassEKyc_EXTRA);
            }
        }
    }

    @Override
    public final void onViewsReady(final ViewFinder finder) {
        this.onAfterView();
    }

    @Override
    public final void setContentView(final int layoutResID) {
        // The base class attaches the view before the injector receives this activity, and all
        // three overloads follow that order.
        super.setContentView(layoutResID);
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(final View rootView) {
        super.setContentView(rootView);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(final View rootView, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(rootView, layoutParams);
        injector.notifyListeners(this);
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces only the fields it carries keys for and leaves the rest.
        this.injectExtras();
    }

    public final static int initialValue = 0;

    // These key strings must match the ones the launching code puts into the intent, or the
    // matching fields stay unset.
    private final static String InfoData_EXTRA = "infoData";
    private final static String InfoBHYT_EXTRA = "infoBHYT";
    private final static String SelectedAIType_EXTRA = "selectedAIType";
    private final static String HashFront_EXTRA = "hashFront";
    private final static String HashBack_EXTRA = "hashBack";
    private final static String HashUser_EXTRA = "hashUser";
    private final static String ImageFont_EXTRA = "imageFont";
    private final static String ImageRear_EXTRA = "imageRear";
    private final static String ImageUser_EXTRA = "imageUser";
    private final static String IsContinue_EXTRA = "isContinue";
    private final static String IsCoGiayTo_EXTRA = "isCoGiayTo";
    private final static String IsDefaultPatient_EXTRA = "isDefaultPatient";
    private final static String IS_CHECK_AUTH_EKYC_SERVER_EXTRA = "is_check_auth_ekyc";
    private final static String IsPassEKyc_EXTRA = "isPassEKyc";

    public ThemBenhNhanActivity_() {
        new HashMap<>();
    }

}
