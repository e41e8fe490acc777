/*
 * Opens the self-link screen from a dialog once a birth date is entered. It serves the
 * patient-select fragment (kind 0) or the home fragment (any other kind). Each branch hides the
 * keyboard, stores the trimmed date in that fragment's link parameter and closes that fragment's
 * dialog. It then starts the link activity for a result with request code 100, passing the
 * parameter in a nested bundle.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.ui.main.home.tulienket.TuLienKetActivity_;

import app.base.BaseFragment;

public final class LinkNavigateClickListener implements View.OnClickListener
{
    public final int kind;
    public final BaseFragment target;
    public final MaterialEditText dateField;

    public LinkNavigateClickListener(BaseFragment target, MaterialEditText dateField, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.dateField = dateField;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
            {
                PatientSelectFragment fragment = (PatientSelectFragment) target;
                TextView editText = dateField;
                // With no presenter the click does nothing and the dialog stays open.
                if (fragment.presenter != null)
                {
                    fragment.hideKeyboard(fragment.activity);
                    // Only this branch clears the from-home flag; the home branch leaves it
                    // unchanged.
                    fragment.linkParam.setChonTuHome(false);
                    fragment.linkParam.setNgaySinh(editText.getEditableText().toString().trim());
                    fragment.linkDialog.dismiss();
                    Intent linkIntent = new Intent(fragment.getActivity(), TuLienKetActivity_.class);
                    Bundle bundle = new Bundle();
                    // putSerializable needs linkParam to implement Serializable; the bundle itself
                    // rides under the extra key bundleKey.
                    bundle.putSerializable("tuLienKetParam", fragment.linkParam);
                    linkIntent.putExtra("bundleKey", bundle);
                    // Android hands 100 back as the requestCode to this fragment's
                    // onActivityResult when the activity finishes.
                    fragment.startActivityForResult(linkIntent, 100);
                }

                return;
            }
            default:
            {
                HomeFragment fragment = (HomeFragment) target;
                TextView editText = dateField;
                if (fragment.presenter != null)
                {
                    fragment.hideKeyboard(fragment.activity);
                    fragment.linkParam.setNgaySinh(editText.getEditableText().toString().trim());
                    fragment.csytLinkDialog.dismiss();
                    Intent linkIntent = new Intent(fragment.getActivity(), TuLienKetActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tuLienKetParam", fragment.linkParam);
                    // Only the home branch adds a position of 2 to the bundle.
                    bundle.putInt("position", 2);
                    linkIntent.putExtra("bundleKey", bundle);
                    fragment.startActivityForResult(linkIntent, 100);
                }

                return;
            }
        }
    }
}
