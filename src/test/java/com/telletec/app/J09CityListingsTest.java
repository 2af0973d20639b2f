/*
 * Checks a city's listing screen against the dates a guest chooses. The tests create their own
 * listings, mark days unavailable through json/save_calendar, then open the city as a signed-in
 * guest and choose dates through GuestSteps. The checks are that a listing blocked inside the
 * chosen range drops out, that the chosen dates are saved for booking, and that a departure picked
 * before an arrival, or a range with nothing free, each brings its own message.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J9: a city's listings, then those free on the chosen dates. */
@RunWith(RobolectricTestRunner.class)
public class J09CityListingsTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void listingsOfACityForChosenDates() throws Exception {
        String host = GuestSteps.host("Bert");
        String free = "Mitte studio " + System.nanoTime(), taken = "Kreuzberg flat " + System.nanoTime();
        GuestSteps.listing(host, "Berlin", free, "70");
        String takenId = GuestSteps.listing(host, "Berlin", taken, "75");
        // Day 11 falls inside the 10 to 13 range chosen later, so only the taken listing should
        // drop out.
        TestSupport.post("json/save_calendar", "home_date_from", GuestSteps.iso(11), "home_date_to", GuestSteps.iso(11),
                "productId", takenId, "status", "unavailable", "amount", "", "notes", "");
        TestSupport.signedIn("Dora", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "Berlin");
        assertTrue(GuestSteps.titles().contains(free));
        assertTrue(GuestSteps.titles().contains(taken));

        GuestSteps.chooseDates(dd, 10, 13);
        assertTrue(GuestSteps.titles().contains(free));
        assertFalse(GuestSteps.titles().contains(taken));
        // The adapter always holds two rows more than the listing titles, and this gap must still
        // hold after the list is filtered by date.
        assertEquals(GuestSteps.titles().size(), Discover_Details.Listview.getAdapter().getCount() - 2);
    }

    @Test
    public void chosenDatesAreKeptForTheBooking() throws Exception {
        String title = "Prenzlauer room " + System.nanoTime();
        GuestSteps.listing(GuestSteps.host("Kai"), "Berlin", title, "60");
        TestSupport.signedIn("Uwe", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "Berlin");
        GuestSteps.chooseDates(dd, 10, 13);
        GuestSteps.open(dd, title);
        // The Renters preferences keep the chosen range as SDate and EDate, in the iso form of the
        // same day offsets.
        android.content.SharedPreferences p = dd.getSharedPreferences("Renters", android.content.Context.MODE_PRIVATE);
        assertEquals(GuestSteps.iso(10), p.getString("SDate", ""));
        assertEquals(GuestSteps.iso(13), p.getString("EDate", ""));
    }

    @Test
    public void departureFirstIsRefusedAndNoFreePlaceIsSaid() throws Exception {
        GuestSteps.listing(GuestSteps.host("Vera"), "Berlin", "Wedding room " + System.nanoTime(), "50");
        // Every listing returned for city id 7 is blocked on day 300 alone, so a search over days
        // 300 to 301 must find none free.
        org.json.JSONArray all = new org.json.JSONObject(TestSupport.backend("json/rental-list?city_Id=7")).getJSONArray("rentalList");
        for (int k = 0; k < all.length(); k++) {
            TestSupport.post("json/save_calendar", "home_date_from", GuestSteps.iso(300), "home_date_to", GuestSteps.iso(300),
                    "productId", all.getJSONObject(k).getString("rental_id"), "status", "unavailable", "amount", "", "notes", "");
        }
        TestSupport.signedIn("Ivo", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "Berlin");
        // Tapping departure while no arrival is chosen must be refused with the Select_arrive_date
        // toast.
        dd.Parentview.findViewById(R.id.relativedetails_discover_details_head_date_depart).performClick();
        assertEquals(dd.getString(R.string.Select_arrive_date), ShadowToast.getTextOfLatestToast());

        GuestSteps.chooseDates(dd, 300, 301);
        // With every listing blocked, the message must appear as an alert dialog, not a toast.
        assertEquals(dd.getString(R.string.No_Rentals_Found), org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
