/*
 * Robolectric test for the rooms, beds and guests screen. It opens the screen from a listing's
 * optional details, waits for the screen's adapter, and fills two of its dynamic rows and the
 * property type through list dialogs. Each pick goes through choose, which reads only the newest
 * dialog, so every tap that opens a dialog must come just before its choose call. It then checks
 * the stored product, including a row left unchosen.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J33: rooms, beds and guests, and the property and room type (Optional_Dynamic_Listing). */
@RunWith(RobolectricTestRunner.class)
public class J33RoomsBedsGuestsTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** Picks {@code value} in the list dialog that the last tap opened. */
    private static void choose(String value) {
        // Only the most recent dialog is searched, so this must follow the tap that opened it.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = (ListView) d.findViewById(R.id.listView_currency);
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            if (value.equals(list.getAdapter().getItem(k))) {
                HostingSteps.tapRow(list, k);
                return;
            }
        }
        // Fails the test when the value is not one of the dialog's items.
        throw new AssertionError("no " + value);
    }

    @Test
    public void setsBedsGuestsAndPropertyType() throws Exception {
        String email = TestSupport.signedIn("Vik", "Host");
        String pid = HostingSteps.listing(email, "2");
        Optional_Details od = HostingSteps.details(HostingSteps.editor(pid, "Incomplete"));
        od.findViewById(R.id.relativelayout_opetinal_rooms).performClick();
        Optional_Dynamic_Listing rooms = HostingSteps.started(od, Optional_Dynamic_Listing.class);
        HostingSteps.settle();
        // The rows can be read only once the adapter is set.
        TestSupport.waitFor(() -> rooms.adapter != null);

        ListView list = (ListView) rooms.findViewById(R.id.list_dynamic);
        // Rows are found by key rather than position, so their order does not matter: beds gets 3
        // and accommodates gets 4.
        for (int k = 0; k < rooms.arraylist_dynamic.size(); k++) {
            String key = rooms.arraylist_dynamic.get(k).getKey();
            if (key.equals("beds") || key.equals("accommodates")) {
                // Builds a fresh row view from the adapter and taps its picker, which opens the
                // list dialog that choose reads.
                rooms.adapter.getView(k, null, list).findViewById(R.id.layout_select_option).performClick();
                choose(key.equals("beds") ? "3" : "4");
            }
        }
        // The property type uses the same list dialog, so the same choose helper picks Cabin.
        rooms.findViewById(R.id.relativelayout_property_type).performClick();
        choose("Cabin");
        HostingSteps.bar(rooms, R.id.relative_custom_action_bar_profile_editor_2).performClick();
        HostingSteps.settle();
        assertEquals(rooms.getString(R.string.Successfully_Added), ShadowToast.getTextOfLatestToast());
        assertTrue(rooms.isFinishing());

        JSONObject p = HostingSteps.product(pid);
        assertEquals("3", p.getString("bed"));
        assertEquals("4", p.getJSONArray("listingArr").getJSONObject(0).getString("accommodates"));
        assertEquals("Cabin", p.getString("home_type"));
        // The test never sets the list type, yet the stored value is expected to be Private room.
        assertEquals("Private room", p.getString("list_type"));
        assertEquals("", p.getString("bathroom"));   // left at "Select": not sent
    }
}
