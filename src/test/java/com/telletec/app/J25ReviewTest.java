/*
 * Drives the trips screen under Robolectric to check a guest's written rating of a stay.
 * writeReview opens a row's rating dialog, fills in text and stars, submits, and blocks until the
 * expected toast appears. The first test books and pays a stay, rates it, then reopens the same
 * row to read the saved text and stars back. It also checks that the host's profile feed carries
 * the text. The second test only posts an inquiry, so the same steps must end in the failure
 * toast, with the trip still marked unrated.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J25 reviews: the guest adds a review of a booked stay from the trips list, then reads it back. */
@RunWith(RobolectricTestRunner.class)
public class J25ReviewTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * The toast is compared with the resolved string of the given resource, so the caller says
     * which outcome it expects, such as R.string.Added_Successfully or R.string.Please_Tryagain;
     * waitFor keeps the check open until the reply turns into that toast.
     */
    private static void writeReview(View row, String text, float stars, int toast) {
        row.findViewById(R.id.r2).performClick();
        Dialog add = TripSteps.dialogWith(R.id.ratingBar);
        ((TextView) add.findViewById(R.id.editText_popup__quantity_add_summary)).setText(text);
        ((RatingBar) add.findViewById(R.id.ratingBar)).setRating(stars);
        add.findViewById(R.id.button_popup_viewfave_add_summary).performClick();
        String expected = row.getContext().getString(toast);
        TestSupport.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestReviewsABookedStayAndReadsItBack() throws Exception {
        String host = TripSteps.account("Heidi"), guest = TripSteps.account("Gerd");
        String booking = TripSteps.request(guest, TripSteps.listing(host, "Loft Voltaire"), 30, 33, "Hi");
        TripSteps.accepted(guest, booking, true);

        ListView list = J21TripsInvoiceTest.trips(guest, "Gerd");
        View row = TripSteps.row(list, booking);
        writeReview(row, "Quiet and clean", 4, R.string.Added_Successfully);

        // Once a rating exists, the same button opens a view found by its title view rather than
        // by the rating bar.
        row.findViewById(R.id.r2).performClick();
        Dialog shown = TripSteps.dialogWith(R.id.textView_popup_tittle_quantity_add_tittle_1_empty_1);
        assertEquals("Quiet and clean", ((TextView) shown.findViewById(R.id.editText_popup__quantity_add_summary)).getText().toString());
        // The rating is compared with a 0.01 tolerance, so 4 stars set earlier read back as 4.0.
        assertEquals(4.0f, ((RatingBar) shown.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertTrue(TestSupport.backend("json/host_profile?email_id=" + host).contains("Quiet and clean"));
    }

    @Test
    public void aStayNotBookedCannotBeReviewed() throws Exception {
        String host = TripSteps.account("Horst"), guest = TripSteps.account("Grit");
        String listing = TripSteps.listing(host, "Room Nation");
        // Start and end dates 30 and 32 days from today, formatted as yyyy/MM/dd for the post; no
        // request or acceptance follows, so the stay is never booked.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        TestSupport.post("json/add_discussion_user", "P_Id", listing, "s_date", LocalDate.now().plusDays(30).format(f),
                "e_date", LocalDate.now().plusDays(32).format(f), "email", guest, "guests", "1", "message", "Is it quiet?");

        ListView list = J21TripsInvoiceTest.trips(guest, "Grit");
        // The row is found by the listing title because there is no booking number to look it up
        // by.
        writeReview(TripSteps.row(list, "Room Nation"), "Never stayed", 1, R.string.Please_Tryagain);
        assertTrue(TestSupport.backend("json/mobile_your_trips?email=" + guest + "&code=USD").contains("\"review\":\"No\""));
    }
}
