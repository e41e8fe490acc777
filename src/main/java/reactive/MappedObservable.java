package reactive;

import io.reactivex.SingleSource;
import io.reactivex.functions.Action;

/**
 * A source whose subscription runs a final action once it has ended, by success, error or
 * disposal (the callers pass the step that puts the API session right again).
 */
public class MappedObservable<T> extends ApiObservable<T> {

    @SuppressWarnings("unchecked")
    public MappedObservable(SingleSource<? extends T> source, Action onFinally) {
        super(ApiSingle.wrap((SingleSource<T>) source).source.doFinally(onFinally));
    }
}
