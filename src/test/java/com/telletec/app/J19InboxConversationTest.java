/*
 * Checks the inbox and a single conversation from both sides. In the first, the host answers a
 * booking request and the guest sees the reply. In the second, a push announcing a new message
 * updates an already open chat. In the third, a message written from a booked trip reaches the
 * host's inbox. In the last, blank text is not sent, and an account outside the booking gets a
 * "not sent" alert when it opens the conversation. Every test reaches a chat through
 * openConversation, which signs in, opens the inbox and checks the unread count.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J19 the inbox and J20 a conversation: guest and host see each other's messages. */
@RunWith(RobolectricTestRunner.class)
public class J19InboxConversationTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Signs in as the account, opens drawer item 4 and waits for the inbox fragment. It then
     * requires a row containing the "with" text and the "(unread)" count in the action bar before
     * clicking. The click always goes to position 0, so the awaited conversation must be the first
     * row. The method returns the chat activity that the click starts.
     */
    private static Chat_Detail openConversation(String email, String first, String with, int unread) {
        TripSteps.as(email, first);
        Fregment_Homepage home = TripSteps.drawer(4);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Inbox);
        ListView list = (ListView) home.findViewById(R.id.listView_inbox);
        TripSteps.row(list, with);
        assertTrue(TestSupport.texts(home.getSupportActionBar().getCustomView()).contains("(" + unread + ")"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        return TestSupport.next(home, Chat_Detail.class);
    }

    @Test
    public void guestAndHostReadAndAnswerEachOther() throws Exception {
        // Each test builds its own host and guest, so inbox contents and unread counts come only
        // from the messages made here.
        String host = TripSteps.account("Hana"), guest = TripSteps.account("Gus");
        TripSteps.request(guest, TripSteps.listing(host, "Loft Oberkampf"), 20, 23, "Is parking free?");

        Chat_Detail chat = openConversation(host, "Hana", "Is parking free?", 1);
        ListView messages = (ListView) chat.findViewById(R.id.listView_details_inbox);
        TripSteps.row(messages, "Is parking free?");
        ((TextView) chat.findViewById(R.id.editText_dispute_discussion)).setText("Yes, in the yard");
        chat.findViewById(R.id.imageView_dispute_upload_send_msg).performClick();
        // An emptied input box is taken as the sign that the reply was sent.
        TestSupport.waitFor(() -> ((TextView) chat.findViewById(R.id.editText_dispute_discussion)).getText().length() == 0);

        Chat_Detail guestChat = openConversation(guest, "Gus", "Yes, in the yard", 1);
        TripSteps.row((ListView) guestChat.findViewById(R.id.listView_details_inbox), "Yes, in the yard");
    }

    @Test
    public void anOpenChatShowsTheMessageAPushAnnounces() throws Exception {
        String host = TripSteps.account("Hera"), guest = TripSteps.account("Gil");
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Loft Bastille"), 20, 23, "Early check-in?");
        Chat_Detail chat = openConversation(host, "Hera", "Early check-in?", 1);
        ListView messages = (ListView) chat.findViewById(R.id.listView_details_inbox);
        TripSteps.row(messages, "Early check-in?");

        // The guest's second message goes straight to the backend, so any update to the host's
        // open chat can only come from the push delivered below.
        TestSupport.post("json/mobile_chat_new", "Email", guest, "h_msg", "And a late check-out?", "bookingno", booking);
        // Scans the outbox for a tab-separated PUSH line and captures everything after its two
        // next fields, provided it contains "late check-out".
        Matcher push = Pattern.compile("PUSH\t[^\t]*\t[^\t]*\t(.*late check-out.*)").matcher(TestSupport.outbox());
        assertTrue(push.find());
        J53PushTest.deliver(push.group(1));
        // The same ListView instance, kept from before the push, must now show the new message
        // without the chat being reopened.
        TripSteps.row(messages, "And a late check-out?");
    }

    @Test
    public void guestWritesToTheHostFromABookedTrip() throws Exception {
        String host = TripSteps.account("Hal"), guest = TripSteps.account("Gaby");
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Loft Alesia"), 20, 22, "Hi");
        TripSteps.accepted(guest, booking, true);

        ListView trips = J21TripsInvoiceTest.trips(guest, "Gaby");
        // r3 on the trip row opens the popup used to write to the host.
        TripSteps.row(trips, booking).findViewById(R.id.r3).performClick();
        android.app.Dialog write = TripSteps.dialogWith(R.id.editText_popup__send_msg);
        ((TextView) write.findViewById(R.id.editText_popup__send_msg)).setText("We arrive at 9 pm");
        write.findViewById(R.id.imageView1_popup__send_msg_add).performClick();
        String sent = trips.getContext().getString(R.string.Message_Successfully_Sent);
        TestSupport.waitFor(() -> sent.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // Two unread are expected: the request's "Hi" and the message just sent.
        openConversation(host, "Hal", "We arrive at 9 pm", 2);
    }

    @Test
    public void blankMessagesAreNotSentAndStrangersSeeNoConversation() throws Exception {
        String host = TripSteps.account("Hugo"), guest = TripSteps.account("Gina"), other = TripSteps.account("Olga");
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Canal room"), 20, 22, "Hello");

        Chat_Detail chat = openConversation(host, "Hugo", "Hello", 1);
        TripSteps.row((ListView) chat.findViewById(R.id.listView_details_inbox), "Hello");
        ((TextView) chat.findViewById(R.id.editText_dispute_discussion)).setText("   ");
        chat.findViewById(R.id.imageView_dispute_upload_send_msg).performClick();
        TestSupport.waitFor(() -> true);
        // Both backend reads query the guest's conversation. The first checks that the blank text
        // never reached it, and the second that "sender" still holds a single entry.
        assertFalse(TestSupport.backend("json/mobile_detailchat_new?email=" + guest + "&convId=" + booking).contains("   "));
        assertEquals(1, new org.json.JSONObject(TestSupport.backend("json/mobile_detailchat_new?email=" + guest + "&convId=" + booking))
                .getJSONArray("sender").length());

        TripSteps.as(other, "Olga");
        // Starts the chat directly with the conversation's extras while signed in as Olga, who
        // belongs to neither side of the booking.
        android.content.Intent open = new android.content.Intent().putExtra("CHAT_DETAIL_NAME", "Hugo")
                .putExtra("CHAT_DETAIL_CON_ID", booking).putExtra("CHAT_DETAIL_CON_IMAGE", "profile.jpg")
                .putExtra("CHAT_DETAIL_CON_RENTALID", "").putExtra("CHAT_DETAIL_CON_HOSTID", "");
        Robolectric.buildActivity(Chat_Detail.class, open).setup();
        // The chat reports messsage_not_sent in an alert instead of showing the conversation.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(TestSupport.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.messsage_not_sent)));
    }
}
