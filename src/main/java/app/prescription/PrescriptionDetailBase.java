/*
 * Displays one prescription: header fields, a Code 128 barcode of its national code, and its
 * medicine lines. The prescription and view fields must be set before onViewReady, which is done
 * by PrescriptionDetailFragment's arguments and bindViews. onViewReady fills the header, installs
 * an empty adapter, then starts the detail request; CallbackDispatcher kind 0 fills the adapter
 * and medicineItems from it. When a signature code is present, a second request is started too.
 * Both subscriptions live in disposables, which onDestroyView disposes.
 */
package app.prescription;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.ListMapper;
import app.data.calls.PatientRequests;
import app.dialog2.BarcodeUtils;
import app.dialog2.FormatUtils;
import app.sharehistory.ErrorDispatcher;
import app.examhistory.PatientRecordActivity;
import app.kyc.registry.ProviderRegistry;
import app.prescription2.PrescriptionDetailAdapter;
import reactive.ApiObservable;
import reactive.disposable.DisposableBag;
import app.observers.ConsumerObserver;
import reactive.MappedObservable;
import app.session.ApiSession;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ChiTietDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;

import java.util.ArrayList;

@SuppressLint({"NonConstantResourceId"})
public class PrescriptionDetailBase extends BaseFragment implements BaseActivity.BackPressedListener {
    public ImageView barcodeImage;

    public LinearLayout barcodeLayout;
    public TextView barcodeText;
    public LinearLayout qrCodeLayout;
    // Set by CallbackDispatcher kind 0 when the detail response arrives, and stays null until
    // then.
    public ArrayList<ChiTietDonThuocParam> medicineItems;
    // A new bag is created in every onViewReady and disposed in onDestroyView.
    public DisposableBag disposables;
    public TextView signatureView;
    public TextView adviceView;
    public TextView diagnosisView;
    public ListView listView;
    public PrescriptionDetailAdapter adapter;
    public TextView issueDateView;
    // Assigned from the host activity in onViewReady. Later steps read host.account, so it must be
    // set by then.
    public PatientRecordActivity host;
    public TextView prescriptionCodeView;
    public ListDonThuocParam prescription;
    // Read by the signature view's click handler in the subclass, which opens it only when it is
    // not blank. It is not assigned in this class.
    public String signatureCode;

    public static final int DEFAULT_PAGE = 0;

