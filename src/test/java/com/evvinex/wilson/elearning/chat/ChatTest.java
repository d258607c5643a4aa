/*
 * Opens the chat from entry 5 of the dashboard drawer, against a backend stub started for each
 * test, and checks sending. Two messages are added to the RecyclerView and shown trimmed, while a
 * whitespace-only message is not sent and stays in the box. The test also checks that back
 * restarts the dashboard. The send helper types, taps send and idles. shownMessages lays out the
 * list and joins each row's message text between '|' separators.
 */
package com.evvinex.wilson.elearning.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.views.activities.ChatActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private static void send(ChatActivity chat, String text) {
        TestSupport.type(chat, R.id.edittext_chatbox, text);
        TestSupport.view(chat, R.id.button_chatbox_send).performClick();
        // Lets the work posted by the send run before the list is read.
        TestSupport.idle();
    }

    /** The texts of the message rows the list shows, top to bottom. */
    private static String shownMessages(RecyclerView list) {
        // Forces a layout so that the RecyclerView's children exist and getChildCount counts them.
        TestSupport.laidOut(list);
        // The leading '|' makes endsWith match whole rows. For example, "|Hello team|See you at
        // ten|" cannot match the end of a longer message.
        StringBuilder shown = new StringBuilder("|");
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.message_text)).getText()).append('|');
        }
        return shown.toString();
    }

    @Test
    public void drawerChatSendsTwoMessagesAndSkipsAnEmptyOne() {
        DashboardActivity dashboard = TestSupport.signIn();
        final ChatActivity chat = TestSupport.fromDrawer(dashboard, 5, ChatActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The progress dialog hides once the history has loaded. Counting rows before that
                // could miss messages.
                return !chat.mProgressDialog.isShowing();
            }
        });

        RecyclerView list = TestSupport.view(chat, R.id.rv_chat_list);
        // The group's node lives as long as the process, so earlier tests may have written to it.
        int before = list.getAdapter().getItemCount();
        send(chat, "Hello team");
        // The surrounding spaces are trimmed, so this message is shown as "See you at ten".
        send(chat, "  See you at ten ");
        send(chat, "   ");

        // Only two rows are added, which shows that the whitespace-only text was not sent.
        assertEquals(before + 2, list.getAdapter().getItemCount());
        assertTrue(shownMessages(list), shownMessages(list).endsWith("|Hello team|See you at ten|"));
        EditText box = TestSupport.view(chat, R.id.edittext_chatbox);
        // The blank text is still in the box, unsent.
        assertEquals("   ", box.getText().toString());
        // Own messages: the sender's name is hidden.
        View last = list.getChildAt(list.getChildCount() - 1);
        assertFalse(last.findViewById(R.id.name_text).isShown());

        // Back starts DashboardActivity explicitly.
        chat.onBackPressed();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
