/*
 * Runs the booking step of the follow-up flow on top of the shared form logic in FollowUpFormBase.
 * onCreate reads the schedule and booking parameters from the arguments. onCreateView keeps the
 * root view so findViewById can serve bindViews. bindViews wires four actions. The calendar icon
 * submits to the time-selection screen. The continue button validates the form and starts the
 * payment activity with the booking extras. The back button pops the stack. A text watcher keeps a
 * character counter in step with the content field. onDestroyView drops every view reference.
 */
package app.followup2;

import app.ralvaza.core.AccountStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.briveren.it3.ralvaza.data.model.patient.DatLichTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTaiKhamParam;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;

import java.util.HashMap;

import app.clinic.ResultDispatcher;
import app.diagnosis.RxCallbackDispatcher;
import app.dialog2.DialogUtils;
import app.drm.DrmHelper;
import views.ViewBinder;
import views.ViewFinder;

/**
 * findViewById and bindViews let this fragment act as its own view lookup, backed by rootView.
 */
@SuppressLint("NonConstantResourceId")
public final class FollowUpBookingFragment extends FollowUpFormBase
implements ViewFinder, ViewBinder {
    /**
     * Set as AccountStore.currentInstance during onCreate and notified with this fragment in
     * onViewCreated.
     */
    public final AccountStore generatedLifecycleHelper = new AccountStore(7);
    public View rootView;

    public FollowUpBookingFragment() {
        new HashMap<>();
    }

    @Override

    public final <T extends View> T findViewById(int i) {
        // rootView is null before onCreateView and after onDestroyView. Lookups in those windows
        // return null, not a stale view.
        View view = rootView;
        if (view  == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        // AccountStore.currentInstance points at this fragment's helper only for the span of onCreate,
        // including super.onCreate. The previous value is restored at the end.
        AccountStore temp = AccountStore.currentInstance;
        AccountStore.currentInstance = this.generatedLifecycleHelper;
        AccountStore.addListener(this);
        // The arguments are read before super.onCreate, so the parameters are already set when
        // base-class creation code runs. A missing key leaves that field as it was. A null
        // bookingParam is then replaced in onViewReady by a new one with patient type 2.
        Bundle extras_ = getArguments();
        if (extras_ != null) {
            if (extras_.containsKey("lichTaiKhamParam")) {
                this.scheduleParam = (LichTaiKhamParam) extras_.getSerializable("lichTaiKhamParam");
            }
            if (extras_.containsKey("datLichTaiKhamParam")) {
                this.bookingParam = (DatLichTaiKhamParam) extras_.getSerializable("datLichTaiKhamParam");
            }
        }
        // The restore comes after super.onCreate so the whole base creation sees this fragment's
        // helper.
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = temp;
    }

    @Override

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the superclass takes priority. The layout is inflated only when it returns
        // null, and either way the result goes into rootView for findViewById.
        View contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (contentView != null) {
            rootView = contentView;
            return rootView;
        }
        rootView = layoutInflater.inflate(R.layout.fragment_dat_lich_tai_kham, viewGroup, false);
        return rootView;
    }

    @Override

    public final void onViewCreated( View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are notified only after super.onViewCreated, once rootView is set, so view
        // lookups made in response can find their targets.
        this.generatedLifecycleHelper.notifyListeners(this);
    }

    @Override

    public final void onDestroyView() {
        super.onDestroyView();
        // The views die with the hierarchy, but a fragment on the back stack can outlive them.
        // Clearing the fields keeps the old views from being held.
        this.rootView = null;
        this.patientNameView = null;
        this.clinicNameView = null;
        this.hospitalNameView = null;
        this.dateEdit = null;
        this.contentEdit = null;
        this.continueLayout = null;
        this.serviceRadio = null;
        this.insuranceRadio = null;
        this.examTypeView = null;
        this.charCountView = null;
        this.doctorSpinner = null;
    }

    @Override
    public final void bindViews( ViewFinder viewFinder) {
        this.patientNameView = (TextView) viewFinder.findViewById(R.id.tvTenBenhNhan);
        this.clinicNameView = (TextView) viewFinder.findViewById(R.id.tvPhongKham);
        this.hospitalNameView = (TextView) viewFinder.findViewById(R.id.tvCSYT);
        this.dateEdit = (MaterialEditText) viewFinder.findViewById(R.id.edtNgayDangKy);
        this.contentEdit = (MaterialEditText) viewFinder.findViewById(R.id.edtNoiDungKham);
        this.continueLayout = (LinearLayout) viewFinder.findViewById(R.id.btnTiepTucBuoc1);
        this.serviceRadio = (RadioButton) viewFinder.findViewById(R.id.rbDichVu);
        this.insuranceRadio = (RadioButton) viewFinder.findViewById(R.id.rbBHYT);
        this.examTypeView = (TextView) viewFinder.findViewById(R.id.tvLoaiKham);
        this.charCountView = (TextView) viewFinder.findViewById(R.id.tvSoLuongCharNoiDung);
        this.doctorSpinner = (SmartMaterialSpinner) viewFinder.findViewById(R.id.spnBacSi);
        View userIconView = viewFinder.findViewById(R.id.imgLich);
        View backButton = viewFinder.findViewById(R.id.btnQuayLui);
        if(userIconView!=null){
            // The calendar icon runs submitBooking, which moves on to the time-selection page
            // without the date check the continue button makes.
            userIconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    FollowUpBookingFragment.this.submitBooking();
                }
            });
        }
        if (this.continueLayout != null) {

            this.continueLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    
                    // The doctor name and id are copied first, as empty strings when no doctor was
                    // picked. bookingParam must be non-null here; it is set from the arguments or
                    // in onViewReady.
                    DatLichTaiKhamParam param = FollowUpBookingFragment.this.bookingParam;
                    Object nameText;
                    Catalog catalog = FollowUpBookingFragment.this.selectedDoctor;
                    nameText = catalog != null ? catalog.getName() : "";
                    param.setTenBacSy((String) nameText);
                    DatLichTaiKhamParam param1 = FollowUpBookingFragment.this.bookingParam;
                    Object id;
                    Catalog catalog1 = FollowUpBookingFragment.this.selectedDoctor;
                    id = catalog1 != null ? catalog1.getId() : "";
                    param1.setIdBacSy((String) id);
                    boolean isOK = true;
                    // An empty date shows a toast and blocks navigation. The remaining checks
                    // still run.
                    if (DrmHelper.isTextEmpty(FollowUpBookingFragment.this.dateEdit)) {
                        isOK = false;
                        Toast.makeText(FollowUpBookingFragment.this.getContext(), "Thời gian đăng ký không được để trống", Toast.LENGTH_LONG).show();
                    }
                    // The content is copied only when it is non-empty, so clearing the field keeps
                    // any earlier value on bookingParam.
                    if (!DrmHelper.isTextEmpty(FollowUpBookingFragment.this.contentEdit)) {
                        FollowUpBookingFragment.this.bookingParam.setNoiDungKham(FollowUpBookingFragment.this.contentEdit.getEditableText().toString());
                    }
                    if (isOK) {
                        // Patient type 2 is used for the service option; the insurance branch sets
                        // type 1.
                        Integer patientType = 2;
                        ThanhToanActivity_.IntentBuilder intentBuilder;
                        // Choosing insurance without a known insurance record opens a dialog and
                        // returns before the payment activity starts. hasInsurance comes from
                        // setSubmitting and onResume. The cancel button gets RxCallbackDispatcher
                        // code 7 and the "add now" button gets ResultDispatcher code 12.
                        if (FollowUpBookingFragment.this.insuranceRadio.isChecked()) {
                            if (!FollowUpBookingFragment.this.hasInsurance) {
                                 DialogUtils.showConfirmDialog(FollowUpBookingFragment.this.context, FollowUpBookingFragment.this.getString(R.string.thong_bao), FollowUpBookingFragment.this.getString(R.string.thong_bao_chua_co_BHYT), FollowUpBookingFragment.this.getString(R.string.huy), new RxCallbackDispatcher(FollowUpBookingFragment.this, 7), FollowUpBookingFragment.this.getString(R.string.bo_sung_ngay), new ResultDispatcher(FollowUpBookingFragment.this, 12));
                                return;
                            }
                            // The registration code from the schedule becomes the booking's
                            // registration id in both branches.
                            FollowUpBookingFragment.this.bookingParam.setDangKyId(FollowUpBookingFragment.this.scheduleParam.getMaDangky());
                            FollowUpBookingFragment.this.bookingParam.setDoiTuongBenhNhan(1);
                            Context context = FollowUpBookingFragment.this.context;
                            int code = ThanhToanActivity_.DEFAULT_CODE;
                            intentBuilder = new ThanhToanActivity_.IntentBuilder(context);
                        } else {
                            FollowUpBookingFragment.this.bookingParam.setDangKyId(FollowUpBookingFragment.this.scheduleParam.getMaDangky());
                            FollowUpBookingFragment.this.bookingParam.setDoiTuongBenhNhan(patientType);
                            Context context = FollowUpBookingFragment.this.context;
                            int code = ThanhToanActivity_.DEFAULT_CODE;
                            intentBuilder = new ThanhToanActivity_.IntentBuilder(context);
                        }
                        // The extras mark this as a follow-up (taiKham true) with a payment step
                        // (thanhToan true) and not an online exam. maCSYT is the hospital id as
                        // text: an id of 12 becomes "12", and a null id becomes "null".
                        DatLichTaiKhamParam rfBookingParam = FollowUpBookingFragment.this.bookingParam;
                        intentBuilder.intent.putExtra("datLichTaiKhamParam", rfBookingParam);
                        boolean isOnlineExam = false;
                        LichTaiKhamParam rfScheduleParam = FollowUpBookingFragment.this.scheduleParam;
                        intentBuilder.intent.putExtra("lichTaiKhamParam", rfScheduleParam);
                        intentBuilder.intent.putExtra("khamOnline", isOnlineExam);
                        boolean hasPaymentScreen = true;
                        intentBuilder.intent.putExtra("thanhToan", hasPaymentScreen);
                        boolean isFollowup = true;
                        intentBuilder.intent.putExtra("taiKham", isFollowup);
                        String facilityCode = String.valueOf(FollowUpBookingFragment.this.scheduleParam.getIdBenhvien());
                        intentBuilder.intent.putExtra("maCSYT", facilityCode);
                        String facilityName = FollowUpBookingFragment.this.scheduleParam.getTenBenhvien();
                        intentBuilder.intent.putExtra("tenBenhVien", facilityName);
                        intentBuilder.start();
                    }
                }
            });
        }
        if (backButton != null) {

            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                   // Returns to the screen beneath, which is shown again because openFragment only
                   // hid it.
                   FollowUpBookingFragment.this.activity.getSupportFragmentManager().popBackStack();
                }
            });
        }
        // This is the same view as contentEdit. The watcher is attached here because bindViews
        // already has the lookup at hand.
        TextView contentChangeView =  viewFinder.findViewById(R.id.edtNoiDungKham);
        if (contentChangeView != null) {

            contentChangeView.addTextChangedListener(new TextWatcher() {

                @Override
                public final void afterTextChanged(Editable editable) {
                    // The count is the current length of the content text. For example, typing
                    // "abc" shows "3/" followed by the maximum-length string resource.
                    int count = String.valueOf(FollowUpBookingFragment.this.contentEdit.getText()).length() ;
                    FollowUpBookingFragment.this.charCountView.setText(count + "/" + FollowUpBookingFragment.this.context.getResources().getString(R.string.kb_soluong_max_kytu_noidung) );
                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
        }
        // Runs after all views and listeners are bound.
        this.setupViews();
    }

    /**
     * Constant 0.
     */
    public static final int DEFAULT_CODE3;
    static {
        DEFAULT_CODE3 = 0;
    }

}
