/*
 * Concrete allergy form: it reads its launch arguments, inflates the layout, binds the views and
 * wires their clicks and text changes. Typing in the allergen and content fields updates
 * allergyDraft and makes it presenter.selectedAllergy, so onResume can restore what was typed.
 * Save hides the keyboard and checks all four fields. It then sends the draft to the patient
 * service, as an update when isEdit is set or a create otherwise, and the results reach the
 * presenter on the main thread. View references are valid only between onCreateView and
 * onDestroyView.
 */
package app.allergy;

import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;


import actions.PresenterAction;
import app.callbacks3.AllergyCreateCall;
import app.callbacks3.ResponseHandler;
import app.callbacks3.ResultMapper;
import app.ralvaza.core.AccountStore;
import app.data.calls.AllergyUpdateCall;
import app.dialog2.DialogUtils;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.CallbackDispatcher2;
import app.lottie.EnumHelper;
import views.ViewFinder;
import views.ViewBinder;
import errors.PresenterErrorHandler;
import handlers.PresenterHandler;
import app.rx.internal.CallbackSingleObserver;
import reactive.ApiSingle;
import app.util.errors.ServiceFactory;
import app.session.ApiSession;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.DiUng;
import com.briveren.it3.ralvaza.data.model.patient.HoSoTienSu;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.HashMap;

@SuppressLint("NonConstantResourceId")
public final class AllergyFormFragment extends AllergyFormBaseFragment implements ViewFinder, ViewBinder {


    /**
     * Made AccountStore's current instance only for the span of onCreate.
     */
    public final AccountStore tracker = new AccountStore(7);

    /**
     * AccountStore.currentInstance points at tracker while the arguments are read and
     * super.onCreate runs, and the previous instance is restored afterwards. Missing keys leave
     * the defaults in place: false flags and a null history and allergy.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        AccountStore initiator = tracker;
        AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = initiator;
        AccountStore.addListener(this);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("hoSoTienSu")) {
                this.medicalHistory = (HoSoTienSu) args.getSerializable("hoSoTienSu");
            }
            if (args.containsKey("diUng")) {
                this.allergy = (DiUng) args.getSerializable("diUng");
            }
            if (args.containsKey("isEdit")) {
                this.isEdit = args.getBoolean("isEdit");
            }
            if (args.containsKey("checkLuongThem")) {
                this.isAddingProfile = args.getBoolean("checkLuongThem");
            }
            if (args.containsKey("isBackMain")) {
                this.backToMain = args.getBoolean("isBackMain");
            }
        }
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = prev;
    }





    public static final int DEFAULT_MODE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; findView looks up views only through it.
     */
    public View rootView;

    public AllergyFormFragment() {
        new HashMap<>();
    }

