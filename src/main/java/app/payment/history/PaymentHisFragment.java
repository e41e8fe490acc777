/*
 * Concrete payment detail fragment that supplies the layout and the views its superclass works
 * with. onCreate reads the facility and payment codes from the arguments, makes viewScope the
 * current AccountStore during super.onCreate, and registers this fragment with AccountStore.
 * onCreateView keeps the root view, onViewCreated notifies viewScope's listeners with this
 * fragment, and findView looks up ids only while a root view exists. bindViews fills the inherited
 * view fields and wires the back and save buttons, and onDestroyView clears those references
 * again.
 */
package app.payment.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class PaymentHisFragment extends PaymentDetailFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_STATE = 0;

    public View rootView;
    /**
     * Each fragment instance gets its own scope object, which is current only during onCreate.
     */
    public final AccountStore viewScope = new AccountStore(7);

    public PaymentHisFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Gives null before the view is created and after it is destroyed, so lookups at those
        // times find nothing.
        if (this.rootView == null) {
            return null;
        } else {
            return this.rootView.findViewById(id);
        }
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // PaymentDetailFragment calls these views without null checks, so the layout must contain
        // every id bound here.
        paymentCodeView = (TextView) viewFinder.findView(R.id.txtMaThanhToan);
        nameView = (TextView) viewFinder.findView(R.id.txtHoTen);
        addressView = (TextView) viewFinder.findView(R.id.txtDiaChi);
        hospitalView = (TextView) viewFinder.findView(R.id.txtBenhVien);
        totalView = (TextView) viewFinder.findView(R.id.txtTongCong);
        termsView = (TextView) viewFinder.findView(R.id.tvDieuKhoan);

        backButton = (ImageView) viewFinder.findView(R.id.btnBack);
        saveButton = (Button) viewFinder.findView(R.id.btnLuu);

        detailList = (RecyclerView) viewFinder.findView(R.id.rvChiTiet);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same effect as a system back press on this screen: the host activity
                    // finishes.
                    activity.finish();
                }
            });
        }

        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the payment only if the detail has already loaded; see submitPayment.
                    submitPayment();
                }
            });
        }

        // Runs after every field is bound.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; the payment-history layout is inflated only when none
        // is returned.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_thanh_toan_his, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // makes this fragment's view scope current while the superclass is created
        AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = this.viewScope;
        // The fragment is registered with AccountStore before the arguments are read and before
        // the superclass is created.
        AccountStore.addListener(this);
        Bundle arguments = this.getArguments();
        // Codes are read before super.onCreate, and a missing key leaves its field null, so no
        // detail is requested.
        if (arguments != null) {
            if (arguments.containsKey("maCSYT")) {
                healthFacilityCode = arguments.getString("maCSYT");
            }

            if (arguments.containsKey("maThanhToan")) {
                paymentCode = arguments.getString("maThanhToan");
            }
        }

        super.onCreate(savedInstanceState);
        // The earlier instance is put back, so viewScope is current only while the superclass is
        // being created.
        AccountStore.currentInstance = previousInstance;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are told only after the superclass has finished its own view setup.
        this.viewScope.notifyListeners(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped along with the destroyed view; later callbacks see null
        // fields until bindViews runs again.
        this.rootView = null;
        paymentCodeView = null;
        nameView = null;
        addressView = null;
        hospitalView = null;
        totalView = null;
        termsView = null;

        backButton = null;
        saveButton = null;

        detailList = null;
    }
}
