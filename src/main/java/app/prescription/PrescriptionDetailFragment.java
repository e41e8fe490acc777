/*
 * Concrete prescription detail screen. It inflates its layout, binds widgets into the fields of
 * PrescriptionDetailBase, and reads the prescription from its arguments. onCreate makes
 * lifecycleDelegate the current AccountStore only while super.onCreate runs, and registers this
 * fragment with addListener. onViewCreated then calls notifyListeners on that delegate. bindViews
 * ends with setupViews. onDestroyView clears every widget reference after the base class has
 * disposed its requests.
 */
package app.prescription;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;
import app.files.FileUtils;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.BenhAnRespone;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc.NhacDungThuocActivity_;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class PrescriptionDetailFragment extends PrescriptionDetailBase implements ViewFinder, ViewBinder {
    public final AccountStore lifecycleDelegate = new AccountStore(7);
    public View rootView;

    public PrescriptionDetailFragment() {
        new HashMap();
    }

    @Override
    public <T extends View> T findView(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

        @Override
        public void onCreate(Bundle bundle) {
            // The previous currentInstance is saved and restored after super.onCreate, so this
            // fragment's delegate is current only during its own creation.
            AccountStore lifecycleDelegate = this.lifecycleDelegate;
            AccountStore previous = AccountStore.currentInstance;
            AccountStore.currentInstance = lifecycleDelegate;
            AccountStore.addListener(this);
            Bundle arguments = getArguments();
            // Uses the same key PrescriptionListBase puts in the bundle. The prescription is
            // stored before super.onCreate, so it is available once the view is ready.
            if (arguments != null && arguments.containsKey("listDonThuocParam")) {
                this.prescription = (ListDonThuocParam) arguments.getSerializable("listDonThuocParam");
            }
            super.onCreate(bundle);
            AccountStore.currentInstance = previous;
        }

        @Override
        public void bindViews(ViewFinder viewFinder) {
            // Each lookup can return null if the id is missing from the layout or rootView is not
            // set yet.
            this.listView = (ListView) viewFinder.findView(R.id.lvChiTiet);
            this.prescriptionCodeView = (TextView) viewFinder.findView(R.id.tvMaDonThuoc);
            this.issueDateView = (TextView) viewFinder.findView(R.id.tvNgayKe);
            this.diagnosisView = (TextView) viewFinder.findView(R.id.tvTenBenh);
            this.adviceView = (TextView) viewFinder.findView(R.id.tvLoiDan);
            this.barcodeImage = (ImageView) viewFinder.findView(R.id.imgBarcode);
            this.barcodeText = (TextView) viewFinder.findView(R.id.tvBarcodeData);
            this.barcodeLayout = (LinearLayout) viewFinder.findView(R.id.lldonThuocBarcode);
            this.qrCodeLayout = (LinearLayout) viewFinder.findView(R.id.llmaDonThuocQG);
            this.signatureView = (TextView) viewFinder.findView(R.id.tvKySo);
            View findView = viewFinder.findView(R.id.btnBack);
            View findView2 = viewFinder.findView(R.id.ivNhacLich);
            // Each listener is attached only when its view exists.
            if (findView != null) {
                findView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The back button does the same as onBackPressed in the base class,
                        // switching the host to tab 3.
                        PrescriptionDetailFragment.this.host.openTabFragment(3);
                    }
                });
            }
            TextView textView = this.signatureView;
            if (textView != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Requires both a context and a non-blank signatureCode, so taps do
                        // nothing until signatureCode is set.
                        if (PrescriptionDetailFragment.this.getContext() != null && FormatUtils.isNotBlank(PrescriptionDetailFragment.this.signatureCode)) {
                            FileUtils.openUrl(PrescriptionDetailFragment.this.getContext(), PrescriptionDetailFragment.this.signatureCode);
                        }
                    }
                });
            }
            if (findView2 != null) {
                findView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Opens the reminder activity with the loaded medicine lines. These are
                        // null if the detail response has not arrived yet.
                        Intent intent = new Intent(PrescriptionDetailFragment.this.getActivity(), NhacDungThuocActivity_.class);
                        intent.putExtra("chiTietDonThuocParam", PrescriptionDetailFragment.this.medicineItems);
                        ListDonThuocParam prescription = PrescriptionDetailFragment.this.prescription;
                        // Each identifier falls back to an empty string when its source object is
                        // null.
                        intent.putExtra("maDonThuoc", prescription != null ? prescription.getSoPhieu() : "");
                        ListTaiKhoanParam account = PrescriptionDetailFragment.this.host.account;
                        intent.putExtra("maCSYT", account != null ? account.getHospitalCode() : "");
                        BenhAnRespone medicalRecord = PrescriptionDetailFragment.this.host.selectedRecord;

                        // getHoSoBenhAnId() must be non-null here, since toString() is called on
                        // it directly.
                        intent.putExtra("maBenhNhan", medicalRecord != null ? medicalRecord.getHoSoBenhAnId().toString() : "");
                        // A negative request code means Android returns no result, so this behaves
                        // like a plain startActivity.
                        PrescriptionDetailFragment.this.startActivityForResult(intent, -1);

                    }
                });
            }
            // Runs only after every widget field is bound.
            setupViews();
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
        {
            // The base class's view is used when it supplies one. Otherwise the detail layout is
            // inflated without attaching it, and the container attaches it.
            this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
            if (this.rootView == null) {
                this.rootView = layoutInflater.inflate( R.layout.fragment_chi_tiet_don_thuoc, viewGroup, false);
            }
            return this.rootView;
        }


    @Override
    public void onDestroyView() {
        // super runs first so the base class disposes its requests while the fields are still set.
        // The references are then dropped so the old view can be freed.
        super.onDestroyView();
        this.rootView = null;
        this.listView = null;
        this.prescriptionCodeView = null;
        this.issueDateView = null;
        this.diagnosisView = null;
        this.adviceView = null;
        this.barcodeImage = null;
        this.barcodeText = null;
        this.barcodeLayout = null;
        this.qrCodeLayout = null;
        this.signatureView = null;
    }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
            super.onViewCreated(view, bundle);
            // Runs after the view exists, so findView can resolve widgets through rootView.
            this.lifecycleDelegate.notifyListeners(this);
        }

}
