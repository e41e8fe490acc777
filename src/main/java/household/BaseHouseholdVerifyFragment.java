/*
 * Shared logic for choosing which household's identifier the account uses. It builds the selection
 * list from members, saves the chosen identifier on refresh, and handles network errors and back
 * navigation.
 */
package household;

import android.annotation.SuppressLint;
import android.widget.ListView;

import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.data.calls.AccountManager;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.RefreshCallback;
import app.ralvaza.host.ShareHealthPresenter;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class BaseHouseholdVerifyFragment extends BaseFragment
        implements BaseActivity.BackPressedListener, RefreshCallback, HouseholdSelectAdapter.SelectionListener {
    public ListView listView;
    public HouseholdSelectAdapter adapter;
    public ShareHealthPresenter presenter;
    public ArrayList<NhanKhauHgd> members;

    @Override
    public final void onViewReady() {
        // The hosting activity must be a HomeActivity, since its presenter is read through a cast.
        if (this.activity != null)
            this.presenter = ((HomeActivity) this.activity).presenter;

        // A null or empty members list leaves the ListView without an adapter.
        if (this.members != null && this.members.size() > 0) {
            this.adapter = new HouseholdSelectAdapter(this.members, this.getContext(), this);
            listView.setAdapter(this.adapter);
        }
    }

    @Override
    public final void onRefreshRequested() {
        setLoaderState2(1, this.listView);

        Account account = AccountManager.getInstance().getAccount();

        // Every checked member writes its identifier, so the last checked one wins. A row click
        // leaves only one checked, and with none checked the account is saved unchanged.
        for (int i = 0; i < this.members.size(); i++) {
            if (this.members.get(i).getIsCheck()) {
                account.setMaDinhDanhHssk(this.members.get(i).getMaDinhDanh());
            }
        }

        AccountManager.getInstance().saveAccount(account);

        this.presenter.openHealthRecordHome();
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, this.listView);
        handleNetworkError2(error, false);
    }

    @Override
    public final void onBackPressed() {
        // Back opens the household fragment on the HomeActivity host.
        if (getActivity() != null) {
            ((HomeActivity) this.getActivity()).openHoGiaDinhFragment();
        }
    }
}
