package app.options;

import android.content.Intent;

import com.briveren.it3.ralvaza.ui.main.hoso.hosocanhan.themhoso.ThemHoSoActivity_;
import com.google.zxing.integration.android.IntentIntegrator;

import app.allergy.ProfileSelectFragment;
import app.options.OptionListener;

/**
 * The add-profile menu of the allergy flow (ProfileSelectFragment.showAddProfileOptions): 0 enters
 * the profile by hand, 1 scans the insurance card's QR code, 2 the citizen card's. The scan result
 * comes back to the fragment's onActivityResult, which reads flowType.
 */
public final class OptionActionListener implements OptionListener {
    public final ProfileSelectFragment fragment;
    public final int kind;

    public OptionActionListener(ProfileSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onOptionSelected(int position, String title) {
        if (position == 0) {
            Intent intent = new Intent(fragment.getActivity(), ThemHoSoActivity_.class);
            intent.putExtra("isChonBenhNhanContinue", Boolean.TRUE);
            intent.putExtra("infoHSCN", fragment.selectedProfile);
            intent.putExtra("diUngParam", fragment.allergy);
            intent.putExtra("checkLuongThem", fragment.hasExtraCheck);
            intent.putExtra("isBackMain", true);
            intent.putExtra("flow", "HO_SO_DI_UNG");
            fragment.startActivityForResult(intent, -1);
        } else if (position == 1 || position == 2) {
            fragment.flowType = position - 1;
            IntentIntegrator.forSupportFragment(fragment).initiateScan();
        }
    }
}
