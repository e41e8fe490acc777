/*
 * Lets the fragment ask its presenter to load the doctor list.
 */
package doctor;

import app.base.Startable;

public interface DoctorView extends Startable {

    void loadDoctors();
}
