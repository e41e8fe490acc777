package app.rx.disposable;

/**
 * reactive.disposable.DisposableBag under the name some presenters use.
 */
public class DisposableBag extends reactive.disposable.DisposableBag {
}
