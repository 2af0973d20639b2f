/*
 * Robolectric tests for a listing's amenities screen, opened from its optional details. The tick
 * helper builds a row view from the list's adapter and clicks that row's checkbox. The tests then
 * press the bar's submit and check whether the screen closes, the count shown on the details
 * screen, and the comma-separated amt_list stored on the product. Other tests cover amenities
 * stored beforehand, a choice emptied again, keeping a new choice when the whole listing is
 * finished, and a second listing not taking over the first one's choice.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J34: the listing's amenities. */
@RunWith(RobolectricTestRunner.class)
public class J34AmenitiesTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Taps the amenities row on the details screen, takes the screen it starts and settles it
     * before returning it.
     */
    private static Optional_Detail_Amenities amenities(Optional_Details od) {
        od.findViewById(R.id.relativelayout_opetinal_ameni).performClick();
        Optional_Detail_Amenities a = TestSupport.next(od, Optional_Detail_Amenities.class);
        HostingSteps.settle();
        return a;
    }

    /**
     * Waits for the adapter, then clicks the checkbox of a freshly built view for the given row.
     * It returns the box so a test can click it again to undo the tick.
     */
    private static View tick(Optional_Detail_Amenities a, int row) {
        ListView list = (ListView) a.findViewById(R.id.listView_optional);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        View box = list.getAdapter().getView(row, null, list).findViewById(R.id.checkbox_customs);
        box.performClick();
        return box;
    }

    @Test
    public void choosesAmenities() throws Exception {
        String email = TestSupport.signedIn("Wes", "Host");
        String pid = HostingSteps.listing(email, "2");
        Optional_Details od = HostingSteps.details(HostingSteps.editor(pid, "Incomplete"));
        Optional_Detail_Amenities a = amenities(od);
        // Rows 0 and 2 are stored as amenities 1 and 3, so amt_list numbers are the row position
        // plus one.
        tick(a, 0);
        tick(a, 2);
        HostingSteps.bar(a, R.id.textView__custom_action_bar_sub_dis).performClick();
        HostingSteps.settle();
        assertTrue(a.isFinishing());
        // The details screen shows how many amenities are ticked, here 2.
        assertEquals("2", ((TextView) od.findViewById(R.id.textView_long_trem__ameni_value)).getText().toString());
        assertEquals("1,3", HostingSteps.product(pid).getString("amt_list"));
    }

    @Test
    public void finishingKeepsTheAmenitiesJustChosen() throws Exception {
        String email = TestSupport.signedIn("Ivy", "Host");
        // Only row 2 (amenity 3) is ticked, yet 1,2,3 is expected, so this ready listing already
        // holds amenities 1 and 2.
        String pid = HostingSteps.readyListing(email, "2");
        Add_Item_Final ed = HostingSteps.editor(pid, "Incomplete");
        Optional_Details od = HostingSteps.details(ed);
        Optional_Detail_Amenities a = amenities(od);
        tick(a, 2);
        HostingSteps.bar(a, R.id.textView__custom_action_bar_sub_dis).performClick();
        HostingSteps.settle();
        // Goes back to the editor and presses its Next to finish the listing; the amenities just
        // saved must survive that save.
        HostingSteps.bar(od, R.id.imageButton__custom_action_bar_back_sub_dis).performClick();
        Add_Item_Final.Tv_Next.performClick();
        HostingSteps.settle();
        assertEquals(ed.getString(R.string.added_sucess), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1,2,3", HostingSteps.product(pid).getString("amt_list"));
    }

    @Test
    public void reopensWithOnlyTheStoredAmenitiesTicked() throws Exception {
        String email = TestSupport.signedIn("Ada", "Host");
        String pid = HostingSteps.listing(email, "2");
        // Stores amenities 2, 8 and 12 on the backend before the screen opens.
        TestSupport.post("json/mobile_update_list", "P_Id", pid, "d_listvalue", "2,8,12");
        Optional_Detail_Amenities a = amenities(HostingSteps.details(HostingSteps.editor(pid, "Incomplete")));
        ListView list = (ListView) a.findViewById(R.id.listView_optional);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        StringBuilder ticked = new StringBuilder();
        // Collects the ticked rows as one-based numbers, so row 1 is recorded as 2.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((android.widget.CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.checkbox_customs)).isChecked()) {
                ticked.append(i + 1).append(' ');
            }
        }
        assertEquals("2 8 12 ", ticked.toString());
        HostingSteps.bar(a, R.id.textView__custom_action_bar_sub_dis).performClick();
        HostingSteps.settle();
        // The values are compared as sets, so their stored order does not matter.
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList("2", "8", "12")),
                new java.util.TreeSet<>(java.util.Arrays.asList(HostingSteps.product(pid).getString("amt_list").split(","))));
    }

    @Test
    public void sendsNothingWhenNoneIsChosen() throws Exception {
        String email = TestSupport.signedIn("Xia", "Host");
        String pid = HostingSteps.listing(email, "2");
        Optional_Detail_Amenities a = amenities(HostingSteps.details(HostingSteps.editor(pid, "Incomplete")));
        // Ticking and then unticking row 1 leaves nothing chosen, so the submit is refused and the
        // screen stays open.
        tick(a, 1).performClick();
        HostingSteps.bar(a, R.id.textView__custom_action_bar_sub_dis).performClick();
        HostingSteps.settle();
        assertFalse(a.isFinishing());
        assertEquals("", HostingSteps.product(pid).getString("amt_list"));
    }

    @Test
    public void anotherListingOpensWithoutTheFirstListingsChoice() throws Exception {
        String email = TestSupport.signedIn("Noa", "Host");
        String first = HostingSteps.listing(email, "2");
        String second = HostingSteps.listing(email, "2");
        Optional_Detail_Amenities a = amenities(HostingSteps.details(HostingSteps.editor(first, "Incomplete")));
        tick(a, 0);
        tick(a, 2);
        HostingSteps.bar(a, R.id.textView__custom_action_bar_sub_dis).performClick();
        HostingSteps.settle();
        // Opening the second listing's amenities and going back must not save the first listing's
        // choice onto it.
        Optional_Detail_Amenities b = amenities(HostingSteps.details(HostingSteps.editor(second, "Incomplete")));
        HostingSteps.bar(b, R.id.imageButton__custom_action_bar_back_sub_dis).performClick();
        HostingSteps.settle();
        assertEquals("", HostingSteps.product(second).getString("amt_list"));
    }
}
