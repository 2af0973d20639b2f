/*
 * Checks the two map screens. The city map, opened from the listing screen's location button,
 * pairs a Google map with a pager of the city's listings. Paging moves the camera to that
 * listing's pin, a tap on the map selects the listing whose pin the camera is on, and a page click
 * opens that listing's details. Both the small map on the details page and the full Detail_Map
 * must centre on the same pin. The helpers find a listing's pager position and get a fragment's
 * GoogleMap by idling the looper until getMapAsync delivers it. The second test checks that a
 * listing without coordinates does not stop another listing's pin from working.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J12: the map of a city's listings (Discover_Map) and the map of one listing (Detail_Map). */
@RunWith(RobolectricTestRunner.class)
public class J12MapsTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** The city map that the listing screen's map button opens, its pager filled. */
    private static Discover_Map cityMap(Discover_Details dd) throws Exception {
        dd.findViewById(R.id.imageButton__custom_action_bar_location_filter).performClick();
        Discover_Map cityMap = TestSupport.next(dd, Discover_Map.class);
        TestSupport.waitFor(() -> cityMap.viewPager.getAdapter() != null);
        return cityMap;
    }

    /** The pager position of the given listing. */
    private static int page(Discover_Map cityMap, String rentalId) {
        // Linear search from position 0; a rentalId that is not in the list runs past the end and
        // throws IndexOutOfBoundsException.
        int k = 0;
        while (!cityMap.arraylist.get(k).getReltalId().equals(rentalId)) {
            k++;
        }
        return k;
    }

    private static GoogleMap map(Activity a, int fragment) {
        // A one-slot array lets the lambda hand the map out, since a lambda cannot assign a local
        // variable.
        GoogleMap[] m = new GoogleMap[1];
        ((MapFragment) a.getFragmentManager().findFragmentById(fragment)).getMapAsync(g -> m[0] = g);
        // Idles the main looper for 200 ms so the map callback can run; if it has not run, null is
        // returned.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return m[0];
    }

    @Test
    public void mapOfACityAndOfAListing() throws Exception {
        String host = GuestSteps.host("Pau"), n = " " + System.nanoTime();
        // Three listings at distinct coordinates; the ids of the second and third are kept for the
        // checks.
        TestSupport.publishedListing(host, "3 Rambla, Barcelona", "41.3851,2.1734", "Gothic flat" + n, "85", "Apartment", "Entire home/apt", "4", "1");
        String second = TestSupport.publishedListing(host, "8 Diagonal, Barcelona", "41.3950,2.1600", "Gracia room" + n, "55", "House", "Private room", "2", "1");
        String third = TestSupport.publishedListing(host, "1 Mallorca, Barcelona", "41.4036,2.1744", "Eixample loft" + n, "70", "House", "Private room", "2", "1");
        TestSupport.signedIn("Mia", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "Barcelona");

        Discover_Map cityMap = cityMap(dd);
        // Each listing of the city gets one page; the count is compared against the static list on
        // Discover_Details.
        assertEquals(Discover_Details.arraylist.size(), cityMap.viewPager.getAdapter().getCount());
        int k = page(cityMap, second);
        // The map is obtained before paging so the camera move can be read from it afterwards.
        GoogleMap g = map(cityMap, R.id.discover_map);
        cityMap.viewPager.setCurrentItem(k);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(new LatLng(41.3950, 2.1600), g.getCameraPosition().target);
        g.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(41.4036, 2.1744)));   // another listing's pin, tapped
        // A tap on the map view while the camera is on the third pin must switch the pager to the
        // third listing.
        cityMap.getFragmentManager().findFragmentById(R.id.discover_map).getView().performClick();
        assertEquals(third, cityMap.arraylist.get(cityMap.viewPager.getCurrentItem()).getReltalId());
        // Back to the second listing's page before clicking it.
        cityMap.viewPager.setCurrentItem(k);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The pager keeps only some pages as children, in no fixed order, so the child that shows
        // the Gracia title is searched for, with the first child as the fallback.
        View page = cityMap.viewPager.getChildAt(0);
        for (int c = 0; c < cityMap.viewPager.getChildCount(); c++) {
            if (TestSupport.texts(cityMap.viewPager.getChildAt(c)).contains("Gracia room" + n)) {
                page = cityMap.viewPager.getChildAt(c);
            }
        }
        page.performClick();
        Discover_Sub_Details sub = TestSupport.next(cityMap, Discover_Sub_Details.class);
        // The detail request must finish before rental_id and the small map are checked.
        TestSupport.waitFor(() -> sub.async_Discover_Sub_Detail.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(second, sub.rental_id);
        assertEquals(new LatLng(41.3950, 2.1600), map(sub, R.id.map_sub_details_adpater).getCameraPosition().target);   // its pin

        // Tapping the small map opens Detail_Map, which must centre on the same pin and show the
        // city in its action bar.
        sub.getFragmentManager().findFragmentById(R.id.map_sub_details_adpater).getView().performClick();
        Detail_Map detail = TestSupport.next(sub, Detail_Map.class);
        assertEquals(new LatLng(41.3950, 2.1600), map(detail, R.id.detail_map).getCameraPosition().target);
        assertEquals("Barcelona", ((android.widget.TextView) detail.getSupportActionBar().getCustomView()
                .findViewById(R.id.textView__custom_action_bar_sub_dis)).getText().toString());
    }

    @Test
    public void mapOfACityWithAListingThatHasNoPin() throws Exception {
        String host = GuestSteps.host("Ravi"), n = " " + System.nanoTime();
        // Empty coordinates leave this listing without a pin; paging to the pinned listing must
        // still move the camera to its pin.
        TestSupport.publishedListing(host, "4 Bowery, New York", "", "Loft" + n, "90", "House", "Private room", "2", "1");
        String pinned = TestSupport.publishedListing(host, "2 Wall Street, New York", "40.7060,-74.0088", "Studio" + n, "80", "Apartment", "Entire home/apt", "2", "1");
        TestSupport.signedIn("Noor", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "New York");

        Discover_Map cityMap = cityMap(dd);
        int k = page(cityMap, pinned);
        GoogleMap g = map(cityMap, R.id.discover_map);
        cityMap.viewPager.setCurrentItem(k);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(new LatLng(40.7060, -74.0088), g.getCameraPosition().target);   // the pinned one's pin
    }
}
