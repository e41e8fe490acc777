/*
 * Fills a drug prescription form. It inflates its own layout when the parent fragment supplies
 * none, looks views up through findView, wires them in bindViews and releases them in
 * onDestroyView. onCreate reads the disableEdit argument and runs the parent's setup while binder
 * is the current AccountStore, and onViewCreated then hands the fragment to binder's listeners.
 * Every click handler returns early while editDisabled is set, so the date pickers and the add-row
 * action do nothing in read-only use. Medicine rows live in the inherited medicines list and are
 * shown through the inherited expandable list and its adapter.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.common.custom.ExpandableHeightGridView;
import com.briveren.it3.ralvaza.data.model.patient.DonThuocChiTiet;

import java.util.Calendar;
import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;
import app.ralvaza.core.AccountStore;
import app.dialog2.DialogUtils;

@SuppressLint("NonConstantResourceId")
public final class DrugPrescriptionFragment extends PrescriptionFragment implements ViewFinder, ViewBinder {
    @Override // app.clinic.PrescriptionFragment, androidx.fragment.app.Fragment
    public final void onCreate(@Nullable Bundle bundle) {
        // binder becomes AccountStore.currentInstance only for the span of super.onCreate, and the
        // previous instance is restored afterward, so code reached from the parent's onCreate sees
        // this fragment's store while other callers keep theirs.
        AccountStore accountStore = this.binder;
        AccountStore accountStore2 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountStore;
        AccountStore.addListener(this);
        // disableEdit is read before super.onCreate so the parent's setup already sees the final
        // editDisabled value; without the key the field keeps its prior value.
        Bundle bundle2 = getArguments();
        if (bundle2 != null && bundle2.containsKey("disableEdit")) {
            this.editDisabled = bundle2.getBoolean("disableEdit");
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = accountStore2;
    }

    public DrugPrescriptionFragment() {
        new HashMap<>();
    }

    /**
     * Returns null before onCreateView assigns rootView and after onDestroyView clears it, which
     * is why each view wired in bindViews is null-checked before use.
     */
    @Override // binding.ViewFinder
    public final <T extends View> T findView(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    public View rootView;

    @Override // binding.ViewBinder
    public final void bindViews(ViewFinder viewFinder) {
        this.issueDateField = (MaterialEditText) viewFinder.findView(com.briveren.it3.ralvaza.R.id.edtNgayKe);
        this.followUpDateField = (MaterialEditText) viewFinder.findView(com.briveren.it3.ralvaza.R.id.edtNgayDung);
        this.doctorNoteField = (MaterialEditText) viewFinder.findView(com.briveren.it3.ralvaza.R.id.edtLoiDanBS);
        this.cameraButton = (ImageButton) viewFinder.findView(com.briveren.it3.ralvaza.R.id.imgNgayKe);
        this.galleryButton = (ImageButton) viewFinder.findView(com.briveren.it3.ralvaza.R.id.imgNgayDung);
        this.titleView = (TextView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.tvChiTietDonThuoc);
        this.dateView = (TextView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.tvChuaNhapCTDT);
        this.noteView = (TextView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.tvThem);
        this.totalView = (TextView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.tvAnhDinhKem);
        this.countView = (TextView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.tvSoLuongCharNoiDung);
        this.imageGrid = (ExpandableHeightGridView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.gridAnhDinhKem);
        this.scrollView = (ScrollView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.svThongTin);
        this.expandableList = (ExpandableListView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.expHoSo);
        LinearLayout linearLayout = (LinearLayout) viewFinder.findView(com.briveren.it3.ralvaza.R.id.llDonThuocChuaDL);
        this.arrowIcon = (ImageView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.ivExpanded);
        RelativeLayout relativeLayout = (RelativeLayout) viewFinder.findView(com.briveren.it3.ralvaza.R.id.imgChoose);
        ImageButton imageButton = this.cameraButton;
        if (imageButton != null) {
            // Both date buttons hide the keyboard first, then open a picker seeded with the
            // current date and handed the matching field; the button kept as cameraButton is
            // paired with issueDateField.
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DrugPrescriptionFragment drugPrescriptionFragment = DrugPrescriptionFragment.this;
                    if (drugPrescriptionFragment.editDisabled) {
                        return;
                    }
                    drugPrescriptionFragment.hideKeyboard(drugPrescriptionFragment.activity);
                    DialogUtils.showDatePicker(drugPrescriptionFragment.context, drugPrescriptionFragment.issueDateField, Calendar.getInstance(), "Chọn ngày kê", 0, false);
                }
            });
        }
        ImageButton imageButton2 = this.galleryButton;
        if (imageButton2 != null) {
            // Same pattern as the button above, but the picker is handed followUpDateField.
            imageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DrugPrescriptionFragment drugPrescriptionFragment = DrugPrescriptionFragment.this;
                    if (drugPrescriptionFragment.editDisabled) {
                        return;
                    }
                    drugPrescriptionFragment.hideKeyboard(drugPrescriptionFragment.activity);
                    DialogUtils.showDatePicker(drugPrescriptionFragment.context, drugPrescriptionFragment.followUpDateField, Calendar.getInstance(), "Chọn ngày dùng", 0, false);
                }
            });
        }
        TextView textView = this.noteView;
        if (textView != null) {
            // Appends an empty DonThuocChiTiet to medicines and then expands every group the
            // adapter reports, so the new row appears opened along with the existing ones.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PrescriptionFragment prescriptionFragment = DrugPrescriptionFragment.this;
                    if (prescriptionFragment.editDisabled) {
                        return;
                    }
                    prescriptionFragment.medicines.add(new DonThuocChiTiet());
                    for (int i = 0; i < prescriptionFragment.medicineAdapter.getGroupCount(); i++) {
                        prescriptionFragment.expandableList.expandGroup(i);
                    }
                }
            });
        }
        ScrollView scrollView = this.scrollView;
        if (scrollView != null) {
            // Action code 0 is the platform's ACTION_DOWN, so the keyboard is hidden at the start
            // of each touch; returning false leaves the event unconsumed, so scrolling still
            // works.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == 0) {
                        DrugPrescriptionFragment drugPrescriptionFragment = DrugPrescriptionFragment.this;
                        drugPrescriptionFragment.hideKeyboard(drugPrescriptionFragment.activity);
                        return false;
                    }
                    return false;
                }
            });
        }
        // The view behind doctorNoteField is looked up again only to attach the counter, and the
        // watcher reads doctorNoteField itself. After each edit countView shows the length over
        // the limit text, for example a 12-character note gives "12/" followed by that string
        // resource.
        TextView textView2 = (TextView) viewFinder.findView(com.briveren.it3.ralvaza.R.id.edtLoiDanBS);
        if (textView2 != null) {
            textView2.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    DrugPrescriptionFragment drugPrescriptionFragment = DrugPrescriptionFragment.this;
                    int length = String.valueOf(drugPrescriptionFragment.doctorNoteField.getText()).length();
                    drugPrescriptionFragment.countView.setText(length + "/" + drugPrescriptionFragment.context.getResources().getString(com.briveren.it3.ralvaza.R.string.kb_soluong_max_kytu_noidung));
                }
            });
        }
        // setupViews runs last, after every field above has been assigned, so it can rely on the
        // bound views.
        setupViews();
    }

    /**
     * A field initializer, so binder exists before onCreate reads it.
     */
    public final AccountStore binder = new AccountStore(7);

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, @Nullable Bundle bundle) {
        // A view returned by the parent takes precedence; only when it is null is the prescription
        // layout inflated, unattached, because the fragment manager adds the returned view to the
        // container.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            onCreateView = layoutInflater.inflate(com.briveren.it3.ralvaza.R.layout.fragment_yba_don_thuoc, viewGroup, false);
            this.rootView = onCreateView;
        }
        return onCreateView;
    }

    @Override // app.clinic.PrescriptionFragment, androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Every view reference is cleared after the parent tears down, so the fragment, which can
        // outlive its view, holds nothing from the destroyed hierarchy and findView returns null
        // until the next onCreateView.
        super.onDestroyView();
        this.rootView = null;
        this.issueDateField = null;
        this.followUpDateField = null;
        this.doctorNoteField = null;
        this.cameraButton = null;
        this.galleryButton = null;
        this.titleView = null;
        this.dateView = null;
        this.noteView = null;
        this.totalView = null;
        this.countView = null;
        this.imageGrid = null;
        this.scrollView = null;
        this.expandableList = null;
        this.arrowIcon = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the parent's onViewCreated, when rootView is already set, so lookups made
        // through this fragment as a ViewFinder can find views.
        this.binder.notifyListeners(this);
    }
}
