/*
 * The fragment version of BaseActivity, with the same lifecycle logging, request-code tagging,
 * loader helpers and error handling. onAttach records the context and host activity, and onDetach
 * clears only the context. setupViews must run after attach because it builds the overlay from
 * that context; it calls the subclass's onViewReady last, once the overlay exists.
 * handleNetworkError2 does nothing while no context is held, so a detached fragment shows no
 * dialogs.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;

import app.data.calls.AuthManager;

import app.dialog2.DialogUtils;

import accountlink.CallbackDispatcher;

import app.callbacks3.MultiCallback;
import app.callbacks3.TaskDispatcher3;
import app.callbacks3.FragmentDismissAction;

import loading.LoadingOverlay;

import logging.AppLogger;

public abstract class BaseFragment extends Fragment {

    public static final int INITIAL_STATE = 0;
    public static final int defaultCode8 = 0;

    /**
     * This is set in onAttach and reset to null in onDetach, so null means the fragment is
     * detached.
     */
    public Context context;
    public FragmentActivity activity;
    /**
     * Holds the same reference as activity. Neither field is cleared on detach.
     */
    public FragmentActivity hostActivity;
    public final String className = getClass().getSimpleName();
    public LoadingOverlay loader;

    public abstract void onViewReady();

    /**
     * Making the root clickable lets it take taps on its empty areas, so they do not reach views
     * underneath. onViewReady runs last so that subclasses can rely on the loader being ready.
     */
    public final void setupViews() {
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onAfterView - %s", className);
        if (getView() != null)
            getView().setClickable(true);
        if (loader == null) {
            // A fragment that is not attached has a null context here, so setupViews belongs after
            // onAttach.
            loader = new LoadingOverlay(context);
        }
        loader.progressView.setBackgroundColor(Color.parseColor("#2C92F3"));
        loader.progressView.setProgressColor(getResources().getColor(R.color.white));
        loader.progressView.setTextColor(getResources().getColor(R.color.white));
        loader.progressValue = 80;
        onViewReady();
    }

    public final void showLoader2(View viewInteractive, String content) {
        // Before setupViews has built the overlay this does nothing, and the given view stays
        // interactive.
        if (loader == null)
            return;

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
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onCreate - %s", className);
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onActivityCreated - %s", className);
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both fields are filled from getActivity() after super.onAttach, when the host is known.
        activity = getActivity();
        hostActivity = activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroy() {
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onDestroy - %s", className);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onPause - %s", className);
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
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.logger.debug("BaseActivity:::::::::::::::::::::::::::::::::::::::::::::::onStop - %s", className);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // Each request gets the code as a REQUEST_CODE extra, as in BaseActivity. The method is
        // final, so subclasses cannot skip this.
        intent.putExtra("REQUEST_CODE", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    public final void handleNetworkError2(Constants.NetworkError error, boolean nonCancelable) {
        // A detached fragment, with null context, gives up here. Otherwise the dialogs and the
        // toast below would have no context, and getResources would fail.
        if (error == null || context == null)
            return;

        // Maps errors the same way as BaseActivity.handleNetworkError, but the dialogs are shown
        // on the fragment's context and call back into this fragment.
        if (error == Constants.NetworkError.SESSION_EXPIRED) {
            DialogUtils.showNoticeDialog(context, getResources().getString(R.string.thong_bao), error.getValue(), getResources().getString(R.string.dongy), new CallbackDispatcher(this, 8));

        } else if (error == Constants.NetworkError.OTHER) {

            /* Hiển thị thông báo 401 */
            if (error.getValue().equals("Unauthorized/Kh\u00f4ng c\u00f3 quy\u1ec1n truy c\u1eadp")) {
                DialogUtils.showNetworkErrorDialog(context, error.getValue(), new MultiCallback(this, 9));
            } else {

                if (nonCancelable) {
                    DialogUtils.showNoticeDialogNonCancelable(context, getResources().getString(R.string.thong_bao), error.getValue(), getResources().getString(R.string.dongy), null);
                } else {
                    Toast.makeText(context, error.getValue(), Toast.LENGTH_LONG).show();
                }
            }

        } else {
            DialogUtils.showNetworkErrorDialog(context, error.getValue(), new FragmentDismissAction(19));
        }
    }


    /**
     * The error as a non-blocking message (see handleNetworkError2); screens with their own error
     * views override it.
     */
    public void showNetworkError(Constants.NetworkError error) {
        handleNetworkError2(error, false);
    }

    /**
     * Called when the page that holds this fragment becomes the selected one; pages that refresh
     * on showing override it.
     */
    public void onVisibleHidden() {
    }

    /**
     * Re-enables the view that showLoader2 turned off. A result of 1 ends the overlay as success,
     * 2 as error, and any other value just hides it.
     */
    public final void setLoaderState2(int result, View viewInteractive) {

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

    public final boolean checkLogin() {
        // Shorthand that always asks for the dialog when the session check returns true.
        return checkLoginPrompt(true);
    }

    public final boolean checkLoginPrompt(Boolean isShowUpdate) {

        // Returns true when AuthManager reports isOnlyHssWorkingSession, and only then shows the
        // update-phone dialog on getContext(), if isShowUpdate is true. The argument is unboxed,
        // so it must not be null.
        if (AuthManager.getInstance().isOnlyHssWorkingSession()) {
            if (isShowUpdate) {
                DialogUtils.showUpdatePhoneDialog(getContext(), getString(R.string.thong_bao), getString(R.string.bo_qua), getString(R.string.cap_nhat_so_dien_thoai), new TaskDispatcher3(this, 13));
            }
            return true;
        } else
            return false;
    }
}
