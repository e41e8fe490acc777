/*
 * Shows an existing appointment's patient questions as a checkable list, adding view creation,
 * view lookup and button wiring to the form fragment it extends. onCreate reads the registration
 * parameter and the appointment from the arguments while this fragment's own AccountStore is
 * installed as the current instance, and restores the previous one afterwards. onViewCreated
 * passes the fragment to that store. bindViews fills the shared view fields, and onDestroyView
 * clears them again.
 */
package app.appointment3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;

import java.util.HashMap;

import app.callbacks3.ActionDispatcher;
import app.dialog2.DialogUtils;
import app.dispatch.CallbackDispatcher;
import app.ralvaza.core.AccountStore;

import views.ViewBinder;
import views.ViewFinder;

public final class AppointmentDetailFragment extends AppointmentFormFragment implements ViewFinder, ViewBinder {
    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    /**
     * Created per fragment and swapped into AccountStore.currentInstance only for the length of
     * onCreate; notified in onViewCreated.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    public AppointmentDetailFragment() {
        new HashMap<>();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The superclass view is used when it returns one. The layout is inflated only when it
        // returns null, and attachToRoot is false because the fragment manager adds the returned
        // view to the container itself.
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = viewOnCreateView;
        if (viewOnCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_benh_ly_nen, viewGroup, false);
        }
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Drops the view references so they do not outlive the destroyed view. After recreation,
        // bindViews has to run again before they are usable.
        super.onDestroyView();
        this.rootView = null;
        this.backButton = null;
        this.listView = null;
        this.bookButton = null;
    }

    @Override
    public final <T extends View> T findView(int i) {
        // Returns null both before onCreateView and after onDestroyView, because lookups go
        // through rootView. The result is cast unchecked to the caller's type.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.lifecycleHelper.notifyListeners(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        // The previous current instance is saved here and put back on the last line, so any code
        // running inside super.onCreate sees this fragment's store.
        AccountStore accountStore = AccountStore.currentInstance;
        AccountStore.currentInstance = this.lifecycleHelper;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each key is checked on its own. A missing key leaves the matching field untouched,
            // so appointment can stay null, and showList reads it without a check.
            if (arguments.containsKey("dangKyKhamBenhParam")) {
                this.registrationParam = (DangKyKhamBenhParam) arguments.getSerializable("dangKyKhamBenhParam");
            }
            if (arguments.containsKey("infoData")) {
                this.appointment = (LichHenKham) arguments.getSerializable("infoData");
            }
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = accountStore;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Any lookup may return null. Each click listener is attached only when its view was
        // found.
        this.backButton = (ImageView) viewFinder.findView(R.id.btnQuayLui);
        this.listView = (ListView) viewFinder.findView(R.id.lv_dsBenhLyNen);
        this.bookButton = (LinearLayout) viewFinder.findView(R.id.btnDatLich);
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A non-cancelable exit warning, the same one onBackPressed shows in the
                    // parent class.
                    DialogUtils.showConfirmDialogNonCancelable(AppointmentDetailFragment.this.context, "Cảnh báo", "Thông tin chưa được lưu, bạn có muốn thoát?", "Bỏ qua", null, "Thoát", new ActionDispatcher(AppointmentDetailFragment.this, 26));
                }
            });
        }
        LinearLayout linearLayout = this.bookButton;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unlike the exit warning, this confirmation takes its texts from string
                    // resources.
                    DialogUtils.showConfirmDialogNonCancelable(AppointmentDetailFragment.this.context, AppointmentDetailFragment.this.getString(R.string.thong_bao), AppointmentDetailFragment.this.getString(R.string.thongbao_thay_doi_lich_hen), AppointmentDetailFragment.this.getString(R.string.huy), null, AppointmentDetailFragment.this.getString(R.string.dongy), new CallbackDispatcher(AppointmentDetailFragment.this, 22));
                }
            });
        }
        // Called last, once all three view fields have been assigned.
        setupViews();
    }
}
