/*
 * Menu screen fragment that inflates its own layout, finds each menu row and gives it a click
 * action. Two rows swap in another fragment through MainActivity, three start activities and three
 * show a placeholder toast. The fragment is its own ViewFinder over rootView, so lookups only
 * succeed between onCreateView and onDestroyView. A per-fragment AccountStore is registered with
 * in onCreate and notified with this fragment in onViewCreated. The row fields live in
 * MenuBaseFragment and are cleared here when the view is destroyed.
 */
package ui.examination;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.advisory.PatientHistoryFragment;
import app.appointment.AppointmentTabFragment;
import app.ralvaza.core.AccountStore;
import app.dispatch.ActivityLauncher;
import app.listeners.MainActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsudangky.LichSuDangKyActivity_;
import com.briveren.it3.ralvaza.ui.main.hoso.lichsugiaodich.LichSuGiaoDichActivity_;
import com.briveren.it3.ralvaza.ui.main.tracuukqxetnghiem.TraCuuKqXetNghiemActivity_;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"NonConstantResourceId"})
public final class ExaminationInfoFragment extends MenuBaseFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_INDEX = 0;
    // Root of the inflated layout. findViewById searches only under it and returns null once
    // onDestroyView clears it.
    public View rootView;
    // Store built with argument 7. onCreate briefly installs it as its own currentInstance, and
    // onViewCreated hands this fragment to its notifyListeners.
    public final AccountStore tracker = new AccountStore(7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's store current while the base class is created, then restore the previous one
        final AccountStore accountStore = this.tracker;
        // Saving the prior value first lets it be put back after super.onCreate, so the swap
        // covers only the base class's creation.
        final AccountStore previous_currentInstance_value = tracker.currentInstance;
        tracker.currentInstance = accountStore;
        // Registration uses a static call and happens inside the swapped window, before the base
        // class is created.
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        tracker.currentInstance = previous_currentInstance_value;
    }

    // No-argument constructor, the one newInstance uses.
    public ExaminationInfoFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int viewId) {
        return (rootView == null) ? null : (T) rootView.findViewById(viewId);
    }

    @Override
    public final void bindViews(ViewFinder finder) {

        this.appointmentLayout=(LinearLayout) finder.findViewById(R.id.llLichhHenKham);
        this.medicalHistoryLayout=(LinearLayout) finder.findViewById(R.id.llLichSuKham);
        this.transactionHistoryLayout=( LinearLayout) finder.findViewById(R.id.llLichSuGiaoDich);
        this.prescriptionLookupLayout=(LinearLayout) finder.findViewById(R.id.llTraCuuDonThuoc);
        this.testResultLookupLayout=(LinearLayout) finder.findViewById(R.id.llTraCuuXetNghiem);
        this.imagingLookupLayout=((LinearLayout) finder.findViewById(R.id.llTraCuuChanDoanHinhAnh));
        this.accountLinkLayout=(LinearLayout) finder.findViewById(R.id.llLienKetTaiKhoan);
        // This row is kept in a local rather than a field, so onDestroyView has nothing of it to
        // clear.
        final View onReport=finder.findViewById(R.id.llLichSuDangKy);
        // Each null check skips a row that is missing from the layout or unresolved because the
        // finder has no root. Such a row gets no handler.
        if(appointmentLayout!=null) {
            appointmentLayout.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         ExaminationInfoFragment fragment = ExaminationInfoFragment.this;
                                                         Bundle _args = new Bundle();
                                                         // Every click builds a new fragment with an empty
                                                         // argument Bundle.
                                                         AppointmentTabFragment _fragment = new AppointmentTabFragment();
                                                         _fragment.setArguments(_args);
                                                         // Navigation happens only when the host is a
                                                         // MainActivity. Otherwise the click does nothing and
                                                         // the new fragment is dropped.
                                                         if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                                                             ((MainActivity)fragment.getActivity()).replaceFragment(_fragment);

                                                     }
            }
        });
        }
        if(medicalHistoryLayout!=null) {
            this.medicalHistoryLayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     ExaminationInfoFragment fragment = ExaminationInfoFragment.this;
                     Bundle _args = new Bundle();
                     PatientHistoryFragment _fragment = new PatientHistoryFragment();
                     _fragment.setArguments(_args);

                     if(fragment.getActivity()!=null&&fragment.getActivity() instanceof MainActivity){
                         ((MainActivity)fragment.getActivity()).replaceFragment(_fragment);
                     }
                 }
             }
         );
        }
        if(transactionHistoryLayout!=null){
            this.transactionHistoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // context comes from the base class. When it is an Activity the launch goes
                    // through ActivityLauncher with request code -1 and no options; otherwise it
                    // goes straight to Context.startActivity.
                    Context ctx = context;
                    int unset = LichSuGiaoDichActivity_.UNSET;
                    Intent intent = new Intent(ctx, LichSuGiaoDichActivity_.class);
                    if (ctx instanceof Activity) {
                        int init = ActivityLauncher.INIT;
                        ActivityLauncher.ActivityStarter.startActivity((Activity) ctx, intent, -1, null);
                    } else {
                        ctx.startActivity(intent, null);
                    }
                }
            });
        }
        if(onReport!=null){
            onReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Same launch path as the transaction-history row, but this one opens the
                    // registration-history screen.
                    Context ctx = context;
                    int unset = LichSuDangKyActivity_.UNSET;
                    Intent intent = new Intent(ctx, LichSuDangKyActivity_.class);
                    if (ctx instanceof Activity) {
                        int init = ActivityLauncher.INIT;
                        ActivityLauncher.ActivityStarter.startActivity((Activity) ctx, intent, -1, null);
                    } else {
                        ctx.startActivity(intent, null);
                    }
                }
            });
        }
        if (this.prescriptionLookupLayout != null) {
            this.prescriptionLookupLayout.setOnClickListener(new View.OnClickListener() {
                                                                 @Override
                                                                 public final void onClick(View v) {
                                                                     // This row only shows a long toast with a fixed
                                                                     // notice and does not navigate.
                                                                     Toast.makeText(context, "Chức năng đang phát triển!", Toast.LENGTH_LONG).show();
                                                                 }
                                                             }

            );
        }
        if (this.testResultLookupLayout != null) {
            this.testResultLookupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ExaminationInfoFragment fragment = ExaminationInfoFragment.this;
                    int unset = TraCuuKqXetNghiemActivity_.UNSET;
                    FragmentActivity activity = fragment.getActivity();
                    // A negative request code means no result is delivered, so this acts as a
                    // plain start from the fragment.
                    fragment.startActivityForResult(new Intent(activity, TraCuuKqXetNghiemActivity_.class), -1);
                }
            });
        }
        if (this.imagingLookupLayout != null) {
            this.imagingLookupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Same placeholder toast as the prescription row.
                    Toast.makeText(context, "Chức năng đang phát triển!", Toast.LENGTH_LONG).show();
                }
            });
        }
        if (this.accountLinkLayout != null) {
            this.accountLinkLayout.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public final void onClick(View v) {
                                                              // Same placeholder toast as the prescription row.
                                                              Toast.makeText(context, "Chức năng đang phát triển!", Toast.LENGTH_LONG).show();
                                                          }
                                                      }
            );
        }
        // Called last, after every found row has its listener.
        this.setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view. Only if it returns null is the fragment's own layout
        // inflated, without attaching it to container, since the framework attaches the returned
        // view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thong_tin_kham, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and all seven row fields drops references to the destroyed views.
        // findViewById then returns null until a new view is created.
        this.rootView = null;
        this.appointmentLayout = null;
        this.medicalHistoryLayout = null;
        this.transactionHistoryLayout = null;
        this.prescriptionLookupLayout = null;
        this.testResultLookupLayout = null;
        this.imagingLookupLayout = null;
        this.accountLinkLayout = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class's onViewCreated, so listeners are notified only once the view
        // exists.
        this.tracker.notifyListeners(this);
    }

    // Factory that returns a new instance with no arguments set.
    public static ExaminationInfoFragment newInstance() {
        return new ExaminationInfoFragment();
    }
}
