/*
 * Runnable that performs one of three deferred actions on its target, chosen by kind. Kind 0
 * refreshes a RegistrationActivity's cached network capabilities and updates its network state.
 * Kind 1 deactivates and closes an AllRecordsFragment's session. Any other kind forces a frame on
 * a SurfaceTextureHelper. The target must be of the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.task;

import kotlin.jvm.internal.Intrinsics;

import channel.ChannelSession;

import records.AllRecordsFragment;

import org.webrtc.SurfaceTextureHelper;

public final class DispatchRunnable implements Runnable {

	public final Object target;
	public final int kind;

	public DispatchRunnable(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				RegistrationActivity registrationactivity = (RegistrationActivity) target;
				registrationactivity.networkCapabilities = registrationactivity.connectivityManager.getNetworkCapabilities(registrationactivity.network);
				registrationactivity.updateNetworkState();
				break;
			case 1:
				AllRecordsFragment allrecordsfragment = (AllRecordsFragment) target;
				Intrinsics.checkNotNull(allrecordsfragment, "this$0");
				ChannelSession datachannelsession = allrecordsfragment.session;
				// A fragment with no session does nothing, and only a session in state 2 is
				// deactivated and then closed.
				if (datachannelsession != null &&
						datachannelsession.state == 2) {
					datachannelsession.setActive(false);
					datachannelsession.close();
				}
				break;
			default:
				SurfaceTextureHelper surfacetexturehelper = (SurfaceTextureHelper) target;
				surfacetexturehelper.forceFrame();
				break;
		}
	}
}
