/*
 * Delivers list responses from the IoT presenter to fragments of the device activity. Kind 0 sends
 * device data to each IotDataCallback fragment, and any other kind sends districts to each
 * RegionListListener. A null response, null object or null data list is passed on as null rather
 * than dropped. Nothing is delivered unless the device activity's static active flag is set.
 */
package app.iot;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import app.util.function.ThrowingConsumer;

// Delivers list responses to the matching fragments of the IoT screen; a missing list is passed as null.
public final class ListCallback implements ThrowingConsumer {
    /**
     * 0 selects the device-data branch; any other value selects the district branch.
     */
    public final int kind;
    public final IotPresenter target;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                IotPresenter iotPresenter = target;
                BaseResponse baseResponse = (BaseResponse) obj;
                ((IotDeviceActivity) iotPresenter.view).getClass();
                if (IotDeviceActivity.isActive) {
                    // The fragments come from the presenter's view whichever way the null check
                    // goes. Only the argument handed to each fragment depends on it, being null or
                    // the data list.
                    for (Fragment next : ((IotDeviceActivity) ((baseResponse == null || baseResponse.getObject() == null || ((ListResponse) baseResponse.getObject()).getData() == null) ? iotPresenter.view : iotPresenter.view)).getSupportFragmentManager().getFragments()) {
                        if (next instanceof IotDataCallback) {
                            ((IotDataCallback) next).onDataLoaded(((baseResponse == null || baseResponse.getObject() == null || ((ListResponse) baseResponse.getObject()).getData() == null) ? null : ((ListResponse) baseResponse.getObject()).getData()));
                        }
                    }
                    return;
                }
                return;
            default:
                IotPresenter iotPresenter2 = target;
                BaseResponse baseResponse2 = (BaseResponse) obj;
                ((IotDeviceActivity) iotPresenter2.view).getClass();
                if (IotDeviceActivity.isActive) {
                    // Same null handling as the data branch: for example, a response whose object
                    // is null makes showDistricts receive null.
                    for (Fragment next2 : ((IotDeviceActivity) ((baseResponse2 == null || baseResponse2.getObject() == null || ((ListResponse) baseResponse2.getObject()).getData() == null) ? iotPresenter2.view : iotPresenter2.view)).getSupportFragmentManager().getFragments()) {
                        if (next2 instanceof RegionListListener) {
                            ((RegionListListener) next2).showDistricts(((baseResponse2 == null || baseResponse2.getObject() == null || ((ListResponse) baseResponse2.getObject()).getData() == null) ? null : ((ListResponse) baseResponse2.getObject()).getData()));
                        }
                    }
                    return;
                }
                return;
        }
    }

    public ListCallback(IotPresenter iotPresenter, int i2) {
        this.kind = i2;
        this.target = iotPresenter;
    }
}
