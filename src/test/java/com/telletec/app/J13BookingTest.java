/*
 * Runs the booking flow end to end against the backend. A host and a listing are created, a guest
 * signs in, and the guest walks through Discover to the listing's page and then to the booking
 * screen. The helpers chain in the order page, book, dates. Each check of a stored request goes
 * through reservations, which reads the host's trips from the backend. Titles end in
 * System.nanoTime, so each run's listing title is distinct.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J13: check the price of a stay and request the booking, with the app's and the backend's refusals. */
@RunWith(RobolectricTestRunner.class)
public class J13BookingTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** The listing's page as a signed-in guest reaches it: Discover, Nice, the listing. */
    private static Discover_Sub_Details page(String title) {
        return GuestSteps.open(GuestSteps.city(GuestSteps.home(), "Nice"), title);
    }

    /**
     * Taps the footer's book control on the listing page and returns the booking activity that the
     * tap starts. The caller must be a signed-in guest. A visitor or the host gets sign-in or an
     * alert instead, as the later tests show.
     */
    private static Discover_Booking book(Discover_Sub_Details sub) {
        sub.findViewById(R.id.linearlayout_footer_additem_final1).performClick();
        return TestSupport.next(sub, Discover_Booking.class);
    }

    /**
     * Calls onSelectDate on the screen's listener and listener_end directly, each only after its
     * Caldroid dialog tag is showing. settled lets the resulting price or refusal appear before
     * the caller asserts.
     */
    private static void dates(Discover_Booking b, int in, int out) {
        b.findViewById(R.id.relativedetails_discover_details_head_date_arrive_booking).performClick();
        TestSupport.waitFor(() -> GuestSteps.shown(b, "CALDROID_DIALOG_FRAGMENT"));
        b.listener.onSelectDate(GuestSteps.day(in), null);
        b.findViewById(R.id.relativedetails_discover_details_head_date_depart_booking).performClick();
        TestSupport.waitFor(() -> GuestSteps.shown(b, "CALDROID_DIALOG_FRAGMENT_END"));
        b.listener_end.onSelectDate(GuestSteps.day(out), null);
        GuestSteps.settled();
    }

    /**
     * Returns the yourTrips array from json/mobile_your_reservation for the host's email. A host
     * with no requests gives length 0.
     */
    private static JSONArray reservations(String host) throws Exception {
        return new JSONObject(TestSupport.backend("json/mobile_your_reservation?email=" + host)).getJSONArray("yourTrips");
    }

    @Test
    public void checkThePriceAndRequestABooking() throws Exception {
        String host = GuestSteps.host("Hugo"), title = "Promenade flat " + System.nanoTime();
        String id = GuestSteps.listing(host, "Nice", title, "100");
        TestSupport.signedIn("Lena", "Guest");
        Discover_Booking b = book(page(title));

        // Days 10 to 13 are three nights. At 100 a night that is 300.00, the 30.00 is one tenth of
        // it, and 330.00 is the sum. The nights text is compared exactly, double space included.
        dates(b, 10, 13);
        assertEquals("Booking for  3 nights", ((TextView) b.findViewById(R.id.textView1_discover_details_booking_pernite)).getText().toString());
        assertEquals("$ 300.00", ((TextView) b.findViewById(R.id.textView1_discover_details_booking_service_value)).getText().toString());
        assertEquals("$ 30.00", ((TextView) b.findViewById(R.id.textView1_discover_details_booking_pernite_value)).getText().toString());
        assertEquals("$ 330.00", ((TextView) b.findViewById(R.id.textView1_discover_details_booking_total_value)).getText().toString());
        // This single tap is what makes the stored request show NoofGuest 2 below.
        b.findViewById(R.id.add_guest_booking).performClick();
        ((EditText) b.findViewById(R.id.edit)).setText("We arrive by train around noon");
        b.findViewById(R.id.linearlayout_footer_additem_final1_booking).performClick();

        // Sending returns to the hub, whose intent carries PUSH_NOTIFI Your Trips, after the
        // request-sent toast.
        Fregment_Homepage trips = GuestSteps.started(b, Fregment_Homepage.class);
        assertEquals(b.getString(R.string.Booking_request_sent), ShadowToast.getTextOfLatestToast());
        assertEquals("Your Trips", trips.getIntent().getStringExtra("PUSH_NOTIFI"));
        // Entry 0 is taken as this request. It stays Pending, and its check-in is the arrival day
        // at midnight.
        JSONObject r = reservations(host).getJSONObject(0);
        assertEquals(id, r.getString("prd_id"));
        assertEquals("Pending", r.getString("booking_status"));
        assertEquals("2", r.getString("NoofGuest"));
        assertEquals(GuestSteps.iso(10) + " 00:00:00", r.getString("checkin"));
    }

    @Test
    public void visitorsSignInFirstAndHostsCannotBookTheirOwn() throws Exception {
        String host = GuestSteps.host("Ines"), title = "Old town room " + System.nanoTime();
        GuestSteps.listing(host, "Nice", title, "60");
        // A visitor's book tap must start My_Signup_Signin marked Login_Callling Other, not the
        // booking screen.
        GuestSteps.as("", "");
        Discover_Sub_Details visitor = page(title);
        visitor.findViewById(R.id.linearlayout_footer_additem_final1).performClick();
        Intent signIn = shadowOf(visitor).getNextStartedActivity();
        assertEquals(My_Signup_Signin.class.getName(), signIn.getComponent().getClassName());
        assertEquals("Other", signIn.getStringExtra("Login_Callling"));

        // As the host, the same tap raises the R.string.own alert and starts nothing.
        GuestSteps.as(host, "Ines");
        Discover_Sub_Details own = page(title);
        own.findViewById(R.id.linearlayout_footer_additem_final1).performClick();
        assertEquals(own.getString(R.string.own), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(null, shadowOf(own).getNextStartedActivity());
    }

    @Test
    public void aRequestNeedsDatesAndAMessage() throws Exception {
        String host = GuestSteps.host("Remi"), title = "Cimiez villa " + System.nanoTime();
        GuestSteps.listing(host, "Nice", title, "200");
        TestSupport.signedIn("Zoe", "Guest");
        Discover_Booking b = book(page(title));
        ((EditText) b.findViewById(R.id.edit)).setText("Hello");
        b.findViewById(R.id.linearlayout_footer_additem_final1_booking).performClick();
        assertEquals(b.getString(R.string.please_choose_date), ShadowToast.getTextOfLatestToast());

        dates(b, 10, 12);
        ((EditText) b.findViewById(R.id.edit)).setText("  ");
        b.findViewById(R.id.linearlayout_footer_additem_final1_booking).performClick();
        assertEquals(b.getString(R.string.Enter_Message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, reservations(host).length());
    }

    @Test
    public void takenDatesAndTooShortStaysAreRefused() throws Exception {
        String host = GuestSteps.host("Elsa"), title = "Port studio " + System.nanoTime();
        String id = GuestSteps.listing(host, "Nice", title, "90");
        // Minimum stay 4 and day 11 blocked. The ranges below cross day 11, fall short, and then
        // just meet the minimum.
        TestSupport.post("json/save_minimum_stay", "pId", id, "minimum_stay", "4");
        TestSupport.post("json/save_calendar", "home_date_from", GuestSteps.iso(11), "home_date_to", GuestSteps.iso(11),
                "productId", id, "status", "unavailable", "amount", "", "notes", "");
        TestSupport.signedIn("Yann", "Guest");
        Discover_Booking b = book(page(title));
        android.view.View send = b.findViewById(R.id.linearlayout_footer_additem_final1_booking);

        // The range 10 to 15 covers blocked day 11, so the booking is refused and sending is
        // disabled.
        dates(b, 10, 15);
        assertEquals(b.getString(R.string.You_cannot_book), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(send.isEnabled());

        // The range 20 to 22 is 2 nights, under 4. The range 20 to 24 is exactly 4 and re-enables
        // sending. Nothing is sent, so the host has no reservations.
        dates(b, 20, 22);
        assertEquals("Minimum Stay should be 4 nights", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(send.isEnabled());
        dates(b, 20, 24);
        assertTrue(send.isEnabled());
        assertEquals(0, reservations(host).length());
    }

    @Test
    public void bookTappedBeforeThePageLoadedOpensNoBooking() throws Exception {
        String host = GuestSteps.host("Noel"), title = "Harbour room " + System.nanoTime();
        GuestSteps.listing(host, "Nice", title, "80");
        TestSupport.signedIn("Theo", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "Nice");
        // The network is removed only while the page opens and is restored before the tap, so only
        // the page's own load runs offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Discover_Sub_Details sub = GuestSteps.open(dd, title);
        shadowOf(cm).setActiveNetworkInfo(online);
        // The tap then gets the same R.string.own alert as a host's own listing, and no booking
        // screen starts.
        sub.findViewById(R.id.linearlayout_footer_additem_final1).performClick();
        assertEquals(sub.getString(R.string.own), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(null, shadowOf(sub).getNextStartedActivity());
    }
}
