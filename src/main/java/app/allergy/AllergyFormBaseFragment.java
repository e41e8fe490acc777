/*
 * Drives the screen that adds or edits one allergy entry (DiUng) for a patient, sharing its state
 * through the host activity's PatientRecordPresenter. onViewReady pushes the passed-in history and
 * allergy into the presenter, and onResume reads the presenter back into the form fields and into
 * allergyDraft, so values picked on the profile and status screens survive navigation. Presenter
 * callbacks end the flow: errors report and set loader state 2, while empty, loaded and completed
 * results set state 1 and then either pop the back stack or switch the host mode. presenter is
 * assigned only in onViewReady, so it must run before onResume.
 */
package app.allergy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.chat.FormTouchListener;
import app.chat.TouchActionListener;
import app.dialog2.FormatUtils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;

@SuppressLint("NonConstantResourceId")
public class AllergyFormBaseFragment extends BaseFragment implements HistoryLoadView, BaseActivity.BackPressedListener{

    /**
     * True in the add-profile flow; it enables the profile picker, shows the add-profile title and
     * makes leaving the form pick host mode 0.
     */
    public boolean isAddingProfile;
    /**
     * True when an existing allergy is edited; it keeps the delete button and the edit title, and
     * makes save send an update instead of a create.
     */
    public boolean isEdit;
    /**
     * Copied into presenter.fromMainScreen in onResume, and only when it is true.
     */
    public boolean backToMain;
    /**
     * Initial history and allergy, taken from the launch arguments and handed to the presenter in
     * onViewReady.
     */
    public HoSoTienSu medicalHistory;
    public DiUng allergy;
    public PatientRecordPresenter presenter;
    /**
     * Working copy that save sends. onResume replaces it with presenter.selectedAllergy when that
     * is set, so from then on both names refer to one object and a change through either shows in
     * both.
     */
    public DiUng allergyDraft = new DiUng();
    public FragmentHostActivity host;
    /**
     * Base for loader states: DEFAULT_INDEX+1 (1) after resume or success, DEFAULT_INDEX+2 (2)
     * after any error.
     */
    public static final int DEFAULT_INDEX = 0 ;
    public MaterialEditText profileEdit;
    public TextView titleText;
    public Button deleteButton;
    public ImageView profileIcon;
    public ImageView statusIcon;
    public MaterialEditText reactionEdit;
    public MaterialEditText contentEdit;
    public MaterialEditText statusEdit;


    /**
     * The three error callbacks have identical bodies: report through handleNetworkError2 with
     * false, then set loader state 2.
     */
    @Override
    public final void onNetworkError(Constants.NetworkError networkError) {
        handleNetworkError2(networkError, false);
        setLoaderState2(DEFAULT_INDEX+2,null);
    }

    @Override
    public final void onUpdateError(Constants.NetworkError networkError) {
        handleNetworkError2(networkError,false);
        setLoaderState2(DEFAULT_INDEX+2,null);

    }

    @Override
    public final void onDeleteError(Constants.NetworkError networkError) {
        handleNetworkError2(networkError, false);
        setLoaderState2(DEFAULT_INDEX+2,null);

    }


    /**
     * Back press leaves the form the same way as the back icon, through finishEditing, without
     * saving.
     */
    @Override
    public final void onBackPressed() {
        finishEditing();
    }


    @Override
    public final void onViewReady() {

        // host and presenter come from the attached activity, which must be a FragmentHostActivity
        // for this cast to succeed.
        if (activity != null) {
            host = (FragmentHostActivity) activity;
            presenter = host.recordPresenter;
        }
        profileEdit.setOnTouchListener(new FormTouchListener(this,4));
        statusEdit.setOnTouchListener(new TouchActionListener(this,7));
        // Clearing focus means neither text field starts out focused.
        contentEdit.clearFocus();
        reactionEdit.clearFocus();

        if (allergy != null) {
            presenter.selectedAllergy = allergy;
        }
        // A passed history becomes the presenter's selection, and its patient id is copied onto
        // the selected allergy so the entry belongs to that patient.
        if (medicalHistory != null) {
            presenter.selectedHistory = medicalHistory;
            presenter.selectedAllergy.setIdBenhNhan(medicalHistory.getIdBenhNhan());
            if(! FormatUtils.isNullOrEmpty(presenter.selectedHistory.getHoTen())){
                profileEdit.setText(presenter.selectedHistory.getHoTen());
            }

        }
    }

