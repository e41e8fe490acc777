/*
 * Hosts a two-tab result screen. onCreateView inflates the layout, builds a ResultPagerAdapter
 * over the child fragment manager and links the TabLayout to the ViewPager, so tab titles come
 * from the adapter. Page 0 shows the info result and page 1 the validation page, reusing fragments
 * the host BaseSdkActivity already holds when present. The exit button calls onExit on
 * identityActivity and then finishes the activity.
 */
package app.ekyc2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.resource.LayoutIds;
import app.ekyc.resources.StringIds;
import app.ekyc.resources.ViewId;
import app.ui4.BaseSdkActivity;

import com.google.android.material.tabs.TabLayout;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;

public class EkycResultFragment extends BaseGuideFragment {

    /**
     * Passed as the FragmentPagerAdapter behavior; 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, so every
     * page is resumed, not only the visible one.
     */
    public static final int defaultBehavior = 0;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public int firstTabCode = 12;
    public int secondTabCode = 11;
    public Button exitButton;
    public VnptIdentityActivity identityActivity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_ekyc_main_result, container, false);

        tabLayout = v.findViewById(ViewId.tabResult);
        viewPager = v.findViewById(ViewId.view_pager);
        exitButton = v.findViewById(ViewId.btnExit);

        // The child manager makes the pager's pages nested fragments owned by this fragment rather
        // than by the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentActivity activity = getActivity();

        ResultPagerAdapter adapterViewPager = new ResultPagerAdapter(activity, fragmentManager);
        viewPager.setAdapter(adapterViewPager);
        // Called after setAdapter so the tabs are built from the adapter's two pages and their
        // getPageTitle titles; it also keeps tab selection and page swipes in step.
        tabLayout.setupWithViewPager(viewPager);

        // Listener
        exitButton.setOnClickListener(exitListener);

        return v;
    }

    /**
     * Created as a field initializer, so it exists before onCreateView attaches it. The id check
     * limits it to btnExit, and the null check skips finish when the fragment has no activity.
     */
    public View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ViewId.btnExit) {
                identityActivity.onExit();
                if(getActivity() != null){
                    getActivity().finish();
                }

            }
        }
    };

    public static final class ResultPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public Context context;

        public ResultPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager) {
            super(fragmentManager, defaultBehavior);
            // Held for getString in getPageTitle and for the BaseSdkActivity checks in getItem; a
            // context of another type always gets new pages.
            context = activity;
        }

        /**
         * Position 0 reuses the activity's livenessChecker and position 1 its validationPage when
         * present. Otherwise a new page with empty arguments is created.
         */
        @Override
        public final Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    if (context instanceof BaseSdkActivity) {
                        BaseSdkActivity activity = (BaseSdkActivity) context;
                        if (activity.livenessChecker != null) {
                            return activity.livenessChecker;
                        }
                    }
                    Bundle args = new Bundle();
                    Fragment fragment = new ResultFragment();
                    fragment.setArguments(args);
                    return fragment;
                }
                case 1: {
                    if (context instanceof BaseSdkActivity) {
                        BaseSdkActivity activity = (BaseSdkActivity) context;
                        if (activity.validationPage != null) {
                            return activity.validationPage;
                        }
                    }
                    Bundle args = new Bundle();
                    Fragment fragment = new ValidationFragment();
                    fragment.setArguments(args);
                    return fragment;
                }
                // Not reached through getCount, which limits positions to 0 and 1.
                default:
                    return null;
            }
        }

		@Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int position) {

            // Any position other than 0 falls to the validation title.
            if (position == 0) {
                return context.getString(StringIds.ekyc_title_info);
            } else
                return context.getString(StringIds.ekyc_title_validation);
        }
    }
}
