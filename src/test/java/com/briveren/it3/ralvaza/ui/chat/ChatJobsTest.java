package com.briveren.it3.ralvaza.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.clinic.ImageAdapter;
import app.ui2.ImagePickerSheet;

/** The main screen's chat icon opens the chat: channels, conversations, messages over the socket, unread counts. */
public class ChatJobsTest extends JobDriver {

    private static HomeChatActivity_ chatFrom(Activity main) {
        click(main, R.id.ivNotiMess);
        Activity chat = next(main);
        assertTrue(chat instanceof HomeChatActivity_);
        return (HomeChatActivity_) chat;
    }

    /** The unread badge of the channel's row in the chat home's list. */
    private static String badge(Activity chat, String channel) {
        View row = findText(chat.findViewById(R.id.lvDsDanhMuc), channel);
        while (row.getId() != R.id.llHomeTinNhan) {
            row = (View) row.getParent();
        }
        TextView count = row.findViewById(R.id.tvNotiCount);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void channelsWithUnreadCountsAndAMessageSentArrivesOverTheSocket() {
        Activity main = loggedInMain();
        HomeChatActivity_ chat = chatFrom(main);

        assertTrue(shows(chat, "Hỗ trợ BV Đa khoa A"));
        assertTrue(shows(chat, "BS. Nguyễn Văn Bình"));
        assertEquals(2, ((ListView) chat.findViewById(R.id.lvDsDanhMuc)).getAdapter().getCount());
        assertEquals("2", badge(chat, "Hỗ trợ BV Đa khoa A"));
        assertEquals("1", badge(chat, "BS. Nguyễn Văn Bình"));

        clickText(chat, "Hỗ trợ BV Đa khoa A");
        show(chat);
        assertTrue(shows(chat, "Lịch khám chiều nay bắt đầu lúc 13 giờ 30."));

        ((EditText) chat.findViewById(R.id.tvTinNhan)).setText("Tôi muốn đổi lịch khám sang thứ Sáu");
        click(chat, R.id.ivSent);
        assertTrue(shows(chat, "Tôi muốn đổi lịch khám sang thứ Sáu"));
        show(chat);

        // Back marks the group read: its count is gone, also when the chat is opened anew.
        click(chat, R.id.ivBack);
        assertTrue(shows(chat, "BS. Nguyễn Văn Bình"));
        assertEquals("", badge(chat, "Hỗ trợ BV Đa khoa A"));
        assertEquals("1", badge(chat, "BS. Nguyễn Văn Bình"));
        chat.finish();
        HomeChatActivity_ again = chatFrom(main);
        assertTrue(shows(again, "Hỗ trợ BV Đa khoa A"));
        assertEquals("", badge(again, "Hỗ trợ BV Đa khoa A"));

        // The direct conversation with the doctor.
        clickText(again, "BS. Nguyễn Văn Bình");
        assertTrue(shows(again, "Kết quả xét nghiệm của bạn đã có."));
    }

    /** A tap (its touch ending) on a field that opens a picker. */
    private static void touch(Activity screen, int id) {
        screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        waitForBackground();
    }

    /**
     * Support request: the chat home's button opens the form; sending it empty gives the fields' messages;
     * with a province, a hospital, a type and a text it is sent (guiYeuCau) and opens its conversation with the
     * hospital's support team; a photo taken there is sent; the chat opened anew lists the request's conversation.
     */
    @Test
    public void supportRequestSentOpensItsConversationWhereAPhotoIsSent() {
        Activity main = logInFromLauncher("0987650591", PASSWORD);
        HomeChatActivity_ chat = chatFrom(main);
        assertTrue(shows(chat, "BS. Nguyễn Văn Bình"));
        click(chat, R.id.btnYeuCauHoTro);
        assertEquals("Yêu cầu hỗ trợ", ((TextView) chat.findViewById(R.id.edtNoiDungYeuCau)).getText().toString());
        click(chat, R.id.btnGuiYeuCau);
        assertEquals("Vui lòng chọn Cơ sở y tế", ((EditText) chat.findViewById(R.id.edtCSYT)).getError().toString());
        assertEquals("Vui lòng nhập Nội dung yêu cầu", ((EditText) chat.findViewById(R.id.edtNoiDung2)).getError().toString());

        touch(chat, R.id.edtCSYT);
        assertTrue(shows(chat, "Hồ Chí Minh"));
        clickText(chat, "Hà Nội");
        assertTrue(shows(chat, "Bệnh viện Thanh Nhàn"));
        clickText(chat, "Bệnh viện Thanh Nhàn");
        assertEquals("Hà Nội - Bệnh viện Thanh Nhàn", ((TextView) chat.findViewById(R.id.edtCSYT)).getText().toString());
        touch(chat, R.id.edtNoiDungYeuCau);
        clickText(chat, "Lỗi ứng dụng");
        assertEquals("Lỗi ứng dụng", ((TextView) chat.findViewById(R.id.edtNoiDungYeuCau)).getText().toString());
        ((EditText) chat.findViewById(R.id.edtNoiDung2)).setText("Ứng dụng không hiện lịch khám ngày mai");
        show(chat);
        click(chat, R.id.btnGuiYeuCau);

        assertTrue(shows(chat, "Ứng dụng không hiện lịch khám ngày mai"));
        assertEquals("Lỗi ứng dụng - Bệnh viện Thanh Nhàn", ((TextView) chat.findViewById(R.id.txtTenChucNang)).getText().toString());
        show(chat);

        // A photo of the fault: the attach icon's sheet, its camera, the upload, then the send.
        Fragment conversation = shown(chat, R.id.container);
        click(chat, R.id.ivFile);
        settle(chat);
        ImagePickerSheet picker = (ImagePickerSheet) conversation.getChildFragmentManager().findFragmentByTag("ImgChooseBottomDialogFragment");
        findText(picker.getView(), "Chụp ảnh").performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap taken = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.RED);
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", taken));
        waitFor(() -> chat.findViewById(R.id.gridAnhDinhKem).getVisibility() == View.VISIBLE);
        assertEquals(1, ((ImageAdapter) ((GridView) chat.findViewById(R.id.gridAnhDinhKem)).getAdapter()).images.size());
        // Before the send, a tap on the attached photo opens it in the preview.
        chat.findViewById(R.id.gridAnhDinhKem).findViewById(R.id.ivAnhDinhKem).performClick();
        ImageView attached = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        waitFor(() -> showsThePhoto(attached));
        assertTrue(showsThePhoto(attached));
        ShadowDialog.getLatestDialog().dismiss();
        click(chat, R.id.ivSent);
        waitFor(() -> chat.findViewById(R.id.gridAnhDinhKem).getVisibility() == View.GONE);
        // The photo sent leaves the attachments.
        assertEquals(0, ((ImageAdapter) ((GridView) chat.findViewById(R.id.gridAnhDinhKem)).getAdapter()).images.size());
        show(chat);

        // The chat opened anew lists the request's conversation, which reads back the request and the photo.
        chat.finish();
        HomeChatActivity_ again = chatFrom(main);
        assertTrue(shows(again, "Lỗi ứng dụng - Bệnh viện Thanh Nhàn"));
        assertEquals(3, ((ListView) again.findViewById(R.id.lvDsDanhMuc)).getAdapter().getCount());
        clickText(again, "Lỗi ứng dụng - Bệnh viện Thanh Nhàn");
        assertTrue(shows(again, "Ứng dụng không hiện lịch khám ngày mai"));
        settle(again);
        ListView posts = again.findViewById(R.id.lvDsTinNhan);
        RecyclerView photo = posts.getChildAt(posts.getChildCount() - 1).findViewById(R.id.gridAnh);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(1, photo.getAdapter().getItemCount());
        // Its preview, and its full view on a tap, are the photo sent, from the chat service's address.
        settle(again);
        ImageView preview = photo.getChildAt(0).findViewById(R.id.ivAnhDinhKem);
        waitFor(() -> showsThePhoto(preview));
        assertTrue(showsThePhoto(preview));
        preview.performClick();
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        waitFor(() -> showsThePhoto(full));
        assertTrue(showsThePhoto(full));
        show(again);
    }

    /** Each chat notification opens its own channel, also when a newer one came after it. */
    @Test
    public void eachChatNotificationOpensItsOwnChannel() {
        HomeChatActivity_ chat = chatFrom(loggedInMain());
        chat.showChatNotification(chat, "kenh-1", "Hỗ trợ BV Đa khoa A", "Tin nhắn một");
        chat.showChatNotification(chat, "kenh-2", "BS. Nguyễn Văn Bình", "Tin nhắn hai");
        int shown = 0;
        for (Notification n : shadowOf((NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            String channel = shadowOf(n.contentIntent).getSavedIntent().getStringExtra("idChannelChat");
            if (channel != null) {
                shown++;
                assertEquals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).startsWith("Hỗ trợ")
                        ? "kenh-1" : "kenh-2", channel);
            }
        }
        assertEquals(2, shown);
    }

    /** Whether the view shows the (red) photo that the camera took. */
    private static boolean showsThePhoto(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        int pixel = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }
}
