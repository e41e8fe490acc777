/*
 * Handles three different clicks chosen by kind. Kind 0 opens a birth-year picker for the
 * patient-select link form. Kind 1 sends a doctor rating built from an advisory record and the
 * fragment's current rating. Any other kind toggles a password field between visible and hidden.
 * holder and view are Object so each branch can cast them; the second constructor fixes kind at 1
 * for the rating case.
 */
package app.home;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DanhGiaBacSiParam;
import com.briveren.it3.ralvaza.data.model.patient.HistoryAdvisory;

import java.util.Calendar;

import app.advisory.ResultListFragment;
import app.callback2.DispatchCallback;
import app.dialog2.DeviceIdUtils;
import app.dialog2.DialogUtils;
import app.profile.ui.ProfileFragment;

public final class PasswordToggleClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object holder;
    public final MaterialEditText field;
    public final Object view;

    public PasswordToggleClickListener(Object holder, MaterialEditText field, View view, int kind)
    {
        this.kind = kind;
        this.holder = holder;
        this.field = field;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (kind)
        {
            case 0:
            {
                PatientSelectFragment fragment = (PatientSelectFragment) holder;
                MaterialEditText field = this.field;
                // In this branch view holds a MaterialEditText, even though the general
                // constructor's parameter is typed View.
                MaterialEditText viewEdittext = (MaterialEditText) this.view;
                if (fragment.presenter != null)
                {
                    fragment.hideKeyboard(fragment.activity);
                    fragment.linkParam.setChonTuHome(false);
                    // The field is made unfocusable before the picker opens; both picker callbacks
                    // are handed the same field.
                    field.setFocusable(false);

                    DialogUtils.showBirthYearPicker(fragment.getContext(), viewEdittext, Calendar.getInstance(), new DispatchCallback(field, 17), new FocusableEditTextHolder(field));
                }
                return;
            }
            case 1:
            {
                ResultListFragment resultFragment = (ResultListFragment) this.holder;
                HistoryAdvisory advisoryItem = (HistoryAdvisory) this.view;
                TextView editContent = this.field;
                // The rating is sent as the string form of resultFragment.rating, and the comment
                // is sent untrimmed from the edit field.
                resultFragment.presenter.danhGiaBacSi(new DanhGiaBacSiParam(advisoryItem.getID_BENHVIEN(), advisoryItem.getID_DANGKY(), DeviceIdUtils.getDeviceId(), advisoryItem.getMaBacSi(), String.valueOf(resultFragment.rating), editContent.getEditableText().toString()));
                return;
            }
            default:
            {
                // A one-element boolean array lets this listener flip a visibility flag that its
                // creator also holds.
                boolean[] isPassVisible = (boolean[]) this.holder;
                TextView field = this.field;
                ImageView view = (ImageView) this.view;

                int defaultRequestCode = ProfileFragment.DEFAULT_CODE;

                // The flag is flipped first: from a hidden state (false), one click makes it true,
                // so the text is shown plainly and the visibility-on icon is set.
                isPassVisible[0] = !isPassVisible[0];
                if (isPassVisible[0])
                {
                    field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    view.setImageResource(R.drawable.ic_visibility_on_24px);
                }
                else
                {
                    field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    view.setImageResource(R.drawable.ic_visibility_off);
                }

                return;
            }

        }
    }

    // case 1:
    public PasswordToggleClickListener(ResultListFragment holder, HistoryAdvisory historyAdvisory, MaterialEditText solaoContent)
    {
        // Argument order differs from the general constructor: the advisory record goes into view
        // and the edit text into field, which is what case 1 reads.
        kind = 1;
        this.holder = holder;
        this.view = historyAdvisory;
        this.field = solaoContent;
    }
}
