/*
 * Bridges Single and Observable sources to two Consumers and holds the upstream Disposable in its
 * own atomic reference, so disposing this object cancels the request. Each terminal event sets the
 * reference to DISPOSED before running a callback, which drops the upstream reference and makes
 * isDisposed true from then on.
 */
package app.observers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Subscribes a request with one callback for its result and one for its error; it is also the
 * Disposable that presenters keep to cancel the request.
 */
public final class ConsumerObserver<T> extends AtomicReference<Disposable>
        implements SingleObserver<T>, Observer<T>, Disposable {

    public final Consumer<? super T> onSuccess;
    public final Consumer<? super Throwable> onError;

    public ConsumerObserver(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps the first upstream; a second onSubscribe disposes the newcomer instead of
        // replacing it.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccess.accept(value);
        } catch (Throwable e) {
            // After a Single has succeeded, a throwing success consumer can no longer be turned
            // into onError, so the error goes to the global RxJava handler.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void onNext(T value) {
        try {
            onSuccess.accept(value);
        } catch (Throwable e) {
            // A failing item consumer cancels the upstream and reports through onError, so no
            // further items arrive.
            Exceptions.throwIfFatal(e);
            get().dispose();
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(e);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(e, inner));
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
