/*
 * Concrete patient info form fragment. onCreate copies the eight argument values into the
 * inherited fields, inside a window where AccountStore.currentInstance points at this fragment's
 * helper. onCreateView inflates the form layout. bindViews looks up the widgets through findView
 * on rootView and attaches the back, gender and save handlers. Save checks that all four catalog
 * spinners carry a selected id, scrolls to the first one missing, and only then submits through
 * the presenter with the patient id. onDestroyView drops every view reference.
 */
package patient.info;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;


import com.briveren.it3.ralvaza.R;

import java.util.HashMap;

import app.dialog2.DialogUtils;
import app.dispatch.CallbackDispatcher;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

public final class PatientInfoFragment extends PatientInfoBaseFragment implements ViewFinder, ViewBinder {

    /**
     * Read by PatientInfoActivity.initData.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView; findView returns null outside that span.
     */
    public View rootView;




    @Override
    public <T extends View> T findView(int id) {
        if (rootView == null)
            return null;
        //noinspection unchecked
        return rootView.findViewById(id);
    }

    /**
     * Widgets come from whatever ViewFinder is passed in. The radio handlers restyle all three
     * radios, so they assume all three were found.
     */
    @Override
    public void bindViews(ViewFinder finder) {
        nameField = finder.findView(R.id.edtHoTen);
        birthDateField = finder.findView(R.id.edtNgaySinh);
        radioMale = finder.findView(R.id.radiNam);
        radioFemale = finder.findView(R.id.radiNu);
        radioOther = finder.findView(R.id.radiKhac);
        birthPlaceSpinner = finder.findView(R.id.spnNoiKhaiSinh);
        nationalitySpinner = finder.findView(R.id.spnQuocTich);
        ethnicitySpinner = finder.findView(R.id.spnDanToc);
        occupationSpinner = finder.findView(R.id.spnNgheNghiep);
        backButton = finder.findView(R.id.btnBack);
        saveButton = finder.findView(R.id.btnLuu);
        scrollView = finder.findView(R.id.scThongTin);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // Shows the same unsaved-changes prompt as onBackPressed, but routes the
                    // answer through a CallbackDispatcher rather than an ActionDispatcher.
                    DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new CallbackDispatcher(PatientInfoFragment.this, 23));
                }
            });
        }
        // The click handlers use the same ids as onViewReady (male 1, female 2, other 3), and bold
        // text marks the current choice.
        if (radioMale != null) {
            radioMale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioMale.setTypeface(null, Typeface.BOLD);
                    radioFemale.setTypeface(null, Typeface.NORMAL);
                    radioOther.setTypeface(null, Typeface.NORMAL);
                    presenter.getUpdateParam().setIdGioiTinh(String.valueOf(1));

                }
            });
        }
        if (radioFemale != null) {
            radioFemale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioMale.setTypeface(null, Typeface.NORMAL);
                    radioFemale.setTypeface(null, Typeface.BOLD);
                    radioOther.setTypeface(null, Typeface.NORMAL);
                    presenter.getUpdateParam().setIdGioiTinh(String.valueOf(2));

                }
            });
        }
        if (radioOther != null) {
            radioOther.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    radioMale.setTypeface(null, Typeface.NORMAL);
                    radioFemale.setTypeface(null, Typeface.NORMAL);
                    radioOther.setTypeface(null, Typeface.BOLD);
                    presenter.getUpdateParam().setIdGioiTinh(String.valueOf(3));
                }
            });
        }

        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {

                    // Hides the keyboard first; both the service and the focused view may be null,
                    // and the call is skipped in either case.
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null && activity.getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    // All four spinners are checked so that every missing field shows its error,
                    // but only the first failure in form order scrolls into view, since valid
                    // gates the scroll. Example: nationality and occupation are missing, so both
                    // get error text, the form scrolls to nationality, and nothing is submitted.
                    boolean valid = true;
                    // A null tag and an empty string both count as unselected; String.valueOf lets
                    // a tag of any type be tested for emptiness.
                    if (birthPlaceSpinner.getTag() == null || String.valueOf(birthPlaceSpinner.getTag()).isEmpty()) {
                        birthPlaceSpinner.setErrorText("Bạn chưa chọn Nơi khai sinh");
                        valid = false;
                        scrollToView(scrollView, birthPlaceSpinner);
                    } else {
                        birthPlaceSpinner.setErrorText(null);
                    }
                    if (nationalitySpinner.getTag() == null || String.valueOf(nationalitySpinner.getTag()).isEmpty()) {
                        nationalitySpinner.setErrorText("Bạn chưa chọn Quốc tịch");
                        if (valid) {
                            scrollToView(scrollView, nationalitySpinner);
                        }
                        valid = false;
                    } else {
                        nationalitySpinner.setErrorText(null);
                    }
                    if (ethnicitySpinner.getTag() == null || String.valueOf(ethnicitySpinner.getTag()).isEmpty()) {
                        ethnicitySpinner.setErrorText("Bạn chưa chọn Dân tộc");
                        if (valid) {
                            scrollToView(scrollView, ethnicitySpinner);
                        }
                        valid = false;
                    } else {
                        ethnicitySpinner.setErrorText(null);
                    }
                    if (occupationSpinner.getTag() == null || String.valueOf(occupationSpinner.getTag()).isEmpty()) {
                        occupationSpinner.setErrorText("Bạn chưa chọn Nghề nghiệp");
                        if (valid) {
                            scrollToView(scrollView, occupationSpinner);
                        }
                        valid = false;
                    } else {
                        occupationSpinner.setErrorText(null);
                    }

                    if (valid) {
                        // The patient id enters the shared parameter only here, right before
                        // submitUpdate copies the parameter's fields.
                        presenter.getUpdateParam().setRowIdBenhNhan(mID);
                        presenter.submitUpdate();
                    }


                }
            });
        }

        // Runs after every widget is bound and its listeners are attached.
        setupViews();
    }


    /**
     * The superclass's view is used when it returns one; the form layout is inflated only when it
     * returns null. attachToRoot is false because the fragment manager adds the view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_thay_doi_thong_tin_ca_nhan, container, false);
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {

        // References are cleared after super so that a fragment kept alive without its view, for
        // example on the back stack, does not hold the old widgets.
        super.onDestroyView();
        rootView = null;
        nameField = null;
        birthDateField = null;
        radioMale = null;
        radioFemale = null;
        radioOther = null;
        birthPlaceSpinner = null;
        nationalitySpinner = null;
        ethnicitySpinner = null;
        occupationSpinner = null;
        backButton = null;
        saveButton = null;
        scrollView = null;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


         // Notifies lifecycleHelper's listeners once the view exists and the superclass has
         // handled it.
         lifecycleHelper.notifyListeners(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // AccountStore.currentInstance points to this fragment's helper for the whole of onCreate,
        // including super.onCreate, and is restored afterwards. Registration and super.onCreate
        // must stay inside this window.
        AccountStore previous = AccountStore.currentInstance;
        AccountStore.currentInstance = lifecycleHelper;
        AccountStore.addListener(this);


        // Only keys that are present overwrite the "" defaults. The keys must match the names
        // PatientInfoActivity writes, and a key stored with a null value yields null here.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mID")) {
                mID = args.getString("mID");
            }
            if (args.containsKey("mHoTen")) {
                mHoTen = args.getString("mHoTen");
            }
            if (args.containsKey("mNgaysinh")) {
                mNgaysinh = args.getString("mNgaysinh");
            }
            if (args.containsKey("mGioiTinh")) {
                mGioiTinh = args.getString("mGioiTinh");
            }
            if (args.containsKey("mNoiKhaiSinh")) {
                mNoiKhaiSinh = args.getString("mNoiKhaiSinh");
            }
            if (args.containsKey("mQuocTich")) {
                mQuocTich = args.getString("mQuocTich");
            }
            if (args.containsKey("mDanToc")) {
                mDanToc = args.getString("mDanToc");
            }
            if (args.containsKey("mNgheNghiep")) {
                mNgheNghiep = args.getString("mNgheNghiep");
            }
        }


        // Runs after the arguments are copied, so superclass setup already sees the patient
        // values.
        super.onCreate(savedInstanceState);


        // Restores the value saved on entry, closing the window that began before addListener.
        AccountStore.currentInstance = previous;
    }


    /**
     * This is initialized with the instance, so it already exists when onCreate swaps it into
     * AccountStore.currentInstance.
     */
    public final AccountStore lifecycleHelper = new AccountStore(7);

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; its state
     * comes from arguments rather than constructor parameters.
     */
    public PatientInfoFragment() {
        new HashMap<>();
    }
}