    @Override
    public final void onResume() {
        // Loader state 1 is set before super.onResume runs.
        setLoaderState2(DEFAULT_INDEX+1,null);

        super.onResume();
        if (presenter.selectedHistory != null) {
            if(! FormatUtils.isNullOrEmpty(presenter.selectedHistory.getHoTen())){
                profileEdit.setText(presenter.selectedHistory.getHoTen());
            }
            if(! FormatUtils.isNullOrEmpty(presenter.selectedHistory.getIdBenhNhan())) {
                allergyDraft.setIdBenhNhan(presenter.selectedHistory.getIdBenhNhan());
                presenter.selectedAllergy.setIdBenhNhan(presenter.selectedHistory.getIdBenhNhan());
            }
        }
        // KhangDinh picks the status text: the off value shows hint_trang_thai_nghi_ngo, the on
        // value shows hint_trang_thai_chac_chan, and any other value clears the field.
        if (presenter.selectedAllergy != null) {
            allergyDraft = presenter.selectedAllergy;
            if(! FormatUtils.isNullOrEmpty(presenter.selectedAllergy.getChatGayDiUng())) {
                reactionEdit.setText(presenter.selectedAllergy.getChatGayDiUng());
            }
            if(! FormatUtils.isNullOrEmpty(presenter.selectedAllergy.getNoiDung())) {
                contentEdit.setText(presenter.selectedAllergy.getNoiDung());
            }
            if(Constants.BinaryOption.off.intValue() == presenter.selectedAllergy.getKhangDinh()){
                statusEdit.setText(R.string.hint_trang_thai_nghi_ngo);
            } else if(Constants.BinaryOption.on.intValue() == presenter.selectedAllergy.getKhangDinh()) {
                statusEdit.setText(R.string.hint_trang_thai_chac_chan);
            }else {
                statusEdit.setText("");
            }
        }

        // Title and delete button: not editing shows the add-allergy title, and the add-profile
        // flow overrides it with its own title; both hide delete, so delete stays visible only
        // when editing outside that flow.
        if(! isEdit) {
            titleText.setText(R.string.app_bar_them_ho_so_di_ung);
            deleteButton.setVisibility(View.GONE);
        }
        if (isAddingProfile) {
            titleText.setText(R.string.button_them_ho_so);
            deleteButton.setVisibility(View.GONE);
        }
        // The profile icon stays visible only when isAddingProfile is true and isEdit is false.
        // For example, true/false shows it, while true/true and false/false hide it.
        if (!isAddingProfile || isEdit) {
            profileIcon.setVisibility(View.GONE);
        }

        // A non-empty confirmLabel overrides the status text set above. "Nghi ngờ" stores
        // KhangDinh 0, "Chắc chắn" stores 1, and any other label changes only the text.
        if(!FormatUtils.isNullOrEmpty(presenter.confirmLabel)){
            statusEdit.setText(presenter.confirmLabel);
            if("Nghi ngờ".equals(presenter.confirmLabel)){
                allergyDraft.setKhangDinh(0);
            }else if("Chắc chắn".equals(presenter.confirmLabel)){
                allergyDraft.setKhangDinh(1) ;
            }
        }

        // A selected record with a patient id takes over. The draft gets that id and becomes
        // presenter.selectedAllergy, and a new HoSoTienSu built from the record's id, name and
        // relation replaces presenter.selectedHistory.
        if(presenter.selectedRecord !=null){
            if(! FormatUtils.isNullOrEmpty(presenter.selectedRecord.getIdBenhNhan())){
                allergyDraft.setIdBenhNhan(presenter.selectedRecord.getIdBenhNhan());
                presenter.selectedAllergy=allergyDraft;
                profileEdit.setText(presenter.selectedRecord.getHoTen());
                HoSoTienSu selectedHistory = new HoSoTienSu(presenter.selectedRecord.getIdBenhNhan()
                        ,presenter.selectedRecord.getHoTen(),presenter.selectedRecord.getQuanHe(),"Tự theo dõi");
                presenter.selectedHistory=selectedHistory;
            }
        }
        // Only a true flag is written, so a false value never clears a fromMainScreen that was set
        // elsewhere.
        if(backToMain){
            presenter.fromMainScreen=backToMain;
        }
    }

