/*
 * RxJava Function whose apply may throw checked exceptions.
 */
package app.util.function;

public interface ThrowingFunction<T, R> extends io.reactivex.functions.Function<T, R> {

    R apply(T value) throws Exception;
}
