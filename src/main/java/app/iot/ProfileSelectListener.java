package app.iot;

import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

/**
 * Callback that passes one HoSoCaNhan profile to the implementer.
 */
public interface ProfileSelectListener {
    void onProfileSelected(HoSoCaNhan hoSoCaNhan);
}
