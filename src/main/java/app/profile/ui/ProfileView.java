/*
 * Presenter operations the profile screen triggers. ProfileFragment calls start on each resume,
 * and feedback arrives with the rating already turned into text.
 */
package app.profile.ui;

import app.base.Startable;

public interface ProfileView extends Startable{

    void submitFeedback(String ideaName, String point);
    void updateUserInfo(String phoneNumber, String oldPassword, String newPassword);
    void checkCoDangKyKham();
    void changePassword(String oldPass, String newPass, String confirmNewPass);
    void requestPatientProfile();
}
