/*
 * Checks a listing's detail screen as a guest reaches it through Discover, Sydney and the listing
 * title. The first test posts house rules, a cancellation policy with a deposit, a minimum stay
 * and a review to the backend. It then reads all the page's text, opens the review and house-rule
 * dialogs and follows on to the host's profile. The other tests cover a listing deleted after the
 * city list loaded, which must show the server error alert, and the space row, which must open its
 * own text in a dialog.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J11: a listing's page (photos, price, host, rooms, amenities, reviews, rules, cancellation) and its host's profile. */
@RunWith(RobolectricTestRunner.class)
public class J11ViewListingTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** The listing's page as a signed-in guest reaches it: Discover, Sydney, the listing. */
    private static Discover_Sub_Details page(String title) {
        return GuestSteps.open(GuestSteps.city(GuestSteps.home(), "Sydney"), title);
    }

    @Test
    public void viewAListingAndItsHost() throws Exception {
        String host = GuestSteps.host("Harriet"), title = "Bondi cottage " + System.nanoTime();
        String id = GuestSteps.listing(host, "Sydney", title, "95");
        // These four posts set what the page shows later: the rule text, policy type 2 (shown as
        // Moderate) with a 150 deposit, a two-night minimum and one review by Rita.
        TestSupport.post("json/mobile_update_list", "P_Id", id, "d_house_rules", "No parties after ten");
        TestSupport.post("json/save_cancel_policy", "tType", "2", "pId", id, "security_deposit", "150");
        TestSupport.post("json/save_minimum_stay", "pId", id, "minimum_stay", "2");
        GuestSteps.reviewed(host, id, "Rita", "Lovely stay by the beach");
        TestSupport.signedIn("Nora", "Guest");
        Discover_Sub_Details sub = page(title);

        // All text in the window as one string, so each value needs only a contains check.
        String screen = TestSupport.texts(sub.getWindow().getDecorView());
        assertTrue(screen.contains(title));
        // Prices appear with a dollar sign and two decimals: 95 becomes $95.00, and the deposit of
        // 150 becomes $150.00.
        assertTrue(screen.contains("$95.00"));
        assertTrue(screen.contains("Hosted by Harriet"));
        // This description is not posted in the test, so it must come from the listing as
        // GuestSteps.listing creates it.
        assertTrue(screen.contains("A bright place near the centre."));
        assertTrue(screen.contains("2 " + sub.getString(R.string.nights1)));
        assertTrue(screen.contains("$150.00"));
        assertTrue(screen.contains("Moderate"));
        // The price details row must stay hidden on this page.
        assertEquals(android.view.View.GONE, sub.findViewById(R.id.textView2_discover_sub_details_adpater_price_details).getVisibility());
        assertEquals(1, sub.arrayList_images.size());
        assertEquals(2, sub.arraylist.size());

        sub.findViewById(R.id.textView2_discover_sub_details_adpater_review_details_value).performClick();
        Dialog reviews = ShadowDialog.getLatestDialog();
        ListView list = (ListView) reviews.findViewById(R.id.listView_optional_pop_up);
        assertEquals(1, list.getAdapter().getCount());
        // getView builds the row outside any layout, which is enough to read its text.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("Lovely stay by the beach"));
        reviews.dismiss();
        sub.findViewById(R.id.textView2_discover_sub_details_adpater_house_rules_value).performClick();
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No parties after ten"));
        // Closed so the page is free for the next click.
        ShadowDialog.getLatestDialog().dismiss();

        sub.findViewById(R.id.button__discover_sub_details_adpater_viewall_des).performClick();
        // View all leads to the host's profile, which must list this listing once its listing
        // section becomes visible.
        Host_Details_Sub_details_discover hd = TestSupport.next(sub, Host_Details_Sub_details_discover.class);
        TestSupport.waitFor(() -> hd.findViewById(R.id.relative_listing).getVisibility() == android.view.View.VISIBLE);
        String profile = TestSupport.texts(hd.getWindow().getDecorView());
        assertTrue(profile.contains("Harriet"));
        assertTrue(profile.contains(title));
    }

    @Test
    public void aListingRemovedMeanwhileShowsTheServerError() throws Exception {
        String host = GuestSteps.host("Otto"), title = "Manly room " + System.nanoTime();
        String id = GuestSteps.listing(host, "Sydney", title, "70");
        TestSupport.signedIn("Una", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "Sydney");
        // Deleted after the city list has loaded but before the listing is opened, so the list
        // still shows it while the detail request fails.
        TestSupport.post("json/host_delete_list", "email", host, "pId", id);
        Discover_Sub_Details sub = GuestSteps.open(dd, title);
        assertEquals(sub.getString(R.string.server_encountered),
                org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void theSpaceRowOpensItsOwnText() throws Exception {
        String host = GuestSteps.host("Sofia"), title = "Coogee loft " + System.nanoTime();
        String id = GuestSteps.listing(host, "Sydney", title, "80");
        TestSupport.post("json/mobile_update_list", "P_Id", id, "d_space", "Whole loft with a roof terrace");
        TestSupport.signedIn("Vera", "Guest");
        Discover_Sub_Details sub = page(title);
        // Row house_rules_value12 is the space row; it must show d_space rather than the house
        // rules.
        sub.findViewById(R.id.textView2_discover_sub_details_adpater_house_rules_value12).performClick();
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Whole loft with a roof terrace"));
    }
}
