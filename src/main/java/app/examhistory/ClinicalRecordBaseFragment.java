/*
 * Holds the TextViews of the clinical-information tab as public fields, which
 * ExamHistoryBaseFragment.showChiTietBenhAn fills. In onViewReady it takes the presenter from the
 * hosting PatientRecordActivity and requests the selected record's details.
 */
package app.examhistory;

import android.widget.TextView;

import app.base.BaseFragment;
import app.patient.BenhAnPresenter;

public class ClinicalRecordBaseFragment extends BaseFragment {


    public TextView tvDiagnosis;
    public TextView tvPulse;
    public TextView tvWeight;
    public TextView tvBloodPressure;
    public TextView tvHeight;
    public TextView tvTemperature;
    public TextView tvBreathing;
    public TextView tvGeneralExam;
    public TextView tvOrganExam;
    public TextView tvSummary;
    public TextView tvTreatmentStatus;
    public TextView tvAdmitForTreatment;
    public TextView tvNotes;


    public PatientRecordActivity host;

    public BenhAnPresenter presenter;

    @Override
    public void onViewReady() {
        if (activity != null) {
            // The host must be a PatientRecordActivity; any other activity makes this cast throw.
            host = ((PatientRecordActivity) activity);
            presenter = host.presenter;
            // Details are requested only when an account and a selected record exist and the
            // record id is zero or more; the id is sent in string form, so 42 becomes "42".
            if(host.account != null)
                if(host.selectedRecord != null && host.selectedRecord.getHoSoBenhAnId() >= 0){
                    presenter.loadChiTietBenhAn(host.account.getHospitalCode(),host.selectedRecord.getHoSoBenhAnId().toString());
                }
        }
    }
}
