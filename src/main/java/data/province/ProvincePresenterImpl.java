/*
 * Loads province lists for a view: loadProvinces asks the repository, runs the request on the io
 * scheduler, delivers on the main thread and keeps the single observer in disposable; destroy
 * detaches the view and disposes that observer.
 */
package data.province;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.internal.LambdaObserver;
import app.callbacks3.MultiCallback;
import app.callback2.SpinnerListConsumer;

public final class ProvincePresenterImpl implements ProvincePresenter {
    public ProvinceRepository repository;
    public ProvinceView view;
    public LambdaObserver disposable;

    public ProvincePresenterImpl(ProvinceRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void attachView(ProvinceView view) {
        this.view = view;
    }

    /**
     * The view is cleared before disposing, and disposal is skipped when disposable is null or isDisposed()
     * is true.
     */
    @Override
    public void destroy() {
        this.view = null;
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Override
    public void loadProvinces(int id, int size) {
        Observable lambdaObservable = this.repository.fetchProvinces(id, size);
        Observable unaryObservable = lambdaObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The consumer is built with the requested id as well as this presenter.
        SpinnerListConsumer consumer = new SpinnerListConsumer(this, id, 2);
        MultiCallback callback = new MultiCallback(this, 5);
        LambdaObserver observer = new LambdaObserver<>(consumer, callback);
        // A previous request that is still running is disposed before the new one subscribes, so
        // only the latest call delivers: asking for id 2 and then id 3 drops the id 2 response.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        unaryObservable.subscribe(observer);
        this.disposable = observer;
    }
}
