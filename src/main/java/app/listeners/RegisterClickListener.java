/*
 * Validates three MaterialEditText inputs and, if they pass, sends a change-password request
 * through the account service. Fields are checked in the order name, password, confirm, and
 * checking stops at the first empty one, which gets an empty error mark. A confirm value that
 * differs from the password gets a mismatch message instead. On success, the loader is shown and
 * the reply goes to ResultHandler branch 1; on failure, it goes to ErrorHandler.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import io.reactivex.schedulers.Schedulers;
import app.callbacks3.ResponseMapper;
import app.data.calls.AccountManager;
import app.data.calls.ChangePasswordCall;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import app.util.errors.ServiceFactory;

public final class RegisterClickListener implements View.OnClickListener {
    public final MainActivity owner;
    public final MaterialEditText nameField;
    public final MaterialEditText passwordField;
    public final MaterialEditText confirmField;

    public RegisterClickListener(MainActivity owner, MaterialEditText nameField, MaterialEditText passwordField, MaterialEditText confirmField) {
        this.owner = owner;
        this.nameField = nameField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override
    public void onClick(View view) {
        // Kiểm tra các ô nhập rồi gửi yêu cầu đổi mật khẩu.
        if (TextUtils.isEmpty(nameField.getEditableText().toString())) {
            nameField.setError("");
        } else if (TextUtils.isEmpty(passwordField.getEditableText().toString())) {
            passwordField.setError("");
        } else if (TextUtils.isEmpty(confirmField.getEditableText().toString())) {
            confirmField.setError("");
        } else if (!confirmField.getEditableText().toString().equals(passwordField.getEditableText().toString())) {
            // The comparison is exact and case-sensitive: for example, "abc" and "Abc" fail with
            // this message.
            confirmField.setError("Password kh\u00f4ng tr\u00f9ng kh\u1edbp");
        } else {
            String name = nameField.getEditableText().toString();
            String password = passwordField.getEditableText().toString();
            String confirm = confirmField.getEditableText().toString();
            owner.showLoader(null, owner.getString(R.string.dang_tai_du_lieu));
            // The clear runs before the new observer is added at the end, so the request started
            // here is not swept away with earlier ones.
            owner.disposables.clear();
            AccountManager.getInstance();
            ApiSingle single = ServiceFactory.getService(ModuleServiceType.ACCOUNT_SERVICE)
                    .flatMap(new ChangePasswordCall(name, password, confirm))
                    .flatMap(new ResponseMapper(5))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ResultHandler onSuccess = new ResultHandler(owner, 1);
            ErrorHandler onError = new ErrorHandler(owner);
            // ConsumerObserver routes the success value to onSuccess and any error to onError.
            ConsumerObserver observer = new ConsumerObserver<>(onSuccess, onError);
            single.subscribe(observer);
            // Registering the observer lets a later clear of the owner's disposables dispose this
            // request.
            owner.disposables.add(observer);
        }
    }
}
