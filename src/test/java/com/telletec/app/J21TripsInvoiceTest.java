/*
 * Checks the guest's trips list and a booked trip's invoice. Each test creates a host, a listing
 * and requests from the guest, then sets their states through TripSteps or the backend. It then
 * opens the trips screen through trips(), which J19, J22, J23 and J24 reuse. Rows are found by
 * booking number and checked for their status text, their visible controls, or the invoice that r1
 * opens.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J21 the guest's trips, each with its state, and the invoice of a booked trip. */
@RunWith(RobolectricTestRunner.class)
public class J21TripsInvoiceTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Signs in as the guest, opens drawer item 2 and waits for the trips fragment before returning
     * its list, so callers can look up rows straight away.
     */
    static ListView trips(String guest, String first) {
        TripSteps.as(guest, first);
        Fregment_Homepage home = TripSteps.drawer(2);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Your_Trips);
        return (ListView) home.findViewById(R.id.listView_your_trip_tab);
    }

    /**
     * Reads the status text of a trip row, which each test compares with a string resource.
     */
    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.textView1_your_trip_bookingstatus_value)).getText().toString();
    }

    @Test
    public void bookedTripShowsItsInvoice() throws Exception {
        String host = TripSteps.account("Hanne"), guest = TripSteps.account("Gil");
        // Nights 30 to 33 make a three-night stay, which the "Booking for 3 night" and $300.00
        // checks rely on.
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Loft Bastille"), 30, 33, "Hi");
        TripSteps.accepted(guest, booking, true);

        ListView list = trips(guest, "Gil");
        View row = TripSteps.row(list, booking);
        assertTrue(TestSupport.texts(row).contains("Loft Bastille"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Booked), status(row));
        TextView stay = (TextView) row.findViewById(R.id.textView1_listing_adpater_pro_title_child_price_per_night_value);
        // The label "Stay" is taken from the first child of the value's parent, so it depends on
        // the label and value sharing that layout.
        assertEquals("Stay", ((TextView) ((ViewGroup) stay.getParent()).getChildAt(0)).getText().toString());
        // startsWith "3 night" accepts both "night" and "nights".
        assertTrue(stay.getText().toString(), stay.getText().toString().startsWith("Booking for 3 night"));
        row.findViewById(R.id.r1).performClick();

        Invoice_New invoice = TestSupport.next((android.app.Activity) list.getContext(), Invoice_New.class);
        TextView text = (TextView) invoice.findViewById(R.id.textView_invoice);
        TestSupport.waitFor(() -> text.getText().length() > 0);
        String shown = text.getText().toString();
        // Three nights at $100.00 give $300.00, a $30.00 fee brings the total to $330.00, and the
        // booking number and title must also appear.
        assertTrue(shown, shown.contains(booking) && shown.contains("Loft Bastille") && shown.contains("$ 100.00")
                && shown.contains("$ 300.00") && shown.contains("$ 30.00") && shown.contains("$ 330.00"));
        // Besides the check-in label and guest count, the text must contain no ": :", meaning no
        // value is empty between two colons.
        assertTrue(shown, shown.contains("Check-in: ") && shown.contains("Guests: 2") && !shown.contains(": :"));
    }

    @Test
    public void eachTripShowsWhereItStands() throws Exception {
        String host = TripSteps.account("Henk"), guest = TripSteps.account("Gala");
        String listing = TripSteps.listing(host, "Studio Marais");
        String pending = TripSteps.request(guest, listing, 30, 32, "One");
        String accepted = TripSteps.request(guest, listing, 40, 42, "Two");
        String declined = TripSteps.request(guest, listing, 50, 52, "Three");
        // Accepted with false, unlike the booked trip above, so this row shows Pay rather than
        // Booked.
        TripSteps.accepted(guest, accepted, false);
        // The decline goes to the backend using the trip's enqury_id, not its booking number.
        TestSupport.backend("json/mobile_host_decline?enqId=" + TripSteps.trip(guest, declined).getString("enqury_id"));

        ListView list = trips(guest, "Gala");
        android.content.Context c = list.getContext();
        View p = TripSteps.row(list, pending), a = TripSteps.row(list, accepted), d = TripSteps.row(list, declined);
        assertEquals(c.getString(R.string.pending), status(p));
        assertEquals(c.getString(R.string.Pay), status(a));
        assertEquals(c.getString(R.string.Declined), status(d));
        // A pending trip hides both the lin block and the cancel button.
        assertEquals(View.GONE, p.findViewById(R.id.lin).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.button1_your_trip_cancel).getVisibility());
    }
}
