/*
 * Shared base for the guide and capture fragments: it debounces taps, finds the host activity as a
 * BaseSdkActivity, shows a blocking message dialog whose button ends the process, keeps one toast
 * on screen at a time, and raises and later restores screen brightness. raiseBrightness stores the
 * system brightness in originalBrightness for restoreBrightness to read, so the two must run in
 * that order.
 */
package app.ekyc2;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.resource.LayoutIds;
import app.ekyc.resources.ViewId;
import app.ui4.BaseSdkActivity;

public class BaseGuideFragment extends Fragment {
	public long lastClickTime = 0L;
	public static int lastState = -1;
public Toast toast;
	public int originalBrightness = 0;
	// Treats clicks within one second of the previous one as duplicates.
	public final boolean shouldIgnoreClick() {
		try {
			// Ignored taps leave lastClickTime unchanged, so the one-second window counts from the
			// last accepted tap: taps at 5000, 5600 and 6100 ms accept the first and third.
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
				return true;
			} else {
				lastClickTime = SystemClock.elapsedRealtime();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public final BaseSdkActivity getNavigator() {
		if (this.getActivity() instanceof BaseSdkActivity) {
			return (BaseSdkActivity) this.getActivity();
		}
		return null;
	}

	public final void showMessageDialog(String message) {
		if (this.getActivity() == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogLayout = inflater.inflate(LayoutIds.custom_dialog_show_toast, null);
		builder.setView(dialogLayout);
		final AlertDialog dialog = builder.create();
		// Neither back nor a touch outside closes the dialog; its only exit is the button, whose
		// ExitClickListener dismisses it and ends the process.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		}

		dialog.show();

		TextView messageText = dialogLayout.findViewById(ViewId.text_message);
		Button exitButton = dialogLayout.findViewById(ViewId.btnYes);
		messageText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
		exitButton.setOnClickListener(new ExitClickListener(dialog));
	}

	public final void showToast(String message) {

// Cancels a toast still showing so the new message replaces it at once instead of queueing behind
// it.
if (toast!=null){
	toast.cancel();
	toast = null;
}
		toast = Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT);
		toast.show();
	}

	public final void raiseBrightness() {
		if (this.getActivity() == null) {
			return;
		}

		try {
			if (this.getActivity() != null) {
				this.originalBrightness = Settings.System.getInt(this.getActivity().getContentResolver(), "screen_brightness");
			} else {
				this.originalBrightness = 0;
			}
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
			this.originalBrightness = 0;
		}

		WindowManager.LayoutParams layoutParams = this.getActivity().getWindow().getAttributes();
		layoutParams.screenBrightness = 0.8F;
		this.getActivity().getWindow().setAttributes(layoutParams);
	}

	public final void restoreBrightness() {
		if (this.getActivity() == null) {
			return;
		}

		WindowManager.LayoutParams layoutParams = this.getActivity().getWindow().getAttributes();
		// Converts the saved 0–255 setting back to the window's 0–1 scale, e.g. 204 becomes 0.8.
		layoutParams.screenBrightness = (float) this.originalBrightness / 255.0F;
		this.getActivity().getWindow().setAttributes(layoutParams);
	}
}
