/*
 * Base for the app's activities. It logs lifecycle steps, caps the system font scale at 1.0 on
 * create and resume, and tags every startActivityForResult intent with its request code. When a
 * subclass calls onAfterView, that runs initData and then initViews and prepares a shared
 * LoadingOverlay. showLoader and setLoaderState then bracket a task by turning a view off and back
 * on and finishing the overlay. handleNetworkError and checkLoginPrompt turn errors and the
 * session state into dialogs or toasts.
 */
package app.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import app.data.calls.AuthManager;

import app.dialog2.DialogUtils;

import app.callbacks3.ActionDispatcher;
import app.callbacks3.DismissAction;
import app.callbacks3.UiCallbackHandler;

import app.dispatch.CallbackDispatcher;

import loading.LoadingOverlay;

import logging.AppLogger;

public abstract class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public static final int defaultCode = 0;

    public LoadingOverlay loader;

    /**
     * This is the runtime subclass's simple name, so the lifecycle log lines name the concrete
     * screen.
     */
    public final String className = getClass().getSimpleName();

    public abstract void initData();

    public abstract void initViews();

    /**
     * initData runs before initViews, so views can be built from data that is already loaded. The
     * overlay is created once and reused on later calls, though it is restyled each time.
     */
    public void onAfterView() {
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onAfterView - %s", className);
        initData();
        initViews();
        if (loader == null) {
            loader = new LoadingOverlay(this);
        }
        loader.progressView.setBackgroundColor(Color.parseColor("#2C92F3"));
        loader.progressView.setProgressColor(getResources().getColor(R.color.white));
        loader.progressView.setTextColor(getResources().getColor(R.color.white));
        loader.progressValue = 80;
    }

    public final void showLoader(View viewInteractive, String content) {

        // Before onAfterView has created the overlay this does nothing, and the given view stays
        // interactive.
        if (loader == null) {
            return;
        }
        // Hiding first clears any success or error state left from an earlier task before the new
        // text is shown.
        loader.hide();
        loader.progressView.setText(content);
        if (viewInteractive != null) {
            viewInteractive.setFocusable(false);
            viewInteractive.setClickable(false);
        }
        loader.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onCreate - %s", className);
        // onResume applies the cap again, because the user may have raised the system font size
        // while this screen was in the background.
        adjustFontScale(getResources().getConfiguration());
    }

    @Override
    public void onDestroy() {
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onDestroy - %s", className);
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onStart - %s", className);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onResume - %s", className);
        adjustFontScale(getResources().getConfiguration());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onStop - %s", className);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // Each request gets the code as a REQUEST_CODE extra, so the started screen can read it.
        // The method is final, so subclasses cannot skip this.
        intent.putExtra("REQUEST_CODE", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    public final void adjustFontScale(Configuration configuration) {
        // Only scales above 1.0 are changed; smaller scales are left as they are. For example, a
        // scale of 1.3 becomes 1, and with density 3.0 the scaled density is reset from 3.9 to
        // 3.0, so text matches the default size.
        if (configuration.fontScale > 1.0) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * A null error is ignored. SESSION_EXPIRED opens a notice dialog, and the unauthorized message
     * opens a network error dialog. Any other OTHER text appears in a dialog that cannot be
     * cancelled when nonCancelable is true, or in a long toast otherwise. Every remaining kind
     * opens a network error dialog.
     */
    public final void handleNetworkError(Constants.NetworkError error, boolean nonCancelable) {
        if (error == null)
            return;

        if (error == Constants.NetworkError.SESSION_EXPIRED) {
            DialogUtils.showNoticeDialog(this, getResources().getString(R.string.thong_bao), error.getValue(), getResources().getString(R.string.dongy), new ActionDispatcher(this, 9));

        } else if (error == Constants.NetworkError.OTHER) {

            /* Hiển thị thông báo 401 */
            if (error.getValue().equals("Unauthorized/Kh\u00f4ng c\u00f3 quy\u1ec1n truy c\u1eadp")) {
                DialogUtils.showNetworkErrorDialog(this, error.getValue(), new CallbackDispatcher(this, 9));
            } else {

                if (nonCancelable) {
                    DialogUtils.showNoticeDialogNonCancelable(this, getResources().getString(R.string.thong_bao), error.getValue(), getResources().getString(R.string.dongy), null);
                } else {
                    Toast.makeText(this, error.getValue(), Toast.LENGTH_LONG).show();
                }
            }

        } else {
            DialogUtils.showNetworkErrorDialog(this, error.getValue(), new DismissAction(23));
        }
    }

    /**
     * The error as a non-blocking message (see handleNetworkError); screens with their own error
     * views override it.
     */
    public void showNetworkError(Constants.NetworkError error) {
        handleNetworkError(error, false);
    }

    /**
     * Re-enables the view that showLoader turned off. A result of 1 ends the overlay as success, 2
     * as error, and any other value just hides it.
     */
    public final void setLoaderState(int result, View viewInteractive) {

        if (viewInteractive != null) {
            viewInteractive.setFocusable(true);
            viewInteractive.setClickable(true);
        }
        if (result != 1) {
            if (result != 2) {
                loader.hide();
            } else {
                loader.showError();
            }
        } else {
            loader.showSuccess();
        }
    }

    /**
     * Returns true when AuthManager reports isOnlyHssWorkingSession, and only then shows the
     * update-phone dialog, if isShowUpdate is true. The argument is unboxed, so it must not be
     * null.
     */
    public final boolean checkLoginPrompt(Boolean isShowUpdate) {

        if (AuthManager.getInstance().isOnlyHssWorkingSession()) {
            if (isShowUpdate) {
                DialogUtils.showUpdatePhoneDialog(this, getString(R.string.thong_bao), getString(R.string.bo_qua), getString(R.string.cap_nhat_so_dien_thoai), new UiCallbackHandler(this, 9));
            }
            return true;
        } else
            return false;
    }

    public interface BackPressedListener {
        void onBackPressed();
    }
}
