/*
 * Checks the host's reservations list under Robolectric, where each row's accept and decline
 * buttons give way to one final status button once the backend answers. The first test accepts one
 * request and declines another through its confirmation alert, then reads the stored approvals
 * from the guest's trip data. The second test loads the list before a rival overlapping request is
 * accepted and paid elsewhere. Accepting the stale row must then fail with an alert and leave the
 * request pending. The third test opens the hosting screen for an account with an empty first name
 * and expects it to land on the reservations page with that title.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26 the host's reservations: accept one request, decline another after confirming. */
@RunWith(RobolectricTestRunner.class)
public class J26ReservationsTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Looks up one of a reservation row's status buttons; the cast relies on each of these ids
     * being a Button.
     */
    private static Button button(View row, int id) {
        return (Button) row.findViewById(id);
    }

    @Test
    public void hostAcceptsOneRequestAndDeclinesAnother() throws Exception {
        String host = TripSteps.account("Hella"), guest = TripSteps.account("Gero");
        String listing = TripSteps.listing(host, "Loft Ledru");
        String first = TripSteps.request(guest, listing, 30, 32, "First");
        // The two stays, days 30 to 32 and 40 to 42, do not overlap, so accepting the first cannot
        // block the second.
        String second = TripSteps.request(guest, listing, 40, 42, "Second");

        ListView list = TripSteps.reservations(host, "Hella");
        View a = TripSteps.row(list, first), d = TripSteps.row(list, second);
        button(a, R.id.button1_your_trip_bookingstatus_Accept).performClick();
        // The accept reply arrives asynchronously, so the test waits for the final status button
        // to show before reading its text.
        TestSupport.waitFor(() -> button(a, R.id.button1_your_trip_bookingstatus_final).getVisibility() == View.VISIBLE);
        assertEquals(list.getContext().getString(R.string.Accepted), button(a, R.id.button1_your_trip_bookingstatus_final).getText());
        assertEquals(View.GONE, button(a, R.id.button1_your_trip_bookingstatus_decline).getVisibility());

        button(d, R.id.button1_your_trip_bookingstatus_decline).performClick();
        // Declining asks for confirmation first; the alert is found by its decline1 text and
        // confirmed with its positive button.
        J24CancelTripTest.alertSaying(list.getContext().getString(R.string.decline1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> button(d, R.id.button1_your_trip_bookingstatus_final).getVisibility() == View.VISIBLE);
        assertEquals(list.getContext().getString(R.string.Declined), button(d, R.id.button1_your_trip_bookingstatus_final).getText());

        assertEquals("Accept", TripSteps.trip(guest, first).getString("approval"));
        assertEquals("Decline", TripSteps.trip(guest, second).getString("approval"));
    }

    @Test
    public void requestForDatesBookedMeanwhileCannotBeAccepted() throws Exception {
        String host = TripSteps.account("Heinz"), early = TripSteps.account("Gita"), late = TripSteps.account("Gunn");
        String listing = TripSteps.listing(host, "Room Charonne");
        String won = TripSteps.request(early, listing, 30, 33, "Me first");
        // Days 30 to 33 and 31 to 34 overlap, so once the early request is accepted the late one
        // collides with it.
        String lost = TripSteps.request(late, listing, 31, 34, "Me too");

        ListView list = TripSteps.reservations(host, "Heinz");
        // The row is taken before the rival acceptance, so it still offers Accept and only the
        // backend can refuse it.
        View row = TripSteps.row(list, lost);
        TripSteps.accepted(early, won, true);   // accepted and paid from another screen meanwhile
        button(row, R.id.button1_your_trip_bookingstatus_Accept).performClick();
        J24CancelTripTest.alertSaying(list.getContext().getString(R.string.server_encountered));
        assertEquals(View.VISIBLE, button(row, R.id.button1_your_trip_bookingstatus_Accept).getVisibility());
        // The refused request keeps approval "Pending" in the late guest's trip data.
        assertEquals("Pending", TripSteps.trip(late, lost).getString("approval"));
    }

    @Test
    public void hostingOpensOnReservationsWithoutASavedFirstName() throws Exception {
        String host = TestSupport.newEmail("nameless");
        // a Google sign-in whose profile has no first name
        TestSupport.post("json/mobile_signup", "u_email", host, "login_type", "google", "u_fn", "", "u_ln", "Test");
        TripSteps.as(host, "");
        // Fregment_Host.title is static and outlives an activity; clearing it keeps a value left
        // by an earlier start from shaping how this account's screen opens.
        Fregment_Host.title = null;   // a fresh process: no drawer titles from an earlier start
        Fregment_Host hosting = Robolectric.buildActivity(Fregment_Host.class).setup().get();
        TestSupport.waitFor(() -> hosting.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Your_Reservation);
        assertEquals(hosting.getString(R.string.Your_Reservations), hosting.getSupportActionBar().getTitle());
    }
}
