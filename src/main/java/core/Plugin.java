package core;

import io.reactivex.Scheduler;

/**
 * A scheduler of the app's registry (app.kyc.registry.ProviderRegistry); it hands the work on to
 * one of RxJava's schedulers.
 */
public class Plugin extends Scheduler {
    private final Scheduler delegate;

    public Plugin(Scheduler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }
}
