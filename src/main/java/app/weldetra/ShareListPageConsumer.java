/*
 * Does the same work as ShareListConsumer, for loadShareList. An error code of 0 turns the result
 * into a DanhSachIOTChiaSe and its records into HoSoChiaSe objects. The append flag then picks
 * updateRecords over refreshRecords. Any other code passes the result's text to dispatchMessage.
 */
package app.weldetra;

import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.iot.DanhSachIOTChiaSe;
import com.briveren.it3.ralvaza.data.model.iot.HoSoChiaSe;

import java.util.ArrayList;

public final class ShareListPageConsumer implements app.util.function.ThrowingConsumer {
    public final IotSharePresenter presenter;
    public final boolean append;

    public ShareListPageConsumer(IotSharePresenter iotSharePresenter, boolean append) {
        this.presenter = iotSharePresenter;
        this.append = append;
    }

    @Override
    public final void accept(Object obj) {
        IotSharePresenter iotSharePresenter = this.presenter;
        boolean z = this.append;
        BaseResponseQLHK baseResponseQLHK = (BaseResponseQLHK) obj;
        Object result = baseResponseQLHK.getResult();
        // Unboxing throws if the error code is null. On failure a missing result gives an empty
        // message.
        if (baseResponseQLHK.getErrorCode().intValue() == 0) {
            ArrayList<HoSoChiaSe> mapListFromLinkedTreeMap = GsonQLHKUtils.mapListFromLinkedTreeMap(GsonQLHKUtils.mapObjectFromLinkedTreeMap(result, DanhSachIOTChiaSe.class).getRecords(), HoSoChiaSe.class);
            // The append flag was fixed when loadShareList built this consumer, so one consumer
            // never switches between the two view calls.
            if (z) {
                ((WeldeTraActivity) iotSharePresenter.view).updateRecords(mapListFromLinkedTreeMap);
                return;
            } else {
                ((WeldeTraActivity) iotSharePresenter.view).refreshRecords(mapListFromLinkedTreeMap);
                return;
            }
        }
        ((WeldeTraActivity) iotSharePresenter.view).dispatchMessage(result != null ? result.toString() : "");
    }
}
