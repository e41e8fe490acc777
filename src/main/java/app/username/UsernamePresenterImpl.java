/*
 * Sends a username change through the repository given at construction. The call runs on the io
 * scheduler and its callbacks run on the main thread.
 */
package app.username;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.internal.LambdaObserver;
import app.callback2.DispatchCallback;
import app.dispatch.CallbackDispatcher;

import dorrinex.ErrorResponse2;

public final class UsernamePresenterImpl implements UsernamePresenter {
    public UsernameView view;
    public UsernameRepository repository;

    @Override
    public final void changeUsername(String newUsername, String password) {
        UsernameRepository repository = this.repository;
        Observable<ErrorResponse2> observable = repository.changeUsername(newUsername, password);

        // subscribeOn moves the repository call off the main thread, and observeOn brings the
        // success and error callbacks back to it.
        Observable subscribeOn = observable.subscribeOn(Schedulers.io());

        Observable observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());

        // Both the success and the error handler hold this presenter, so the view set by
        // attachView is reachable from them.
        CallbackDispatcher onSuccessListener = new CallbackDispatcher(this, 5);
        DispatchCallback errorCallback = new DispatchCallback(this, 3);
        observeOn.subscribe(new LambdaObserver<>(onSuccessListener, errorCallback));
    }

    public UsernamePresenterImpl(UsernameRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void attachView(UsernameView view) {
        this.view = view;
    }
}
