/*
 * Adds a listing to the user's wish lists through the heart dialog, from three starting points,
 * and checks what the backend then holds. Each add follows the same dialog steps: type a new name
 * in e1 and tap t2 to create the list, settle, tick that list, type a note in e2, and tap t4 to
 * save. WishListSteps.holds confirms that list, listing and note were stored for the signed-in
 * email. The refusal and sign-in tests show cases where nothing is saved.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J15: add a listing to my wish lists from the city list, the popular list and a wish list's own page. */
@RunWith(RobolectricTestRunner.class)
public class J15WishListAddTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** The city's listings screen, reached from the hub's Discover page as the user taps the city. */
    static Discover_Details city(Fregment_Homepage home, String city) {
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Discover);
        ListView cities = (ListView) home.findViewById(R.id.listView_discover);
        TestSupport.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > cities.getHeaderViewsCount());
        int row = WishListSteps.row(cities, city);
        cities.performItemClick(cities.getAdapter().getView(row, null, cities), row, row);
        return TestSupport.next(home, Discover_Details.class);
    }

    @Test
    public void addFromTheCityList() throws Exception {
        WishListSteps.listing("Tiber View", "New York", "95");
        String email = TestSupport.signedIn("Carla", "Wish");
        Discover_Details listings = city(Robolectric.buildActivity(Fregment_Homepage.class).setup().get(), "New York");
        ListView list = (ListView) listings.findViewById(R.id.recyclerView);
        // The wait covers both a missing adapter and a list that does not yet hold the listing.
        TestSupport.waitFor(() -> list.getAdapter() != null && WishListSteps.row(list, "Tiber View") >= 0);
        View row = list.getAdapter().getView(WishListSteps.row(list, "Tiber View"), null, list);

        // The grey heart opens the add dialog.
        row.findViewById(R.id.imageView1__discover_details__adapter_heart_fave).performClick();
        View dialog = WishListSteps.dialog(R.id.t2);
        ((EditText) dialog.findViewById(R.id.e1)).setText("NY in May");
        dialog.findViewById(R.id.t2).performClick();
        WishListSteps.settle();
        WishListSteps.tick(dialog, "NY in May");
        ((EditText) dialog.findViewById(R.id.e2)).setText("ask about parking");
        dialog.findViewById(R.id.t4).performClick();
        WishListSteps.settle();

        assertEquals(listings.getString(R.string.Wishlist_added_Sucessfully), ShadowToast.getTextOfLatestToast());
        // A successful save shows the red heart on the same row view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red).getVisibility());
        assertTrue(WishListSteps.holds(email, "NY in May", "Tiber View", "ask about parking"));
    }

    @Test
    public void aBlankListNameAndNoTickedListAreRefused() throws Exception {
        WishListSteps.listing("Spree Loft", "New York", "75");
        String email = TestSupport.signedIn("Rolf", "Refused");
        Discover_Details listings = city(Robolectric.buildActivity(Fregment_Homepage.class).setup().get(), "New York");
        ListView list = (ListView) listings.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && WishListSteps.row(list, "Spree Loft") >= 0);
        View row = list.getAdapter().getView(WishListSteps.row(list, "Spree Loft"), null, list);

        row.findViewById(R.id.imageView1__discover_details__adapter_heart_fave).performClick();
        View dialog = WishListSteps.dialog(R.id.t2);
        WishListSteps.settle();
        ((EditText) dialog.findViewById(R.id.e1)).setText("   ");
        dialog.findViewById(R.id.t2).performClick();
        assertEquals(listings.getString(R.string.Enter_Folder_Name), ShadowToast.getTextOfLatestToast());
        assertFalse(WishListSteps.lists(email).contains("list_id"));

        ((EditText) dialog.findViewById(R.id.e1)).setText("Skyline");
        dialog.findViewById(R.id.t2).performClick();
        WishListSteps.settle();
        // The performClick on the view that tick returns undoes that tick, so t4 is tapped with no
        // list chosen.
        WishListSteps.tick(dialog, "Skyline").performClick();
        dialog.findViewById(R.id.t4).performClick();
        // The dialog stays open and the new list remains with product_list_count 0. The row keeps
        // its uncoloured heart.
        assertEquals(listings.getString(R.string.Please_check_folder), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShown());
        assertTrue(WishListSteps.lists(email).contains("\"product_list_count\":\"0\""));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView1__discover_details__adapter_heart_fave).getVisibility());
    }

    @Test
    public void addFromThePopularList() throws Exception {
        String id = WishListSteps.listing("Much Loved Loft", "London", "130");
        // Three other accounts sign up and each put the listing in a Faves list before the current
        // user signs in. This gives the listing the entries that the Popular tab wait below relies
        // on.
        for (String fan : new String[] {"Ann", "Bob", "Cid"}) {
            String email = TestSupport.newEmail(fan.toLowerCase());
            TestSupport.post("json/mobile_signup", "u_email", email, "u_psd", "Secret123", "u_fn", fan, "u_ln", "Fan",
                    "device_type", "android", "u_key", "test-token");
            WishListSteps.wishList(email, "Faves", id, "");
        }
        String email = TestSupport.signedIn("Pia", "Popular");
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        // Tab 1 of the wish-list page's tab host shows the fragment tagged popular. Its
        // recyclerView is reached through that fragment's view.
        WishListSteps.page(home).mTabHost.setCurrentTab(1);
        TestSupport.waitFor(() -> WishListSteps.page(home).getChildFragmentManager().findFragmentByTag("popular") instanceof Popular);
        ListView list = (ListView) WishListSteps.page(home).getChildFragmentManager().findFragmentByTag("popular").getView()
                .findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && WishListSteps.row(list, "Much Loved Loft") >= 0);
        View row = list.getAdapter().getView(WishListSteps.row(list, "Much Loved Loft"), null, list);

        row.findViewById(R.id.imageView1__discover_details__adapter_heart_fave).performClick();
        View dialog = WishListSteps.dialog(R.id.t2);
        ((EditText) dialog.findViewById(R.id.e1)).setText("Riviera");
        dialog.findViewById(R.id.t2).performClick();
        WishListSteps.settle();
        WishListSteps.tick(dialog, "Riviera");
        ((EditText) dialog.findViewById(R.id.e2)).setText("sea view");
        dialog.findViewById(R.id.t4).performClick();
        WishListSteps.settle();

        assertEquals(home.getString(R.string.Wishlist_added_Sucessfully), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red).getVisibility());
        assertTrue(WishListSteps.holds(email, "Riviera", "Much Loved Loft", "sea view"));
    }

    @Test
    public void addFromAWishListsOwnPage() throws Exception {
        String email = TestSupport.signedIn("Olga", "Ownpage");
        WishListSteps.wishList(email, "Someday", WishListSteps.listing("Thames Houseboat", "London", "140"), "maybe");
        WishList_View view = WishListSteps.open(Robolectric.buildActivity(Fregment_Homepage.class).setup().get(), "Someday", 1);
        ListView content = (ListView) view.findViewById(R.id.listView_wishlist_tab);

        // Row 0 is the only listing in Someday, and its t2 opens the same add dialog as the heart.
        content.getAdapter().getView(0, null, content).findViewById(R.id.t2).performClick();
        View dialog = WishListSteps.dialog(R.id.t2);
        ((EditText) dialog.findViewById(R.id.e1)).setText("London 2025");
        dialog.findViewById(R.id.t2).performClick();
        WishListSteps.settle();
        WishListSteps.tick(dialog, "London 2025");
        ((EditText) dialog.findViewById(R.id.e2)).setText("book early");
        dialog.findViewById(R.id.t4).performClick();
        WishListSteps.settle();

        assertEquals(view.getString(R.string.Wishlist_added_Sucessfully), ShadowToast.getTextOfLatestToast());
        assertTrue(WishListSteps.holds(email, "London 2025", "Thames Houseboat", "book early"));
        // Adding the listing to a second list leaves the first list and its note untouched.
        assertTrue(WishListSteps.holds(email, "Someday", "Thames Houseboat", "maybe"));
    }

    @Test
    public void aGuestIsAskedToSignInFirst() throws Exception {
        WishListSteps.listing("Ramblas Studio", "New York", "65");
        // Only the sess entry of the Renters preferences is written, with no TestSupport.signedIn.
        // With that, the heart tap leads to My_Signup_Signin tagged Other.
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE).edit()
                .putString("sess", "session").commit();
        Discover_Details listings = city(Robolectric.buildActivity(Fregment_Homepage.class).setup().get(), "New York");
        ListView list = (ListView) listings.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter() != null && WishListSteps.row(list, "Ramblas Studio") >= 0);

        list.getAdapter().getView(WishListSteps.row(list, "Ramblas Studio"), null, list)
                .findViewById(R.id.imageView1__discover_details__adapter_heart_fave).performClick();
        assertEquals("Other", TestSupport.next(listings, My_Signup_Signin.class).getIntent().getStringExtra("Login_Callling"));
    }
}
