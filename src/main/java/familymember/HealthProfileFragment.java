/*
 * Fills a health profile header and a household member list. onViewReady takes the presenter from
 * the hosting HomeActivity and shows a loader. It picks the avatar and header text from whichever
 * of the person, profile and household data are present. It then calls the presenter with either
 * null or identifierCode, and sets up an empty member list. onItemsLoaded and onNetworkError
 * settle the loader and show the members, a no-data layout or the error. Back presses pop the back
 * stack.
 */
package familymember;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.Hgd;
import com.briveren.it3.ralvaza.data.model.patient.HoSoSucKhoe;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinHanhChinh;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.ralvaza.host.HomeActivity;
import app.ralvaza.host.ItemsLoadListener;
import app.ralvaza.host.ShareHealthPresenter;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

@SuppressLint("NonConstantResourceId")
public class HealthProfileFragment extends BaseFragment implements BaseActivity.BackPressedListener, ItemsLoadListener {

    public String identifierCode;
    public ThongTinHanhChinh personInfo;
    public HoSoSucKhoe healthProfile;
    public Hgd householdInfo;
    public ShareHealthPresenter presenter;

    @Override
    public final void onViewReady() {
        String strMsg;
        if (this.activity != null) {
            // Precondition: the host is a HomeActivity, or this cast fails. The presenter is used
            // below without a null check.
            this.presenter = ((HomeActivity) this.activity).presenter;
        }
        strMsg = getResources().getString(R.string.dang_tai_du_lieu);
        this.showLoader2(this.loadingContainer, strMsg);
        if (this.personInfo != null) {
            // Gender 1 picks the male icon, any other non-null value picks the female icon, and
            // null leaves the avatar as it is.
            if (this.personInfo.getGioi_tinh() == null || this.personInfo.getGioi_tinh().intValue() != 1) {
                if (this.personInfo.getGioi_tinh() != null) {
                    this.avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hssk_nu, null));
                }
            } else {
                this.avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hssk_nam, null));
            }
        }
        // Without an identifier, the health profile supplies the header and the presenter is
        // called with null; with one, the identifier is shown and passed on.
        if (this.identifierCode == null) {
            if (this.healthProfile != null) {
                this.nameView.setText(this.healthProfile.getHoTen());
                this.codeView.setText(this.healthProfile.getMaDinhDanh());
                this.createdDateView.setText(this.healthProfile.getNgayLap());
                // Here a null gender counts as female, unlike the personInfo check above.
                if (this.healthProfile.getGioiTinh() == null || this.healthProfile.getGioiTinh().intValue() != 1) {
                    this.avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hssk_nu, null));
                } else {
                    this.avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hssk_nam, null));
                }
            }
            this.presenter.cancelRequest(null);
        } else {
            if (this.personInfo != null) {
                this.nameView.setText(this.personInfo.getHoTen());
            }
            this.codeView.setText(this.identifierCode);
            this.presenter.cancelRequest(this.identifierCode);
        }
        // Runs last, so when household data is present its icon replaces any chosen above. Gender
        // and age are unboxed without a check, so both must be non-null.
        if (this.householdInfo != null) {
            if (this.householdInfo.getGioiTinh().intValue() == 1) {
                // Age 60 or more picks the older icon: gender 1 at age 60 gives ic_grand_father,
                // at 59 ic_baby_boy.
                if (this.householdInfo.getTuoi().intValue() >= 60) {
                    this.avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_grand_father, null));
                } else {
                    this.avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baby_boy, null));
                }
            } else {
                // Any gender other than 1 takes the female pair of icons, with the same threshold
                // of 60.
                if (this.householdInfo.getTuoi().intValue() >= 60) {
                    this.avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_grand_mother, null));
                } else {
                    this.avatarView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baby_girl, null));
                }
            }
        }
        // Starts empty; onItemsLoaded swaps in the loaded list.
        this.adapter = new FamilyMemberAdapter(new ArrayList());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void onItemsLoaded(ArrayList arrFamilyMember) {
        // The loader state is set first, whether or not any members arrived.
        setLoaderState2(1, this.loadingContainer);
        // Null and empty both show the no-data layout and leave the adapter's list unchanged.
        if (arrFamilyMember == null || arrFamilyMember.size() <= 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.noDataLayout.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // The adapter's list is replaced directly, so notifyDataSetChanged is needed to redraw the
        // rows.
        this.adapter.members = arrFamilyMember;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onNetworkError(Constants.NetworkError networkError) {
        // The loader is switched to state 2 before the shared handler reports the error.
        setLoaderState2(2, this.loadingContainer);
        handleNetworkError2(networkError, false);
    }

    @Override
    public final void onBackPressed() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * These view fields are filled by FamilyRelationFragment.bindViews and cleared in its
     * onDestroyView, so they hold views only while the view exists.
     */
    public RecyclerView recyclerView;
    public FamilyMemberAdapter adapter;
    public LinearLayout loadingContainer;
    public ImageView avatarView;
    public TextView nameView;
    public TextView createdDateView;
    public TextView codeView;
    public LinearLayout noDataLayout;
}
