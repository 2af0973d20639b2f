/*
 * Checks the host's transaction history, reached from the hosting activity's drawer. Both tests
 * book a paid stay, open the hosting activity through TripSteps.reservations, click drawer
 * position 6 and wait for Fragment_History in the content frame. The first test sees the completed
 * tab empty and the future tab listing only the paid stay with its total, fee and payout. The
 * second test ends the stay through a test endpoint and finds it among completed transactions.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27 the host's transaction history: a paid stay to come, with the host's fee and payout; an ended stay completed. */
@RunWith(RobolectricTestRunner.class)
public class J27TransactionHistoryTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void paidStayShowsInTheHostsFutureTransactions() throws Exception {
        String host = TripSteps.account("Hanna"), guest = TripSteps.account("Gord");
        String listing = TripSteps.listing(host, "Loft Parmentier");
        String paid = TripSteps.request(guest, listing, 30, 33, "Hi");
        String unpaid = TripSteps.request(guest, listing, 40, 41, "Later");
        TripSteps.accepted(guest, paid, true);
        // The second request is accepted but left unpaid, so the single history row counted below
        // shows unpaid stays are kept out.
        TripSteps.accepted(guest, unpaid, false);

        ListView list = TripSteps.reservations(host, "Hanna");
        // The reservations list lives in the hosting activity, so its context is the Fregment_Host
        // whose drawer and fragments the test drives.
        Fregment_Host hosting = (Fregment_Host) list.getContext();
        // mDrawerList is read through a static field; the click passes 6 as both position and id.
        Fregment_Host.mDrawerList.performItemClick(null, 6, 6);
        TestSupport.waitFor(() -> hosting.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fragment_History);
        View none = hosting.findViewById(R.id.relative_layout_your_reservation);
        TestSupport.waitFor(() -> none.getVisibility() == View.VISIBLE);   // completed: none yet

        // button22 moves from the completed tab, shown first, to future transactions.
        hosting.findViewById(R.id.button22).performClick();
        ListView history = (ListView) hosting.findViewById(R.id.listView_your_reservation_tab);
        String shown = TestSupport.texts(TripSteps.row(history, paid));
        // The payout 291.00 is the 300.00 stay less the 9.00 fee.
        assertTrue(shown, shown.contains("Loft Parmentier") && shown.contains("USD 330.00") && shown.contains("USD 9.00")
                && shown.contains("USD 291.00"));   // 3% host fee on the 300.00 stay
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void endedStayShowsInTheHostsCompletedTransactions() throws Exception {
        String host = TripSteps.account("Hugo"), guest = TripSteps.account("Gala");
        String stay = TripSteps.request(guest, TripSteps.listing(host, "Loft Oberkampf"), 30, 33, "Hi");
        TripSteps.accepted(guest, stay, true);
        assertTrue(TestSupport.backend("test/end_stay?booking_no=" + stay).contains("Success"));

        Fregment_Host hosting = (Fregment_Host) TripSteps.reservations(host, "Hugo").getContext();
        Fregment_Host.mDrawerList.performItemClick(null, 6, 6);
        TestSupport.waitFor(() -> hosting.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fragment_History);
        ListView history = (ListView) hosting.findViewById(R.id.listView_your_reservation_tab);
        // Completed rows are looked up by "TX" followed by the booking number.
        String shown = TestSupport.texts(TripSteps.row(history, "TX" + stay));
        assertTrue(shown, shown.contains("USD 291.00") && shown.contains("Bank transfer"));
    }
}
