/*
 * Adds the view binding and send logic to SupportRequestFragment. onCreate registers this fragment
 * with its own AccountStore notifier while that notifier is the current instance. onCreateView
 * keeps the inflated root in contentView, and onViewCreated calls notifyListeners on the notifier.
 * onViewChanged looks views up through the given ViewFinder, fills the view fields, attaches the
 * back, send and character-count listeners, and then calls setupViews. The send button validates
 * two fields, writes the description into the presenter's supportRequest, and submits it through
 * the QLHK service. onDestroyView clears every view field it bound.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.YeuCauHoTroParam;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.util.HashMap;

import app.ralvaza.core.AccountStore;
import app.util.errors.ServiceFactory;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.ResponseMapper;
import app.booking.EditTextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import views.ViewFinder;
import views.ViewBinder;

@SuppressLint("NonConstantResourceId")
public final class SupportRequestFragment_ extends SupportRequestFragment implements ViewFinder, ViewBinder {
    public View contentView;
    public final AccountStore onViewChangedNotifier = new AccountStore(7);

    @Override
    public final void onCreate(Bundle bundle) {
        AccountStore notifier = this.onViewChangedNotifier;
        // The current instance is swapped so that addListener registers this fragment with its own
        // notifier. It is restored after super.onCreate, so other fragments are unaffected.
        AccountStore previousNotifier = AccountStore.currentInstance;
        AccountStore.currentInstance = notifier;
        AccountStore.addListener(this);
        Bundle arguments = getArguments();
        // pos is read before super.onCreate, so the base class already sees it.
        if (arguments != null && arguments.containsKey("pos")) {
            pos = (Integer) arguments.getSerializable("pos");
        }
        super.onCreate(bundle);
        AccountStore.currentInstance = previousNotifier;
    }

    public SupportRequestFragment_() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, because contentView is null
        // then.
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        // An id missing from the layout leaves the matching field null.
        edtCSYT = (MaterialEditText) hasViews.internalFindViewById(R.id.edtCSYT);
        edtNoiDungYeuCau = (MaterialEditText) hasViews.internalFindViewById(R.id.edtNoiDungYeuCau);
        edtNoiDung2 = (MaterialEditText) hasViews.internalFindViewById(R.id.edtNoiDung2);
        btnGuiYeuCau = (Button) hasViews.internalFindViewById(R.id.btnGuiYeuCau);
        tvSoLuongCharNoiDung = (TextView) hasViews.internalFindViewById(R.id.tvSoLuongCharNoiDung);
        scThongTin = (ScrollView) hasViews.internalFindViewById(R.id.scThongTin);
        RelativeLayout rlCSYT = (RelativeLayout) hasViews.internalFindViewById(R.id.rlCSYT);
        RelativeLayout rlNoiDungYeuCau = (RelativeLayout) hasViews.internalFindViewById(R.id.rlNoiDungYeuCau);
        View ivBack = hasViews.internalFindViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportRequestFragment fragment = SupportRequestFragment_.this;
                    // Mirrors onBackPressed: with pos set the activity finishes; otherwise it
                    // returns to index 0.
                    if (fragment.pos != null) {
                        fragment.chatActivity.finish();
                    } else {
                        fragment.chatActivity.currentIndex = 0;
                        fragment.chatActivity.restoreCurrentFragment();
                    }
                }
            });
        }
        View sendButton = btnGuiYeuCau;
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SupportRequestFragment_ fragment = SupportRequestFragment_.this;
                    // Both checks always run, so both errors can show at once. If both fail, the
                    // scroll to edtNoiDung2 is requested last.
                    boolean valid;
                    if (EditTextUtils.isTextEmpty(fragment.edtCSYT)) {
                        fragment.scThongTin.smoothScrollTo(0, fragment.edtCSYT.getTop());
                        fragment.edtCSYT.setError("Vui l\u00f2ng ch\u1ecdn C\u01a1 s\u1edf y t\u1ebf");
                        valid = false;
                    } else {
                        fragment.edtCSYT.setError(null);
                        valid = true;
                    }
                    // Trimming means text that is only whitespace counts as empty, whereas edtCSYT
                    // is checked with EditTextUtils.isTextEmpty.
                    if (fragment.edtNoiDung2.getEditableText().toString().trim().isEmpty()) {
                        fragment.scThongTin.smoothScrollTo(0, fragment.edtNoiDung2.getTop());
                        fragment.edtNoiDung2.setError("Vui l\u00f2ng nh\u1eadp N\u1ed9i dung y\u00eau c\u1ea7u");
                        valid = false;
                    } else {
                        fragment.edtNoiDung2.setError(null);
                    }
                    if (valid) {
                        String string = fragment.getResources().getString(R.string.dang_tai_du_lieu);
                        // The button shows the dang_tai_du_lieu text while the request runs.
                        fragment.showLoader2(fragment.btnGuiYeuCau, string);
                        (fragment.yeuCauHoTroParam = ((ChatPresenterImpl) fragment.presenter).supportRequest)
                                .setMoTa(fragment.edtNoiDung2.getEditableText().toString());
                        // The setMoTa call above needs presenter.supportRequest to be non-null,
                        // which onResume ensures.
                        YeuCauHoTroParam param = fragment.yeuCauHoTroParam;
                        ChatPresenterImpl presenter = (ChatPresenterImpl) fragment.presenter;
                        // The subscription goes into the presenter's disposables. Success goes to
                        // TeamResponseConsumer and errors to ErrorConsumer, and both receive the
                        // presenter. This chain neither begins nor finishes an ApiSession.
                        presenter.disposables.add(ServiceFactory.forService(ModuleServiceType.QLHK_SERVICE)
                                .flatMap(new TaskDispatcher3(param, 12))
                                .flatMap(new ResponseMapper(14))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new TeamResponseConsumer((SupportRequestRepository) presenter, 0),
                                        new ErrorConsumer((SupportRequestRepository) presenter, 0)));
                    }
                }
            });
        }
        TextView contentField = (TextView) hasViews.internalFindViewById(R.id.edtNoiDung2);
        if (contentField != null) {
            contentField.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    SupportRequestFragment fragment = SupportRequestFragment_.this;
                    // The counter shows the current length over 800; for example, 25 characters
                    // show "25/800".
                    int length = String.valueOf(fragment.edtNoiDung2.getText()).length();
                    fragment.tvSoLuongCharNoiDung.setText(length + "/800");
                }

                @Override
                public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
        }
        // setupViews runs only after every listener above is attached.
        setupViews();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflates fragment_yeu_cau_ho_tro only when the base class returns no view. attachToRoot
        // is false because the fragment manager attaches the view.
        if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fragment_yeu_cau_ho_tro, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields means no view references are kept once the view is destroyed.
        contentView = null;
        edtCSYT = null;
        edtNoiDungYeuCau = null;
        edtNoiDung2 = null;
        btnGuiYeuCau = null;
        tvSoLuongCharNoiDung = null;
        scThongTin = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are notified only after super.onViewCreated, so the FormTouchListener set by
        // the base class is already attached.
        onViewChangedNotifier.notifyListeners(this);
    }
}