    /**
     * After loader state 1, this does the same as finishEditing.
     */
    @Override
    public final void onEmpty() {
        setLoaderState2(DEFAULT_INDEX+1,null);
        presenter.selectedRecord = new HoSoCaNhan();
        if (isAddingProfile) {
            host.currentMode = 0;
        }
        else {
            host.currentMode = host.defaultMode;
        }
        host.applyMode();
    }

    /**
     * A successful load or completion pops the top back-stack entry, which returns to the previous
     * screen.
     */
    @Override
    public final void onDataLoaded() {
        setLoaderState2(DEFAULT_INDEX+1,null);
        ((FragmentHostActivity) getActivity()).getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onCompleted() {
        setLoaderState2(DEFAULT_INDEX+1,null);
        ((FragmentHostActivity) getActivity()).getSupportFragmentManager().popBackStack();
    }

    /**
     * Resets presenter.selectedRecord to an empty HoSoCaNhan and sets the host mode to 0 in the
     * add-profile flow or to host.defaultMode otherwise. applyMode must come after the assignment
     * so that it uses the new mode.
     */
    public final void finishEditing() {
        presenter.selectedRecord = new HoSoCaNhan();
        if (isAddingProfile) {
            host.currentMode = 0;
        }
        else {
            host.currentMode = host.defaultMode;
        }
        host.applyMode();
    }
    /**
     * Clears any error on the profile field. Only in the add-profile flow does it open
     * ChooseProfileFragment, passing the flag and the current draft under "checkLuongThem" and
     * "diUngParam"; otherwise it does nothing.
     */
    public final void openProfilePicker() {
        profileEdit.setError(null);
        if (isAddingProfile) {
            Bundle args = new Bundle();
            args.putBoolean("checkLuongThem", isAddingProfile);
            args.putSerializable("diUngParam", allergyDraft);
            ChooseProfileFragment profileSelect = new ChooseProfileFragment();
            profileSelect.setArguments(args);
            if (getActivity() != null && getActivity() instanceof FragmentHostActivity) {
                ((FragmentHostActivity) getActivity()).showFragment(profileSelect, "Chon_HoSo");
            }
        }
    }
    /**
     * Opens the CategorySearchFragment status picker at most once. popBackStackImmediate with the
     * name "DANG_KY_FRAGMENT" and flags 0 returns to an existing entry of that name, keeping it,
     * and returns true, so a new picker is built only when none is on the stack.
     */
    public final void openStatusScreen() {
        if (getActivity() != null && getActivity() instanceof FragmentHostActivity) {
            FragmentHostActivity fm = (FragmentHostActivity) getActivity();
            // The picker receives Constants.SingleOption.zero under the "type" key.
            int type = Constants.SingleOption.zero;
            CategorySearchFragment dangKyFragment;
            if (!fm.getSupportFragmentManager().popBackStackImmediate("DANG_KY_FRAGMENT", 0)) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                dangKyFragment = new CategorySearchFragment();
                dangKyFragment.setArguments(bundle);
                FragmentManager fragmentManager = fm.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                fragmentTransaction.replace(R.id.container, dangKyFragment, "DANG_KY_FRAGMENT");
                // The back-stack name matches the one checked above, so a later call finds this
                // entry instead of stacking a second picker.
                fragmentTransaction.addToBackStack("DANG_KY_FRAGMENT");
                fragmentTransaction.commit();
            }
        }
    }
}
