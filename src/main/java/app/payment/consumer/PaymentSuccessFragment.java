/*
 * Concrete result screen over PaymentInfoFragment. onCreate copies each argument that is present
 * into the inherited fields, and onCreateView uses the base view or inflates
 * fragment_thanh_toan_thanh_cong. bindViews looks up every view through the given finder, wires
 * the home button and calls setupViews, and onDestroyView drops all view references. As in
 * PaymentCodeFragment, its own AccountStore is current only while the base class creates, and its
 * listeners are given this fragment once the view exists.
 */
package app.payment.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamBenhParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamNgayParam;
import com.briveren.it3.ralvaza.data.model.patient.DangKyKhamOfflineParam;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.MaThanhToan;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class PaymentSuccessFragment extends PaymentInfoFragment implements ViewFinder, ViewBinder {

    public View contentView;

    /**
     * Per-instance store, made current during onCreate and notified from onViewCreated.
     */
    public final AccountStore notifier = new AccountStore(7);

    public PaymentSuccessFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Our notifier is the current one while the base class creates, so view listeners register with it.
        AccountStore notifier = this.notifier;
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        // Arguments are read before super.onCreate, so the fields are set by the time base-class
        // creation and later view setup use them. Each key is optional: a missing key, or no
        // arguments at all, leaves the field null. The keys match those PaymentActivity writes for
        // the confirm step, plus "maThanhToanParam", "msgSuccess" and "cauHinhCSYT".
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("dangKyKhamNgayParam")) {
                this.dangKyKhamNgay = (DangKyKhamNgayParam) args.getSerializable("dangKyKhamNgayParam");
            }

            if (args.containsKey("dangKyKhamBenhParam")) {
                this.dangKyKhamBenh = (DangKyKhamBenhParam) args.getSerializable("dangKyKhamBenhParam");
            }

            if (args.containsKey("maThanhToanParam")) {
                this.maThanhToan = (MaThanhToan) args.getSerializable("maThanhToanParam");
            }

            if (args.containsKey("dangKyKhamOfflineParam")) {
                this.dangKyKhamOffline = (DangKyKhamOfflineParam) args.getSerializable("dangKyKhamOfflineParam");

            }

            if (args.containsKey("tenBenhVien")) {
                String hospitalName = args.getString("tenBenhVien");
            }
            if (args.containsKey("datLichTaiKhamParam")) {
                this.datLichTaiKham = (DatLichTaiKhamParam) args.getSerializable("datLichTaiKhamParam");
            }
            if (args.containsKey("lichTaiKhamParam")) {
                this.lichTaiKham = (LichTaiKhamParam) args.getSerializable("lichTaiKhamParam");
            }

            if (args.containsKey("msgSuccess")) {
                this.successMessage = args.getString("msgSuccess");
            }
            if (args.containsKey("cauHinhCSYT")) {
                this.enableSmsParam = (EnableSmsParam) args.getSerializable("cauHinhCSYT");
            }
            if (args.containsKey("lichHenKhamParam")) {
                this.lichHenKham = (LichHenKham) args.getSerializable("lichHenKhamParam");
            }


        }
        super.onCreate(savedInstanceState);
        // Restores whichever store was current before, including null.
        AccountStore.currentInstance = previous;
    }

    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // Lookups go through the finder passed in; any id missing from the layout leaves its field
        // null.
        thanhCongText = finder.findView(R.id.tvThanhCong);
        ngayDatLichText = finder.findView(R.id.tvNgayDatLich);
        hoTenText = finder.findView(R.id.tvHoTen);
        benhVienText = finder.findView(R.id.tvBenhVien);
        yeuCauKhamText = finder.findView(R.id.tvYeuCauKham);
        phongKhamText = finder.findView(R.id.tvPhongKham);
        maDatChoText = finder.findView(R.id.tvMaDatCho);
        sttKhamText = finder.findView(R.id.tvSttKham);
        sttLayout = finder.findView(R.id.llSttKham);
        barcodeImage = finder.findView(R.id.imgBarcode);
        barcodeDataText = finder.findView(R.id.tvBarcodeData);
        maLuotKhamText = finder.findView(R.id.txtMaLuotKham);
        barcodeLayout= finder.findView(R.id.llmaLuotKhamBarcode);
        ghiChuText = finder.findView(R.id.tvGhiChu);
        homeButton = finder.findView(R.id.btnQuayVeHome);

        // Guarded so a layout without the button still binds without failing.
        if (this.homeButton != null) {
            this.homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentSuccessFragment.this.navigateBackHome();
                }
            });
        }

        // Runs last, once every view field is assigned.
        this.setupViews();


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_thanh_toan_thanh_cong, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the references stops the old view tree from being held, and findView returns
        // null until a new view is created.
        this.contentView = null;
        this.thanhCongText = null;
        this.ngayDatLichText = null;
        this.hoTenText = null;
        this.benhVienText = null;
        this.yeuCauKhamText = null;
        this.phongKhamText = null;
        this.maDatChoText = null;
        this.sttKhamText = null;
        this.sttLayout = null;
        this.barcodeImage = null;
        this.barcodeDataText = null;
        this.maLuotKhamText =null;
        this.barcodeLayout =null;
        this.ghiChuText = null;
        this.homeButton = null;


    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view now exists, so listeners registered with this store during onCreate are handed
        // this fragment.
        notifier.notifyListeners(this);
    }

}
