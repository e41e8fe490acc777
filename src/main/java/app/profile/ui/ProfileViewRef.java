/*
 * Lets a ProfileView presenter be handed back to the screen through onResult.
 */
package app.profile.ui;

import app.base.ResultCallback;

public interface ProfileViewRef extends ResultCallback<ProfileView> {
}
