/*
 * Checks cancelling a booked trip from the guest's trips list. The first test confirms the refund
 * alert, acknowledges the success alert, and then finds the trip cancelled both on the backend and
 * in its row, with the cancel button hidden. The second test cancels the booking through the
 * backend while the list still shows it, so the app's own cancel attempt ends in a refusal.
 * alertSaying is the wait both tests use for each alert.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J24 cancel a booked trip: the policy's refund is shown, confirmed, and the booking is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class J24CancelTripTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Waits for the latest alert to be showing with the text in its window and returns it, so the
     * caller can press its buttons.
     */
    static AlertDialog alertSaying(String text) {
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && TestSupport.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains(text));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bookedTripIsCancelledAfterConfirmation() throws Exception {
        String host = TripSteps.account("Helga"), guest = TripSteps.account("Glen");
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Loft Pantin"), 30, 33, "Hi");
        TripSteps.accepted(guest, booking, true);

        ListView list = J21TripsInvoiceTest.trips(guest, "Glen");
        View row = TripSteps.row(list, booking);
        row.findViewById(R.id.button1_your_trip_cancel).performClick();
        // The paid total is $330.00, and the refund covers the $300.00 stay but not the $30.00
        // fee.
        AlertDialog confirm = alertSaying("refunded $300.00 of $330.00");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success alert appears only after the confirmation has been pressed.
        alertSaying(list.getContext().getString(R.string.success)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Cancelled", TripSteps.trip(guest, booking).getString("booking_status"));
        // The row is looked up again so its status and button are read from the refreshed list.
        row = TripSteps.row(list, booking);
        assertEquals(list.getContext().getString(R.string.cancelled),
                ((TextView) row.findViewById(R.id.textView1_your_trip_bookingstatus_value)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.button1_your_trip_cancel).getVisibility());
    }

    @Test
    public void aTripCancelledElsewhereCannotBeCancelledAgain() throws Exception {
        String host = TripSteps.account("Hiro"), guest = TripSteps.account("Gabi");
        // Nights 30 to 31 make a one-night booking.
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Room Bercy"), 30, 31, "Hi");
        TripSteps.accepted(guest, booking, true);

        ListView list = J21TripsInvoiceTest.trips(guest, "Gabi");
        View row = TripSteps.row(list, booking);
        String token = new org.json.JSONObject(TestSupport.post("json/load_cancellation_data", "booking_no", booking, "code", "USD"))
                .getString("sending_data");   // cancelled on another device meanwhile
        // Sends the token back to finish the cancellation, so the row still on screen is out of
        // date.
        TestSupport.post("json/cancellation_process", "sending_data", token);
        row.findViewById(R.id.button1_your_trip_cancel).performClick();
        // The app's own cancel is refused, and the backend keeps the trip "Cancelled".
        alertSaying("This booking can not be cancelled");
        assertTrue(TestSupport.backend("json/mobile_your_trips?email=" + guest + "&code=USD").contains("\"Cancelled\""));
    }
}
