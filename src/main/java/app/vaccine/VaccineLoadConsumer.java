/*
 * Success handler for the presenter's schedule requests. Mode 0 takes a list response and passes
 * its data to every attached fragment that implements ScheduleView. Any other mode treats the
 * response as the result of an update and asks each such fragment to request its data again.
 * Neither mode does anything while the registration activity is not resumed.
 */
package app.vaccine;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.DefaultResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;

import java.util.ArrayList;

import app.util.function.ThrowingConsumer;

public final class VaccineLoadConsumer implements ThrowingConsumer {
    public final int mode;
    public final VaccineRegistrationPresenter presenter;

    @Override
    public final void accept(Object value) {
        switch(this.mode) {
            case 0:
                VaccineRegistrationPresenter listPresenter = this.presenter;
                BaseResponse listResponse = (BaseResponse) value;
                ((VaccineRegistrationActivity) listPresenter.hostView).getClass();
                if (VaccineRegistrationActivity.resumed) {
                    // A missing payload becomes an empty list, so the views are told to show
                    // nothing rather than being skipped.
                    ArrayList schedules = listResponse.getObject() != null ? ((ListResponse) listResponse.getObject()).getData() : new ArrayList();
                    // Fragments are matched by type. With two ScheduleView fragments and one other
                    // fragment attached, both schedule views receive the same list.
                    for (Fragment fragment : ((VaccineRegistrationActivity) listPresenter.hostView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ScheduleView) {
                            ((ScheduleView) fragment).showSchedules(schedules);
                        }
                    }
                }
                break;
            default:
                VaccineRegistrationPresenter updatePresenter = this.presenter;
                BaseResponse updateResponse = (BaseResponse) value;
                ((VaccineRegistrationActivity) updatePresenter.hostView).getClass();
                if (VaccineRegistrationActivity.resumed) {
                    ((DefaultResponse) updateResponse.getObject()).getData();
                    // The refresh is left to each view's requestData rather than built from this
                    // response.
                    for (Fragment fragment : ((VaccineRegistrationActivity) updatePresenter.hostView).getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof ScheduleView) {
                            ((ScheduleView) fragment).requestData();
                        }
                    }
                }
        }

    }

    public VaccineLoadConsumer(VaccineRegistrationPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }
}