    /**
     * Returns null while there is no view, which is why bindViews checks each result before wiring
     * it.
     */
    @Override
    public final <T extends View> T findView(int id) {
        if (this.rootView == null) {
            return null;
        } else {
            return this.rootView.findViewById(id);
        }
    }
    @Override
    public final void bindViews(ViewFinder holder){
        profileEdit = holder.findView(R.id.edtHoSo);
        profileIcon = holder.findView(R.id.ivHoSo);
        reactionEdit = holder.findView(R.id.edtChatDiUng);
        contentEdit = holder.findView(R.id.edtNoiDung);
        statusEdit = holder.findView(R.id.edtTrangThai);
        statusIcon = holder.findView(R.id.ivTrangThai);
        titleText = holder.findView(R.id.txtTenChucNang);
        deleteButton = holder.findView(R.id.btnXoa);
        View back = holder.findView(R.id.ivBack);
        View btnAdd = holder.findView(R.id.btnLuu);

        // The back icon leaves without saving, like the back press.
        if (back!=null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishEditing();
                }
            });
        }

        if (profileIcon !=null) {
            profileIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfilePicker();
                }
            });
        }

        if (statusIcon !=null) {
            statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStatusScreen();
                }
            });
        }

        // Delete asks for confirmation in a dialog that cannot be cancelled. The cancel button has
        // no listener, and confirming goes to CallbackDispatcher2 built with this fragment and 22.
        if (deleteButton !=null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialogNonCancelable(context, getString(R.string.thong_bao),
                            getString(R.string.banco_chacchan_muon_xoa_di_ung),
                            getString(R.string.huy), null,
                            getString(R.string.dongy), new CallbackDispatcher2(AllergyFormFragment.this,22));
                }
            });
        }

        if (btnAdd!=null) {
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // checkValues stays true only if every check passes. Each check runs
                    // regardless of the others, so every missing field is flagged at once.
                    boolean checkValues = true;
                    // The keyboard is hidden from whichever view has focus; when nothing has
                    // focus, this step is skipped.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm && activity.getCurrentFocus()!=null) {
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    // A true result from EnumHelper.isValidText is treated as a missing value: the
                    // field gets an error and an orange underline.
                    if(EnumHelper.isValidText(profileEdit)){
                        checkValues = false;
                        profileEdit.setError("Bạn chưa chọn hồ sơ");
                        profileEdit.setUnderlineColor(ContextCompat.getColor(context,R.color.oranges));
                    }
                    // Allergen and content are copied into the draft only when they pass. Profile
                    // and status reach the draft through onResume and the pickers.
                    if(!EnumHelper.isValidText(reactionEdit)){
                        allergyDraft.setChatGayDiUng(reactionEdit.getEditableText().toString());
                    }else {
                        checkValues = false;
                        reactionEdit.setError("Bạn chưa nhập chất gây dị ứng");
                        reactionEdit.setUnderlineColor(ContextCompat.getColor(context,R.color.oranges));

                    }
                    if(!EnumHelper.isValidText(contentEdit)){
                        allergyDraft.setNoiDung(contentEdit.getEditableText().toString());
                    }else {
                        checkValues = false;
                        contentEdit.setError("Bạn chưa nhập nội dung");
                        contentEdit.setUnderlineColor(ContextCompat.getColor(context,R.color.oranges));

                    }
                    if(EnumHelper.isValidText(statusEdit)){
                        checkValues = false;
                        statusEdit.setError("Bạn chưa chọn khẳng định");
                        statusEdit.setUnderlineColor(ContextCompat.getColor(context,R.color.oranges));

                    }
                    if (checkValues) {
                        // Send the allergy to the patient service: update when editing, create otherwise
                        if (isEdit) {
                            PatientRecordPresenter recordPresenter = presenter;
                            // On this path the draft is the edited entry, so its id names the
                            // record to update.
                            String id = allergyDraft.getId();
                            DiUng allergyToSave = allergyDraft;
                            // beforeRequest runs first. Clearing presenter.disposables disposes
                            // any earlier request still in flight. The chain runs on the io
                            // scheduler and delivers on the main thread, and the observer is added
                            // to disposables so a later clear cancels it.
                            ApiSession.beforeRequest();
                            recordPresenter.disposables.clear();
                            ApiSingle request = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                                    .flatMap(new AllergyUpdateCall(id, allergyToSave, 0))
                                    .flatMap(new ResponseHandler(1)).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            PresenterAction onSuccess = new PresenterAction(recordPresenter, 17);
                            PresenterHandler onError = new PresenterHandler(recordPresenter, 14);
                            CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
                            request.subscribe(observer);
                            recordPresenter.disposables.add(observer);
                        } else {
                            PatientRecordPresenter recordPresenter = presenter;
                            DiUng allergyToSave = allergyDraft;
                            // Same sequence as the update path, but with a create call that takes
                            // no id and with different result handlers.
                            ApiSession.beforeRequest();
                            recordPresenter.disposables.clear();
                            ApiSingle request = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                                    .flatMap(new AllergyCreateCall(allergyToSave, 8)).flatMap(new ResultMapper(5))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            CallbackDispatcher onSuccess = new CallbackDispatcher(recordPresenter, 16);
                            PresenterErrorHandler onError = new PresenterErrorHandler(recordPresenter, 8);
                            CallbackSingleObserver observer = new CallbackSingleObserver<>(onSuccess, onError);
                            request.subscribe(observer);
                            recordPresenter.disposables.add(observer);
                        }
                    }
                }
            });
        }

        // txtCodise is reused: first for the allergen field, then for the content field.
        TextView txtCodise = (TextView) holder.findView(R.id.edtChatDiUng);

        if (txtCodise !=null) {
            txtCodise.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public final void afterTextChanged(Editable s) {

                    // Each edit copies the whole text into the draft and points
                    // presenter.selectedAllergy at it, so onResume after a picker screen refills
                    // the field with what was typed.
                    if (reactionEdit.getEditableText() != null) {
                        allergyDraft.setChatGayDiUng(reactionEdit.getEditableText().toString());
                        presenter.selectedAllergy = allergyDraft;
                    }
                }
            });
        }

        txtCodise = (TextView) holder.findView(R.id.edtNoiDung);

        if (txtCodise!=null) {
            txtCodise.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public final void afterTextChanged(Editable s) {

                    if (contentEdit.getEditableText() != null) {
                        allergyDraft.setNoiDung(contentEdit.getEditableText().toString());
                        presenter.selectedAllergy = allergyDraft;
                    }
                }
            });
        }


        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when it returns one; otherwise the detail layout is inflated
        // here.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_chi_tiet_tien_su, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Nulling after super.onDestroyView drops every view reference, so findView returns null
        // and no destroyed view stays held.
        super.onDestroyView();
        this.rootView = null;
        this.profileEdit = null;
        this.profileIcon = null;
        this.reactionEdit = null;
        this.contentEdit = null;
        this.statusEdit = null;
        this.statusIcon = null;
        this.titleText = null;
        this.deleteButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once the view exists, tracker notifies its listeners with this fragment.
        tracker.notifyListeners(this);
    }
}
