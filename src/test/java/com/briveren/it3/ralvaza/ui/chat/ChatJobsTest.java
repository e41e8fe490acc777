package com.briveren.it3.ralvaza.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Test;

/** J59: the main screen's chat icon opens the chat: channels, conversations, messages over the socket, unread counts. */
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
}
