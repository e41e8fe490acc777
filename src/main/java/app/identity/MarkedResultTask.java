/*
 * Runs a face-mask check on the portrait and records the outcome as the marked-success flag on the
 * activity's customer info. With landscape off it sets the flag at once and makes no request.
 * Otherwise it calls the face-mask API, unless an earlier timeout was recorded, and then parses
 * whatever result string the activity holds.
 */
package app.identity;

import app.verify.AppConfig;
import app.verify.AppUtils;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.MaskedObject;

import java.io.IOException;
import java.io.InterruptedIOException;

import app.home.MaskedFaceResponseType;

import org.json.JSONException;

import verification.api.VerificationApi;

public final class MarkedResultTask implements Runnable{
	public final VnptPortraitActivity activity;
	public MarkedResultTask(VnptPortraitActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		// Skipping still marks success, so the registration step in VerifyStepsTask, which
		// requires isMarkedSucess, is not blocked by this check.
		if (!AppConfig.landscape) {
			activity.customerInfo.setMarkedSucess(true);
			return;
		}
		try {
			if (!activity.networkTimedOut) {
				activity.maskedFaceResult = VerificationApi.faceMask(this.activity.portraitHash);
			}
		} catch (InterruptedIOException e) {
			// Sets the shared timeout flag, which makes this and every later request step skip its
			// network call.
			activity.networkTimedOut = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs in finally, so it parses maskedFaceResult even when the call failed or was
				// skipped. The field then holds its earlier value, and any parse error is caught
				// below.
				final BaseResultResponse rResponse = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(activity.maskedFaceResult, new MaskedFaceResponseType().getType());
				if (rResponse != null && rResponse.getMessage() != null && rResponse.getMessage().equals("IDG-00000000")) {
					// The flag is set only for a masked value of exactly "no". Anything else, or a
					// missing object, leaves the flag unchanged.
					if (rResponse.getObject() != null && !AppUtils.isBlank(((MaskedObject) rResponse.getObject()).getMasked())
							&& ((MaskedObject) rResponse.getObject()).getMasked().equals("no")) {
						activity.customerInfo.setMarkedSucess(true);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
