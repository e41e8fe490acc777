/*
 * Function and consumer whose branch is chosen by kind. apply either calls the health-check
 * service's loadDiaPhuongKSK with owner and arg as strings or, for kind 1, stores a received token
 * on the login repository's account and sends the cookie. accept filters a question-list response
 * to the questions whose getLoaiHinh equals arg, then delivers the result. Kind 3 sends it to the
 * exam registration view when its form is valid. Other kinds send it to each QuestionListView
 * fragment of the booking activity while that activity is in the foreground.
 */
package app.callback2;

import androidx.fragment.app.Fragment;

import com.briveren.egov.dorrinex.sdk.account.DorriNexTokenResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.service.HealthCheckService;

import app.booking4.BookingActivity;

import app.booking5.BookingView;
import app.booking5.QuestionListView;
import app.booking5.RegistrationPresenter;

import app.login2.LoginRepositoryImpl;

import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;

import exam.registration.CatalogView;
import exam.registration.ExamRegistrationPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class QuestionFilter implements OnDateSelectedListener, ThrowingFunction, ThrowingConsumer {
    public final Object owner;
    public final Object arg;

    public final int kind;

    @Override
    public final void invoke(Object listener) {
        ((ResultHolder) listener).getClass();
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            // Here value is the service itself, whereas kind 1 treats value as a token response.
            default: {
                Object owner = this.owner;
                Object arg = this.arg;
                return ((HealthCheckService) value).loadDiaPhuongKSK((String)owner, (String)arg);
            }
            case 1: {
                LoginRepositoryImpl repository = (LoginRepositoryImpl) this.owner;

                Object cookie = this.arg;
                DorriNexTokenResponse dorriNexTokenResponse = (DorriNexTokenResponse)value;
                // A null token leaves the stored token unchanged and returns null without sending
                // the cookie.
                if (dorriNexTokenResponse != null) {
                    // The token is stored before sendCookie is called, so the account already
                    // holds it when the cookie request is made.
                    repository.storage.account.tokenResponse = dorriNexTokenResponse;
                    return repository.tmdbService.sendCookie((String)cookie);
                }
                repository.getClass();
                return null;
            }
        }
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 3: {
                ExamRegistrationPresenter presenter = (ExamRegistrationPresenter) this.owner;
                String type = (String) this.arg;

                BaseResponse baseResponse = (BaseResponse) value;

                // When the form is invalid, the response is dropped and nothing is shown.
                if (presenter.view.isFormValid()) {
                    CatalogView catalogView = presenter.view;
                    List<PatientQuestion> patientQuestionList = ((ListResponse)baseResponse.getObject()).getData();
                    ArrayList<PatientQuestion> arrayList = new ArrayList<PatientQuestion>();
                    // Questions keep the server's order. Only those whose getLoaiHinh equals type
                    // are kept; for example, with type "A", a question typed "A" passes.
                    for (PatientQuestion patientQuestion : patientQuestionList) {
                        if (!patientQuestion.getLoaiHinh().equals(type)) continue;
                        arrayList.add(patientQuestion);
                    }
                    catalogView.showList(arrayList);
                }
                break;
            }
            // Every kind other than 3 lands here, including 0 and 1.
            default: {
                RegistrationPresenter presenter = (RegistrationPresenter) this.owner;
                String type = (String) this.arg;

                BaseResponse baseResponse = (BaseResponse) value;
                ((BookingActivity) presenter.view).getClass();
                // Nothing is delivered unless the booking activity's static foreground flag is
                // set.
                if (BookingActivity.isInForeground) {
                    BookingView bookingView = presenter.view;
                    List<PatientQuestion> patientQuestionList = ((ListResponse)baseResponse.getObject()).getData();
                    ArrayList<PatientQuestion> arrayList = new ArrayList<PatientQuestion>();
                    for (PatientQuestion patientQuestion : patientQuestionList) {
                        if (!patientQuestion.getLoaiHinh().equals(type)) continue;
                        arrayList.add(patientQuestion);
                    }
                    // Each attached QuestionListView receives the same filtered list.
                    Iterator<Fragment> iterator = ((BookingActivity) bookingView).getSupportFragmentManager().getFragments().iterator();
                    while (iterator.hasNext()) {
                        Fragment fragment = iterator.next();
                        if (!(fragment instanceof QuestionListView)) continue;
                        ((QuestionListView) fragment).showQuestions(arrayList);
                    }
                }
                break;
            }
        }
    }

    public QuestionFilter(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }
}
