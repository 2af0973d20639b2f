/*
 * Reads back wish lists made through the backend: the drawer's list of lists, one list's contents,
 * the empty page, and the offline case. WishListSteps.myLists gives the lists view for a fresh
 * hub. A tapped row starts WishList_View for that list.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

/** J16: my wish lists from the drawer (Wishlist_page, WishList_Tab) and what each holds (WishList_View). */
@RunWith(RobolectricTestRunner.class)
public class J16WishListsViewTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void myListsAndWhatEachHolds() throws Exception {
        String loft = WishListSteps.listing("Canal Loft", "London", "120");
        String email = TestSupport.signedIn("Wanda", "Lister");
        WishListSteps.wishList(email, "Summer trip", loft, "near the river");
        WishListSteps.wishList(email, "Empty one", WishListSteps.listing("Spare Room", "London", "40"), "");

        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        ListView lists = WishListSteps.myLists(home);
        assertTrue(TestSupport.texts(lists).contains("Summer trip"));

        int row = WishListSteps.row(lists, "Summer trip");
        // Clicking with the row's own view and index starts WishList_View. Waiting for exactly one
        // item keeps the text check from running before the content arrives.
        lists.performItemClick(lists.getAdapter().getView(row, null, lists), row, row);
        WishList_View view = TestSupport.next(home, WishList_View.class);
        ListView items = (ListView) view.findViewById(R.id.listView_wishlist_tab);
        TestSupport.waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        String content = TestSupport.texts(items);
        assertTrue(content.contains("Canal Loft"));
        assertTrue(content.contains("near the river"));
    }

    @Test
    public void withoutListsTheEmptyPageShows() throws Exception {
        TestSupport.signedIn("Ned", "Nolists");
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        View page = WishListSteps.page(home).getView();
        // With no lists, relative_layout_wishlist becomes visible. The list may have no adapter at
        // all, and no alert may be left showing.
        TestSupport.waitFor(() -> page.findViewById(R.id.relative_layout_wishlist) != null
                && page.findViewById(R.id.relative_layout_wishlist).getVisibility() == View.VISIBLE);
        ListView lists = (ListView) page.findViewById(R.id.listView_wishlist_tab);
        assertTrue(lists.getAdapter() == null || lists.getAdapter().getCount() == 0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void offlineMyListsComeFromTheLastCopy() throws Exception {
        String email = TestSupport.signedIn("Otto", "Offline");
        WishListSteps.wishList(email, "Island hopping", WishListSteps.listing("Bay Cottage", "London", "55"), "");
        // The lists are loaded once while online, so a later hub has an earlier copy to show.
        WishListSteps.myLists(Robolectric.buildActivity(Fregment_Homepage.class).setup().get());

        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a new hub still lists Island hopping. Tapping it gives the
        // currently_offline toast instead of opening the list.
        shadowOf(net).setActiveNetworkInfo(null);
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        ListView lists = WishListSteps.myLists(home);
        assertTrue(TestSupport.texts(lists).contains("Island hopping"));
        lists.performItemClick(lists.getAdapter().getView(0, null, lists), 0, 0);
        assertEquals(home.getString(R.string.currently_offline), ShadowToast.getTextOfLatestToast());
    }
}
