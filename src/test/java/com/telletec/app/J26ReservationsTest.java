package com.telletec.app;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26 the host's reservations: accept one request, decline another after confirming. */
@RunWith(RobolectricTestRunner.class)
public class J26ReservationsTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    private static Button button(View row, int id) {
        return (Button) row.findViewById(id);
    }

    @Test
    public void hostAcceptsOneRequestAndDeclinesAnother() throws Exception {
        String host = Issue8Steps.account("Hella"), guest = Issue8Steps.account("Gero");
        String listing = Issue8Steps.listing(host, "Loft Ledru");
        String first = Issue8Steps.request(guest, listing, 30, 32, "First");
        String second = Issue8Steps.request(guest, listing, 40, 42, "Second");

        ListView list = Issue8Steps.reservations(host, "Hella");
        View a = Issue8Steps.row(list, first), d = Issue8Steps.row(list, second);
        button(a, R.id.button1_your_trip_bookingstatus_Accept).performClick();
        TestSupport.waitFor(() -> button(a, R.id.button1_your_trip_bookingstatus_final).getVisibility() == View.VISIBLE);
        assertEquals(list.getContext().getString(R.string.Accepted), button(a, R.id.button1_your_trip_bookingstatus_final).getText());
        assertEquals(View.GONE, button(a, R.id.button1_your_trip_bookingstatus_decline).getVisibility());

        button(d, R.id.button1_your_trip_bookingstatus_decline).performClick();
        J24CancelTripTest.alertSaying(list.getContext().getString(R.string.decline1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> button(d, R.id.button1_your_trip_bookingstatus_final).getVisibility() == View.VISIBLE);
        assertEquals(list.getContext().getString(R.string.Declined), button(d, R.id.button1_your_trip_bookingstatus_final).getText());

        assertEquals("Accept", Issue8Steps.trip(guest, first).getString("approval"));
        assertEquals("Decline", Issue8Steps.trip(guest, second).getString("approval"));
    }

    @Test
    public void requestForDatesBookedMeanwhileCannotBeAccepted() throws Exception {
        String host = Issue8Steps.account("Heinz"), early = Issue8Steps.account("Gita"), late = Issue8Steps.account("Gunn");
        String listing = Issue8Steps.listing(host, "Room Charonne");
        String won = Issue8Steps.request(early, listing, 30, 33, "Me first");
        String lost = Issue8Steps.request(late, listing, 31, 34, "Me too");

        ListView list = Issue8Steps.reservations(host, "Heinz");
        View row = Issue8Steps.row(list, lost);
        Issue8Steps.accepted(early, won, true);   // accepted and paid from another screen meanwhile
        button(row, R.id.button1_your_trip_bookingstatus_Accept).performClick();
        J24CancelTripTest.alertSaying(list.getContext().getString(R.string.server_encountered));
        assertEquals(View.VISIBLE, button(row, R.id.button1_your_trip_bookingstatus_Accept).getVisibility());
        assertEquals("Pending", Issue8Steps.trip(late, lost).getString("approval"));
    }
}
