/*
 * Concrete first registration step. It inflates its layout and binds the province and hospital
 * fields, the scroll view and the continue button. It wires up to four click targets to
 * validation, step changes or the save confirmation. View lookups go through this fragment's own
 * rootView, so they succeed only between onCreateView and onDestroyView. The fragment's
 * AccountStore is made current around the base onCreate and is notified with this fragment after
 * the view is created.
 */
package app.booking6;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import app.drm.DrmHelper;
import app.ralvaza.core.AccountStore;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint({"NonConstantResourceId"})
public final class RegistrationStep1Fragment extends BaseRegistrationStep1Fragment implements ViewFinder, ViewBinder {
    public static final int STEP1_INDEX = 0;
    // Each fragment owns its own store, built with 7; onCreate swaps it in as
    // AccountStore.currentInstance.
    public final AccountStore accountStore = new AccountStore(7);
    public View rootView;

    public RegistrationStep1Fragment() {
        new HashMap();
    }

    @Override
    public final <T extends View> T findViewById(int i) {
        // Returns null before onCreateView and after onDestroyView clears rootView, so bound
        // fields can be null.
        View view = this.rootView;
        if (view != null) {
            return (T) view.findViewById(i);
        }
        return null;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        this.provinceField = (MaterialEditText) viewFinder.findViewById(R.id.edtTinhThanh);
        this.hospitalField = (MaterialEditText) viewFinder.findViewById(R.id.edtBenhVien);
        this.continueButton = (Button) viewFinder.findViewById(R.id.btnTiepTuc);
        this.scrollView = (ScrollView) viewFinder.findViewById(R.id.scThongTin);
        // The three image controls are optional, and each listener is attached only if its view
        // exists in the layout.
        View findViewById = viewFinder.findViewById(R.id.ivDsBv);
        View findViewById2 = viewFinder.findViewById(R.id.ivDsTinh);
        View findViewById3 = viewFinder.findViewById(R.id.ivBack);
        if (findViewById != null) {
            // This control runs the base validation, which needs only a province and then shows
            // step 2.
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RegistrationStep1Fragment.this.validateAndContinue();
                }
            });
        }
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RegistrationStep1Fragment registrationStep1Fragment = RegistrationStep1Fragment.this;
                    // The province error is cleared before step 1 is shown.
                    registrationStep1Fragment.provinceField.setError(null);
                    ((RegistrationActivity) registrationStep1Fragment.activity).showStep(1);
                }
            });
        }
        if (findViewById3 != null) {
            findViewById3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RegistrationStep1Fragment.this.showSaveConfirmDialog();
                }
            });
        }
        View view = this.continueButton;
        if (view != null) {
            // Province is checked before hospital, and the first empty one is scrolled to by its
            // top offset and flagged. Step 6 is shown only when both hold text. For example, a set
            // province with an empty hospital scrolls to and flags the hospital field.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RegistrationStep1Fragment registrationStep1Fragment = RegistrationStep1Fragment.this;
                    if (!DrmHelper.isTextEmpty(registrationStep1Fragment.provinceField)) {
                        if (!DrmHelper.isTextEmpty(registrationStep1Fragment.hospitalField)) {
                            ((RegistrationActivity) registrationStep1Fragment.activity).showStep(6);
                            return;
                        }
                        registrationStep1Fragment.scrollView.smoothScrollTo(0, registrationStep1Fragment.hospitalField.getTop());
                        registrationStep1Fragment.hospitalField.setError("Vui l\u00f2ng ch\u1ecdn b\u1ec7nh vi\u1ec7n");
                        return;
                    }
                    registrationStep1Fragment.scrollView.smoothScrollTo(0, registrationStep1Fragment.provinceField.getTop());
                    registrationStep1Fragment.provinceField.setError("Vui l\u00f2ng ch\u1ecdn t\u1ec9nh th\u00e0nh");
                }
            });
        }
        // Called last, once every field and listener above has been assigned.
        setupViews();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Makes this fragment's store current while the base class is created, then restores the previous one.
        AccountStore accountStore2 = this.accountStore;
        AccountStore accountStore3 = AccountStore.currentInstance;
        AccountStore.currentInstance = accountStore2;
        // The fragment is registered as a listener before the base onCreate runs, while its own
        // store is current.
        AccountStore.addListener(this);
        super.onCreate(bundle);
        AccountStore.currentInstance = accountStore3;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the base class is kept; the step layout is inflated only when the base
        // returns null, without being attached to the container.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_dang_ky_kham_ngay_step1, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these references releases the view hierarchy while the fragment object lives
        // on. Later lookups and field use see null until the view is recreated.
        this.rootView = null;
        this.provinceField = null;
        this.hospitalField = null;
        this.continueButton = null;
        this.scrollView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AccountStore accountStore2 = this.accountStore;
        // Runs after the base onViewCreated, so listeners are told about this fragment once its
        // view exists.
        accountStore2.notifyListeners(this);
    }
}
