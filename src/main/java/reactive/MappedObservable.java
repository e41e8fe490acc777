package reactive;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * The result of a source with one more step applied to it (see ApiSingle.flatMap).
 */
public class MappedObservable<T> extends ApiObservable<T> {

    @SuppressWarnings("unchecked")
    public MappedObservable(SingleSource<?> source, Function mapper) {
        super(ApiSingle.wrap((SingleSource<Object>) source).<T>flatMap(mapper).source);
    }
}
