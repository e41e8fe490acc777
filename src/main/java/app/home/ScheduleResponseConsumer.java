/*
 * Kind 0 takes a profile list response and shows its first entry, or null when the list is empty,
 * whatever the account state. Any other kind shows a follow-up appointment count object, but only
 * while an account is linked.
 */
package app.home;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;
import com.briveren.it3.ralvaza.data.model.patient.SoLichHenTaiKhamParam;

import app.util.function.ThrowingConsumer;

public final class ScheduleResponseConsumer implements ThrowingConsumer
{
    public final PatientPresenter owner;
    public final int kind;

    public ScheduleResponseConsumer(PatientPresenter owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object res)
    {
        switch (kind)
        {
            case 0:
            {
                PatientPresenter presenter = owner;
                BaseResponse response = (BaseResponse) res;

                HoSoCaNhan data;
                PatientView view;

                // The size check guards get(0), so an empty list yields null instead of
                // IndexOutOfBoundsException; a null data list would still throw.
                if (((ListResponse) response.getObject()).getData().size() > 0)
                {
                    data = (HoSoCaNhan) ((ListResponse) response.getObject()).getData().get(0);
                }
                else
                {
                    data = null;
                }

                view = presenter.view;
                view.showProfile(data);
                return;
            }
            default:
            {
                BaseResponse response = (BaseResponse) res;
                if (owner.view.isAccountLinked())
                {
                    // The response object is cast straight to the schedule type; any other type
                    // throws ClassCastException.
                    SoLichHenTaiKhamParam schedule = (SoLichHenTaiKhamParam) response.getObject();

                    owner.view.showFollowUpSchedule(schedule);
                }
                return;
            }
        }
    }
}
