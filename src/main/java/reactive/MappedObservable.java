package reactive;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

/**
 * A source whose subscription runs a final action once it has ended, by success, error or
 * disposal (the callers pass the step that puts the API session right again). A step that is only
 * a Runnable is run the same way; one that is only a Function maps the value instead, as a
 * flatMap step does.
 */
public class MappedObservable<T> extends ApiObservable<T> {

    @SuppressWarnings("unchecked")
    public MappedObservable(SingleSource<? extends T> source, Action onFinally) {
        super(ApiSingle.wrap((SingleSource<T>) source).source.doFinally(onFinally));
    }

    @SuppressWarnings("unchecked")
    public MappedObservable(SingleSource<? extends T> source, Object step) {
        super(build((SingleSource<T>) source, step));
    }

    @SuppressWarnings("unchecked")
    private static <T> Single<T> build(SingleSource<T> source, Object step) {
        ApiSingle<T> single = ApiSingle.wrap(source);
        if (step instanceof Action) {
            return single.source.doFinally((Action) step);
        }
        if (step instanceof Runnable) {
            return single.source.doFinally(((Runnable) step)::run);
        }
        return ((ApiSingle<T>) single.flatMap((Function) step)).source;
    }
}
