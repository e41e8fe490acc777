package com.briveren.it3.ralvaza.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Test;

import java.io.Serializable;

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

    /**
     * J59, support request (part): the chat opened at its support tab, as the booking form's chat icon opens it,
     * shows the request form with its default type; sending without a hospital or a text gives their messages.
     */
    @Test
    public void supportRequestFormChecksItsFields() {
        Activity main = loggedInMain();
        Activity chat = start(new Intent(main, HomeChatActivity_.class).putExtra("pos", (Serializable) 4));
        assertEquals("Yêu cầu hỗ trợ", ((TextView) chat.findViewById(R.id.edtNoiDungYeuCau)).getText().toString());
        click(chat, R.id.btnGuiYeuCau);
        assertEquals("Vui lòng chọn Cơ sở y tế", ((EditText) chat.findViewById(R.id.edtCSYT)).getError().toString());
        assertEquals("Vui lòng nhập Nội dung yêu cầu", ((EditText) chat.findViewById(R.id.edtNoiDung2)).getError().toString());
    }
}
