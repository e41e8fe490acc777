/*
 * Screen listing linked patient accounts, with a dialog for linking a new profile. onViewReady
 * sets up the RecyclerView with an empty PatientAdapter, creates the PatientPresenter if there is
 * none, shows a loader and requests the list. The presenter answers through the PatientView
 * methods: showLinkedAccounts fills the adapter, and the error and alert handlers update the
 * loader and dialogs. The link dialog reads and writes linkParam, which persists between openings
 * and is replaced when request code 100 returns a bundle. returnSelectedPatient passes the chosen
 * index and the reload flag to the target fragment.
 */
package app.home;

import static app.dialog2.FormatUtils.isNullOrEmpty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.listeners.MainActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc;
import com.briveren.it3.ralvaza.data.model.home.CSYTNoiBat;
import com.briveren.it3.ralvaza.data.model.home.Home;
import com.briveren.it3.ralvaza.data.model.patient.Banner;
import com.briveren.it3.ralvaza.data.model.patient.EnableSmsParam;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.ListTaiKhoanParam;
import com.briveren.it3.ralvaza.data.model.patient.SoLichHenTaiKhamParam;
import com.briveren.it3.ralvaza.data.model.patient.TuLienKetParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class PatientSelectFragment extends BaseFragment implements PatientAdapter.PatientViewHolder.PatientItemListener, PatientView {

    /**
     * Set in a static block, so it is not a compile-time constant and readers such as
     * FocusableEditTextHolder load it at run time.
     */
    public static final int CLASS_INIT_MARKER;

    static {
        CLASS_INIT_MARKER = 0;
    }

    /**
     * Created in onViewReady; showLinkedAccounts swaps its patients list in place.
     */
    public PatientAdapter adapter;

    //chọn bệnh nhânss
    public int selectedPatientIndex;
    public RecyclerView recyclerView;
    /**
     * Reassigned by showLinkDialog on every opening and closed by showAlert after a result.
     */
    public AlertDialog linkDialog;
    /**
     * Dismissed, when non-null, by showNetworkErrorDialog, showToast and showAlert.
     */
    public AlertDialog loadingDialog;
    public ImageView infoIcon;
    /**
     * Form state shared by every link-dialog opening: created lazily in showLinkDialog, updated as
     * the name is typed, and replaced by request code 100 in onActivityResult.
     */
    public TuLienKetParam linkParam;
    /**
     * Created once in onViewReady and kept when the view is recreated.
     */
    public PatientPresenter presenter;
    /**
     * Becomes true once showAlert reloads the list, and is returned as RELOAD_LIST_PATIENT.
     */
    public boolean reloadList = false;

    @Override
    public final void onViewReady() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty so the adapter exists before the asynchronous load answers.
        adapter = new PatientAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        if (presenter == null) {
            presenter = new PatientPresenter(this);
        }
        // The loader stays up until the presenter reports back: showLinkedAccounts and showAlert
        // set state 1, and the network-error and toast handlers set state 2.
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        presenter.reloadPatients();
    }

    public final void returnSelectedPatient() {
        // The Intent only carries the result extras to the target fragment.
        Intent data = new Intent(context, PatientSelectFragment.class);
        data.putExtra("SELECTED_PATIENT", selectedPatientIndex);
        data.putExtra("RELOAD_LIST_PATIENT", reloadList);
        // Calls the target's onActivityResult directly with request code 10023 and RESULT_OK.
        // Without a target nothing is delivered, but the activity call below still runs.
        if(getTargetFragment() != null) {
            getTargetFragment().onActivityResult(10023, Activity.RESULT_OK, data);
        }
        // The activity is cast to MainActivity, so this needs a MainActivity host, which the back
        // handler in HomePatientSelectFragment checks first.
        if(getActivity() != null) {
            ((MainActivity) getActivity()).pushFragment(PatientSelectFragment.this);
        }
    }

    public final void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so without focus nothing is hidden.
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showLinkDialog() {
        // Builds a fresh dialog on each call and prefills only the non-empty values of linkParam.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_tu_lket_tra_cu_lsu,null);
        ImageView imgClose = (ImageView)dialogView.findViewById(R.id.imgClose);
        Button btnLienKet = (Button)dialogView.findViewById(R.id.btnLienKet);
        MaterialEditText edtHoTen = (MaterialEditText)dialogView.findViewById(R.id.edtHoTen);
        MaterialEditText edtCSYT = (MaterialEditText)dialogView.findViewById(R.id.edtCSYT);
        MaterialEditText edtNamSinh = (MaterialEditText)dialogView.findViewById(R.id.edtNamSinh);
        MaterialEditText edtGioiTinh = (MaterialEditText)dialogView.findViewById(R.id.edtGioiTinh);
        if(linkParam == null){
            linkParam = new TuLienKetParam();
        }
        // Province and facility are shown together only when both are set, for example "A" and "B"
        // become "A - B".
        if(!isNullOrEmpty(linkParam.getTenTinh()) &&
                !isNullOrEmpty(linkParam.getTenCSYT())){
            edtCSYT.setText(linkParam.getTenTinh() + " - " + linkParam.getTenCSYT());
        }
        if(!isNullOrEmpty(linkParam.getHoTen())){
            edtHoTen.setText(linkParam.getHoTen());
        }
        if(!isNullOrEmpty(linkParam.getTenGioiTinh())){
            edtGioiTinh.setText(linkParam.getTenGioiTinh());
        }
        if(!isNullOrEmpty(linkParam.getNgaySinh())){
            edtNamSinh.setText(linkParam.getNgaySinh());
        }
        builder.setView(dialogView);

        linkDialog = builder.create();
        // Back press and outside touches do not close it; the close icon or showAlert does.
        linkDialog.setCancelable(false);
        linkDialog.setCanceledOnTouchOutside(false);
        linkDialog.show();

        // The window only exists after show(); requireNonNull throws rather than letting
        // setBackgroundDrawable fail on null.
        Window window = linkDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        imgClose.setOnClickListener(view -> linkDialog.dismiss());
        edtHoTen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the whole text after every edit so linkParam always holds the current
                // name; the other fields are not read back here.
                linkParam.setHoTen(Objects.requireNonNull(edtHoTen.getText()).toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The button and the facility, gender and birth fields each delegate to a separate
        // listener class, given this fragment and the fields it uses.
        btnLienKet.setOnClickListener(new ConfirmInfoClickListener(this, edtCSYT, edtHoTen, edtNamSinh, edtGioiTinh));

        edtCSYT.setOnClickListener(new LinkNavigateClickListener(this, edtNamSinh, 0));

        edtGioiTinh.setOnClickListener(new MultiActionClickListener(0, this, edtNamSinh));

        edtNamSinh.setOnClickListener(new PasswordToggleClickListener(this, edtHoTen, edtNamSinh, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancel, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100:
                // A missing Intent or bundle leaves linkParam and the dialog unchanged. A bundle
                // without tuLienKetParam sets linkParam to null, so showLinkDialog starts a fresh
                // one.
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("bundleKey");
                    if(bundle != null){
                        linkParam = (TuLienKetParam) bundle.getSerializable("tuLienKetParam");
                        showLinkDialog();
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    public final void showLinkedAccounts(ArrayList<ListTaiKhoanParam> patients) {
        // The loader state changes even for an empty answer, but a null or empty list keeps the
        // items already shown.
        setLoaderState2(1, null);
        if(patients != null && patients.size() >0){
            adapter.patients = patients;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * showProfile through showFollowUpSchedule are left empty, so this screen ignores those
     * results.
     */
    @Override
    public final void showProfile(HoSoCaNhan hosoCaNhan) {

    }

    @Override
    public final void showHome(Home home) {

    }

    @Override
    public final void showBanners(ArrayList<Banner> eBanners) {

    }

    @Override
    public final void showAccounts(ArrayList<ListTaiKhoanParam> patients) {

    }

    @Override
    public final void showSmsSettings(ArrayList<EnableSmsParam> patients) {

    }

    @Override
    public final void showFollowUpSchedule(SoLichHenTaiKhamParam soLichHenTaiKhamParam) {

    }

    @Override
    public final void showNetworkFailure(Constants.NetworkError networkErr) {
        // Same as showNetworkErrorDialog except that loadingDialog is not dismissed.
        setLoaderState2(2, null);
        handleNetworkError2(networkErr, false);
    }

    @Override
    public final void showNetworkErrorDialog(Constants.NetworkError networkError) {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void showToast(String message) {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        setLoaderState2(2, null);
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showAlert(String message) {
        // Handled as a success: the loader goes to state 1, the message is shown, both dialogs
        // close, and the list is requested again with reloadList set. presenter is non-null here
        // only after onViewReady.
        setLoaderState2(1, null);
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        if(linkDialog != null){
            linkDialog.dismiss();
        }
        reloadList = true;
        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
        presenter.reloadPatients();
    }

    @Override
    public final void showUnreadMessages(List<TinNhanChuaDoc> tinNhanChuaDocList) {

    }

    @Override
    public final void hideProgress() {

    }

    @Override
    public final void showFeaturedFacilities(ArrayList<CSYTNoiBat> CSYTNoiBat) {

    }

    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final boolean isAccountLinked() {
        // Reports whether the fragment is attached to an activity, not any account state.
        return isAdded();
    }

    @Override
    public final void onResult(LinkProfileContract o) {
        LinkProfileContract contract = (LinkProfileContract) o;
    }

}
