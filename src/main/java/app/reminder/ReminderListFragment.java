/*
 * Lists the user's medication reminders and handles deleting them. Once the view is ready, the
 * fragment takes its presenter from the host activity, shows a loader and asks for the list. The
 * presenter then calls back into showReminders, or into onNetworkError on failure. Swiping a row
 * offers a delete action, and confirming it leads back to onReminderDeleted. That method removes
 * the row at the position saved in selectedIndex. It also drops the matching schedule from the
 * saved preferences and cancels that schedule's alarms. splitPair is shared with the edit listener
 * to parse the "name(usage)" and "hour:minute" strings.
 */
package app.reminder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks3.TaskDispatcher3;
import app.dialog2.PrefsManager;
import app.ui2.SwipeActionCallback;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.common.custom.AlarmReceiver;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.data.model.Schedule;
import com.briveren.it3.ralvaza.data.model.ThongBao;
import com.briveren.it3.ralvaza.data.model.patient.DanhSachLichNhacThuoc;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class ReminderListFragment extends BaseFragment implements ReminderCallback, BaseActivity.BackPressedListener, ReminderListAdapter.ReminderListAdapterListener {

    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public RecyclerView recyclerView;
    public ReminderListAdapter adapter;
    public ReminderPresenter presenter;
    /**
     * Holds the row index as text, and only DeleteReminderCallback sets it. onReminderDeleted
     * parses it with Integer.parseInt, so the empty initial value must be replaced before any
     * delete completes.
     */
    public String selectedIndex = "";

    public ReminderListFragment() {
    }

    @Override
    public final void onNetworkError(Constants.NetworkError error) {
        setLoaderState2(2, null);
        handleNetworkError2(error, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onViewReady() {
        // The adapter gets its own empty list. showReminders copies data into that list instead of
        // replacing it.
        adapter = new ReminderListAdapter(context, new ArrayList<>(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The callback object is not stored. Its createButtons adds a single swipe button whose
        // dispatcher reaches this fragment through ReminderSwipeListener.
        new SwipeActionCallback(context, recyclerView) {
            @Override
            public final void createButtons(ArrayList arlButton) {
                arlButton.add(new SwipeButton(new TaskDispatcher3(new ReminderSwipeListener(ReminderListFragment.this), 23)));
            }
        };

        FragmentActivity fragmentActivity = activity;
        if (fragmentActivity != null) {
            // The host activity must be a ReminderHostActivity, because loadReminders below relies
            // on the presenter taken from it.
            this.presenter = ((ReminderHostActivity) fragmentActivity).presenter;
        }

        // The loader is cleared by setLoaderState2 in showReminders or in
        // onNetworkError.
        showLoader2(null, getString(R.string.dang_tai_du_lieu));
        presenter.loadReminders();
    }

    @Override
    public final void onBackPressed() {
        activity.finish();
    }

    @Override
    public final void showReminders(ArrayList<DanhSachLichNhacThuoc> items) {
        // Both branches clear the adapter and notify it, so an empty or null result also removes
        // any rows shown earlier. Only a non-empty result is passed on to the presenter.
        if (items != null && items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            adapter.items.clear();
            if (items.size() > 0) {
                adapter.items.addAll(items);
            }
            adapter.notifyDataSetChanged();

            // lưu danh sách lịch nhắc
            presenter.setReminderList(items);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }

        setLoaderState2(1, null);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onReminderDeleted(int scheduleId) {
        setLoaderState2(1, null);
        // This index refers to the adapter list as it was when the delete was confirmed. If the
        // list changed in between, a different row could be removed.
        int itemDeleteIndex = Integer.parseInt(selectedIndex);
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        adapter.items.remove(itemDeleteIndex);
        adapter.notifyDataSetChanged();

        // The saved ThongBao holds the schedules that alarms were set for. A schedule is
        // identified by getMaLich, and its alarm request codes come from getListMaGio.
        ThongBao thongBao = (ThongBao) PrefsManager.getInstance().getSavedPrescription(new ThongBao(), ThongBao.class);
        ArrayList<Schedule> listSchedule = thongBao.getListSchedule();
        if (listSchedule.size() > 0) {
            // hủy đặt báo thức cho lịch nhắc thuốc
            Schedule cancelSchedule = new Schedule();
            // The scan runs from the end and stops at the first match. So only one entry is
            // removed even if several share the id, and removing at i cannot shift any index still
            // to be visited.
            for (int i = listSchedule.size() - 1; i >= 0; i--) {
                if (listSchedule.get(i).getMaLich() == scheduleId) {
                    cancelSchedule = listSchedule.get(i);

                    // xóa lịch nhắc đã hủy khỏi danh sách lịch nhắc
                    listSchedule.remove(i);
                    break;
                }
            }
            // The list is written back even when no schedule matched. In that case cancelSchedule
            // stays a new Schedule.
            PrefsManager.getInstance().put(thongBao, "ncovi_doctor_id_don_thuoc_lich");

            for (int j = 0; j < cancelSchedule.getListMaGio().size(); j++) {
                int maGio = (Integer) cancelSchedule.getListMaGio().get(j);
                Intent intent = new Intent(context, AlarmReceiver.class);
                // Each alarm code is used as the request code. Together with the same
                // AlarmReceiver intent, this rebuilds a PendingIntent equal to the one the alarm
                // was registered with, which AlarmManager.cancel needs to find it.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, maGio, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(pendingIntent);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Splits text around a literal delimiter, which is escaped with a backslash so that "(" is not
     * read as a regex group. The text must contain the delimiter. Only the first two parts are
     * kept, and endCut drops the last character of the second part. For example, ("X(after meal)",
     * "(", true) gives ["X", "after meal"].
     */
    public static ArrayList<String> splitPair(String text, String regex, boolean endCut) {
        ArrayList<String> array = new ArrayList<>();
        String[] tempArray = text.split(String.format("\\%s", regex));
        String left = tempArray[0];
        String right = endCut ? tempArray[1].substring(0, tempArray[1].length() - 1) : tempArray[1];
        array.add(left);
        array.add(right);
        return array;
    }

    /**
     * The swipe button's receiver: the dispatcher reads the fragment from it.
     */
    public static final class ReminderSwipeListener {
        public final ReminderListFragment fragment;

        public ReminderSwipeListener(ReminderListFragment fragment) {
            this.fragment = fragment;
        }
    }
}
