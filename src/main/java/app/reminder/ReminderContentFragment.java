/*
 * Shows one medicine reminder's details, read from the "themLichNhacThuocParam" argument. During
 * onCreate, AccountStore.currentInstance is switched to this fragment's own store and restored
 * afterwards. onViewCreated then asks that store to notify listeners, passing this fragment.
 * onViewsBound looks up the four text views through a ViewFinder, and this fragment qualifies as
 * one by searching rootView. It then calls setupViews. The view references are dropped in
 * onDestroyView so they are not held past the view's lifetime.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ralvaza.core.AccountStore;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.LichNhacThuoc;

import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

@SuppressLint("NonConstantResourceId")
public final class ReminderContentFragment extends ReminderDetailFragmentBase implements ViewFinder, ViewBinder {

    public static final int NOTIFICATION_TYPE = 0;

    public final AccountStore viewInjector = new AccountStore(7);

    public View rootView;

    public ReminderContentFragment() {
        new HashMap<>();
    }

    @Override
    public final void onViewsBound(ViewFinder finder) {
        contentView = finder.findViewById(R.id.tvNoiDung);
        drugsView = finder.findViewById(R.id.tvLoaiThuoc);
        timeView = finder.findViewById(R.id.tvThoiGianNhac);
        createdView = finder.findViewById(R.id.tvNgayTao);
        View btnBack = finder.findViewById(R.id.btnBack);
        // The layout may have no back button, so a missing one is tolerated.
        if( btnBack != null ){
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        setupViews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers and the base class is created
        AccountStore prev = AccountStore.currentInstance;
        AccountStore.currentInstance = viewInjector;
        AccountStore.addListener(this);
        Bundle args = getArguments();
        // With no arguments or no such key, reminder stays null, which the base class's
        // onViewReady treats as nothing to show.
        if (args != null) {
            if (args.containsKey("themLichNhacThuocParam"))
                reminder = (LichNhacThuoc) args.getSerializable("themLichNhacThuocParam");
        }
        super.onCreate(savedInstanceState);
        // Restoring the previous store keeps other readers of currentInstance unaffected once this
        // fragment is created.
        AccountStore.currentInstance = prev;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyListeners(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates its own layout only when the base class supplies no view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_noi_dung_nhac, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these after the view is destroyed lets the old view hierarchy be released.
        rootView = null;
        contentView = null;
        drugsView = null;
        timeView = null;
        createdView = null;
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Returns null before the view exists or after it is destroyed, instead of throwing.
        return (rootView == null ? null : rootView.findViewById(id));
    }
}
