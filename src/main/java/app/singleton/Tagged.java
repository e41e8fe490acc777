package app.singleton;

/**
 * Generic marker interface with no methods, implemented by HolderImpl.
 */
public interface Tagged<R> {

}