    @Override
    public void onBackPressed() {
        // Back switches the host to tab 3 rather than popping the fragment back stack.
        this.host.openTabFragment(3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bag is disposed with the view, so onViewReady must create a fresh one before
        // subscribing again.
        this.disposables.dispose();
    }

    @Override
    public final void onViewReady() {
        // Must run before any request below is added, since the previous bag was disposed with the
        // old view.
        this.disposables = new DisposableBag();

        if (this.activity != null) {
            this.host = (PatientRecordActivity) this.activity;
        }
        ListDonThuocParam listDonThuocParam = this.prescription;
        if (listDonThuocParam != null) {
            if (listDonThuocParam.getSoPhieu() != null) {
                this.prescriptionCodeView.setText(this.prescription.getSoPhieu());
            }
            if (this.prescription.getNgayKe() != null) {
                // The source date carries a time of day, and only the day, month and year part is
                // displayed.
                this.issueDateView.setText(FormatUtils.convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", this.prescription.getNgayKe()));
            }

            if(this.prescription.getNoiDung() != null) {
                this.diagnosisView.setText(this.prescription.getNoiDung());
            }
            if (this.prescription.getLoiDanBacSi() != null) {
                this.adviceView.setText(this.prescription.getLoiDanBacSi());
            }
            // national prescription code, shown as a barcode prefixed with the hospital code
            if (FormatUtils.isNotBlank(this.prescription.getMaDonThuocQG())) {
                this.barcodeImage.setVisibility(View.VISIBLE);
                String deCodeString = this.prescription.getMaDonThuocQG();
                // Codes shorter than five characters are compared whole.
                String substring = deCodeString.length() >= 5 ? deCodeString.substring(0, 5) : deCodeString;

                // Only the first five characters are compared with the hospital code. For hospital
                // code "ABCDE", "ABCDE123" is used as is and "123456" becomes "ABCDE123456"; a
                // hospital code of any other length never matches, so the prefix is added.
                if (!substring.equals(this.host.account.getHospitalCode())) {
                    deCodeString = this.host.account.getHospitalCode() + this.prescription.getMaDonThuocQG();
                }
                // The same final string is both encoded in the barcode and shown as text under it.
                Bitmap createCode128Bitmap = BarcodeUtils.createCode128Bitmap(deCodeString);
                this.barcodeImage.setImageBitmap(createCode128Bitmap);
                this.barcodeText.setText(deCodeString);
            } else {
                // Without a national code, both the QR and barcode sections are hidden.
                this.qrCodeLayout.setVisibility(View.GONE);
                this.barcodeLayout.setVisibility(View.GONE);
            }
            // Hidden only for a null or empty signature code, and otherwise left visible.
            if (FormatUtils.isNullOrEmpty(this.prescription.getMaPhieuKySo())) {
                this.signatureView.setVisibility(View.GONE);
            }
        }

        // A fresh, empty adapter is installed on each view creation, so the old view's rows are
        // not reused. Kind 0 of CallbackDispatcher replaces its items.
        this.adapter = new PrescriptionDetailAdapter(this.context, new ArrayList<ChiTietDonThuocParam>());
        this.listView.setAdapter(this.adapter);
        //gọi api chitietdonthuoc
        if (this.prescription != null) {
            String hospitalCode = this.host.account.getHospitalCode();
            String mauBenhPhamId = this.prescription.getMauBenhPhamId();
            String messageLoading = this.getResources().getString(R.string.dang_tai_du_lieu);
            this.showLoader2(this.listView, messageLoading);
            ApiSession.reset();
            this.disposables.clear();
            // The request runs on ProviderRegistry.scheduler, and results are delivered on the
            // Android main thread after ListMapper(25) maps them.
            ApiObservable request = new MappedObservable<>(PatientRequests.getInstance()
                    .getPrescription(hospitalCode,mauBenhPhamId)
                    .subscribeOn(ProviderRegistry.scheduler)
                    .observeOn(AndroidSchedulers.mainThread()),
                    new ListMapper(25));
            // Success goes to this package's CallbackDispatcher kind 0, which fills the adapter.
            // Errors go to the app.sharehistory dispatcher, kind 8.
            ConsumerObserver observer = new ConsumerObserver<>(new app.prescription.CallbackDispatcher(this,0),
                    new app.sharehistory.CallbackDispatcher(this,8));
            request.subscribe(observer);
            // Registered in the bag so onDestroyView can dispose it if the view goes away before
            // the response.
            this.disposables.add(observer);
            //ky so
            if(FormatUtils.isNotBlank(this.prescription.getMaPhieuKySo())){
                String maKySo = this.prescription.getMaPhieuKySo();
                String messageLoadingKySo = this.getResources().getString(R.string.dang_tai_du_lieu);
                // Shows the loader over the same list a second time, while the detail request may
                // still be running.
                this.showLoader2(this.listView, messageLoadingKySo);
                ApiSession.reset();
                ApiObservable requestKySo = PatientRequests.getInstance()
                        .getPatientRecords(this.host.account.getHospitalCode(), maKySo)
                        .subscribeOn(ProviderRegistry.scheduler)
                        .observeOn(AndroidSchedulers.mainThread());
                // Both the success and error handlers for the signature request work on this
                // fragment.
                ConsumerObserver observerKySo = new ConsumerObserver<>(
                        new app.clinic.ResultDispatcher(this,6),
                        new app.dispatch2.CallbackDispatcher2(this,8));
                // Results go to app.clinic.ResultDispatcher kind 6, and errors to
                // app.dispatch2.CallbackDispatcher2 kind 8.
                requestKySo.subscribe(observerKySo);
                this.disposables.add(observerKySo);
            }
        }
    }
}
