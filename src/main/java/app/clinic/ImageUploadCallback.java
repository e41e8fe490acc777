/*
 * Handles an image upload's outcome for PatientRecordPresenter, with kind choosing the branch.
 * Kind 0 treats the result as a Throwable: it prints it and, while RecordActivity.isStarted, maps
 * it to a Constants.NetworkError and calls showLoadError on every fragment implementing
 * RecordCallback. Any other kind appends the uploaded file URLs to the presenter's medicalRecord,
 * choosing the target list by whether the record has a code.
 */
package app.clinic;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.UrlFileResponse;
import com.briveren.it3.ralvaza.data.model.patient.AnhDinhKem;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinYBa;

import java.util.List;

import app.dialog2.FormatUtils;
import app.util.errors.ApiErrors;
import app.util.function.ThrowingConsumer;

public final class ImageUploadCallback implements ThrowingConsumer {
    /**
     * 0 selects error handling; any other value selects the upload-result branch.
     */
    public final int kind;
    public final PatientRecordPresenter host;

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                Throwable e = (Throwable) result;
                e.printStackTrace();
                // Errors that arrive while the activity is not started are only printed, and no
                // fragment is told.
                if (RecordActivity.isStarted) {
                    Constants.NetworkError error = ApiErrors.getNetworkError(e);
                    for (Fragment fragment : ((RecordActivity) host.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof RecordCallback) {
                            ((RecordCallback) fragment).showLoadError(error);
                        }
                    }
                }
                break;
            }

            default: {
                // Here result must be a list of BaseResponses whose objects are UrlFileResponses.
                // Nothing is added while the activity is inactive.
                if (RecordActivity.isStarted) {
                    // A record with no code is new, and its prescription image list takes each bare
                    // URL. An existing record gets an AnhDinhKem whose first field is null.
                    boolean isNewRecord = FormatUtils.isNullOrEmpty(host.medicalRecord.getMaBA());
                    ThongTinYBa record = host.medicalRecord;
                    // Replies are appended in list order after any entries already present. The
                    // target list must already exist on the record, or this throws
                    // NullPointerException.
                    for (Object reply : (List<?>) result) {
                        BaseResponse response = (BaseResponse) reply;
                        if (isNewRecord) {
                            record.getDonThuoc().getDanhSachHinhAnh().add(((UrlFileResponse) response.getObject()).getUrl());
                        } else {
                            record.getAnhDonThuoc()
                                    .add(new AnhDinhKem(null, ((UrlFileResponse) response.getObject()).getUrl()));
                        }
                    }
                }
            }
        }
        return;
    }

    public ImageUploadCallback(PatientRecordPresenter presenter, int kind) {
        this.kind = kind;
        host = presenter;
    }
}
