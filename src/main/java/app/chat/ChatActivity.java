/*
 * Hosts the chat screens in one container. initData builds five fragments in a fixed order and
 * picks the one to show from the launch extras and the channelId and position fields; later calls
 * swap fragments in the same container. The notify and dispatch methods pass network errors and
 * messages to every attached fragment that implements the matching listener interface. The
 * activity also posts chat notifications whose tap intent carries the same extra keys initData
 * reads, and it sends back presses to the visible fragment.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.Constants;
import com.briveren.it3.ralvaza.ui.main.SplashActivity_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import app.base.BaseActivity;
import app.dispatch.BigTextStyle;
import app.dispatch.NotificationBuilder;
import app.lottie.FragmentTransactionHelper;
import app.lottie.StringBuilderFactory;
import androidx.fragment.app.FragmentTransaction;

@SuppressLint("NonConstantResourceId")
public class ChatActivity extends BaseActivity implements ApiService {

    /**
     * Set in initData; showNoticeFragment, restoreCurrentFragment and ClickDispatchListener use
     * it, so they must run after initData.
     */
    public FragmentManager fragmentManager;
    /**
     * groupIndex, chatIndex and noticeIndex are positions in fragments: 2 is the chat built from
     * channelId, 3 is the chat opened by launch extras, and 4 is the support fragment.
     */
    public int groupIndex = 2;
    public int chatIndex = 3;
    /**
     * channelId, channelName and position are read but not assigned in initData, so they must be
     * set before it runs to have any effect; left null, they do not change the start fragment.
     */
    public String channelId;
    public String channelName;
    public Integer position;
    public int noticeIndex = 4;
    /**
     * Index into fragments of the fragment being shown; it stays 0, the home fragment, unless
     * initData or a caller changes it.
     */
    public int currentIndex = 0;
    public ArrayList<Fragment> fragments;
    public SupportRequestRepository presenter;

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void initData() {
        fragments = new ArrayList<>();
        presenter = new SupportRequestRepository(this);
        // These keys match the extras showChatNotification puts on its tap intent.
        String chatChannelId = getIntent().getStringExtra("idChannelChat");
        String chatTitle = getIntent().getStringExtra("titleChat");
        int modeType = ChatHomeFragment.DEFAULT_MODE2;
        Bundle chatBundle = new Bundle();
        Fragment chatHomeFragment = new ChatHomeFragment();
        chatHomeFragment.setArguments(chatBundle);

        int noticeType = GroupChatFragment.DEFAULT_POS;
        Bundle groupBundle = new Bundle();
        Fragment groupChatFragment = new GroupChatFragment();
        groupChatFragment.setArguments(groupBundle);

        // Fragment for index 2, opened for the channelId and channelName fields.
        Bundle channelBundle = new Bundle();
        channelBundle.putString("idChannel", channelId);
        channelBundle.putString("tenChucNang", channelName);
        Fragment fragment = new GroupChatFragment();
        fragment.setArguments(channelBundle);

        // Fragment for index 3, opened for a chat named in the launch extras and flagged with
        // backHomeChat.
        Bundle landingBundle = new Bundle();
        landingBundle.putString("idChannel", chatChannelId);
        landingBundle.putBoolean("backHomeChat", true);
        landingBundle.putString("tenChucNang", chatTitle);
        Fragment landingFragment = new GroupChatFragment();
        landingFragment.setArguments(landingBundle);

        int overviewType = SupportRequestFragment.DEFAULT_POSITION;
        // Fragment for index 4; position is stored as a Serializable, so a null Integer is passed
        // on unchanged.
        Bundle menuBundle = new Bundle();
        menuBundle.putSerializable("pos", position);
        Fragment supportFragment = new SupportRequestFragment_();
        supportFragment.setArguments(menuBundle);

        // The add order defines the indices used by groupIndex, chatIndex, noticeIndex and
        // position, so reordering these adds changes which fragment each index opens.
        fragments.add(chatHomeFragment);
        fragments.add(groupChatFragment);
        fragments.add(fragment);
        fragments.add(landingFragment);
        fragments.add(supportFragment);
        fragmentManager = getSupportFragmentManager();
        // Later checks win: a chat opened from a notification beats a channel, an explicit position beats both
        if (channelId != null) {
            currentIndex = groupIndex;
        }
        if (chatChannelId != null) {
            currentIndex = chatIndex;
        }
        // position is used here without a range check, so it must be 0 to 4: channelId set, no
        // chat extra and position 4 ends at 4, while position 7 makes fragments.get throw
        // IndexOutOfBoundsException.
        if (position != null) {
            currentIndex = position;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The animations must be set on the transaction before the replace operation for them to
        // apply to it.
        transaction.setCustomAnimations(R.anim.enter,
                R.anim.exit,
                R.anim.pop_enter,
                R.anim.pop_exit);
        FragmentTransactionHelper.replace(transaction,
                R.id.container,
                fragments.get(currentIndex), null, null);
    }

    /**
     * Only a SupportRequestRepository is accepted; any other FragmentRecorder makes the cast throw
     * ClassCastException.
     */
    @Override
    public final void onResult(FragmentRecorder result) {
        // The presenter handed in replaces the one initData made.
        presenter = (SupportRequestRepository) result;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Sends a network error to each attached fragment; a fragment implementing both
     * ChatDataCallback and ChannelView gets both calls, in that order.
     */
    public final void notifyChatNetworkError(Constants.NetworkError error) {
        Iterator iterator = StringBuilderFactory.iterateFragments(this);
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof ChatDataCallback) {
                ((ChatDataCallback) fragment).onNetworkError(error);
            }
            if (fragment instanceof ChannelView) {
                ((ChannelView) fragment).onChannelNetworkError(error);
            }
        }
    }

    /**
     * Same fan-out for the catalog listeners, with ProvinceListener called first and then
     * HospitalListener.
     */
    public final void notifyNetworkError(Constants.NetworkError error) {
        Iterator iterator = StringBuilderFactory.iterateFragments(this);
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof ProvinceListener) {
                ((ProvinceListener) fragment).onCatalogNetworkError(error);
            }
            if (fragment instanceof HospitalListener) {
                ((HospitalListener) fragment).onCatalogNetworkError(error);
            }
        }
    }

    /**
     * A fragment implementing more than one of TeamCallback, ProvinceListener and HospitalListener
     * receives the message once per interface.
     */
    public final void dispatchMessage(String message) {
        Iterator iterator = StringBuilderFactory.iterateFragments(this);
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof TeamCallback) {
                ((TeamCallback) fragment).onError(message);
            }
            if (fragment instanceof ProvinceListener) {
                ((ProvinceListener) fragment).onError(message);
            }
            if (fragment instanceof HospitalListener) {
                ((HospitalListener) fragment).onError(message);
            }
        }
    }

    /**
     * Shows a CategoryFragment2 with tabIndex under the "type" argument; addToBackStack lets back
     * restore the fragment it replaced.
     */
    public final void showNoticeFragment(int tabIndex) {
        int tab = CategoryFragment2.INITIAL_TYPE;
        Bundle bundle = new Bundle();
        bundle.putInt("type", tabIndex);
        Fragment fragment = new CategoryFragment2();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
        backStackRecord.replace(R.id.container, fragment, null);
        backStackRecord.addToBackStack(null);
        backStackRecord.commit();
    }

    public final void showChatNotification(Context context, String chatChannelId, String chatTitle, String content) {
        try {
            // One random int, kept as a string and parsed back, serves as both the PendingIntent
            // request code and the notification id, so separate calls usually neither overwrite
            // each other's notification nor share a PendingIntent.
            String notificationId = String.valueOf(new Random().nextInt());
            Intent intent = new Intent(context, SplashActivity_.class);
            // A null content falls back to a fixed default text, so the body is never empty.
            if (content == null) {
                content = "Có 1 tin nhắn mới";
            }
            intent.putExtra("titleChat", chatTitle);
            intent.putExtra("idChannelChat", chatChannelId);
            // CLEAR_TOP removes activities above an existing SplashActivity_ in the task instead
            // of stacking another instance on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT makes a matching earlier PendingIntent carry this call's chat
            // extras.
            PendingIntent
                    pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(notificationId), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // This is the channel id for both the builder and the NotificationChannel, so
            // the notification is posted to the channel created below.
            String channelId = getString(R.string.project_id);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // With a null context nothing is posted; because the whole body sits inside the try,
            // any exception is printed and the notification is skipped.
            if (context != null) {
                NotificationBuilder builder = new NotificationBuilder(context, channelId);
                Notification notification = builder.notification;
                notification.icon = R.drawable.ic_notify_logo2;
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_splash_logo));
                builder.setContentTitle(chatTitle);
                BigTextStyle style = new BigTextStyle();
                style.bigText = NotificationBuilder.limitLength(content);
                builder.setStyle(style);
                builder.setContentText(content);
                builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                builder.setSound(soundUri);
                builder.contentIntent = pendingIntent;
                Notification notification2 = builder.notification;
                notification2.defaults = Notification.DEFAULT_ALL;
                notification2.flags |= Notification.FLAG_SHOW_LIGHTS;
                long currentTimeMillis = System.currentTimeMillis();
                Notification notification3 = builder.notification;
                notification3.when = currentTimeMillis;
                builder.priority = 4;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // From API 26 a notification shows only if its channel exists, so the channel is
                // created before notify; creating it again with the same id does not add a
                // duplicate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, "TeleAuto Notifications", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setDescription("Channel description");
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.BLUE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
                if (notificationManager != null) {
                    notificationManager.notify(Integer.parseInt(notificationId), builder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the fragment at currentIndex again; the bounds check turns an out-of-range index into
     * a no-op instead of an exception.
     */
    public final void restoreCurrentFragment() {
        if (currentIndex >= 0 && currentIndex < fragments.size()) {
            FragmentTransactionHelper.replace(fragmentManager.beginTransaction(),
                    R.id.container,
                    fragments.get(currentIndex), null, null);
        }
    }

    @Override
    public final void onBackPressed() {
        // With no fragments attached, the activity just finishes.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            this.finish();
            return;
        }
        // Hand the back press to the first visible fragment that handles it
        Iterator iterator = StringBuilderFactory.iterateFragments(this);
        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof BaseActivity.BackPressedListener) {
                if (fragment.isVisible()) {
                    BaseActivity.BackPressedListener backPressedListener = (BaseActivity.BackPressedListener) fragment;
                    backPressedListener.onBackPressed();
                    // If no visible fragment implements BackPressedListener, the press has no
                    // effect, because super.onBackPressed is never called.
                    break;
                }
            }
        }
    }
}
