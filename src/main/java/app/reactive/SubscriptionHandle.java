package app.reactive;

import io.reactivex.disposables.Disposable;

/**
 * The handle a ResultObserver is given when its request starts; disposing it cancels the request.
 */
public interface SubscriptionHandle extends Disposable {
}
