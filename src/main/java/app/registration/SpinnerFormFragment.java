/*
 * Base for a form page hosted by SmsOtpActivity, with text inputs, a date field and two catalog
 * dropdowns. onViewReady fills the date field with yesterday's date, takes the activity's
 * presenter as its listener, and gives both spinners empty backing lists, with the second spinner
 * starting hidden. A pick in the first spinner goes to a FragmentItemClickListener with code 1,
 * and a pick in the second stores that catalog's id as the second spinner's tag through
 * CatalogSpinnerClickListener.
 */
package app.registration;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.model.catalog.Catalog;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.base.BaseFragment;
import app.dialog2.DateInputWatcher;
import app.ui.FragmentItemClickListener;

@SuppressLint("NonConstantResourceId")
public class SpinnerFormFragment extends BaseFragment {
    public MaterialEditText firstInput;

    public MaterialEditText secondInput;

    public MaterialEditText thirdInput;

    public MaterialBetterSpinner firstSpinner;

    public MaterialBetterSpinner secondSpinner;

    public MaterialEditText dateField;

    public ImageButton firstButton;

    public ImageButton secondButton;

    public ImageButton dateButton;

    public TextView dateLabel;

    public TextView firstLabel;

    public TextView secondLabel;

    public Button submitButton;

    public int page;
    public OtpView listener;

    public static final int INITIAL_VALUE = 0x0;

    /**
     * The adapters wrap these lists directly, so items added here show in the dropdowns once the
     * adapter is notified.
     */
    public ArrayList<Catalog> firstCatalogs;
    public ArrayList<Catalog> secondCatalogs;

    public SmsOtpActivity hostActivity;

    public SpinnerFormFragment() {
        // page starts at 1 for each new instance.
        page = 1;
    }

    @Override
    public final void onViewReady() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year back as needed, so on the first of a month the
        // field shows the last day of the previous month.
        calendar.add(Calendar.DATE, -1);

        String yesterday = new SimpleDateFormat(
                "dd/MM/yyyy", Locale.getDefault())
                .format(calendar.getTime());
        // The dd/MM/yyyy pattern uses the device locale only for digits and formatting, not for
        // the field order.
        dateField.setText(yesterday);

        new DateInputWatcher(dateField);

        hostActivity = (SmsOtpActivity) getActivity();
        if (hostActivity != null) {
            listener = hostActivity.presenter;
        }
        firstCatalogs = new ArrayList<>();
        ArrayAdapter<Catalog> firstSpinnerAdapter = new ArrayAdapter<Catalog>(
                context,
                android.R.layout.simple_dropdown_item_1line,
                firstCatalogs);
        firstSpinner.setAdapter(firstSpinnerAdapter);

        secondCatalogs = new ArrayList<>();
        ArrayAdapter<Catalog> secondSpinnerAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_dropdown_item_1line,
                secondCatalogs);
        secondSpinner.setAdapter(secondSpinnerAdapter);
        // Only the second spinner starts GONE; the first is shown immediately with an empty list.
        secondSpinner.setVisibility(View.GONE);

        firstSpinner.setOnItemClickListener(new FragmentItemClickListener(this, 1));

        secondSpinner.setOnItemClickListener(new CatalogSpinnerClickListener(this));
    }

    /**
     * backgroundId becomes the button's background drawable and drawableId its foreground image;
     * the theme-less getDrawable is used for the background.
     */
    public final void setButtonIcon(ImageButton imageButton, int drawableId, int backgroundId) {
        Resources res = getResources();
        @SuppressWarnings("deprecation")
        Drawable drawable = res.getDrawable(backgroundId);
        imageButton.setBackground(drawable);
        imageButton.setImageResource(drawableId);
    }
}
