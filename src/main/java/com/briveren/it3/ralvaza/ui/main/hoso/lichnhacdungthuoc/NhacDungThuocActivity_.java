/*
 * Hosts the ReminderHostActivity screen built from activity_nhac_dung_thuoc. onCreate copies
 * intent extras into inherited fields, installs this activity's AccountStore as the static current
 * instance for listener registration and super.onCreate, restores the earlier instance, and then
 * inflates the layout. The setContentView call that inflates the layout notifies the store's
 * listeners. setIntent reads the extras again when the intent is replaced.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThoiGianNhacThuoc;

import java.util.ArrayList;
import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.reminder.ReminderHostActivity;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class NhacDungThuocActivity_ extends ReminderHostActivity
    implements ViewFinder, ViewBinder
{

    public NhacDungThuocActivity_() {
        new HashMap<>();
    }

    public static final int UNSET = 0;
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // loadExtras runs before super.onCreate, so the base class sees the reminder and
        // prescription fields already set.
        AccountStore current = this.injector;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = current;
        loadExtras();
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previous;
        setContentView(R.layout.activity_nhac_dung_thuoc);
    }

    @Override
    public final <T extends View> T findView(int id)
    {
        return super.findViewById(id);
    }

    /**
     * Two similar keys fill different fields: lichNhacThuocParam sets savedReminder and
     * lichNhacThuoc sets editingReminder, so a caller must use the key for the field it means. A
     * key that is absent leaves its field as it was.
     */
    public final void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("lichNhacThuocParam"))
            {
                savedReminder = (LichNhacThuoc)bundle.getSerializable("lichNhacThuocParam");
            }
            if (bundle.containsKey("thoiGianParam"))
            {
                ThoiGianNhacThuoc thoiGianParam = (ThoiGianNhacThuoc)bundle.getSerializable("thoiGianParam");
            }
            if (bundle.containsKey("lichNhacThuoc"))
            {
                editingReminder = (LichNhacThuoc)bundle.getSerializable("lichNhacThuoc");
            }
            if (bundle.containsKey("chiTietDonThuocParam"))
            {
                // The cast is to a raw ArrayList, so element types are only checked when the
                // elements are used.
                prescriptionDetails = (ArrayList)bundle.getSerializable("chiTietDonThuocParam");
            }
            if (bundle.containsKey("maDonThuoc"))
            {
                prescriptionCode = bundle.getString("maDonThuoc");
            }
            if (bundle.containsKey("maCSYT"))
            {
                healthFacilityCode = bundle.getString("maCSYT");
            }
            if (bundle.containsKey("maBenhNhan"))
            {
                patientCode = bundle.getString("maBenhNhan");
            }
        }
    }

    @Override
    public final void bind(ViewFinder viewfinder)
    {
        // The ViewFinder argument is not used. Binding only runs onAfterView.
        onAfterView();
    }

    @Override
    public final void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Listeners run after the platform has set the content, so the layout's views are present.
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyListeners(this);
    }

    @Override
    public final void setIntent(Intent newIntent)
    {
        // Fields whose keys the new intent lacks keep their earlier values.
        super.setIntent(newIntent);
        loadExtras();
    }

}
