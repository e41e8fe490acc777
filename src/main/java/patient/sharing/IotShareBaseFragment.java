/*
 * Holds the form for sharing IoT readings with another person. onViewReady takes the presenter
 * from the WeldeTraActivity host, fills a two-column grid with ten reading types, and attaches
 * touch listeners. onResume copies the chosen profile and relationship from the presenter into the
 * fields and into its share request. Back presses and a successful share both end in
 * resetShareForm, which clears the presenter state and returns the host to its first tab.
 * Subclasses bind the view fields.
 */
package patient.sharing;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.chat.SelectionTouchListener;
import app.chat.TouchActionListener;
import app.weldetra.WeldeTraActivity;
import app.weldetra.IndexAdapter;
import app.weldetra.SharePresenter;
import app.weldetra.ShareStatusCallback;
import app.reminder.ClickActionListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.iot.IotEnum;
import com.briveren.it3.ralvaza.data.model.iot.IotIndex;
import com.briveren.it3.ralvaza.data.model.iot.ThemChiaSeIOT;

import java.util.ArrayList;
import java.util.Objects;

// IoT share base fragment
@SuppressLint("NonConstantResourceId")
public class IotShareBaseFragment extends BaseFragment implements BaseActivity.BackPressedListener, IndexAdapter.IndexViewHolder.OnIndexClickListener, ShareStatusCallback {
    public static final int INITIAL_STATE = 0;

    public MaterialEditText phoneField;

    public MaterialEditText relationshipField;

    public RecyclerView indexList;

    public ImageView warningIcon;

    public ImageView warningOffIcon;

    public ImageView regularIcon;

    public ImageView regularOffIcon;

    public MaterialEditText profileField;

    public NestedScrollView infoScroll;

    public WeldeTraActivity navigator;
    public SharePresenter presenter;
    public IndexAdapter indexAdapter;
    @Override
    public final void onViewReady() {
        if (activity != null) {
            // The host must be a WeldeTraActivity. The presenter is taken from it, so form
            // state lives in the activity rather than this fragment. With no activity, both fields
            // stay null.
            navigator = (WeldeTraActivity) activity;
            presenter = navigator.presenter;
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // A span size of 1 on a 2-span grid puts two items per row, so the ten readings fill five
        // rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        indexList.setLayoutManager(layoutManager);

        // Danh sách các chỉ số
        ArrayList<IotIndex> iotIndexList = new ArrayList<>();
        // Every entry starts with "N/A" placeholders and 0; later code changes only the selection
        // flag.
        iotIndexList.add(new IotIndex("N/A", IotEnum.HUYET_AP.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.SPO2.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.DUONG_HUYET.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.KETONE.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.CHIEU_CAO.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.ACID_URIC.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.CAN_NANG.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.CHOLESTEROL.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.NHIET_DO.getValue(), 0, "N/A"));
        iotIndexList.add(new IotIndex("N/A", IotEnum.LACTATE.getValue(), 0, "N/A"));

        // Adapter danh sách chỉ số
        indexAdapter = new IndexAdapter(context, iotIndexList, this);
        indexList.setAdapter(indexAdapter);

        relationshipField.setOnTouchListener(new TouchActionListener(this,3));
        profileField.setOnTouchListener(new SelectionTouchListener(this,3));

        infoScroll.setOnTouchListener(new ClickActionListener(this,2));
    }

    /**
     * Matches on index type with Objects.equals, so null types compare safely. Only the select
     * flag of the first matching adapter item is copied. If no type matches, nothing changes.
     */
    public final void updateIndexSelection(IotIndex index) {
        for (IotIndex iotIndex : indexAdapter.items) {
            if (Objects.equals(iotIndex.getIndexType(), index.getIndexType())) {
                iotIndex.setStatusSelect(index.isStatusSelect());
                break;
            }
        }
    }

    /**
     * Needs presenter and navigator, which onViewReady sets only when an activity is attached.
     */
    public final void resetShareForm() {
        presenter.setShareRequest(new ThemChiaSeIOT());
        presenter.setShareHealthCheck(false);
        presenter.setShareThreshold(false);
        presenter.setSecondaryCatalog(null);
        presenter.setSelectedCatalog(null);
        // The static tab index is set before showTabFragment so the host opens its first tab.
        WeldeTraActivity.tabIndex = 0;
        navigator.showTabFragment();
    }

    @Override
    public void showNetworkError(Constants.NetworkError networkError) {
        // Loader state 2 is set before the error is handled, the same as in onMessage.
        setLoaderState2(2, null);
        handleNetworkError2(networkError, false);
    }

    @Override
    public void onNetworkError(Constants.NetworkError networkError) {
        // Routes to showNetworkError, so both entry points set the same loader state before the
        // error is handled.
        showNetworkError(networkError);
    }

    @Override
    public void onMessage(String message) {
        setLoaderState2(2, null);
        // A message ends the loader with state 2, just as an error does.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the form through the same reset path as the close button.
        resetShareForm();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter stays null when onViewReady ran without an activity, and then nothing is
        // copied.
        if (presenter != null) {
            if (presenter.getSecondaryCatalog() != null) {
                profileField.setText(presenter.getSecondaryCatalog().getName());
                // Each update follows the same pattern: read the current request, change one
                // field, and store it back. The chosen profile supplies both the visible name and
                // the patient id.
                ThemChiaSeIOT themChiaSeIOT = presenter.getNewShareRequest();
                themChiaSeIOT.setPatientId(presenter.getSecondaryCatalog().getId());
                presenter.setShareRequest(themChiaSeIOT);
            }
            if (presenter.getSelectedCatalog() != null) {
                relationshipField.setText(presenter.getSelectedCatalog().getName());
                ThemChiaSeIOT themChiaSeIOT = presenter.getNewShareRequest();
                themChiaSeIOT.setRelationship(presenter.getSelectedCatalog().getName());
                presenter.setShareRequest(themChiaSeIOT);
            } else {
                // With no relationship chosen, the field and the request both fall back to
                // R.string.khac, so while a presenter exists the relationship is always filled.
                relationshipField.setText(getResources().getString(R.string.khac));
                ThemChiaSeIOT themChiaSeIOT = presenter.getNewShareRequest();
                themChiaSeIOT.setRelationship(getResources().getString(R.string.khac));
                presenter.setShareRequest(themChiaSeIOT);
            }
        }
    }

    @Override
    public void onShareStatusChanged() {
        // Success sets loader state 1, not the 2 used for errors and messages, and then resets the
        // form.
        setLoaderState2(1, null);
        resetShareForm();
    }
}
