/*
 * Marker extending Startable; ChatActivity.onResult takes one and casts it to
 * SupportRequestRepository.
 */
package app.chat;

import app.base.Startable;

public interface FragmentRecorder extends Startable {
}
