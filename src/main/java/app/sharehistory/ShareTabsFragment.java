/*
 * Hosts two child list fragments in a ViewPager with a linked TabLayout and takes its presenter
 * from the host PatientDetailActivity; ShareSearchFragment later reads that presenter through
 * getParentFragment. As a ShareInfoListener it fans presenter results out to its child fragments
 * by interface. Children implementing ShareRemoveListener get the removal callbacks, and those
 * implementing ShareCallback get the list and request callbacks. A child implementing both gets
 * only the ShareRemoveListener call in onShareSuccess, onShareDeleteError and showMessage.
 */
package app.sharehistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.patient.ThongTinChiaSe;
import com.briveren.it3.ralvaza.ui.main.MainActivity_;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dispatch.ActivityLauncher;
import ui.examination.TabPagerAdapter;

@SuppressLint("NonConstantResourceId")
public class ShareTabsFragment extends BaseFragment implements ShareInfoListener, BaseActivity.BackPressedListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public final void onViewReady() {
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>(2);
        ArrayList<String> titleList = new ArrayList<String>(2);
        // A new Bundle is created for each child, so the two fragments do not share one arguments
        // object.
        Bundle dictionaryBundle = new Bundle();
        Fragment listKhamFragment = new SharedExamHistoryViewFragment();
        listKhamFragment.setArguments(dictionaryBundle);
        dictionaryBundle = new Bundle();
        Fragment listDaChiaSeFrangment = new ExamHistoryViewFragment();
        listDaChiaSeFrangment.setArguments(dictionaryBundle);
        fragmentList.add(listKhamFragment);
        fragmentList.add(listDaChiaSeFrangment);
        titleList.add(getResources().getString(R.string.dang_quan_ly));
        titleList.add(getResources().getString(R.string.lsu_kham_duoc_chia_se));
        // The child fragment manager makes the pages children of this fragment, and those children
        // are what the broadcast methods below iterate.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager has just built one tab per adapter title, so index 0 exists here;
        // selecting it starts on the first page.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();

        tabLayout.addOnTabSelectedListener(new ShareTabSelectedListener());
        // With two pages, an offscreen limit of 1 keeps both page fragments alive, so the
        // broadcasts below can reach both.
        viewPager.setOffscreenPageLimit(1);

        if(activity != null) {
            presenter = ((PatientDetailActivity) activity).presenter;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not pop the stack here. It launches MainActivity_, through ActivityLauncher
        // with request code -1 for an Activity context and through a plain startActivity
        // otherwise.
        Context context = this.context;
        Intent intent = new Intent(context, MainActivity_.class);
        if (context instanceof Activity) {
            ActivityLauncher.Impl.startActivityForResult((Activity) context, intent, -1, null);
        } else {
            context.startActivity(intent, null);
        }
    }

    @Override
    public final void onShareSuccess(String message) {
        for (Fragment frag : this.getChildFragmentManager().getFragments()) {
            if(frag instanceof ShareRemoveListener) {
                ((ShareRemoveListener)frag).onRemoveSuccess(message);
            }
            else if(frag instanceof ShareCallback) {
                ((ShareCallback)frag).showWarning(message);
            }
        }
    }

    @Override
    public final void onShareInfoError(Constants.NetworkError errorType) {
        Object[] menuHostList = this.getChildFragmentManager().getFragments().toArray();
        // Delivery stops after the first match in list order. For example, with children [a
        // ShareCallback, a ShareRemoveListener], only the first gets onRequestError and the second
        // is never told.
        boolean hasRemoveList = false;
        for (Object menu : menuHostList) {
            if(menu instanceof ShareRemoveListener && !hasRemoveList) {
                ((ShareRemoveListener)menu).onRemoveError(errorType);
                hasRemoveList =  true;
                continue;
            }
            if(menu instanceof ShareCallback && !hasRemoveList) {
                ((ShareCallback)menu).onRequestError(errorType);
                hasRemoveList =  true;
                continue;
            }
        }
    }

    @Override
    public final void onShareDeleteError(Constants.NetworkError errorType) {
        Object[] menuHostList = this.getChildFragmentManager().getFragments().toArray();

        // Unlike onShareInfoError, every child is told here; continue limits each child to one
        // call, with the ShareRemoveListener call preferred.
        for (Object menu : menuHostList) {
            if(menu instanceof ShareRemoveListener) {
                ((ShareRemoveListener) menu).onRemoveFailed(errorType);
                continue;
            }
            if(menu instanceof ShareCallback) {
                ((ShareCallback)menu).onNetworkError(errorType);
                continue;
            }
        }
    }

    @Override
    public final void showShareInfo(ArrayList<ThongTinChiaSe> result) {
        // Full lists go only to ShareCallback children, while showShareInfoUpdate sends updates
        // only to ShareRemoveListener children.
        for (Fragment frag : this.getChildFragmentManager().getFragments()) {
            if(frag instanceof ShareCallback) {
                ((ShareCallback)frag).showShareList(result);
            }
        }
    }

    @Override
    public final void showShareInfoUpdate(ArrayList<ThongTinChiaSe> result) {
        for (Fragment frag : this.getChildFragmentManager().getFragments()) {
            if(frag instanceof ShareRemoveListener) {
                ((ShareRemoveListener)frag).showRemovedList(result);
            }
        }
    }

    @Override
    public final void showMessage(String mess) {
        // One message per child, with ShareRemoveListener checked first, as in onShareDeleteError.
        for (Fragment frag : this.getChildFragmentManager().getFragments()) {
            if(frag instanceof ShareRemoveListener) {
                ((ShareRemoveListener)frag).showMessage(mess);
                continue;
            }
            if(frag instanceof ShareCallback) {
                ((ShareCallback)frag).showMessage(mess);
            }
        }
    }

    public BrilaTorPresenter presenter;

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
