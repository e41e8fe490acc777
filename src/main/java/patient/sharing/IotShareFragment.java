/*
 * Concrete share screen. It inflates its layout and binds the base class's view fields. It wires
 * the two icon pairs to the presenter's share flags, and the send button to validation followed by
 * presenter.themHoSoChiaSe. During onCreate it installs its own AccountStore as
 * AccountStore.currentInstance and then restores the previous one; onViewCreated notifies that
 * store. findViewById resolves against rootView, which onDestroyView clears along with every bound
 * view.
 */
package patient.sharing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.dialog2.FormatUtils;
import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.ThemChiaSeIOT;

import java.util.ArrayList;
import java.util.HashMap;

import viewbinding.ViewBinder;
import viewbinding.ViewFinder;

// IoT share fragment for sharing records
@SuppressLint("NonConstantResourceId")
public final class IotShareFragment extends IotShareBaseFragment implements ViewFinder, ViewBinder {
    public static final int STATE_DEFAULT = 0;

    /**
     * This fragment's own store, made current only while onCreate runs and notified in
     * onViewCreated.
     */
    public final AccountStore viewScope = new AccountStore(7);

    public View rootView;

    public IotShareFragment() {
        new HashMap<>();
    }

    /**
     * Each view is looked up through the given finder. Back and send stay local, and each gets a
     * listener only if it was found. setupViews runs last, after every field is assigned.
     */
    @Override
    public void bindViews(ViewFinder uiFinder) {
        phoneField = uiFinder.findViewById(R.id.txtSDT);
        relationshipField = uiFinder.findViewById(R.id.txtQuanHe);
        indexList = uiFinder.findViewById(R.id.listChiSo);
        warningIcon = uiFinder.findViewById(R.id.ivCanhBao);
        warningOffIcon = uiFinder.findViewById(R.id.ivUnCanhBao);
        regularIcon = uiFinder.findViewById(R.id.ivThuongXuyen);
        regularOffIcon = uiFinder.findViewById(R.id.ivUnThuongXuyen);
        profileField = uiFinder.findViewById(R.id.txtHoSo);
        infoScroll = uiFinder.findViewById(R.id.scThongTin);
        View ivBack = uiFinder.findViewById(R.id.ivBack);
        final View btnGuiYeuCau = uiFinder.findViewById(R.id.btnGuiYeuCau);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetShareForm();
                }
            });
        }
        // Each icon pair works as a toggle: the visible icon shows the current state. Tapping it
        // swaps visibility and stores the opposite flag in the presenter, here the threshold flag.
        if (warningIcon != null) {
            warningIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warningIcon.setVisibility(View.GONE);
                    warningOffIcon.setVisibility(View.VISIBLE);
                    if (presenter != null) {
                        presenter.setShareThreshold(false);
                    }
                }
            });
        }
        if (warningOffIcon != null) {
            warningOffIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warningIcon.setVisibility(View.VISIBLE);
                    warningOffIcon.setVisibility(View.GONE);
                    if (presenter != null) {
                        presenter.setShareThreshold(true);
                    }
                }
            });
        }
        // The same toggle, driving the health-check flag.
        if (regularIcon != null) {
            regularIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    regularIcon.setVisibility(View.GONE);
                    regularOffIcon.setVisibility(View.VISIBLE);
                    if (presenter != null) {
                        presenter.setShareHealthCheck(false);
                    }
                }
            });
        }
        if (regularOffIcon != null) {
            regularOffIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    regularIcon.setVisibility(View.VISIBLE);
                    regularOffIcon.setVisibility(View.GONE);
                    if (presenter != null) {
                        presenter.setShareHealthCheck(true);
                    }
                }
            });
        }
        if (btnGuiYeuCau != null) {
            btnGuiYeuCau.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission at the end also needs indexTypes to be non-null. So an empty
                    // profile or phone blocks it even though the profile branch leaves isValid
                    // true, because indexTypes is only built in the final branch. In that branch
                    // every check runs, so several errors can show at once.
                    boolean isValid = true;
                    StringBuilder indexTypes = null;
                    if (FormatUtils.isNullOrEmpty(profileField.getEditableText().toString().trim())) {
                        profileField.setError("Vui lòng chọn hồ sơ chia sẻ");
                    } else if (FormatUtils.isNullOrEmpty(phoneField.getEditableText().toString().trim())) {
                        phoneField.setError("Vui lòng nhập số điện thoại chia sẻ");
                        isValid = false;
                    } else {
                        if (!FormatUtils.isValidPhone(phoneField.getEditableText().toString().trim())) {
                            phoneField.setError("Số điện thoại không đúng định dạng");
                            isValid = false;
                        }
                        if (FormatUtils.isNullOrEmpty(relationshipField.getEditableText().toString().trim())) {
                            relationshipField.setError("Vui lòng chọn quan hệ");
                            isValid = false;
                        }
                        if (presenter != null && !presenter.isShareHealthCheck() && !presenter.isShareThreshold()) {
                            Toast.makeText(context, "Vui lòng chọn thông tin chia sẻ", Toast.LENGTH_LONG).show();
                            isValid = false;
                        }
                        // Builds a comma-separated list of the selected types in adapter order.
                        // For example, selected items of types "a" and "b" give "a,b". With no
                        // selection it stays null.
                        ArrayList<IotIndex> iotIndexList = indexAdapter.items;
                        if (iotIndexList != null) {
                            for (IotIndex iotIndex : iotIndexList) {
                                if (iotIndex.isStatusSelect()) {
                                    if (indexTypes == null) {
                                        indexTypes = new StringBuilder(iotIndex.getIndexType());
                                    } else {
                                        indexTypes.append(",");
                                        indexTypes.append(iotIndex.getIndexType());
                                    }
                                }
                            }
                        }
                        if (indexTypes == null) {
                            Toast.makeText(context, "Vui lòng chọn chỉ số", Toast.LENGTH_LONG).show();
                            isValid = false;
                        }
                    }
                    // The request is filled from the current fields and flags and stored back in
                    // the presenter before it is sent.
                    if (isValid && presenter != null && indexTypes != null) {
                        ThemChiaSeIOT newShareRequest = presenter.getNewShareRequest();
                        newShareRequest.setSharedPhoneNumber(phoneField.getEditableText().toString());
                        newShareRequest.setShareThreshold(presenter.isShareThreshold());
                        newShareRequest.setShareHealthCheck(presenter.isShareHealthCheck());
                        newShareRequest.setIndexCodes(indexTypes.toString());
                        presenter.setShareRequest(newShareRequest);
                        // The loader opened here is ended by the base class callbacks: state 1 on
                        // success, state 2 on an error or message.
                        showLoader2(null, getResources().getString(R.string.dang_tai_du_lieu));
                        presenter.themHoSoChiaSe(newShareRequest);
                    }
                }
            });
        }
        setupViews();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority; otherwise the layout is inflated without
        // attaching it, which leaves attaching to the fragment manager.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = view;
        if (view == null) {
            rootView = inflater.inflate(R.layout.fragment_them_nguoi_chia_se, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, findViewById returns null and no view is held by the fragment.
        rootView = null;
        phoneField = null;
        relationshipField = null;
        indexList = null;
        warningIcon = null;
        warningOffIcon = null;
        regularIcon = null;
        regularOffIcon = null;
        profileField = null;
        infoScroll = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is already set here, so any findViewById call made by the store's listeners can
        // resolve.
        viewScope.notifyListeners(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous store is saved so it can be put back once super.onCreate returns. The swap
        // covers both addListener and super.onCreate.
        AccountStore previousScope = AccountStore.currentInstance;
        AccountStore.currentInstance = viewScope;
        AccountStore.addListener(this);
        super.onCreate(savedInstanceState);
        AccountStore.currentInstance = previousScope;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }
}
