/*
 * Carries an owner, an argument and a kind so that one object can serve both as a confirm-dialog
 * callback and as a consumer. onConfirm switches on kind: for kind 0 it treats owner as an
 * ExamHistoryFragment and argument as a Long id, and asks that fragment's presenter to delete the
 * shared record. For any other kind it treats them as a VaccineScheduleFragment and a
 * LichTiemChung, and sends a vaccine cancellation request. accept ignores kind and treats owner as
 * an IotPresenter and argument as a question type, so the constructor arguments decide which
 * method may be called.
 */
package app.sharehistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;
import com.briveren.it3.ralvaza.data.model.patient.HuyTiemVaccineParam;
import com.briveren.it3.ralvaza.data.model.patient.LichTiemChung;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.callback2.DispatchCallback;
import app.data.calls.PatientRequests;
import app.dialog2.DialogUtils;
import app.iot.IotDetailView;
import app.iot.IotDeviceActivity;
import app.iot.IotPresenter;
import app.iot.PatientQuestionCallback;
import app.kyc.registry.ProviderRegistry;
import app.booking6.SessionCheckAction;
import reactive.ApiObservable;
import reactive.MappedObservable;
import app.observers.ConsumerObserver;
import reactive.ApiSingle;
import app.session.ApiSession;
import app.util.errors.ServiceFactory;
import app.util.function.ThrowingConsumer;
import app.vaccine.ErrorConsumer;
import app.vaccine.VaccineLoadConsumer;
import app.vaccine.VaccineRegistrationPresenter;
import app.vaccine.VaccineScheduleFragment;

/**
 * Callback xác nhận dùng cho hai màn hình:
 * - kind=0: xoá hồ sơ chia sẻ (ExamHistoryFragment).
 * - còn lại: huỷ lịch tiêm vaccine (VaccineScheduleFragment).
 * accept() lọc danh sách câu hỏi theo loại hình và chuyển cho các fragment đang hiển thị.
 */
public final class ActionCallback implements DialogUtils.ConfirmCallback, ThrowingConsumer {

    public final int kind;
    public final Object owner;
    public final Serializable argument;

    public ActionCallback(Object owner, Serializable argument, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onConfirm() {
        switch (kind) {
            case 0:
                // ExamHistoryFragment: user đã confirm xoá YBa
                ExamHistoryFragment hfrag = (ExamHistoryFragment) owner;
                // For this kind the argument must be a Long; toString gives its decimal text, so
                // 42L becomes "42", which is the string the presenter's delete call receives.
                Long tenantId = (Long) argument;
                hfrag.showLoader2(null, hfrag.getString(R.string.dang_tai_du_lieu));
                hfrag.presenter.xoaYBaChiaSe(tenantId.toString());
                return;

            default:
                // VaccineScheduleFragment: user đã confirm hủy vaccine
                VaccineScheduleFragment vfrag = (VaccineScheduleFragment) owner;
                LichTiemChung appointment = (LichTiemChung) argument;
                // The three ids are written into the fragment's own cancelParams object, the same
                // instance later handed to DispatchCallback, so it is changed in place rather than
                // copied.
                vfrag.cancelParams.setHenTiemId(appointment.getHenTiemId());
                vfrag.cancelParams.setMaBNApp(appointment.getMaBNApp());
                vfrag.cancelParams.setMaDangKy(appointment.getMaDangKy());
                vfrag.showLoader2(null, vfrag.getString(R.string.dang_tai_du_lieu));
                VaccineRegistrationPresenter schedulePresenter = vfrag.viewModel;
                HuyTiemVaccineParam params = vfrag.cancelParams;
                // Both calls are made for their effect before the request chain is built; their
                // return values are not used.
                ApiSession.ensureActive();
                PatientRequests.getInstance();
                // The request runs on ProviderRegistry.registry and results are delivered on the
                // Android main thread, so the consumers can update views.
                ApiObservable observable = ServiceFactory.forService(ModuleServiceType.PATIENT_SERVICE)
                        .map(new DispatchCallback(params, 5))
                        .subscribeOn(ProviderRegistry.registry)
                        .observeOn(AndroidSchedulers.mainThread());
                ApiSingle single = new MappedObservable<>(observable, new SessionCheckAction(2));
                // Success goes to VaccineLoadConsumer and failure to ErrorConsumer, both bound to
                // the fragment's presenter with kind 1.
                ConsumerObserver observer = new ConsumerObserver<>(
                        new VaccineLoadConsumer(schedulePresenter, 1),
                        new ErrorConsumer(schedulePresenter, 1)
                );
                single.subscribe(observer);
                // The observer is added to the presenter's disposables only after subscribing.
                schedulePresenter.disposables.add(observer);
                return;
        }
    }

    @Override
    public void accept(Object data) {
        IotPresenter presenter = (IotPresenter) owner;
        String type = (String) argument;
        BaseResponse response = (BaseResponse) data;
        // When the IoT activity is not marked active, the response is dropped and no fragment is
        // notified.
        if (IotDeviceActivity.isActive) {
            IotDetailView view = presenter.view;
            // The response object must be a ListResponse whose data is a list of PatientQuestion.
            List<PatientQuestion> list = ((ListResponse) response.getObject()).getData();

            ArrayList<PatientQuestion> filtered = new ArrayList<>();
            for (PatientQuestion question : list) {
                // equals is called on the question's type, so a question with a null type throws,
                // while a null filter type simply matches nothing; for a filter "A" and questions
                // typed "A", "B", "A", two are kept.
                if (question.getLoaiHinh().equals(type)) {
                    filtered.add(question);
                }
            }

            // The view must be the IotDeviceActivity itself; every attached fragment implementing
            // PatientQuestionCallback receives the same filtered list instance.
            for (Fragment fragment : ((IotDeviceActivity) view).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PatientQuestionCallback) {
                    ((PatientQuestionCallback) fragment).onQuestionsLoaded(filtered);
                }
            }
        }
    }
}
