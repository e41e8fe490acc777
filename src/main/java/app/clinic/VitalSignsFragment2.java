/*
 * Subclass of VitalSignsFragment that finds its input views through its own root view and attaches
 * range checks to the vital-sign fields. onCreate makes this fragment's own AccountStore the
 * static current instance only while the base class is created, then restores the previous one.
 * onCreateView keeps the root that findViewById searches; bindViews looks up each input through a
 * ViewFinder, adds a blood-pressure picker dialog, a keyboard-hiding scroll touch handler and one
 * text watcher per measured field, then calls setupViews. onDestroyView drops the root and every
 * input reference, so findViewById returns null until a new view is created. After the view
 * exists, onViewCreated passes this fragment to the store's listeners.
 */
package app.clinic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.dialog2.ActionClickListener;
import app.dialog2.FormatUtils;
import app.drm.DrmHelper;
import app.home.FormSubmitClickListener;
import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;

import java.util.HashMap;
import java.util.Objects;
import java.util.StringTokenizer;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class VitalSignsFragment2 extends VitalSignsFragment implements ViewFinder, ViewBinder {

    /**
     * Created once per fragment and installed as AccountStore.currentInstance for the length of
     * the base onCreate.
     */
    public final AccountStore presenter = new AccountStore(7);

    public VitalSignsFragment2() {
        new HashMap<>();
    }

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's instance while the base class is being created.
        final AccountStore backup = AccountStore.currentInstance;
        // The previous instance is saved first and put back after super.onCreate, so code outside
        // this window keeps seeing the store it had before.
        AccountStore.currentInstance = presenter;
        AccountStore.addListener(this);
        // readOnly is set from the "disableEdit" argument before super.onCreate, so the base class
        // already sees it during creation; without the argument the inherited value stays.
        Bundle args = getArguments();
        if(args != null && args.containsKey("disableEdit")) {
            readOnly = args.getBoolean("disableEdit");
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = backup;
    }

    public View rootView;

    @Override
    public final <T extends View> T findViewById(final int id) {
        if(this.rootView == null) return null;
        return this.rootView.findViewById(id);
    }

    @Override
    public final void bindViews(final ViewFinder root) {
        pulseInput = root.findViewById(R.id.edtMach);
        temperatureInput = root.findViewById(R.id.edtNhietDo);
        respiratoryRateInput = root.findViewById(R.id.edtNhipTho);
        bloodPressureInput = root.findViewById(R.id.edtHuyetAp);
        heightInput = root.findViewById(R.id.edtChieuCao);
        weightInput = root.findViewById(R.id.edtCanNang);
        bmiInput = root.findViewById(R.id.edtBMI);
        waistInput = root.findViewById(R.id.edtVongBung);
        View scrollView = root.findViewById(R.id.svThongTin);

        if (bloodPressureInput != null) {
            bloodPressureInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VitalSignsFragment2 fragment = VitalSignsFragment2.this;
                    fragment.hideKeyboard(fragment.activity);
                    Context context = fragment.context;
                    final AppCompatEditText bloodPressure = fragment.bloodPressureInput;
                    // The keyboard is hidden before the context check, so it closes even when the
                    // dialog cannot be built.
                    if (context == null) return;
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_huyet_ap, null);
                    Button btnHuy = (Button) inflate.findViewById(R.id.btnHuy);
                    Button btnXacNhan = (Button) inflate.findViewById(R.id.btnXacNhan);
                    TextView tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
                    NumberPicker numberPicker = (NumberPicker) inflate.findViewById(R.id.npHuyetApTamTruong);
                    NumberPicker numberPicker2 = (NumberPicker) inflate.findViewById(R.id.npHuyetApTamThu);
                    // The first picker runs from 0 to 370 and the second from 0 to 360; the second
                    // starts at 120, and the first starts at 80 when the field is empty.
                    numberPicker.setMaxValue(370);
                    numberPicker.setMinValue(0);
                    numberPicker2.setMaxValue(360);
                    numberPicker2.setMinValue(0);
                    numberPicker2.setValue(120);
                    if (!FormatUtils.isNullOrEmpty(((TextView) bloodPressure).getText().toString())) {
                        // A filled field must hold two whole numbers split by "/": for "130/85"
                        // the first picker is set to 130 and the second to 85.
                        StringTokenizer stringTokenizer = new StringTokenizer(((TextView) bloodPressure).getText().toString(), "/");
                        numberPicker.setValue(Integer.parseInt(stringTokenizer.nextToken()));
                        numberPicker2.setValue(Integer.parseInt(stringTokenizer.nextToken()));
                    } else {
                        numberPicker.setValue(80);
                    }

                    builder.setView(inflate);
                    Dialog dlgDialog = builder.create();
                    // A transparent window background lets the inflated layout draw its own frame
                    // instead of the default dialog panel.
                    Objects.requireNonNull(dlgDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                    tvTitle.setText("Huyết áp");
                    btnHuy.setText("Hủy");
                    btnXacNhan.setText("Đồng ý");
                    // The confirm listener receives the field, both pickers and the dialog, so the
                    // chosen values can be written back to the field.
                    btnXacNhan.setOnClickListener(new FormSubmitClickListener(bloodPressure, numberPicker, numberPicker2, dlgDialog, null, 1));
                    btnHuy.setOnClickListener(new ActionClickListener(0, dlgDialog, null));
                    dlgDialog.show();
                }
            });
        }
        
        if(scrollView != null) {
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    VitalSignsFragment2 fragment = VitalSignsFragment2.this;
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        fragment.hideKeyboard(fragment.activity);
                    }
                    
                    // Returning false leaves the event unconsumed, so the scroll view still
                    // scrolls after the keyboard is hidden.
                    return false;
                }
            });
        }
        
        if(pulseInput != null)
            pulseInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(final CharSequence s, 
                    final int start, final int count, final int after) {}

                @Override
                public void onTextChanged(final CharSequence s, 
                    final int start, final int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable s) {
                    VitalSignsFragment2 fragment = VitalSignsFragment2.this;
                    final String text = fragment.pulseInput.getEditableText().toString();
                    // An empty field returns early and keeps whatever error was shown before.
                    if(text.isEmpty()) return;
                    // A pulse of exactly 0 or above 140 is flagged; 140 itself passes.
                    if(parseOrNaN(text) == 0 || parseOrNaN(text) > 140)
                        fragment.pulseInput.setError("Chỉ số bất thường");
                    else 
                        fragment.pulseInput.setError(null);
                }
            });

        if(temperatureInput != null)
            temperatureInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(final CharSequence s, 
                    final int start, final int count, final int after) {}

                @Override
                public void onTextChanged(final CharSequence s, 
                    final int start, final int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable s) {
                    VitalSignsFragment2 fragment = VitalSignsFragment2.this;
                    final String text = fragment.temperatureInput.getEditableText().toString();
                    // Text that Float.parseFloat rejects, such as a lone "-", returns without
                    // changing the error, so a half-typed value keeps the previous state.
                    if(text.isEmpty()) return;
                    final float value;
                    try {
                        value = Float.parseFloat(text);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Temperatures from 33 to 42 inclusive pass; 32.9 or 42.1 is flagged.
                    if(value > 42 || value < 33)
                        fragment.temperatureInput.setError("Chỉ số bất thường");
                    else 
                        fragment.temperatureInput.setError(null);
                }
            });

        if(bloodPressureInput != null)
            bloodPressureInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(final CharSequence s, 
                    final int start, final int count, final int after) {}

                @Override
                public void onTextChanged(final CharSequence s, 
                    final int start, final int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable s) {
                    VitalSignsFragment2 fragment = VitalSignsFragment2.this;
                    if(!DrmHelper.isTextEmpty(fragment.bloodPressureInput)) {
                        StringTokenizer st = new StringTokenizer(fragment.bloodPressureInput.getEditableText().toString(), "/");
                        // The first value is flagged below 50 and the second above 200; the second
                        // is checked only when present, so "120" alone passes, "45/80" is flagged
                        // for its first part and "120/210" for its second.
                        if(DrmHelper.isTextEmpty(fragment.bloodPressureInput)
                                || parseOrNaN(st.nextToken()) < 50 || (st.hasMoreTokens() && parseOrNaN(st.nextToken()) > 200))
                            fragment.bloodPressureInput.setError("Chỉ số bất thường");
                        else
                            fragment.bloodPressureInput.setError(null);
                    }
                }
            });

        if(heightInput != null)
            heightInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(final CharSequence s, 
                    final int start, final int count, final int after) {}

                @Override
                public void onTextChanged(final CharSequence s, 
                    final int start, final int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable s) {
                    VitalSignsFragment2 fragment = VitalSignsFragment2.this;
                    final String text = fragment.heightInput.getEditableText().toString();
                    if(text.isEmpty()) return;
                    // A height of 0 or above 250 is flagged; 250 passes.
                    if(parseOrNaN(text) == 0 || parseOrNaN(text) > 250)
                        fragment.heightInput.setError("Chỉ số bất thường");
                    else 
                        fragment.heightInput.setError(null);
                }
            });

        if(weightInput != null)
            weightInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(final CharSequence s, 
                    final int start, final int count, final int after) {}

                @Override
                public void onTextChanged(final CharSequence s, 
                    final int start, final int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable s) {
                    VitalSignsFragment2 fragment = VitalSignsFragment2.this;
                    final String text = fragment.weightInput.getEditableText().toString();
                    if(text.isEmpty()) return;
                    // Only an upper limit applies: 200 or more is flagged, while 0 passes.
                    if(parseOrNaN(text) >= 200)
                        fragment.weightInput.setError("Chỉ số bất thường");
                    else 
                        fragment.weightInput.setError(null);
                }
            });

        if(waistInput != null)
            waistInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(final CharSequence s, 
                    final int start, final int count, final int after) {}

                @Override
                public void onTextChanged(final CharSequence s, 
                    final int start, final int before, final int count) {}

                @Override
                public void afterTextChanged(final Editable s) {
                    VitalSignsFragment2 fragment = VitalSignsFragment2.this;
                    final String text = fragment.waistInput.getEditableText().toString();
                    if(text.isEmpty()) return;
                    // A waist of 0 or above 200 is flagged; 200 passes.
                    if(parseOrNaN(text) == 0 || parseOrNaN(text) > 200)
                        fragment.waistInput.setError("Chỉ số bất thường");
                    else 
                        fragment.waistInput.setError(null);
                }
            });

        // Called once every input and listener above is in place.
        this.setupViews();
    }


    @Override
    public final View onCreateView(final LayoutInflater inflater, 
            final ViewGroup container, final Bundle savedInstanceState) {
        // The base class layout is used when it returns one; only a null from it leads to
        // inflating this layout directly.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_yba_thong_tin_sinh_ton, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView(); 
        // Clearing the root and each input drops every reference into the destroyed view
        // hierarchy, and findViewById returns null until a new view is created.
        this.rootView = null;
        super.pulseInput = null;
        super.temperatureInput = null;
        super.respiratoryRateInput = null;
        super.bloodPressureInput = null;
        super.heightInput = null;
        super.weightInput = null;
        super.bmiInput = null;
        super.waistInput = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has set up the view, so listeners are handed a fragment whose
        // root view already exists.
        presenter.notifyListeners(this);
    }

}
