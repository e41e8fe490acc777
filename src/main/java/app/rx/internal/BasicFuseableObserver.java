/*
 * Observer base that sits between an upstream and a downstream observer of another element type,
 * and serves that downstream as its fused queue and Disposable. onSubscribe stores the upstream
 * Disposable, keeps it as a queue when it is one, and only then passes itself downstream. dispose
 * and isDisposed delegate to the stored upstream, clear and isEmpty to the stored queue, and the
 * done flag lets only the first terminal event through.
 */
package app.rx.internal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.Observer;

/**
 * qd stays null unless the upstream Disposable is also a QueueDisposable, so clear and isEmpty need
 * such an upstream.
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    public boolean done;
    public final Observer<? super R> actual;
    public Disposable d;
    public QueueDisposable<T> qd;
    public int sourceMode;

    public BasicFuseableObserver(Observer<? super R> actual) {
        this.actual = actual;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate refuses a second Disposable, so the fields are set only once.
        if (DisposableHelper.validate(this.d, d)) {
            this.d = d;
            if (d instanceof QueueDisposable) {
                this.qd = (QueueDisposable<T>) d;
            }

            // Downstream is told last, so any call it makes back into clear, isEmpty or dispose
            // finds d and qd already set.
            this.actual.onSubscribe(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.d.isDisposed();
    }

    @Override
    public final void clear() {
        this.qd.clear();
    }

    @Override
    public final void dispose() {
        this.d.dispose();
    }

    @Override
    public final boolean isEmpty() {
        return this.qd.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onComplete() {
        // done makes termination one-shot. A repeated onComplete is dropped, and an error after
        // termination goes to RxJavaPlugins.
        if (!this.done) {
            this.done = true;
            this.actual.onComplete();
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (this.done) {
            RxJavaPlugins.onError(t);
        } else {
            this.done = true;
            this.actual.onError(t);
        }
    }
}
