/*
 * Reacts to responses for the home screen only while HomeActivity.isForeground is set. Mode 0
 * reads a household member list, updates the activity's loader state, and picks the fragment for
 * R.id.container from the activity's goToHoGiaDinh flag, the list and the presenter's share
 * status. Mode 1 tells filter views their results were cleared, and any other mode tells list
 * views the list is empty; neither reads the response content.
 */
package app.ralvaza.host;

import app.lottie.StringBuilderFactory;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.ListResponse;
import com.briveren.it3.ralvaza.data.model.patient.NhanKhauHgd;

import java.util.ArrayList;
import java.util.Iterator;

import app.lottie.TextHelper;
import app.util.function.ThrowingConsumer;
import household.BaseHouseholdVerifyFragment;
import household.HouseholdVerifyFragment;
import navigation.FragmentNavigator;

public final class HomeNavigationConsumer implements ThrowingConsumer {
    public final ChiaSePresenter source;
    /**
     * 0 and 1 pick their own branches; other values fall to the default.
     */
    public final int mode;

    public HomeNavigationConsumer(
       ChiaSePresenter source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void accept(Object value) {
        switch(mode) {

            case 0: {
                {
                    final ChiaSePresenter presenter = this.source;
                    final BaseResponse baseResponse = (BaseResponse) value;
                    // A null response skips mode 0 entirely, including the loader update.
                    if (HomeActivity.isForeground && baseResponse!=null) {

                        // The list is null when the response has no object or no data; an empty
                        // list stays non-null, which changes which branch below is taken.
                        ArrayList<NhanKhauHgd>  list = baseResponse.getObject()!=null && ((ListResponse) baseResponse.getObject()).getData()!=null ?
                                  ((ListResponse) baseResponse.getObject()).getData() : null ;

                        final HomeActivity activity = (HomeActivity) presenter.view;
                        // Runs on every foreground response, before any screen is chosen or an
                        // early return is taken.
                        activity.setLoaderState(1, activity.toolbar);

                        // Worked case: goToHoGiaDinh false, share status 1, two members; the first
                        // test fails on the flag and the second because the list is not null, so
                        // the last branch shows HsskHomeFragment. With the flag true and an empty
                        // list, the first test fails on size and the second on the flag, so again
                        // only status 1 leads to HsskHomeFragment.
                        Fragment fragment = null;

                        // Picks the start screen from the household members and the share status.
                        if (activity.goToHoGiaDinh == true && list !=null && list.size()>0 ) {

                            // No new fragment is built when R.id.container already holds one.
                            BaseHouseholdVerifyFragment f_familyView = (BaseHouseholdVerifyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

                             if(f_familyView!=null)
                                   return;

                            Bundle args1 = new Bundle();
                             // The member list travels to the new fragment under the key
                             // nhanKhauHgdList.
                             args1.putSerializable("nhanKhauHgdList",list);
                            fragment = new HouseholdVerifyFragment();
                            fragment.setArguments(args1);
                            FragmentNavigator.navigate(activity.getSupportFragmentManager(), fragment, R.id.container);
                        } else {

                             // Needs share status 1, no member data and the flag off; an empty
                             // list does not qualify.
                             if(activity.presenter.getShareStatus() == 1 && list == null && activity.goToHoGiaDinh == false) {

                                 HomeFragment f_home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
                                 if (f_home != null)
                                       return;

                                 Bundle args1 = new Bundle();
                                 // list is null on this path, so nhanKhauHgdList is stored as null
                                 // beside an isGoToHoGiaDinh value of false.
                                 args1.putSerializable("nhanKhauHgdList",list);
                                 args1.putSerializable("isGoToHoGiaDinh",activity.goToHoGiaDinh);
                                 fragment = new VerifyHomeFragment();
                                 fragment.setArguments(args1);
                                 FragmentNavigator.navigate(activity.getSupportFragmentManager(), fragment, R.id.container);


                             }else {
                                 // Any share status other than 1 leaves the screen unchanged.
                                 if(activity.presenter.getShareStatus() == 1)
                                 {
                                     HealthRecordHomeFragment f_hsskView = (HealthRecordHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
                                     if(f_hsskView!=null)
                                          return;
                                         Bundle args1 = new Bundle();
                                          HsskHomeFragment healthRecordHomeFragment = new HsskHomeFragment();
                                         healthRecordHomeFragment.setArguments(args1);
                                         FragmentNavigator.navigate(activity.getSupportFragmentManager(), healthRecordHomeFragment, R.id.container);

                                 }
                             }

                        }

                    }

                }
                break;
            }

            case 1: {
                {
                    final ChiaSePresenter presenter = this.source;
                    final BaseResponse baseResponse = (BaseResponse) value;
                    if (HomeActivity.isForeground)
                        for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
                            Fragment fragment = (Fragment) iterator.next();
                            if(fragment instanceof ChiaSeFilterView)
                                ((ChiaSeFilterView) fragment).onCleared();
                        }

                }
                break;
            }

            default: {
                {
                    final ChiaSePresenter presenter = this.source;
                    final BaseResponse baseResponse = (BaseResponse) value;
                    if (HomeActivity.isForeground)
                        for (Iterator iterator = StringBuilderFactory.getFragmentIterator((HomeActivity) presenter.view); iterator.hasNext(); ) {
                            Fragment fragment = (Fragment) iterator.next();
                            if(fragment instanceof ChiaSeListView)
                                ((ChiaSeListView) fragment).onEmpty();
                        }

                }
                break;
            }
        }
    }
}
