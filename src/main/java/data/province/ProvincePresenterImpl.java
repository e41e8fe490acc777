package data.province;

import app.callbacks3.MultiCallback;
import app.callback2.SpinnerListConsumer;

/**
 * Holds only the observer of the latest load; destroy() releases that one.
 */
public final class ProvincePresenterImpl implements ProvincePresenter {
    public ProvinceRepository repository;
    public ProvinceView view;
    public vo.e_2 disposable;

    public ProvincePresenterImpl(ProvinceRepository repository) {
        super();
        this.repository = repository;
    }

    @Override
    public void attachView(ProvinceView view) {
        this.view = view;
    }

    /**
     * The view is cleared before disposing, and disposal is skipped when disposable is null or c()
     * is true.
     */
    @Override
    public void destroy() {
        this.view = null;
        if (this.disposable != null && !this.disposable.c()) {
            this.disposable.dispose();
        }
    }

    @Override
    public void loadProvinces(int id, int size) {
        no.h_2 lambdaObservable = this.repository.fetchProvinces(id, size);
        no.h_2 unaryObservable = lambdaObservable
                .g(gp.a_2.a)
                .e(oo.a_2.a());
        SpinnerListConsumer consumer = new SpinnerListConsumer(this, id, 2);
        MultiCallback callback = new MultiCallback(this, 5);
        vo.e_2 observer = new vo.e_2<>(consumer, callback);
        unaryObservable.a(observer);
        // A new load overwrites this reference, so destroy() reaches only the most recent
        // observer.
        this.disposable = observer;
    }
}
