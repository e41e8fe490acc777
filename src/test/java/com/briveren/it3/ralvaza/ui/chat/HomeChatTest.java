package com.briveren.it3.ralvaza.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.briveren.it3.ralvaza.JobDriver;
import com.briveren.it3.ralvaza.R;

import org.junit.Test;

/** J59: a logged-in user taps the chat icon of the main screen's header and gets the chat home. */
public class HomeChatTest extends JobDriver {

    @Test
    public void chatIconOfTheMainHeaderOpensTheChatHome() {
        Activity main = loggedInMain();

        click(main, R.id.ivNotiMess);
        Activity chat = next(main);

        assertTrue(chat instanceof HomeChatActivity_);
        View list = chat.findViewById(R.id.lvDsDanhMuc);
        assertNotNull(list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(chat.findViewById(R.id.btnYeuCauHoTro));
    }
}
