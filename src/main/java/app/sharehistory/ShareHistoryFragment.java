/*
 * A form for sharing a patient's exam history with a phone number. The record arrives as the
 * "data" argument. Two toggles, each drawn as a pair of selected and unselected images, choose
 * between sharing this visit ("current") and the whole history ("all"), and picking one clears the
 * other. The info text shows a summary for the chosen type. The send button validates the phone
 * and the choice, then builds a LichSuChiaSe request and passes it to the presenter that the base
 * class took from the host activity.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichSuChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;
import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ShareHistoryFragment extends BaseShareFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        // Each lookup yields null when no root view is held.
        phoneInput = viewFinder.findViewById(R.id.txtSDT);
        infoText = viewFinder.findViewById(R.id.textThongTin);
        ivCurrent = viewFinder.findViewById(R.id.ivHienTai);
        ivNotCurrent = viewFinder.findViewById(R.id.ivUnHienTai);
        ivAll = viewFinder.findViewById(R.id.ivToanBo);
        ivNotAll = viewFinder.findViewById(R.id.ivUnToanBo);
        View btnBack = viewFinder.findViewById(R.id.ivBack);
        View btnGuiyeuCau = viewFinder.findViewById(R.id.btnGuiYeuCau);

        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            });
        }

        // ivCurrent is the image shown while "current" is selected, so tapping it deselects: the
        // flag turns off, the images swap back and the summary text is cleared.
        if(ivCurrent != null)
            ivCurrent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSelected = false;

                    ivCurrent.setVisibility(View.GONE);
                    ivNotCurrent.setVisibility(View.VISIBLE);
                    infoText.setText("");
                }
            });

        if(ivNotCurrent != null)
            ivNotCurrent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the two types exclusive: choosing "current" first turns "all" off and
                    // restores its unselected image.
                    if (allSelected){
                        allSelected = false;
                        ivAll.setVisibility(View.GONE);
                        ivNotAll.setVisibility(View.VISIBLE);
                    }
                    ivCurrent.setVisibility(View.VISIBLE);
                    ivNotCurrent.setVisibility(View.GONE);
                    currentSelected = true;

                    // The summary reads "<label> - <start date> - <place> - <conclusion> -
                    // <patient name>", with every part but the label taken from shareInfo; it is
                    // also sent later as the request title.
                    infoText.setText(new StringBuilder().append(context.getResources().getString(R.string.lich_su_kham_ngay)).append(" - ")
                            .append(
                                    new Object() {
                                        // Converts the record's start value from
                                        // "yyyy-MM-dd'T'HH:mm:ss" to "dd/MM/yyyy", dropping the
                                        // time. On a parse failure the stack trace is printed and
                                        // an empty string is returned, which leaves that slot
                                        // between the dashes empty.
                                        String getDate(String dateString) {
                                            String desiredFormat = "dd/MM/yyyy";

                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                            Date date = null;
                                            try {
                                                date = sdf.parse(dateString);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                return "";
                                            }
                                            SimpleDateFormat sdfToReturn = new SimpleDateFormat(desiredFormat);

                                            String valStr = sdfToReturn.format(date);
                                            return valStr;
                                        }
                                    }.getDate(shareInfo.getBatDau()))
                            .append(" - ")
                            .append(shareInfo.getNoiKham())
                            .append(" - ")
                            .append(shareInfo.getKetLuan())
                            .append(" - ")
                            .append(shareInfo.getHoTenBenhNhan())
                            .toString());

                }
            });

        if(ivAll != null)
            ivAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected "all" image deselects it and clears the text, mirroring
                    // the "current" handler.
                    allSelected = false;

                    ivAll.setVisibility(View.GONE);
                    ivNotAll.setVisibility(View.VISIBLE);
                    infoText.setText("");
                }
            });

        if(ivNotAll != null)
            ivNotAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same exclusivity rule from the other side: choosing "all" deselects
                    // "current" before setting its own flag and a fixed label.
                    if (currentSelected){
                        currentSelected = false;
                        ivCurrent.setVisibility(View.GONE);
                        ivNotCurrent.setVisibility(View.VISIBLE);
                    }
                    allSelected = true;

                    ivAll.setVisibility(View.VISIBLE);
                    ivNotAll.setVisibility(View.GONE);

                    infoText.setText(context.getResources().getString(R.string.toan_bo_lich_su_kham));

                }
            });

        if (btnGuiyeuCau != null) {
            btnGuiyeuCau.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean ok = true;
                    // Both checks run before any decision, so an empty phone and a missing type
                    // are reported together; the request is built only when neither check fails.
                    if (FormatUtils.isNullOrEmpty(phoneInput.getText().toString())) { // is empty
                        phoneInput.setError("Số điện thoại không được để trống");
                        ok = false;
                    }
                    if(!allSelected && !currentSelected) {
                        Toast.makeText(context, "Vui lòng chọn loại chia sẻ", Toast.LENGTH_LONG).show();
                        ok = false;
                    }
                    if (ok) {
                        LichSuChiaSe resultRequest = new LichSuChiaSe();
                        resultRequest.setIyBaId(shareInfo.getMaBA());
                        resultRequest.setSoDienThoai(phoneInput.getText().toString());
                        // The title is whatever the info text currently shows, that is, the
                        // summary built by the selected toggle.
                        resultRequest.setTieuDe(infoText.getText().toString());

                        // Type code 1 goes with the "current" toggle and 2 with "all"; the earlier
                        // check and the exclusive toggles leave exactly one case to match.
                        if (currentSelected){
                            resultRequest.setLoai(1);
                        }
                        else if (allSelected){
                            resultRequest.setLoai(2);
                        }

                        // The loader is shown before the presenter call; the base class clears it
                        // in showMessage and in the delete callbacks.
                        showLoader2(null, getString(R.string.dang_tai_du_lieu));

                        presenter.chiaSeLichSu(resultRequest);
                    }
                }
            });
        }
        TextView phoneTextView = viewFinder.findViewById(R.id.txtSDT);
        if (phoneTextView != null) {
            phoneTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    validateInputPhoneNumber();
                }
            });
        }
        setupViews();
    }

    private void validateInputPhoneNumber() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // A view from the base class wins; the layout is inflated only when it returns null.
        rootView = super.onCreateView(inflater, parent, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chia_se_ls_kham, parent, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The widget fields are cleared together with the root view, so no view outlives its
        // layout in this fragment.
        rootView = null;

        phoneInput = null;
        infoText = null;
        ivCurrent = null;
        ivNotCurrent = null;
        ivAll = null;
        ivNotAll = null;
    }

    public ShareHistoryFragment() {
        new HashMap<>();
    }

    public View rootView;

    public final AccountStore injector = new AccountStore(7);

    @Override
    public final <T extends View> T findViewById(final int viewId) {
        return this.rootView == null? null : this.rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // this fragment's store is the current one while the base class is created
        final AccountStore injector = this.injector;
        final AccountStore previousInstance = AccountStore.currentInstance;
        AccountStore.currentInstance = injector;

        AccountStore.addListener(this);
        // shareInfo is read from the "data" Serializable argument before the base onCreate runs.
        // Without that argument it stays null, yet the summary and send handlers both read from
        // it.
        final Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey("data")) {
                shareInfo = (ThongTinChiaSe) args_.getSerializable("data");
            }
        }
        super.onCreate(savedInstanceState);
        // Restores the store that was current before, so the swap covers only base creation.
        AccountStore.currentInstance = previousInstance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, once rootView is set, and passes this fragment to the
        // store's listeners.
        injector.notifyListeners(this);
    }

}
