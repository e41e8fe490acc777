package app.username;

import app.callback2.DispatchCallback;
import app.dispatch.CallbackDispatcher;

import dorrinex.ErrorResponse2;

public final class UsernamePresenterImpl implements UsernamePresenter {
    /**
     * Null until attachView runs; a later attachView call replaces it.
     */
    public UsernameView view;
    public UsernameRepository repository;

    @Override
    public final void changeUsername(String newUsername, String password) {
        UsernameRepository repository = this.repository;
        no.h_2<ErrorResponse2> observable = repository.changeUsername(newUsername, password);

        no.h_2 subscribeOn = observable.g(gp.a_2.a);

        no.h_2 observeOn = subscribeOn.e(oo.a_2.a());

        CallbackDispatcher onSuccessListener = new CallbackDispatcher(this, 5);
        DispatchCallback errorCallback = new DispatchCallback(this, 3);
        // Each call starts its own request, and nothing here keeps a handle to the subscription.
        observeOn.a(new vo.e_2<>(onSuccessListener, errorCallback));
    }

    public UsernamePresenterImpl(UsernameRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void attachView(UsernameView view) {
        this.view = view;
    }
}
