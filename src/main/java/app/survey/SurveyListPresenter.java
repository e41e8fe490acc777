package app.survey;

import androidx.fragment.app.m_2;

import app.base.Startable;
import app.data.calls.PatientQueryCall;
import pritevel.MultiCallback;
import app.iot.DispatchCallback;
import app.util.errors.ServiceFactory;
import pelsalor.ExamStatusContract;

import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

/**
 * Keeps the view and the disposables container. The survey fragment adds its own requests to that
 * container as well.
 */
public final class SurveyListPresenter implements Startable {

	public ExamStatusContract view;
	
	/**
	 * Shared with SurveyListBaseFragment.searchSurveys, so disposing it also ends the survey list
	 * requests.
	 */
	public final po.a_2 disposables = new po.a_2();

	/**
	 * Sends one patient record query per call. phoneNumber is boxed and is passed on as given.
	 */
	public final void queryPatientRecords(String hospitalCode, String patientId, String recordType,
			int page, int pageSize, String keyword, Long phoneNumber, String date) {

		m_2.f();

		no.c_2 single = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
				.d(new PatientQueryCall(hospitalCode, patientId, recordType, page, pageSize, keyword, phoneNumber, date))
				.j(gp.a_2.a)
				.g(oo.a_2.a());
		bp.a_2 observer = new bp.a_2<>(new MultiCallback(this, 2), new DispatchCallback(this, 2));
		single.h(observer);
		disposables.b(observer);
	}

	public SurveyListPresenter(ExamStatusContract view) {
		this.view = view;
	}

	@Override
	public final void start() {
		throw null;
	}
}
