/*
 * Holds the state and setup shared by the add form: view fields filled by the subclass, three
 * dropdowns with their adapters and lists, the chosen gender and province id, and the presenter.
 * onViewReady prefills the birth date, backs each dropdown with an empty list and attaches item
 * listeners. onResume asks the presenter for birth places and catalogs each time the screen
 * resumes.
 */
package braberix;

import android.annotation.SuppressLint;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.base.BaseFragment;
import app.dialog2.DateInputWatcher;
import app.booking6.ItemClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BrabeRixFormBase extends BaseFragment implements BrabeRixViewContract {
    public static final int DEFAULT_POSITION = 0;
    public ArrayAdapter<Catalog> documentTypeAdapter;
    public MaterialBetterSpinner documentTypeSpinner;
    public ArrayList<Catalog> documentTypes;
    public MaterialEditText fullNameField;
    public EditText birthDateField;
    public MaterialEditText insuranceField;
    public ImageButton maleButton;
    public TextView maleLabel;
    public ImageButton femaleButton;
    public TextView femaleLabel;
    public ImageButton otherButton;
    public TextView otherLabel;
    public ArrayList<Catalog> birthPlaces;
    public ArrayAdapter<Catalog> birthPlaceAdapter;
    public MaterialBetterSpinner birthPlaceSpinner;
    public ArrayList<Catalog> provinces;
    public ArrayAdapter<Catalog> provinceAdapter;
    public MaterialBetterSpinner provinceSpinner;
    public MaterialEditText addressField;
    public ImageButton birthDatePickerButton;
    public Button saveButton;
    public BrabeRixView presenter;

    /**
     * Set to 1, 2 or 3 by the gender buttons and sent as the gender on save; it starts at 1, the
     * first option.
     */
    public int genderIndex = 1;
    /**
     * Id of the province picked in the dropdown, set by RelationItemClickListener; it stays "0"
     * until a pick.
     */
    public String selectedId = "0";


    @Override
    public final void onViewReady() {
        // Default birth date: yesterday
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year, so on the first of a month the default falls on
        // the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        @SuppressLint("SimpleDateFormat") DateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String todayAsString = currentDate.format(calendar.getTime());
        birthDateField.setText(todayAsString);
        new DateInputWatcher(birthDateField);

        // Set list document type to spinner
        documentTypes = new ArrayList<>();
        // ArrayAdapter keeps the list it is given, so each list field must be filled in place, not
        // replaced, for its dropdown to see new items.
        documentTypeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, documentTypes);
        documentTypeSpinner.setAdapter(documentTypeAdapter);

        // Set list provinces to spinner
        provinces = new ArrayList<>();
        provinceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, provinces);
        provinceSpinner.setAdapter(provinceAdapter);

        // Set list birth places to spinner
        birthPlaces = new ArrayList<>();
        birthPlaceAdapter = new ArrayAdapter<Catalog>(context, android.R.layout.simple_dropdown_item_1line, birthPlaces);
        birthPlaceSpinner.setAdapter(birthPlaceAdapter);

        // Spinners when item clicked
        documentTypeSpinner.setOnItemClickListener(new ItemClickListener(this, 1));
        provinceSpinner.setOnItemClickListener(new RelationItemClickListener(this));
        birthPlaceSpinner.setOnItemClickListener(new BirthPlaceItemClickListener(this));
    }

    public final void styleRadioButton(ImageButton radioButton, int resId, int styleId) {
        // styleId is the background drawable and resId the foreground image.
        radioButton.setBackground(getResources().getDrawable(styleId));
        radioButton.setImageResource(resId);
    }

    @Override
    public final void onResult(BrabeRixView result) {
        // The result must be a BrabeRixView; any other type throws ClassCastException.
        presenter = (BrabeRixView) result;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads run on every resume, not only the first, so returning to the screen fetches again;
        // birth places go first because that call clears the shared bag, and catalogs then adds
        // its observer alongside.
        if (presenter != null) {
            presenter.loadBirthPlaces();
            presenter.loadCatalogs();
        }
    }
}
