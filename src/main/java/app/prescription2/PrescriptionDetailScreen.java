/*
 * The concrete detail screen. It inflates the detail layout, binds views by id into the inherited
 * fields, and wires the back button, the signature link and the reminder button. While
 * super.onCreate runs, this fragment's own AccountStore scope is installed as the current
 * instance, and the fragment registers with it. onViewCreated then passes the fragment to that
 * scope's listeners. View lookups go through rootView, which exists only between onCreateView and
 * onDestroyView.
 */
package app.prescription2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.ListDonThuocParam;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.ui.main.hoso.lichnhacdungthuoc.NhacDungThuocActivity_;

import java.util.HashMap;

import app.data.calls.PatientRequests;
import app.callbacks3.MultiCallback;
import app.callbacks3.UiCallbackHandler;
import app.dialog2.FormatUtils;
import app.files.FileUtils;
import app.kyc.registry.ProviderRegistry;
import app.ralvaza.core.AccountStore;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import app.session.ApiSession;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class PrescriptionDetailScreen extends PrescriptionDetailFragment implements ViewFinder, ViewBinder {

    /**
     * This fragment's own scope; it is the current AccountStore instance only while onCreate runs.
     */
    public final AccountStore viewScope = new AccountStore(7);
    {
        new HashMap<>();
    }

    public View rootView;

    public PrescriptionDetailScreen() {
    }

    @Override
    public final <T extends View> T findViewById(int i) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(i);
    }

    public static final int defaultCode6 = 0;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        AccountStore scope = this.viewScope;
        AccountStore currentInstance = AccountStore.currentInstance;
        // Swaps in this fragment's scope so that the registration and super.onCreate see it; the
        // previous instance is put back right after.
        AccountStore.currentInstance = scope;
        AccountStore.addListener(this);

        super.onCreate(bundle);
        AccountStore.currentInstance = currentInstance;
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass may supply a view; the detail layout is inflated here only when it
        // returns null.
        View onCreatedView = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = onCreatedView;

        if (onCreatedView == null) {
            rootView = inflater.inflate(R.layout.fragment_chi_tiet_don_thuoc, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after the view is destroyed keeps the fragment from holding
        // dead views while it sits on the back stack.
        this.rootView = null;
        this.detailList = null;
        this.prescriptionCodeText = null;
        this.diseaseText = null;
        this.dateText = null;
        this.adviceText = null;
        this.barcodeImage = null;
        this.barcodeText = null;
        this.signatureText = null;
        this.barcodeLayout = null;
        this.codeLayout = null;
        this.emptyLayout = null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when rootView is already set, so lookups made by the
        // listeners find the views.
        this.viewScope.notifyListeners(this);
    }


    @Override
    public final void bindViews(ViewFinder finder) {
        // Any id missing from the layout leaves its field null, which is why the click wiring
        // below checks for null first.
        this.detailList = finder.findViewById(R.id.lvChiTiet);
        this.prescriptionCodeText = finder.findViewById(R.id.tvMaDonThuoc);
        this.diseaseText = finder.findViewById(R.id.tvTenBenh);
        this.dateText = finder.findViewById(R.id.tvNgayKe);
        this.adviceText = finder.findViewById(R.id.tvLoiDan);
        this.barcodeImage = finder.findViewById(R.id.imgBarcode);
        this.barcodeText = finder.findViewById(R.id.tvBarcodeData);
        this.signatureText = finder.findViewById(R.id.tvKySo);
        this.barcodeLayout = finder.findViewById(R.id.lldonThuocBarcode);
        this.codeLayout = finder.findViewById(R.id.llmaDonThuocQG);
        this.emptyLayout = finder.findViewById(R.id.llChuaCoThongTin);
        View findViewById = finder.findViewById(R.id.btnBack);
        View findViewById2 = finder.findViewById(R.id.ivNhacLich);

        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(@Nullable View view) {
                    PrescriptionDetailFragment fragment = PrescriptionDetailScreen.this;
                    // Same action as onBackPressed: switch the host to tab 0.
                    fragment.host.selectedTab = 0;
                    fragment.host.showSelectedFragment();
                }
            });
        }

        if (this.signatureText != null) {
            this.signatureText.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(@Nullable View view) {
                    PrescriptionDetailScreen fragment = PrescriptionDetailScreen.this;
                    // A URL cached by an earlier showDocuments is opened directly; otherwise a
                    // request is made only when both the hospital code and the signed document
                    // code are non-blank.
                    if (fragment.getContext() != null && FormatUtils.isNotBlank(fragment.documentUrl)) {
                        FileUtils.openUrl(fragment.getContext(), fragment.documentUrl);
                    } else if (FormatUtils.isNotBlank(fragment.presenter.accountParam.getHospitalCode()) &&
                            FormatUtils.isNotBlank(fragment.presenter.prescription.getMaPhieuKySo())) {
                        fragment.showLoader2(null, fragment.getString(R.string.dang_tai_du_lieu));
                        PrescriptionPresenter presenter = fragment.presenter;
                        String hospitalCode = presenter.accountParam.getHospitalCode();
                        String signatureCode = fragment.presenter.prescription.getMaPhieuKySo();
                        ApiSession.prepare();
                        ApiSingle rawApiFlow = PatientRequests.getInstance().getPatientRecords(hospitalCode, signatureCode);
                        // Runs the request on the registry's scheduler and delivers the result on
                        // the main thread, because the callbacks update views.
                        ApiSingle observableFlow = rawApiFlow
                                .subscribeOn(ProviderRegistry.registry)
                                .observeOn(AndroidSchedulers.mainThread());
                        MultiCallback successCallback = new MultiCallback(presenter, 17);
                        UiCallbackHandler errorCallback = new UiCallbackHandler(presenter, 21);
                        ConsumerObserver observer = new ConsumerObserver<>(successCallback, errorCallback);
                        observableFlow.subscribe(observer);
                        // Registering the observer with the presenter's disposables lets the
                        // presenter dispose of this request along with its other subscriptions.
                        presenter.disposables.add(observer);
                    }
                }
            });
        }

        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(@Nullable View view) {
                    PrescriptionDetailScreen fragment = PrescriptionDetailScreen.this;

                    int i = NhacDungThuocActivity_.UNSET;
                    FragmentActivity rawActivity = fragment.getActivity();
                    Intent intent = new Intent(rawActivity, NhacDungThuocActivity_.class);
                    // details stays null until showDetails has received a non-empty list, so the
                    // extra may be null.
                    intent.putExtra("chiTietDonThuocParam", fragment.details);
                    ListDonThuocParam listDonThuocParam = fragment.presenter.prescription;
                    // A missing prescription or account is sent as an empty string rather than
                    // null.
                    intent.putExtra("maDonThuoc", listDonThuocParam != null ? listDonThuocParam.getSoPhieu() : "");
                    ListTaiKhoanParam listTaiKhoanParam = fragment.presenter.accountParam;
                    intent.putExtra("maCSYT", listTaiKhoanParam != null ? listTaiKhoanParam.getHospitalCode() : "");
                    // currentFilter holds the patient id that the search screen set from the
                    // account.
                    intent.putExtra("maBenhNhan", fragment.presenter.currentFilter);
                    // A request code of -1 asks for no result, so no onActivityResult follows.
                    fragment.startActivityForResult(intent, -1);
                }
            });
        }

        // Called last, after every view and listener has been set.
        setupViews();
    }
}
