/*
 * Runs the portrait verification steps in order: liveness, face compare, optional face
 * registration, then an optional scan verify. It sets the liveness and compare flags on customer
 * info and reads the marked flag. Steps whose config is off count as successful. Each network call
 * is skipped once networkTimedOut is set. Outcomes reach the UI thread through runOnUiThread,
 * either as PortraitResultTask with mode 0, 1 or 2 or by finishing the activity.
 */
package app.identity;

import app.verify.AppConfig;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.model.BaseResultResponse;
import com.telviren.idg.sdk.model.CompareFaceObject;
import com.telviren.idg.sdk.model.LivenessResult;

import java.io.IOException;
import java.io.InterruptedIOException;

import app.ekyc2.CompareResponseType;
import app.home.LivenessResponseType;

import org.json.JSONException;

import verification.api.VerificationApi;

public final class VerifyStepsTask implements Runnable{
	public final VnptPortraitActivity activity;
	public VerifyStepsTask(VnptPortraitActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// && binds tighter than ||, so liveness runs for autoCapture with pageIndexA 2, or for
		// cameraOpen with pageIndexA 1. Any other combination, such as autoCapture with pageIndexA
		// 1, counts as liveness success.
		if (AppConfig.autoCapture && AppConfig.pageIndexA==2 || AppConfig.cameraOpen && AppConfig.pageIndexA==1) {
			try {
				if (!activity.networkTimedOut) {
					activity.livenessResult = VerificationApi.faceLiveness();
					final BaseResultResponse response = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(activity.livenessResult, new LivenessResponseType().getType());
					// Liveness passes only when the message equals the fixed code and the object's
					// liveness field is exactly "success".
					if (response!=null && response.getMessage()!=null && response.getMessage().equals("IDG-00000000")
							&& ((LivenessResult)response.getObject()).getLiveness().equals("success"))
						activity.customerInfo.setLivenessSuccess(true);
				}
			} catch (InterruptedIOException e) {
				activity.networkTimedOut = true;
				e.printStackTrace();
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
		} else
			this.activity.customerInfo.setLivenessSuccess(true);
		if (!AppConfig.cropped) {
			this.activity.customerInfo.setCompareSuccess(true);
		} else {
			try {
				if (!activity.networkTimedOut)
					activity.compareResult = VerificationApi.compareFaces();
				// Parsing runs even when the call was skipped after a timeout, so a compareResult
				// already stored on the activity can still set compare success.
				final BaseResultResponse response = (BaseResultResponse) app.util.errors.ServiceFactory.gson().fromJson(activity.compareResult, new CompareResponseType().getType());
				// The message is upper-cased first, so "match" or "Match" also count as a match.
				if (response!=null && response.getMessage()!=null && response.getMessage().equals("IDG-00000000")
						&& ((CompareFaceObject)response.getObject()).getMsg().toUpperCase().equals("MATCH"))
					activity.customerInfo.setCompareSuccess(true);
			} catch (InterruptedIOException e) {
				activity.networkTimedOut = true;
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Reached only when cropped is on, so PortraitResultTask is posted whenever
				// verifyEnabled is off, whatever the compare outcome.
				if (AppConfig.cropped && !AppConfig.verifyEnabled)
					activity.runOnUiThread(new PortraitResultTask(activity, 0));
			}
		}
		// Example: with landscape off, cropped off and neither liveness combination set, all three
		// flags are true, so addFace runs whenever verifyEnabled is on.
		if (AppConfig.verifyEnabled && this.activity.customerInfo.isCompareSuccess() && this.activity.customerInfo.isLivenessSuccess() && this.activity.customerInfo.isMarkedSucess()) {
			try {
				// The timeout flag decides only whether addFace is sent. PortraitResultTask 1 is
				// posted from finally either way.
				if (activity.customerInfo.isMarkedSucess() && !activity.networkTimedOut)
					activity.registerResult = VerificationApi.addFace(activity.customerInfo);
			} catch (InterruptedIOException e) {
				activity.networkTimedOut = true;
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				activity.runOnUiThread(new PortraitResultTask(activity, 1));
			}
		} else {
			// With cropped on and verifyEnabled off, this finish is posted after the
			// PortraitResultTask 0 posted above.
			if (!AppConfig.scanning) {
				this.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.dismissLoading();
						VnptPortraitActivity.finishWithResult(activity);
					}
				});

			}
		}
		// Scanning runs after either branch above, so with scanning on the activity is not
		// finished here and PortraitResultTask 2 is posted instead.
		if (AppConfig.scanning) {
			try {
				// The verify result is stored in encodeResult. Mode 2 is posted even after a
				// timeout or a failed call.
				if (!activity.networkTimedOut)
					activity.encodeResult = VerificationApi.verifyFace();
			} catch (InterruptedIOException e) {
				activity.networkTimedOut = true;
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				activity.runOnUiThread(new PortraitResultTask(activity, 2));
			}
		}
	}
}
