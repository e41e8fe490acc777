package app.clinic;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;

import java.util.List;

import app.dialog2.FormatUtils;
import app.util.function.ThrowingConsumer;

/**
 * kind 0 records the uploaded general-info images' URLs. Other values handle the save response the
 * same way SaveResultCallback does.
 */
public final class SaveImageCallback implements ThrowingConsumer {
    public final int kind;
    public final PatientRecordPresenter host;

    @Override public final void accept(Object result) {
        switch (kind) {
            case 0: {
                if (RecordActivity.isStarted) {
                    // Each uploaded file's reply: a new record with no code adds the bare URL to the
                    // general-info image list. An existing one adds an AnhDinhKem with a null first
                    // field. Both lists must already exist.
                    boolean isNewRecord = FormatUtils.isNullOrEmpty(host.medicalRecord.getMaBA());
                    ThongTinYBa record = host.medicalRecord;
                    for (Object reply : (List<?>) result) {
                        BaseResponse response = (BaseResponse) reply;
                        if (isNewRecord) {
                            record.getThongTinChung().getDanhSachHinhAnh()
                                    .add(((UrlFileResponse) response.getObject()).getUrl());
                        } else {
                            record.getAnhChung()
                                    .add(new AnhDinhKem(null, ((UrlFileResponse) response.getObject()).getUrl()));
                        }
                    }
                }
                break;
            }

            default: {
                BaseResponseQLHK response = (BaseResponseQLHK) result;
                if (RecordActivity.isStarted) {
                    // Only error code 0 counts as success, and loading is hidden either way.
                    if (response.getErrorCode() == 0) {
                        ((RecordActivity) host.view).setLoaderState(0, null);
                        ((RecordActivity) host.view).broadcastRefresh();
                    } else {
                        ((RecordActivity) host.view).setLoaderState(0, null);
                        ((RecordActivity) host.view).broadcastText(response.getResult() != null ? response.getResult().toString() : "");
                    }
                }
            }
        }
        return;
    }

    public SaveImageCallback(PatientRecordPresenter presenter, int kind) {
        this.kind = kind;
        host = presenter;
    }
}
