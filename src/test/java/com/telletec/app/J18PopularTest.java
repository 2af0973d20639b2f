/*
 * Checks that the Popular tab of the wish-list page lists the listings with more wishes ahead of
 * those with fewer, and that tapping one opens its detail screen. The test creates two listings
 * for one host, gives them two and three wishes from different accounts, then signs in a separate
 * guest. It opens the wish-list page from the drawer and switches to the "popular" tab. It then
 * reads the loaded list's order and titles, taps the more-wished listing, and waits for the detail
 * screen to finish loading.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: the popular listings (the Popular tab of the wish-list page), the most wished first; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class J18PopularTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Posts a wish for the listing on behalf of the fan's account, with fave "1" and the
     * "Favourites" title, straight to the backend rather than through the UI.
     */
    private static void wish(String listing, String fan) throws Exception {
        TestSupport.post("json/add_to_favourite", "product_Id", listing, "email_Id", GuestSteps.host(fan), "fave", "1",
                "title", "Favourites");
    }

    @Test
    public void popularListingsMostWishedFirst() throws Exception {
        // The nanoTime suffix makes both titles unique, so the title checks below cannot match
        // another listing with the same base name.
        String host = GuestSteps.host("Omar"), n = " " + System.nanoTime();
        String liked = GuestSteps.listing(host, "Rome", "Campo flat" + n, "110");
        String loved = GuestSteps.listing(host, "Rome", "Pantheon loft" + n, "130");
        // "liked" gets two wishes and "loved" gets three, so "loved" must be listed before
        // "liked".
        wish(liked, "Ada");
        wish(liked, "Abe");
        wish(loved, "Bea");
        wish(loved, "Bo");
        wish(loved, "Cy");
        TestSupport.signedIn("Pina", "Guest");
        Fregment_Homepage home = GuestSteps.home();

        // Drawer position 3 is the item that puts Wishlist_page into content_frame, which the next
        // line waits for.
        Fregment_Homepage.mDrawerList.performItemClick(null, 3, 3);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Wishlist_page);
        Wishlist_page page = (Wishlist_page) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        page.mTabHost.setCurrentTabByTag("popular");
        // Waiting for a non-null adapter on the static list as well as the fragment keeps the loop
        // below from reading arraylist before it is filled.
        TestSupport.waitFor(() -> page.getChildFragmentManager().findFragmentByTag("popular") instanceof Popular
                && Popular.Listview.getAdapter() != null);
        Popular popular = (Popular) page.getChildFragmentManager().findFragmentByTag("popular");
        List<String> ids = new ArrayList<>();
        for (com.beltelin.Discover_Detail_Bean b : popular.arraylist) {
            ids.add(b.getReltalId());
        }
        // indexOf gives -1 for a missing id. The first clause requires "loved" to be present, and
        // the second requires "liked" to come after it. For example, loved at 0 and liked at 1
        // passes, while a missing liked gives -1, which is never greater than 0.
        assertTrue(ids.indexOf(loved) >= 0 && ids.indexOf(liked) > ids.indexOf(loved));
        assertEquals("Pantheon loft" + n, popular.arraylist.get(ids.indexOf(loved)).getRental_Title());

        // List positions count header views, so one header moves "loved" at index 0 to position 1.
        Popular.Listview.performItemClick(null, ids.indexOf(loved) + Popular.Listview.getHeaderViewsCount(), 0);
        Discover_Sub_Details sub = TestSupport.next(home, Discover_Sub_Details.class);
        // The AsyncTask has to finish before the window text holds the listing title.
        TestSupport.waitFor(() -> sub.async_Discover_Sub_Detail.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // Key_Calling_Type records which screen opened the details, here the Popular list.
        assertEquals("popular", sub.Key_Calling_Type);
        assertTrue(TestSupport.texts(sub.getWindow().getDecorView()).contains("Pantheon loft" + n));
    }
}
