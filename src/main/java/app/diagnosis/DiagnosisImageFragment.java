/*
 * Shows the detail screen for one imaging diagnosis service, taking its ThongTinDichVuKyThuat
 * record from the fragment arguments. onCreate makes this fragment's AccountStore the current one
 * only while the superclass is created. onCreateView keeps the root view, which findViewById
 * searches. bindViews takes a view finder, fills the inherited view fields, wires the back and
 * signature clicks, and then calls setupViews. onDestroyView clears every one of those fields
 * again.
 */
package app.diagnosis;

import app.ralvaza.core.AccountStore;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinDichVuKyThuat;

import java.util.HashMap;

import app.dialog2.FormatUtils;
import app.files.FileUtils;

/**
 * Imaging diagnosis detail screen. It finds its own views through findViewById and fills the view fields
 * that ImagingDetailFragment declares, in bindViews.
 */
public final class DiagnosisImageFragment extends ImagingDetailFragment implements views.ViewFinder, views.ViewBinder {
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null whenever it is
     * null, so lookups made outside that window find nothing.
     */
    public View rootView;
    /**
     * Owned by this fragment; onCreate makes it AccountStore.currentInstance only for the span of
     * super.onCreate, and onViewCreated notifies its listeners.
     */
    public final AccountStore binder;

    public DiagnosisImageFragment() {
        this.binder = new AccountStore(7);
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int resId) {
        // Returns null rather than throwing before a view exists or after it is destroyed.
        return this.rootView == null ? null : (T) rootView.findViewById(resId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while the superclass is being created
        AccountStore store = this.binder;
        // The previous current store is kept so it can be restored once super.onCreate returns,
        // leaving the static as it was.
        AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = store;
        AccountStore.addListener(this);

        Bundle bundle = getArguments();
        // The service record is assigned before super.onCreate runs, so anything in the
        // superclass's creation already sees it; without the key it stays as it was.
        if (bundle != null && bundle.containsKey("thongTinDichVuKyThuat")) {
            this.serviceInfo = (ThongTinDichVuKyThuat) bundle.getSerializable("thongTinDichVuKyThuat");
        }
        super.onCreate(savedInstanceState);

        AccountStore.currentInstance = prev;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins, and the layout is inflated only as a fallback;
        // attachToRoot is false because the fragment manager adds the view to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_chitiet_chuandoan_hinhanh, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped after super.onDestroyView, so the old hierarchy is not
        // kept alive by a fragment on the back stack. bindViews fills them again when a new view is
        // created.
        this.rootView = null;
        this.tvContent = null;
        this.tvConclusion = null;
        this.tvStatus = null;
        this.tvReceiptNo = null;
        this.tvDiagnosisCode = null;
        this.tvSampleDate = null;
        this.tvSignature = null;
        this.statusLayout = null;
        this.imagesRecycler = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after rootView is set in onCreateView, so findViewById lookups made from here can find
        // views.
        this.binder.notifyListeners(this);
    }

    @Override
    public final void bindViews(views.ViewFinder viewFinder) {
        // Each lookup may return null if the id is absent or no root view exists yet, which is why
        // the click wiring below checks for null first.
        this.tvContent = viewFinder.<TextView>findViewById(R.id.tvTitleXetNghiem);
        this.tvConclusion = viewFinder.<TextView>findViewById(R.id.tvKetLuan);
        this.tvStatus = viewFinder.<TextView>findViewById(R.id.tvXacNhan);
        this.tvReceiptNo = viewFinder.<TextView>findViewById(R.id.tvSoPhieu);
        this.tvDiagnosisCode = viewFinder.<TextView>findViewById(R.id.tvBSCD);
        this.tvSampleDate = viewFinder.<TextView>findViewById(R.id.tvNgayLayMau);
        this.tvSignature = viewFinder.<TextView>findViewById(R.id.tvKySo);
        this.statusLayout = viewFinder.<LinearLayout>findViewById(R.id.layoutXacNhan);
        this.imagesRecycler = viewFinder.<RecyclerView>findViewById(R.id.rvKetquaCDHA);

        View btnBack = viewFinder.findViewById(R.id.btnBack);
        if (btnBack != null) {
            btnBack.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back switches the host to tab index 2 instead of popping this fragment.
                    DiagnosisImageFragment.this.host.openTabFragment(2);
                }
            });
        }

        if (this.tvSignature != null) {
            this.tvSignature.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiagnosisImageFragment fragment = DiagnosisImageFragment.this;
                    // The service id is opened as a URL only when the fragment is still attached
                    // to a context and the id is not blank; otherwise the tap does nothing.
                    if (fragment.getContext() != null && FormatUtils.isNotBlank(fragment.serviceId)) {
                        FileUtils.openUrl(fragment.getContext(), fragment.serviceId);
                    }
                }
            });
        }

        // Called last, after every view field has been assigned.
        setupViews();
    }
}
