/*
 * RxJava Action whose run may throw checked exceptions.
 */
package app.util.function;

public interface ThrowingRunnable extends io.reactivex.functions.Action {

    void run() throws Exception;
}
