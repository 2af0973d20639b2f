/*
 * Checks special offers sent from the host's reservations list and answered from the guest's trips
 * list. sendOffer waits for the offer dialog to load the stay's price before typing over it.
 * startsHome checks that each action starts a new screen with the expected PUSH_NOTIFI extra.
 * offerOf reads the backend's view of the offer, which reports "failed" when there is none. The
 * tests cover send, view, delete and resend followed by the guest accepting; offers priced from
 * their own dates; and a refused empty message followed by the guest declining.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J23 special offers: the host sends, views and deletes one; the guest views it and accepts or declines. */
@RunWith(RobolectricTestRunner.class)
public class J23SpecialOfferTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** The host's offer dialog on that request, loaded (the price calculated for its dates), with a price and message typed in, then "send". */
    private static void sendOffer(View row, String loaded, String price, String message) {
        // The offer dialog is opened from the request's row in the host's list.
        row.findViewById(R.id.button1_your_trip_booking_send_offer).performClick();
        Dialog offer = TripSteps.dialogWith(R.id.btn_send_offer);
        TextView priceField = (TextView) offer.findViewById(R.id.edit_price);
        android.widget.Spinner guests = (android.widget.Spinner) offer.findViewById(R.id.spinner_guest);
        // Typing only after the loaded price appears keeps it from being replaced when loading
        // finishes. Three nights load "300.00" and two load "200.00".
        TestSupport.waitFor(() -> priceField.getText().toString().equals(loaded) && guests.getSelectedItem() != null);
        priceField.setText(price);
        ((TextView) offer.findViewById(R.id.edit_msg1)).setText(message);
        offer.findViewById(R.id.btn_send_offer).performClick();
    }

    /**
     * Waits until the list's activity has started something, then checks the PUSH_NOTIFI extra.
     * getNextStartedActivity removes that intent, so the next call waits for a new one.
     */
    private static void startsHome(ListView list, String push) {
        Activity a = (Activity) list.getContext();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(push, shadowOf(a).getNextStartedActivity().getStringExtra("PUSH_NOTIFI"));
    }

    private static String offerOf(String booking) throws Exception {
        // Asks the backend for the booking's offer in USD.
        return TestSupport.backend("json/view_offer?&bookingNo=" + booking + "&code=USD");
    }

    @Test
    public void hostSendsViewsAndDeletesAnOfferAndTheGuestAcceptsIt() throws Exception {
        String host = TripSteps.account("Hilde"), guest = TripSteps.account("Gert");
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Loft Belleville"), 30, 33, "Any discount?");

        ListView list = TripSteps.reservations(host, "Hilde");
        View row = TripSteps.row(list, booking);
        sendOffer(row, "300.00", "250", "A lower price for you");
        startsHome(list, "OFFER_SENT");
        // The view-offer button appears on the same row view without a reload.
        assertEquals(View.VISIBLE, row.findViewById(R.id.button1_your_trip_booking_view_offer).getVisibility());

        row.findViewById(R.id.button1_your_trip_booking_view_offer).performClick();
        TextView said = (TextView) TripSteps.dialogWith(R.id.txt_offer_price_value).findViewById(R.id.txt_meaage);
        TestSupport.waitFor(() -> said.getText().toString().contains("A lower price for you"));

        row.findViewById(R.id.button1_your_trip_booking_delete_offer).performClick();
        // Deleting starts home with "TANGO" and shows Offer_Deleted, and the backend then has no
        // offer.
        startsHome(list, "TANGO");
        assertEquals(list.getContext().getString(R.string.Offer_Deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(offerOf(booking).contains("failed"));

        // After the delete, the row's offer dialog loads the full price "300.00" again.
        sendOffer(row, "300.00", "240", "Final offer");
        startsHome(list, "OFFER_SENT");

        ListView trips = J21TripsInvoiceTest.trips(guest, "Gert");
        View trip = TripSteps.row(trips, booking);
        trip.findViewById(R.id.button1_your_trip_view_offer).performClick();
        Dialog accept = TripSteps.dialogWith(R.id.btn_accept_offer);
        TestSupport.waitFor(() -> ((TextView) accept.findViewById(R.id.txt_meaage)).getText().toString().contains("Final offer"));
        accept.findViewById(R.id.btn_accept_offer).performClick();
        // Accepting closes the dialog and the trip moves to Pay.
        TestSupport.waitFor(() -> !accept.isShowing());
        assertEquals(trips.getContext().getString(R.string.Pay),
                ((TextView) trip.findViewById(R.id.textView1_your_trip_bookingstatus_value)).getText().toString());
        JSONObject now = TripSteps.trip(guest, booking);
        assertEquals("Accept", now.getString("approval"));
        assertEquals("264.00", now.getString("totalAmt"));   // 240 for the stay and the 10% service fee
    }

    @Test
    public void eachOfferStartsFromThePriceOfItsOwnDates() throws Exception {
        String host = TripSteps.account("Hedi"), guest = TripSteps.account("Gus");
        String listing = TripSteps.listing(host, "Flat Marais");
        String longer = TripSteps.request(guest, listing, 30, 33, "Three nights?");
        String shorter = TripSteps.request(guest, listing, 40, 42, "Two nights?");

        ListView list = TripSteps.reservations(host, "Hedi");
        // The two requests span three and two nights, so each dialog must load its own total
        // rather than the other's.
        sendOffer(TripSteps.row(list, longer), "300.00", "280", "For three nights");
        startsHome(list, "OFFER_SENT");
        sendOffer(TripSteps.row(list, shorter), "200.00", "180", "For two nights");
        startsHome(list, "OFFER_SENT");
    }

    @Test
    public void offerNeedsAMessageAndTheGuestMayDeclineIt() throws Exception {
        String host = TripSteps.account("Hans"), guest = TripSteps.account("Gwen");
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Room Pigalle"), 30, 32, "Hello");

        ListView list = TripSteps.reservations(host, "Hans");
        View row = TripSteps.row(list, booking);
        // An empty message is refused with a toast, and nothing reaches the backend.
        sendOffer(row, "200.00", "150", "");
        assertEquals(list.getContext().getString(R.string.Enter_Your_Message), ShadowToast.getTextOfLatestToast());
        assertTrue(offerOf(booking).contains("failed"));
        // The refused dialog is still open, so it is dismissed before the offer is sent again.
        TripSteps.dialogWith(R.id.btn_send_offer).dismiss();
        sendOffer(row, "200.00", "150", "Take it");
        startsHome(list, "OFFER_SENT");

        ListView trips = J21TripsInvoiceTest.trips(guest, "Gwen");
        TripSteps.row(trips, booking).findViewById(R.id.button1_your_trip_view_offer).performClick();
        Dialog accept = TripSteps.dialogWith(R.id.btn_deny_offer);
        TestSupport.waitFor(() -> ((TextView) accept.findViewById(R.id.txt_meaage)).getText().toString().contains("Take it"));
        accept.findViewById(R.id.btn_deny_offer).performClick();
        // Declining starts home with "MAYA".
        startsHome(trips, "MAYA");
        JSONObject now = TripSteps.trip(guest, booking);
        assertEquals("Decline", now.getString("offer_approval"));
        // The decline is recorded on the offer alone, and the request itself stays Pending.
        assertEquals("Pending", now.getString("approval"));
    }
}
