/*
 * Lets one observer serve both Single and Observable sources by mapping their callbacks onto
 * onSubscribed, onValue and onComplete; implementers still provide onError.
 */
package app.reactive;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Watches one request: onSubscribed when it starts, onValue for its result, then onComplete, or
 * onError.
 */
public interface ResultObserver<T> extends SingleObserver<T>, Observer<T> {
    void onSubscribed(SubscriptionHandle subscription);

    void onValue(T value);

    void onComplete();

    @Override
    default void onSubscribe(Disposable disposable) {
        // The handle forwards dispose and isDisposed to the upstream, so cancelling it cancels the
        // request.
        onSubscribed(new SubscriptionHandle() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        });
    }

    @Override
    default void onSuccess(T value) {
        // A Single signals no onComplete of its own, so success produces onValue and then
        // onComplete.
        onValue(value);
        onComplete();
    }

    @Override
    default void onNext(T value) {
        onValue(value);
    }
}
