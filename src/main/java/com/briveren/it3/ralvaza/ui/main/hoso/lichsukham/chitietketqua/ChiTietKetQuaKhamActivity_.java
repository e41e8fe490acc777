/*
 * Prepares the history-advisory screen. onCreate registers the activity with AccountStore, copies
 * the advisory and history id extras into inherited fields, and runs the superclass with this
 * activity's own AccountStore installed as the static current instance. It then sets the
 * activity_base layout. Each setContentView overload notifies the helper's listeners with this
 * activity once the content is set, and setIntent re-reads the extras.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.lichsukham.chitietketqua;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.ralvaza.core.AccountStore;
import app.patient.advisory.HistoryAdvisoryActivity;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

@SuppressLint("Registered")
public final class ChiTietKetQuaKhamActivity_ extends HistoryAdvisoryActivity implements ViewFinder, ViewBinder {
    public static final int DEFAULT_FLAG = 0;
    public final AccountStore stateHelper;

    public ChiTietKetQuaKhamActivity_() {
        this.stateHelper = new AccountStore(7);
        new HashMap<>();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        AccountStore current = this.stateHelper;
        // Kept so the static slot holds this activity's helper only while super.onCreate runs,
        // then goes back to its prior value.
        AccountStore previous = AccountStore.currentInstance;
        // Make this activity's notifier current while the superclass is created, then restore the previous one.
        AccountStore.currentInstance = current;
        AccountStore.addListener(this);
        // Runs before super.onCreate, so the inherited fields already hold the intent's values
        // while the superclass is created.
        loadExtras();
        super.onCreate(bundle);
        AccountStore.currentInstance = previous;
        setContentView(R.layout.activity_base);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.stateHelper.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.stateHelper.notifyListeners(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.stateHelper.notifyListeners(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public <T extends View> T findView(int i) {
        return findViewById(i);
    }

    public void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("historyAdvisory")) {
                // A key mapped to some other Serializable type makes this cast throw
                // ClassCastException; a key mapped to null stores null.
                this.advisory = (HistoryAdvisory) extras.getSerializable("historyAdvisory");
            }
            if (extras.containsKey("idHistory")) {
                this.historyId = extras.getString("idHistory");
            }
        }
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        // If the layout has no R.id.toolbar view, findViewById yields null and the field stays
        // null when onAfterView runs.
        this.toolbar = (Toolbar) viewFinder.findView(R.id.toolbar);
        onAfterView();
    }
}
