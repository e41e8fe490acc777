/*
 * Wraps an RxJava Single so services and presenters can build request chains from a small set of
 * steps. Factories build a handle from a value, an error, a callable or any SingleSource. Every
 * chain step goes through flatMap, which hands the step's answer to next to get the Single it
 * waits for. Scheduling and finally steps wrap the inner Single in the same way, and each step
 * returns a new ApiObservable without changing the receiver. Nothing runs until one of the
 * subscribe methods or blockingGet is called.
 */
package reactive;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * One asynchronous result, as the services return it: a thin handle over an RxJava Single. The
 * chain steps take a function of the previous value; a step that answers with another ApiSingle
 * (or any SingleSource) is waited for, any other answer is the next value as it is.
 */
public class ApiSingle<T> implements SingleSource<T> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The wrapped Single; subclasses, wrap and next read it directly, so they can unwrap a handle
     * without adding another layer.
     */
    protected final Single<T> source;

    public ApiSingle(Single<T> source) {
        this.source = source;
    }

    public static <T> ApiObservable<T> just(T value) {
        return new ApiObservable<>(Single.just(value));
    }

    public static <T> ApiObservable<T> of(T value) {
        return just(value);
    }

    public static <T> ApiObservable<T> error(Throwable error) {
        return new ApiObservable<>(Single.<T>error(error));
    }

    public static <T> ApiObservable<T> fromCallable(Callable<? extends T> callable) {
        return new ApiObservable<>(Single.fromCallable(callable));
    }

    public static <T> ApiObservable<T> wrap(SingleSource<T> source) {
        // An ApiSingle argument is unwrapped to its inner Single, so wrapping an existing handle
        // adds no extra layer; any other source goes through Single.wrap.
        return new ApiObservable<>(source instanceof ApiSingle ? ((ApiSingle<T>) source).source : Single.wrap(source));
    }

    @SuppressWarnings("unchecked")
    static Single<Object> next(Object result) {
        // ApiSingle is itself a SingleSource, so it is tested first and unwrapped; a plain
        // SingleSource is then wrapped, and anything else, such as a String, becomes Single.just
        // of that value.
        if (result instanceof ApiSingle) {
            return ((ApiSingle<Object>) result).source;
        }
        if (result instanceof SingleSource) {
            return Single.wrap((SingleSource<Object>) result);
        }
        return Single.just(result);
    }

    @SuppressWarnings("unchecked")
    public <R> ApiObservable<R> flatMap(Function step) {
        // For example, a step that answers 5 passes on Single.just(5), while a step that answers
        // another request is subscribed to, and that request's value becomes the next one; an
        // exception thrown by the step ends the chain with that error.
        return new ApiObservable<>((Single<R>) source.flatMap(value -> next(step.apply(value))));
    }

    /**
     * This and the names below all forward to flatMap, so a step that returns a plain value and a
     * step that returns a nested request behave the same under any of them.
     */
    public <R> ApiObservable<R> map(Function step) {
        return flatMap(step);
    }

    public <R> ApiObservable<R> then(Function step) {
        return flatMap(step);
    }

    public <R> ApiObservable<R> mapWith(Function step) {
        return flatMap(step);
    }

    public <R> ApiObservable<R> chain(Function step) {
        return flatMap(step);
    }

    public <R> ApiObservable<R> call(Function step) {
        return flatMap(step);
    }

    public <R> ApiObservable<R> execute(Function step) {
        return flatMap(step);
    }

    /**
     * Chooses the scheduler that the subscription, and so the source's work, starts on; runOn and
     * withRegistry forward here.
     */
    public ApiObservable<T> subscribeOn(Scheduler scheduler) {
        return new ApiObservable<>(source.subscribeOn(scheduler));
    }

    public ApiObservable<T> runOn(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    public ApiObservable<T> withRegistry(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    /**
     * Moves only the delivery of the result to the later steps and the observer; deliverOn is an
     * alias.
     */
    public ApiObservable<T> observeOn(Scheduler scheduler) {
        return new ApiObservable<>(source.observeOn(scheduler));
    }

    public ApiObservable<T> deliverOn(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public ApiObservable<T> doFinally(Action action) {
        return new ApiObservable<>(source.doFinally(action));
    }

    @Override
    public void subscribe(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /**
     * Returns the same observer, so a caller can keep it, for example as a Disposable.
     */
    public <E extends SingleObserver<? super T>> E subscribeWith(E observer) {
        source.subscribe(observer);
        return observer;
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return source.subscribe(onSuccess, onError);
    }

    /**
     * Waits on the calling thread until the result arrives and rethrows an error instead of
     * returning.
     */
    public T blockingGet() {
        return source.blockingGet();
    }

    public Single<T> toSingle() {
        return source;
    }
}
