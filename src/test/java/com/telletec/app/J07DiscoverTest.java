/*
 * Checks the Discover fragment's city list: ten cities on the first load, an eleventh appended
 * after scrolling to the bottom, and, with no active network, the ten cities from the earlier
 * visit shown again.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7: the Discover page lists the featured cities, page after page; offline, those of the last visit. */
@RunWith(RobolectricTestRunner.class)
public class J07DiscoverTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void citiesPageAfterPage() throws Exception {
        TestSupport.signedIn("Gwen", "Guest");
        Fregment_Discover d = GuestSteps.discover(GuestSteps.home());
        assertEquals(10, d.arraylist.size());
        assertEquals("Paris", d.arraylist.get(0).getCity_name());

        // Selecting the last row scrolls to the end, which must load the next page; Paris staying
        // first shows the new city was appended rather than the list being replaced.
        d.Listview.setSelection(d.Listview.getCount() - 1);
        TestSupport.waitFor(() -> d.arraylist.size() == 11);
        assertEquals("Paris", d.arraylist.get(0).getCity_name());
        assertEquals("Mumbai", d.arraylist.get(10).getCity_name());
        assertEquals(11, d.adapter.getCount());
    }

    @Test
    public void offlineTheCitiesOfTheLastVisitShow() throws Exception {
        TestSupport.signedIn("Olga", "Guest");
        GuestSteps.home();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection to code that calls getActiveNetworkInfo.
        shadowOf(cm).setActiveNetworkInfo(null);

        // A second hub, built after the first visit, so any cities it shows must come from that
        // visit and not from the network.
        Fregment_Homepage again = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.waitFor(() -> GuestSteps.discover(again) != null && GuestSteps.discover(again).adapter != null);
        assertEquals(10, GuestSteps.discover(again).arraylist.size());
        // Position 5 holding Rome shows the order of the earlier list was kept as well as its
        // length.
        assertEquals("Rome", GuestSteps.discover(again).arraylist.get(5).getCity_name());
    }
}
