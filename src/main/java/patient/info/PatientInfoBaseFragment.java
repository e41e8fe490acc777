/*
 * Shared base of the patient info form: it wires the widgets a subclass binds to a
 * PatientInfoPresenter. onViewReady fills the read-only fields, turns the gender text into a
 * checked radio and a gender id, and attaches four catalog spinners to empty adapter-backed lists.
 * Each spinner listener writes the chosen catalog id both into the spinner's tag, which save
 * validation checks, and into the presenter's shared update parameter. The four catalog loads
 * start only after the listeners exist. Helper methods scroll a ScrollView to a nested row and
 * select a spinner entry by name.
 */
package patient.info;

import android.graphics.Point;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.ActionDispatcher;
import app.dialog2.DialogUtils;

public class PatientInfoBaseFragment extends BaseFragment implements PatientInfoView, BaseActivity.BackPressedListener {

    /**
     * Assigned by a subclass's bindViews. onViewReady dereferences them without null checks, so
     * binding must happen before it runs.
     */
    public EditText nameField;
    public EditText birthDateField;
    public RadioButton radioMale;
    public RadioButton radioFemale;
    public RadioButton radioOther;
    public SmartMaterialSpinner<Catalog> birthPlaceSpinner;
    public SmartMaterialSpinner<Catalog> nationalitySpinner;
    public SmartMaterialSpinner<Catalog> ethnicitySpinner;
    public SmartMaterialSpinner<Catalog> occupationSpinner;
    public ImageView backButton;
    public Button saveButton;
    public ScrollView scrollView;

    /**
     * Normally set through onResult, which PatientInfoPresenterImpl's constructor calls, so
     * onViewReady creates a presenter only when none exists yet.
     */
    public PatientInfoPresenter presenter;

    /**
     * Each list is the backing store of the adapter declared after it; both are recreated in
     * onViewReady, so anything held from an earlier view is dropped.
     */
    public ArrayList<Catalog> birthPlaceItems;
    public ArrayAdapter<Catalog> birthPlaceAdapter;
    public ArrayList<Catalog> nationalityItems;
    public ArrayAdapter<Catalog> nationalityAdapter;
    public ArrayList<Catalog> ethnicityItems;
    public ArrayAdapter<Catalog> ethnicityAdapter;
    public ArrayList<Catalog> occupationItems;
    public ArrayAdapter<Catalog> occupationAdapter;


    public static final int DEFAULT_POSITION = 0;

    /**
     * Filled from fragment arguments. mGioiTinh picks the initial radio button, and mID is
     * attached to the update only when saving.
     */
    public String mID = "";
    public String mHoTen = "";
    public String mNgaysinh = "";
    public String mGioiTinh = "";
    public String mNoiKhaiSinh = "";
    public String mQuocTich = "";
    public String mDanToc = "";
    public String mNgheNghiep = "";

    /**
     * Expects bindViews and the argument copy to have run already, because every widget and m*
     * field is used directly.
     */
    @Override
    public final void onViewReady() {
        if (presenter == null) {
            presenter = new PatientInfoPresenterImpl(this);
        }
        presenter.start();

        birthPlaceItems = new ArrayList<>();
        birthPlaceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, birthPlaceItems);
        birthPlaceSpinner.setAdapter(birthPlaceAdapter);

