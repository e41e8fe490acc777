package reactive;

import io.reactivex.Single;

/**
 * The handle each chain step of ApiSingle answers with, so that a chain may be kept under either
 * name.
 */
public class ApiObservable<T> extends ApiSingle<T> {

    public ApiObservable(Single<T> source) {
        super(source);
    }
}
