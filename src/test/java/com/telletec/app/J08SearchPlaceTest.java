/*
 * Exercises the place search. The search fragment is reached either from the Discover search row
 * or from the drawer's first item. Text typed into its autocomplete box fills the suggestions, and
 * picking one opens Discover_Details for that place. searchBox waits until Fregment_Search_Google
 * is the content fragment before returning its box, and pickFirst clicks a suggestion through the
 * box's own listener rather than its popup. The rotation test holds the place lookup in a paused
 * executor so that the activity is rebuilt before the lookup runs.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** J8: search a place from Discover (or the drawer) and open its listings. */
@RunWith(RobolectricTestRunner.class)
public class J08SearchPlaceTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void searchAPlaceAndOpenItsListings() throws Exception {
        // nanoTime makes the title unique, so a listing left by an earlier run cannot satisfy the
        // check.
        String title = "Trastevere loft " + System.nanoTime();
        GuestSteps.listing(GuestSteps.host("Romolo"), "Rome", title, "90");
        TestSupport.signedIn("Sara", "Guest");
        Fregment_Homepage home = GuestSteps.home();

        GuestSteps.discover(home).Parentview.findViewById(R.id.fregment_serach_city_layout).performClick();
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Search_Google);
        Fregment_Search_Google search = (Fregment_Search_Google) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        AutoCompleteTextView box = search.Ac_Search;
        // The box is focused before text is set, as when a user types into it.
        box.requestFocus();
        box.setText("rom");
        // Suggestions arrive asynchronously; for the text rom the first one must be the full place
        // name.
        TestSupport.waitFor(() -> box.getAdapter().getCount() > 0);
        assertEquals("Rome, Lazio, Italy", box.getAdapter().getItem(0));
        pickFirst(home, box);
        GuestSteps.started(home, Discover_Details.class);
        TestSupport.waitFor(() -> Discover_Details.Listview.getAdapter() != null);
        // The picked place must resolve to city id 6, and that city's list must include the
        // listing created above.
        assertEquals("6", Discover_Details.City_Id);
        assertTrue(GuestSteps.titles().contains(title));
    }

    @Test
    public void anUnknownPlaceLeavesNoSuggestion() throws Exception {
        TestSupport.signedIn("Ugo", "Guest");
        Fregment_Homepage home = GuestSteps.home();
        AutoCompleteTextView box = searchBox(home);
        box.setText("ber");
        // ber matches exactly one place, and adding an x must empty the adapter rather than keep
        // the old suggestion.
        TestSupport.waitFor(() -> box.getAdapter().getCount() == 1);
        box.setText("berx");
        TestSupport.waitFor(() -> box.getAdapter().getCount() == 0);
    }

    @Test
    public void turningThePhoneWhileAPlaceLoadsKeepsTheSearchPage() throws Exception {
        TestSupport.signedIn("Lia", "Guest");
        Fregment_Homepage home = GuestSteps.home();
        AutoCompleteTextView box = searchBox(home);
        box.setText("rom");
        TestSupport.waitFor(() -> box.getAdapter().getCount() > 0);
        // the place's lookup runs only once the screen has been rebuilt
        PausedExecutorService lookup = new PausedExecutorService();
        // AsyncTask work is routed to the paused executor, so nothing in it runs until runAll.
        ShadowPausedAsyncTask.overrideExecutor(lookup);
        pickFirst(home, box);
        // recreate destroys the hub and builds a new instance; the held lookup then completes
        // against the rebuilt one.
        home.recreate();
        lookup.runAll();
        GuestSteps.settled();
        // The rebuilt instance is read through the static field, because home still refers to the
        // destroyed activity.
        assertTrue(Fregment_Homepage.fregment_Homepage.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof Fregment_Search_Google);
    }

    private static AutoCompleteTextView searchBox(Fregment_Homepage home) {
        // Clicks drawer item 0 without a row view; only the position is used here.
        Fregment_Homepage.mDrawerList.performItemClick(null, 0, 0);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Search_Google);
        AutoCompleteTextView box = ((Fregment_Search_Google) home.getSupportFragmentManager().findFragmentById(R.id.content_frame)).Ac_Search;
        box.requestFocus();
        return box;
    }

    private static void pickFirst(Fregment_Homepage home, AutoCompleteTextView box) {
        // A throwaway ListView that carries the box's adapter and acts as the dropdown, so the
        // listener gets a parent whose adapter holds the item at position 0.
        android.widget.ListView dropDown = new android.widget.ListView(home);
        dropDown.setAdapter(box.getAdapter());
        box.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }
}
