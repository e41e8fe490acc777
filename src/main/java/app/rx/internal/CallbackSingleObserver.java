/*
 * Single observer that hands the success value or the error to two throwing callbacks. The object
 * itself holds the upstream Disposable as the AtomicReference it extends. Either terminal event
 * swaps in the DISPOSED marker before its callback runs, so isDisposed reports true from then on.
 */
package app.rx.internal;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import app.util.function.ThrowingConsumer;
import navigation.FragmentNavigator;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
    public final ThrowingConsumer<? super T> onSuccessConsumer;
    public final ThrowingConsumer<? super Throwable> onErrorConsumer;

    public CallbackSingleObserver(ThrowingConsumer<? super T> onSuccessConsumer, ThrowingConsumer<? super Throwable> onErrorConsumer) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public final void onSubscribe(final Disposable d) {
        // setOnce stores only the first Disposable; a later one is not kept.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onError(final Throwable e) {
        this.lazySet(DisposableHelper.DISPOSED);
        try {
            this.onErrorConsumer.accept(e);
        } catch (final Throwable ex) {
            FragmentNavigator.throwIfFatal(ex);
            // The original error and the callback's failure are reported together, since neither
            // can reach the subscriber any more.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public final void onSuccess(final T value) {
        this.lazySet(DisposableHelper.DISPOSED);
        try {
            this.onSuccessConsumer.accept(value);
        } catch (final Throwable e) {
            FragmentNavigator.throwIfFatal(e);
            // A failing success callback has no error path of its own, so its exception goes to
            // RxJavaPlugins.
            RxJavaPlugins.onError(e);
        }
    }
}
