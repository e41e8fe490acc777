/*
 * Holds the subscription bag shared by the survey screen and can query patient records through
 * SurveyUrlCall. queryPatientRecords builds the call on the IO scheduler and delivers it on the
 * main thread. MultiCallback and DispatchCallback, both bound to this presenter, handle the
 * outcome, and the observer goes into the bag. SurveyListBaseFragment adds its own search
 * observers to the same bag.
 */
package app.survey;


import app.base.Startable;
import app.data.calls.SurveyUrlCall;
import pritevel.MultiCallback;
import app.iot.DispatchCallback;
import app.util.errors.ServiceFactory;
import pelsalor.ExamStatusContract;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;
import app.rx.internal.CallbackSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import reactive.ApiSingle;
import reactive.disposable.DisposableBag;

public final class SurveyListPresenter implements Startable {

	public ExamStatusContract view;
	
	/**
	 * Shared with SurveyListBaseFragment, which adds its survey-search observers here as well.
	 */
	public final DisposableBag disposables = new DisposableBag();

	public final void queryPatientRecords(String hospitalCode, String patientId, String recordType,
			int page, int pageSize, String keyword, Long phoneNumber, String date) {

		app.api.request.InstanceHolder.getInstance();

		ApiSingle single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
				.flatMap(new SurveyUrlCall(hospitalCode, patientId, recordType, page, pageSize, keyword, phoneNumber, date))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		CallbackSingleObserver observer = new CallbackSingleObserver<>(new MultiCallback(this, 2), new DispatchCallback(this, 2));
		single.subscribe(observer);
		// Kept in the bag so all survey requests are tracked in one place.
		disposables.add(observer);
	}

	public SurveyListPresenter(ExamStatusContract view) {
		this.view = view;
	}

	@Override
	public final void start() {
		throw null;
	}
}
