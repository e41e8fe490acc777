/*
 * Hosts the AddHoSoActivity screen built from activity_them_ho_so. onCreate first copies intent
 * extras into inherited fields, then runs the base onCreate, then inflates the layout. While the
 * base onCreate runs, this activity's own AccountStore is installed as the static
 * AccountStore.currentInstance, and the earlier value is put back afterwards. Every setContentView
 * overload calls the platform first and then injector.notifyListeners(this), and setIntent reads
 * the extras again. The nested builder writes some of the same extra keys into an Intent and
 * starts this activity from a fragment.
 */
package com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;
import java.util.HashMap;

import app.alnomex.AddHoSoActivity;
import app.ralvaza.core.AccountStore;
import app.dispatch.ActivityStarter;
import app.dispatch.ActivityLauncher;
import intents.IntentBuilderBase;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ThemHoSoActivity_ extends AddHoSoActivity
    implements ViewFinder, ViewBinder
{

    public ThemHoSoActivity_() {
        new HashMap<>();
    }

    public static final int UNSET = 0;
    /**
     * Each activity instance has its own store. onCreate makes it current for a while, and each
     * setContentView overload notifies its listeners.
     */
    public final AccountStore injector = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The store that was current is kept so it can be restored. loadExtras runs before
        // super.onCreate, so the base class already sees the fields filled from the intent.
        AccountStore current = injector;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = current;
        loadExtras();
        // Listener registration and super.onCreate both run while currentInstance points at this
        // activity's store.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        // The earlier store is restored before setContentView. The notification that
        // setContentView triggers goes through injector directly, not through currentInstance.
        AccountStore.currentInstance = previous;
        setContentView(R.layout.activity_them_ho_so);
    }

    @Override
    public final <T extends View> T findView(int id)
    {
        return super.findViewById(id);
    }

    /**
     * Only keys present in the intent are copied. An absent key leaves its field unchanged, so on
     * a later call from setIntent, values from the earlier intent survive for keys the new one
     * omits. With no extras at all, nothing changes. Keys must match the builder's strings
     * exactly.
     */
    public final void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Object Booleans written by the builder, such as isChonBenhNhanContinue, are read
            // back with getSerializable. A null stored by the builder comes back as null, not
            // false.
            if (bundle.containsKey("infoHSCN"))
            {
                patientProfile = (HoSoCaNhan)bundle.getSerializable("infoHSCN");
            }
            if (bundle.containsKey("isChonBenhNhanContinue"))
            {
                isChonBenhNhanContinue = (Boolean)bundle.getSerializable("isChonBenhNhanContinue");
            }
            if (bundle.containsKey("isKhamOnline"))
            {
                isKhamOnline = (Boolean)bundle.getSerializable("isKhamOnline");
            }
            if (bundle.containsKey("khamCovid"))
            {
                khamCovid = (Boolean)bundle.getSerializable("khamCovid");
            }
            if (bundle.containsKey("infoBHYT"))
            {
                infoBHYT = bundle.getStringArray("infoBHYT");
            }
            if (bundle.containsKey("infoCCCD"))
            {
                infoCCCD = bundle.getStringArray("infoCCCD");
            }
            if (bundle.containsKey("flow"))
            {
                flow = bundle.getString("flow");
            }
            if (bundle.containsKey("dangKyKhamBenhParam"))
            {
                dangKyKhamBenhParam = (DangKyKhamBenhParam)bundle.getSerializable("dangKyKhamBenhParam");
            }
            if (bundle.containsKey("anhDinhKem"))
            {
                // The cast is to a raw ArrayList, so element types are not checked here. A wrong
                // element type would only show when the elements are used.
                anhDinhKem = (ArrayList)bundle.getSerializable("anhDinhKem");
            }
            if (bundle.containsKey("tenTinh"))
            {
                tenTinh = bundle.getString("tenTinh");
            }
            if (bundle.containsKey("idTinh"))
            {
                idTinh = bundle.getString("idTinh");
            }
            // getBoolean returns false when the key holds something other than a primitive
            // boolean. isEdit is written by setIsEdit as a primitive, which matches this read.
            if (bundle.containsKey("isChangeData"))
            {
                isChangeData = bundle.getBoolean("isChangeData");
            }
            if (bundle.containsKey("listDoiTuong"))
            {
                listDoiTuong = bundle.getIntegerArrayList("listDoiTuong");
            }
            if (bundle.containsKey("isEdit"))
            {
                isEdit = bundle.getBoolean("isEdit");
            }
            if (bundle.containsKey("diUngParam"))
            {
                diUngParam = (DiUng)bundle.getSerializable("diUngParam");
            }
            if (bundle.containsKey("checkLuongThem"))
            {
                checkLuongThem = bundle.getBoolean("checkLuongThem");
            }
            if (bundle.containsKey("isBackMain"))
            {
                isBackMain = bundle.getBoolean("isBackMain");
            }
            if (bundle.containsKey("isTheoDoiChiSo"))
            {
                isTheoDoiChiSo = (Boolean)bundle.getSerializable("isTheoDoiChiSo");
            }
            if (bundle.containsKey("dangKyTiemVaccineParam"))
            {
                dangKyTiemVaccineParam = (DangKyTiemVaccineParam)bundle.getSerializable("dangKyTiemVaccineParam");
            }
            if (bundle.containsKey("dangKyKhamOfflineParam"))
            {
                dangKyKhamOfflineParam = (DangKyKhamOfflineParam)bundle.getSerializable("dangKyKhamOfflineParam");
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
        // Listeners are notified only after the platform has set the content, so the views from
        // the layout already exist when they run.
        super.setContentView(layoutResID);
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
        // A replaced intent is read again at once. Fields whose keys it lacks keep their values
        // from before.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static ThemHoSoActivityIntentBuilder intent(Fragment fragment)
    {
        return new ThemHoSoActivityIntentBuilder(fragment);
    }

    public static final class ThemHoSoActivityIntentBuilder extends IntentBuilderBase<ThemHoSoActivity_.ThemHoSoActivityIntentBuilder>
    {

        public Fragment fragment;

        /**
         * Request code -1 is negative, so no result comes back to onActivityResult. The only
         * constructor sets fragment, so the context branches run only if the field is cleared
         * later. In that case a context that is not an Activity gets a plain startActivity.
         */
        public final ActivityStarter start()
        {
            Fragment fragment = this.fragment;
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, -1);
            } else
            {
                Context context = this.context;
                if (context instanceof Activity)
                {
                    Activity activity = (Activity)context;
                    ActivityLauncher.Compat.startActivityForResult(activity, intent, -1, null);
                } else
                {
                    context.startActivity(intent, null);
                }
            }
            // The returned starter wraps the context taken from fragment.getActivity(), not the
            // fragment itself.
            return new ActivityStarter(context);
        }

        /**
         * Each setter writes one extra under the key loadExtras reads and returns this for
         * chaining. For example, intent(f).setIsEdit(true).setFlow("x").start() leads loadExtras
         * to set isEdit true and flow "x" and to leave the other fields alone. Keys such as
         * dangKyKhamBenhParam or tenTinh have no setter here.
         */
        public final ThemHoSoActivityIntentBuilder setAnhDinhKem(ArrayList anhDinhKem)
        {
            intent.putExtra("anhDinhKem", anhDinhKem);
            return this;
        }

        public final ThemHoSoActivityIntentBuilder setFlow(String flow)
        {
            intent.putExtra("flow", flow);
            return this;
        }

        public final ThemHoSoActivityIntentBuilder setInfoBHYT(String infoBHYT[])
        {
            intent.putExtra("infoBHYT", infoBHYT);
            return this;
        }

        public final ThemHoSoActivityIntentBuilder setInfoCCCD(String infoCCCD[])
        {
            intent.putExtra("infoCCCD", infoCCCD);
            return this;
        }

        public final ThemHoSoActivityIntentBuilder setInfoHSCN(HoSoCaNhan infoHSCN)
        {
            intent.putExtra("infoHSCN", infoHSCN);
            return this;
        }

        /**
         * A Boolean object goes through the Serializable overload of putExtra, which matches the
         * getSerializable read in loadExtras.
         */
        public final ThemHoSoActivityIntentBuilder setIsChonBenhNhanContinue(Boolean isChonBenhNhanContinue)
        {
            intent.putExtra("isChonBenhNhanContinue", isChonBenhNhanContinue);
            return this;
        }

        public final ThemHoSoActivityIntentBuilder setIsEdit(boolean flag)
        {
            intent.putExtra("isEdit", flag);
            return this;
        }

        public final ThemHoSoActivityIntentBuilder setIsKhamOnline(Boolean isKhamOnline)
        {
            intent.putExtra("isKhamOnline", isKhamOnline);
            return this;
        }

        public final ThemHoSoActivityIntentBuilder setKhamCovid(Boolean khamCovid)
        {
            intent.putExtra("khamCovid", khamCovid);
            return this;
        }

        public ThemHoSoActivityIntentBuilder(Fragment fragment)
        {
            // The base builder's context is the fragment's host activity. start uses it for the
            // fallback branches and for the returned ActivityStarter.
            super(fragment.getActivity(), ThemHoSoActivity_.class);
            this.fragment = fragment;
        }

    }

}
