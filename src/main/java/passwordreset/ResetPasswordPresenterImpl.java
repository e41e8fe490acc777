/*
 * Sends a password reset request and routes the result back to the view. The constructor stores
 * the view and registers itself with it through onResult, so the contract must be a
 * ResetPasswordBaseFragment or the cast fails. Each resetPassword call shows a loader and drops
 * earlier subscriptions. It then builds the auth service and maps it into a ResetPasswordCall,
 * doing the work on the IO scheduler and delivering the outcome on the main thread.
 */
package passwordreset;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.data.calls.AuthManager;
import pritevel.MultiCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.iot.DispatchCallback;
import app.util.errors.ServiceFactory;
import app.api.request.InstanceHolder;
import app.api.request.ResetPasswordCall;

public final class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

    public final ResetPasswordContract view;
    public CompositeDisposable bag;

    public ResetPasswordPresenterImpl(ResetPasswordContract contract) {

        this.view = contract;
        this.bag = new CompositeDisposable();
        ((ResetPasswordBaseFragment) contract).onResult(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void resetPassword(String phoneNumber, String code, String newPassword, String confirmPassword) {
        ResetPasswordBaseFragment baseFragment = (ResetPasswordBaseFragment) view;
        baseFragment.setLoaderState2(1, null);
        baseFragment.showLoader2(null, baseFragment.getString(R.string.dang_tai_du_lieu));
        // Clearing disposes any earlier request, so a repeated tap delivers only the newest result
        // to the view.
        this.bag.clear();

        AuthManager.getInstance();
        InstanceHolder.getInstance();
        Disposable disposable = ServiceFactory.create(ModuleServiceType.AUTH_SERVICE)
                .flatMap(new ResetPasswordCall(phoneNumber, code, newPassword, confirmPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCallback(this, 14), new DispatchCallback(this, 12));
        // Kept in bag so the next resetPassword call can dispose it.
        this.bag.add(disposable);
    }
}
