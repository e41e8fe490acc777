/*
 * RxJava Consumer whose accept may throw checked exceptions.
 */
package app.util.function;

public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {

    void accept(T value) throws Exception;
}
