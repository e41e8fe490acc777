/*
 * Observer that routes each Observable event to throwing callbacks and is its own Disposable,
 * holding the upstream in the AtomicReference it extends. This constructor takes only the item and
 * error callbacks; completion and subscription use the DefaultCallbacks values. Once a terminal
 * event or dispose sets DISPOSED, later items and completion are dropped.
 */
package app.rx.internal;

import defaults.DefaultCallbacks;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.CompositeException;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingRunnable;
import navigation.FragmentNavigator;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    public final ThrowingConsumer<? super T> onNextConsumer;
    public final ThrowingConsumer<? super Throwable> onErrorConsumer;
    public final ThrowingRunnable onCompleteAction;
    public final ThrowingConsumer<? super Disposable> onSubscribeConsumer;

    public LambdaObserver(final ThrowingConsumer onNextConsumer, final ThrowingConsumer errorStream) {
        super();
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = errorStream;
        this.onCompleteAction = DefaultCallbacks.NO_OP_ACTION;
        this.onSubscribeConsumer = DefaultCallbacks.NO_OP_CONSUMER;
    }

    @Override
    public final void onSubscribe(final Disposable d) {
        // Only the first Disposable is kept, and the subscribe callback runs just for it.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                this.onSubscribeConsumer.accept(this);
            } catch (final Throwable ex) {
                FragmentNavigator.throwIfFatal(ex);
                // A failing subscribe callback disposes the upstream and is delivered as an error,
                // so the stream ends before any item.
                d.dispose();
                this.onError(ex);
            }
        }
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
    public final void onNext(final T event) {
        if (!this.isDisposed()) {
            try {
                this.onNextConsumer.accept(event);
            } catch (final Throwable e) {
                FragmentNavigator.throwIfFatal(e);
                // get() must run before onError, which replaces the stored upstream with DISPOSED;
                // the upstream is disposed before the error callback runs, and later items are
                // dropped by the isDisposed check.
                this.get().dispose();
                this.onError(e);
            }
        }
    }

    @Override
    public final void onError(final Throwable e) {
        // After termination or dispose the error cannot be delivered, so it goes to RxJavaPlugins
        // instead.
        if (!this.isDisposed()) {
            // The marker is set before the callback, so a re-entrant call finds the observer
            // already terminated.
            this.lazySet(DisposableHelper.DISPOSED);
            try {
                this.onErrorConsumer.accept(e);
            } catch (final Throwable ex) {
                FragmentNavigator.throwIfFatal(ex);
                RxJavaPlugins.onError(new CompositeException(e, ex));
            }
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public final void onComplete() {
        if (!this.isDisposed()) {
            // Completion after dispose or after an earlier terminal event is dropped without
            // reaching RxJavaPlugins.
            this.lazySet(DisposableHelper.DISPOSED);
            try {
                this.onCompleteAction.run();
            } catch (final Throwable e) {
                FragmentNavigator.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }
}
