/*
 * Exercises the contact-the-host dialog on a listing page and checks delivery from the host's
 * side. contact opens the dialog, dates fills its range, and send types and sends the message, so
 * they run in that order on one dialog. The first test reads the host's inbox through the drawer.
 * The second shows that refusals leave the host's chat list empty.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14: a guest writes to the host from the listing's page; the host finds the conversation in the inbox. */
@RunWith(RobolectricTestRunner.class)
public class J14ContactHostTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    private static Dialog contact(Discover_Sub_Details sub) {
        sub.findViewById(R.id.textView1_discover_sub_details_adapter_host_conatct).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Arrival goes to the page's listener1 and departure to its listener_end, not to the dialog.
     * Each is called only after its dialog fragment tag is showing.
     */
    private static void dates(Discover_Sub_Details sub, Dialog d, int in, int out) {
        d.findViewById(R.id.relativedetails_discover_details_head_date_arrive).performClick();
        TestSupport.waitFor(() -> GuestSteps.shown(sub, "CALDROID_DIALOG_FRAGMENT"));
        sub.listener1.onSelectDate(GuestSteps.day(in), null);
        d.findViewById(R.id.relativedetails_discover_details_head_date_depart).performClick();
        TestSupport.waitFor(() -> GuestSteps.shown(sub, "CALDROID_DIALOG_FRAGMENT_END"));
        sub.listener_end.onSelectDate(GuestSteps.day(out), null);
        GuestSteps.settled();
    }

    /**
     * settled lets the send's toast appear before callers read it.
     */
    private static void send(Discover_Sub_Details sub, Dialog d, String text) {
        ((EditText) d.findViewById(R.id.editText_popup__send_msg)).setText(text);
        d.findViewById(R.id.imageView1_popup__send_msg_add).performClick();
        GuestSteps.settled();
    }

    @Test
    public void writeToTheHostWhoSeesItInTheInbox() throws Exception {
        String host = GuestSteps.host("Mateo"), title = "Makati condo " + System.nanoTime();
        GuestSteps.listing(host, "Manila", title, "40");
        TestSupport.signedIn("Tess", "Guest");
        Discover_Sub_Details sub = GuestSteps.open(GuestSteps.city(GuestSteps.home(), "Manila"), title);
        Dialog d = contact(sub);
        // Days 30 to 33 are three nights.
        dates(sub, d, 30, 33);
        send(sub, d, "Is there a crib for a baby?");
        assertEquals(sub.getString(R.string.Message_Successfully_Sent), ShadowToast.getTextOfLatestToast());

        GuestSteps.as(host, "Mateo");
        Fregment_Homepage home = GuestSteps.home();
        // Drawer position 4 should put Fregment_Inbox in content_frame. The adapter check keeps
        // getView from running on an unfilled list.
        Fregment_Homepage.mDrawerList.performItemClick(null, 4, 4);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Inbox
                && Fregment_Inbox.listView.getAdapter() != null);
        ListView inbox = Fregment_Inbox.listView;
        String row = TestSupport.texts(inbox.getAdapter().getView(0, null, inbox));
        assertTrue(row, row.contains("Is there a crib for a baby?"));
        assertTrue(row, row.contains("Tess"));
    }

    @Test
    public void notAboutOwnListingNotWithoutDatesAndNotTooShort() throws Exception {
        String host = GuestSteps.host("Lito"), title = "Intramuros loft " + System.nanoTime();
        String id = GuestSteps.listing(host, "Manila", title, "45");
        TestSupport.post("json/save_minimum_stay", "pId", id, "minimum_stay", "3");
        GuestSteps.as(host, "Lito");
        Discover_Sub_Details own = GuestSteps.open(GuestSteps.city(GuestSteps.home(), "Manila"), title);
        own.findViewById(R.id.textView1_discover_sub_details_adapter_host_conatct).performClick();
        // The host is stopped before any dialog opens, with the R.string.nomsgownproperty alert.
        assertEquals(own.getString(R.string.nomsgownproperty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        TestSupport.signedIn("Rina", "Guest");
        Discover_Sub_Details sub = GuestSteps.open(GuestSteps.city(GuestSteps.home(), "Manila"), title);
        Dialog d = contact(sub);
        // A message sent before dates are picked is refused with Please_select_Date.
        send(sub, d, "Hello");
        assertEquals(sub.getString(R.string.Please_select_Date), ShadowToast.getTextOfLatestToast());
        // The range 30 to 31 is one night, under the minimum of 3 set above. Its wording differs
        // from the booking screen's, with stay in lower case. Neither refusal reaches the host,
        // whose sender array stays [].
        dates(sub, d, 30, 31);
        send(sub, d, "Just one night?");
        assertEquals("Minimum stay should be 3 nights", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", new org.json.JSONObject(TestSupport.backend("json/mobile_viewchat_new?email=" + host))
                .getJSONArray("sender").toString());
    }
}
