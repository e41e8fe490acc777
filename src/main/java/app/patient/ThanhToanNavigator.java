/*
 * Handles responses that need an extra int fixed at creation. With kind 0 the owner is a
 * PatientPresenter and the value is the page code under which the loaded list is dispatched. With
 * any other kind the owner is a DocumentPresenter and the response holds a PatientInfo. That path
 * fills the notification fragment's appointment from the PatientInfo, opens ThanhToanActivity_
 * with it, then calls setDaDoc with the value and clears loading.
 */
package app.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.LichHenKham;
import com.briveren.it3.ralvaza.data.model.patient.PatientInfo;
import com.briveren.it3.ralvaza.ui.main.thanhtoan.ThanhToanActivity_;

import app.base.Startable;
import app.dispatch.ActivityLauncher;
import app.ekyc.document.DocumentPresenter;
import app.ekyc.document.NotificationContract;
import app.ekyc.document.NotificationListFragment;
import app.examhistory.PatientRecordActivity;
import app.util.function.ThrowingConsumer;

public final class ThanhToanNavigator implements ThrowingConsumer {
    public final int kind;
    /**
     * Cast to a PatientPresenter when kind is 0, otherwise to a DocumentPresenter.
     */
    public final Startable owner;
    /**
     * For kind 0 this is the page code. Otherwise it becomes the appointment's ID_DANGKY and the
     * argument to setDaDoc.
     */
    public final int value;

    public ThanhToanNavigator(Startable owner, int value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void accept(Object response) {

        switch (this.kind) {
            case 0:
                {
                    PatientPresenter presenter = (PatientPresenter) this.owner;
                    int value = this.value;
                    BaseResponse baseResponse = (BaseResponse) response;
                    PatientRecordActivity view = (PatientRecordActivity) presenter.view;
                    // The page list is dispatched only while the activity is started.
                    if (view.isStarted) {
                        view.dispatchPageData(value, ((ListResponse) baseResponse.getObject()).getData());
                    }
                    return;
                }
            default:
                {
                    DocumentPresenter presenter = (DocumentPresenter) this.owner;
                    int value = this.value;
                    BaseResponse baseResponse = (BaseResponse) response;
                    // Nothing at all happens once the fragment is no longer added, so setDaDoc is
                    // skipped too.
                    if (((NotificationListFragment) presenter.view).isAdded()) {
                        NotificationContract view = presenter.view;
                        PatientInfo patientInfo = (PatientInfo) baseResponse.getObject();
                        NotificationListFragment fragment = (NotificationListFragment) view;
                        // The appointment is stored on the fragment itself, replacing any earlier
                        // one, and it stays there after the launch.
                        fragment.appointment = new LichHenKham(String.valueOf(patientInfo.getMaDangKy()));
                        fragment.appointment.setHO_TEN(patientInfo.getTenBenhNhan());
                        fragment.appointment.setTEN_BENHVIEN(patientInfo.getBenhVien());
                        // Integer.parseInt throws NumberFormatException for a null or non-numeric
                        // string, which ends the branch before any launch.
                        fragment.appointment.setID_HINHTHUC_THANHTOAN(Integer.parseInt(patientInfo.getHinhThucThanhToan()));
                        fragment.appointment.setROW_ID_DANGKY(patientInfo.getRowId());
                        fragment.appointment.setID_DANGKY(String.valueOf(this.value));
                        fragment.appointment.setEnable8X88(patientInfo.getEnable8X88());
                        // getHinhThucKham is read as a boxed number, so a null value throws
                        // NullPointerException before any launch.
                        Context context;
                        Intent intent;
                        Activity activity;
                        // 1 opens payment for an in-person visit, 0 for an online one
                        if (patientInfo.getHinhThucKham().intValue() == 1) {
                            context = fragment.context;
                            int marker = ThanhToanActivity_.INITIAL_VALUE;
                            intent = new Intent(context, ThanhToanActivity_.class);
                            // Both launch paths send the same appointment under lichHenKhamParam;
                            // only the khamOnline extra differs.
                            intent.putExtra("lichHenKhamParam", fragment.appointment);
                            intent.putExtra("khamOnline", false);
                            // A context that is not an Activity starts the screen directly. An
                            // Activity goes through ActivityLauncher.Compat with request code -1.
                            if (!(context instanceof Activity)) {
                                context.startActivity(intent, null);
                            } else {
                                activity = (Activity) context;
                                int launcherMarker = ActivityLauncher.classMarker;
                                ActivityLauncher.Compat.startActivityForResult(activity, intent, -1, null);
                            }
                        } else if (patientInfo.getHinhThucKham().intValue() == 0) {
                            context = fragment.context;
                            int marker = ThanhToanActivity_.INITIAL_VALUE;
                            intent = new Intent(context, ThanhToanActivity_.class);
                            intent.putExtra("lichHenKhamParam", fragment.appointment);
                            intent.putExtra("khamOnline", true);
                            if (!(context instanceof Activity)) {
                                context.startActivity(intent, null);
                            } else {
                                activity = (Activity) context;
                                int launcherMarker = ActivityLauncher.classMarker;
                                ActivityLauncher.Compat.startActivityForResult(activity, intent, -1, null);
                            }
                        }
                        // Runs after either launch, and also when getHinhThucKham is neither 0 nor
                        // 1, in which case no activity is opened.
                        presenter.setDaDoc(value);
                        ((NotificationListFragment) presenter.view).setLoading(false);
                    }
                    return;
                }
        }

    }
}
