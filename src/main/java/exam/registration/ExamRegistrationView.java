/*
 * Presenter-side calls a registration screen uses: the four catalog loads and the submission.
 */
package exam.registration;

import app.base.Startable;

public interface ExamRegistrationView extends Startable {
    void loadClinics(String noidieutri);
    void loadExamTypes();
    void loadDoctors(String noidieutri);
    void loadTimeSlots(String noidieutri);
    void submitRegistration(String noidieutri, String ngaykham, String gioKham);
}
