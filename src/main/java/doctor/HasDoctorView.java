package doctor;

import app.base.ResultCallback;

// Làm cầu nối giữa view và presenter.
public interface HasDoctorView extends ResultCallback<DoctorView> {

}
