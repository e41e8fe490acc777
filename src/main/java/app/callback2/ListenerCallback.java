/*
 * Holds a source object and an integer index beside its kind. apply passes the source and index as
 * arguments to a PatientService call. accept unpacks a BaseResponseQLHK and forwards it to the
 * fragments of the owning activity. The meaning of the index depends on the kind: a service
 * parameter in apply, a selector between two updates in accept kind 3, or a type tag for the
 * default branch.
 */
package app.callback2;

import androidx.fragment.app.Fragment;

import app.weldetra.WeldeTraActivity;
import app.weldetra.ShareView;
import app.weldetra.IotSharePresenter;
import app.weldetra.ShareRecordActionCallback;
import app.sharehistory.ShareInfoListener;
import app.sharehistory.PatientDetailActivity;
import app.sharehistory.SharingPresenter;
import app.sharehistory.BrilaTorContract;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import widget.CalendarViewWidget;

import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.data.service.PatientService;

import java.util.ArrayList;

public final class ListenerCallback implements CalendarViewWidget.OnDateSelectedListener, ThrowingFunction, ThrowingConsumer {

    public final int kind;
    public final Object source;
    /**
     * In accept kind 3, a value of 0 calls showShareInfoUpdate and 1 calls showShareInfo. Any
     * other value forwards nothing, even on success.
     */
    public final int index;

    @Override
    public final void accept(Object value) {
        // Kind 3 expects a SharingPresenter source, and any other kind an IotSharePresenter. Both
        // read a BaseResponseQLHK, where an errorCode of 0 means success.
        switch (kind) {
            case 3: {
                SharingPresenter presenter = (SharingPresenter) source;
                int type = index;
                BaseResponseQLHK response = (BaseResponseQLHK) value;
                // While PatientDetailActivity.isActive is false, nothing happens, including for
                // error responses.
                if (PatientDetailActivity.isActive) {
                    if (response.getErrorCode().intValue() == 0) {
                        // The result arrives as Gson tree maps and is converted into a list of
                        // ThongTinChiaSe before being forwarded.
                        ArrayList list = GsonQLHKUtils.mapListFromLinkedTreeMap(response.getResult(),
                                ThongTinChiaSe.class);
                        if (type == 0) {
                            for (Fragment fragment : ((PatientDetailActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                                if (fragment instanceof ShareInfoListener) {
                                    ((ShareInfoListener) fragment).showShareInfoUpdate(list);
                                }
                            }
                        } else if (type == 1) {
                            for (Fragment fragment : ((PatientDetailActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                                if (fragment instanceof ShareInfoListener) {
                                    ((ShareInfoListener) fragment).showShareInfo(list);
                                }
                            }
                        }
                    } else {
                        BrilaTorContract view = presenter.view;
                        // A null result yields an empty message rather than the text "null".
                        String message = response.getResult() != null ? response.getResult().toString() : "";
                        ((PatientDetailActivity) view).notifyError(message);
                    }
                }
                return;
            }
            // Unlike kind 3, this branch has no activity-active guard. On success, every
            // ShareRecordActionCallback fragment gets the mapped record with the index as its
            // type.
            default: {
                IotSharePresenter presenter = (IotSharePresenter) source;
                int type = index;
                BaseResponseQLHK response = (BaseResponseQLHK) value;
                // The raw result is kept so the error path can turn it into the message.
                Object result = response.getResult();
                if (response.getErrorCode().intValue() == 0) {
                    HoSoChiaSe hoSoChiaSe = GsonQLHKUtils.mapObjectFromLinkedTreeMap(response.getResult(), HoSoChiaSe.class);
                    for (Fragment fragment : ((WeldeTraActivity) presenter.view).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ShareRecordActionCallback) {
                            ((ShareRecordActionCallback) fragment).onRecordChanged(hoSoChiaSe, type);
                        }
                    }
                } else {
                    ShareView view = presenter.view;
                    String message = result != null ? result.toString() : "";
                    ((WeldeTraActivity) view).dispatchMessage(message);
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        // Kind 1 sends the LichNhacThuoc source with the index to suaLichNhacThuoc. Any other kind
        // expects a String source for getChiTietDangKyGanNhat.
        switch (kind) {
            case 1: {
                LichNhacThuoc lichNhacThuoc = (LichNhacThuoc) source;
                int type = index;
                return ((PatientService) value).suaLichNhacThuoc(lichNhacThuoc, type);
            }
            default: {
                String maHs = (String) source;
                int type = index;
                return ((PatientService) value).getChiTietDangKyGanNhat(maHs, type);
            }
        }
    }

    /**
     * Takes the source, then the index, then the kind.
     */
    public ListenerCallback(Object source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void invoke(Object value) {
        // The listener needs no call for this event
    }
}