        nationalityItems = new ArrayList<>();
        nationalityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, nationalityItems);
        nationalitySpinner.setAdapter(nationalityAdapter);

        ethnicityItems = new ArrayList<>();
        ethnicityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, ethnicityItems);
        ethnicitySpinner.setAdapter(ethnicityAdapter);

        occupationItems = new ArrayList<>();
        occupationAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, occupationItems);
        occupationSpinner.setAdapter(occupationAdapter);

        // Name and birth date are shown but disabled, and neither is written into the update
        // parameter.
        nameField.setText(mHoTen);
        nameField.setEnabled(false);
        birthDateField.setText(mNgaysinh);
        birthDateField.setEnabled(false);
        // Gender text maps to an id: "Nam" gives 1, "Nữ" gives 2, and anything else, including "",
        // gives 3. mGioiTinh must be non-null, since equals is called on it.
        if (mGioiTinh.equals("Nam")) {
            radioMale.setChecked(true);
            radioMale.setTypeface(null, Typeface.BOLD);
            radioFemale.setTypeface(null, Typeface.NORMAL);
            radioOther.setTypeface(null, Typeface.NORMAL);
            presenter.getUpdateParam().setIdGioiTinh(String.valueOf(1));
        } else if (mGioiTinh.equals("Nữ")) {
            radioFemale.setChecked(true);
            radioMale.setTypeface(null, Typeface.NORMAL);
            radioFemale.setTypeface(null, Typeface.BOLD);
            radioOther.setTypeface(null, Typeface.NORMAL);
            presenter.getUpdateParam().setIdGioiTinh(String.valueOf(2));
        } else {
            radioOther.setChecked(true);
            radioMale.setTypeface(null, Typeface.NORMAL);
            radioFemale.setTypeface(null, Typeface.NORMAL);
            radioOther.setTypeface(null, Typeface.BOLD);
            presenter.getUpdateParam().setIdGioiTinh(String.valueOf(3));
        }

        // A null item is ignored and leaves the previous tag in place. Otherwise the id goes to
        // the tag, the error text is cleared, and the id is stored as the birth-province field of
        // the update.
        birthPlaceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Catalog selectedItem = (Catalog) parent.getItemAtPosition(position);
                if (selectedItem != null) {
                    birthPlaceSpinner.setTag(selectedItem.getId());
                    birthPlaceSpinner.setErrorText(null);
                    presenter.getUpdateParam().setIdTinhKhaiSinh(selectedItem.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Same pattern as the birth-place listener, but the id is stored as the nationality field.
        nationalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Catalog selectedItem = (Catalog) parent.getItemAtPosition(position);
                if (selectedItem != null) {
                    nationalitySpinner.setTag(selectedItem.getId());
                    nationalitySpinner.setErrorText(null);
                    presenter.getUpdateParam().setQuocTich(selectedItem.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Same pattern, storing the id as the ethnicity field.
        ethnicitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Catalog selectedItem = (Catalog) parent.getItemAtPosition(position);
                if (selectedItem != null) {
                    ethnicitySpinner.setTag(selectedItem.getId());
                    ethnicitySpinner.setErrorText(null);
                    presenter.getUpdateParam().setDanToc(selectedItem.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Same pattern, storing the id as the occupation field.
        occupationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Catalog selectedItem = (Catalog) parent.getItemAtPosition(position);
                if (selectedItem != null) {
                    occupationSpinner.setTag(selectedItem.getId());
                    occupationSpinner.setErrorText(null);
                    presenter.getUpdateParam().setNgheNghiep(selectedItem.getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Issued after every listener is installed, so selections made once data arrives are
        // recorded.
        presenter.loadBirthPlaces();
        presenter.loadNationalities();
        presenter.loadEthnicities();
        presenter.loadOccupations();
    }

    /**
     * Walks up from rowView, adding each view's left and top to offset until it reaches parent.
     * Example: a row at top 40 inside a layout at top 300 inside the scroll view ends with y =
     * 340. Every ancestor passed through must be a ViewGroup because of the cast.
     */
    public final void accumulateOffset(ViewGroup parent, ViewParent view, View rowView, Point offset) {
        View viewGroup = (ViewGroup) view;
        offset.x = offset.x + rowView.getLeft();
        offset.y = offset.y + rowView.getTop();
        if (view.equals(parent)) {
            return;
        }
        accumulateOffset(parent, viewGroup.getParent(), viewGroup, offset);
    }

    /**
     * Scrolls so that the row's top edge, measured in the scroll view's content, lines up with the
     * top of the viewport. The horizontal position stays at 0.
     */
    public final void scrollToView(ScrollView scrollView, View rowView) {
        Point offset = new Point();
        accumulateOffset(scrollView, rowView.getParent(), rowView, offset);
        scrollView.smoothScrollTo(0, offset.y);
    }

    /**
     * Compares names at positions 0 through getCount() - 2 only. With a count of 5, positions 0 to
     * 3 are checked. With no match, the selection is set to -1. Every item must be a Catalog,
     * because of the cast.
     */
    public final void selectSpinnerItem(SmartMaterialSpinner spinner, String client) {
        int size = spinner.getCount();
        for (int i = 0; i < size - 1; i++) {
            if (((Catalog) spinner.getItemAtPosition(i)).getName().equals(client)) {
                spinner.setSelection(i);
                return;
            }
        }
        spinner.setSelection(-1);
    }

    @Override
    public final void onResult(PatientInfoPresenter result) {
        this.presenter = result;
    }

    /**
     * The setLoaderState2 call runs on both branches, so passing false performs only that call,
     * while true also shows the loader with the loading text.
     */
    public final void showLoading(boolean isLoading) {
        setLoaderState2(1, null);
        if (isLoading) {
            showLoader2(null, getString(R.string.dang_tai_du_lieu));
        }
    }


    @Override
    public final void onBackPressed() {
        // Back asks for confirmation before leaving, since the edits are not saved.
        DialogUtils.showCloseConfirmDialog(context, "Thông báo", "Thông tin chưa được lưu, bạn có muốn thoát?", new ActionDispatcher(this, 27));
    }
}
