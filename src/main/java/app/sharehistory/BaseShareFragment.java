/*
 * Base for the share-form screens. Once the view is ready it takes the presenter from the host
 * PatientDetailActivity. It holds the form widgets, the two selection flags and the shared record,
 * which subclasses bind and fill. Delete results come back through ShareDeleteListener: a failure
 * resets the loader and passes the error to the base network handler, and a success shows the
 * message and leaves the screen.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.base.BaseFragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;

@SuppressLint("NonConstantResourceId")
public class BaseShareFragment extends BaseFragment implements BaseActivity.BackPressedListener, ShareDeleteListener {

    public BrilaTorPresenter presenter;

    @Override
    public final void onViewReady() {
        // Without an activity the presenter stays null; when there is one, it must be a
        // PatientDetailActivity or the cast throws.
        if(activity != null) {
            presenter = ((PatientDetailActivity) activity).presenter;
        }
    }

    @Override
    public final void showMessage(String mess) {
        setLoaderState2(2, null);
        Toast.makeText(context, mess, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onDeleteError(Constants.NetworkError errorType) {
        setLoaderState2(2, null);
        handleNetworkError2(errorType, false);
    }

    @Override
    public final void onDeleteSuccess(String message) {
        // On success the loader gets state 1 rather than the 2 used for errors and messages, and
        // then the back stack is popped so the form closes.
        setLoaderState2(1, null);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    public MaterialEditText phoneInput;
    public TextView infoText;
    public ImageView ivCurrent, ivNotCurrent, ivAll, ivNotAll;

    /**
     * Selection flags for the "current" and "all" share types; ShareHistoryFragment keeps at most
     * one of them true.
     */
    public boolean currentSelected = false, allSelected = false;

    public ThongTinChiaSe shareInfo;

    @Override
    public final void onBackPressed() {
        activity.getSupportFragmentManager().popBackStack();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The options menu is requested before the base onCreate runs.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
