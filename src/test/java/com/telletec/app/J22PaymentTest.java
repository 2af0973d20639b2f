/*
 * Checks paying an accepted request through the card form shown in the payment WebView. The
 * WebView itself never loads pages here. payInBrowser fetches the form over HTTP, submits the
 * card, and passes the redirect target to the WebView client's onPageFinished, which is how the
 * Payment screen learns the outcome. The first attempt ends on pay-failed and the trip still shows
 * Pay. Only after the test marks the booking paid on the backend does a second attempt end on
 * pay-completed with the trip Booked.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J22 pay an accepted request: the card form stays unpaid unless the test itself set the booking paid. */
@RunWith(RobolectricTestRunner.class)
public class J22PaymentTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** What the WebView does with the form: loads it, sends the card, and reports the page it ends on. */
    private static String payInBrowser(Payment pay) throws Exception {
        // The form URL is whatever the Payment screen last asked the WebView to load.
        WebView web = (WebView) pay.findViewById(R.id.webView_payment);
        String form = read((HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection());
        assertTrue(form, form.contains("$330.00"));
        // With (?s) the pattern spans lines and replaces the whole form with the captured digits.
        // For example, value="42" gives "42". If nothing matches, the form is returned unchanged.
        String id = form.replaceAll("(?s).*name=\"enqury-id\" value=\"(\\d+)\".*", "$1");
        HttpURLConnection post = (HttpURLConnection) new URL("https://www.rentals.example/json/credit_card_submit").openConnection();
        // Redirects are not followed, so the response keeps the Location header that names the
        // result page.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        // %2F is an encoded "/", making the expiry 12/30.
        post.getOutputStream().write(("enqury-id=" + id + "&card_name=Gil+Test&card_number=4111111111111111&card_expiry=12%2F30&card_cvv=123")
                .getBytes(StandardCharsets.UTF_8));
        // Reading the response sends the request and drains the body before the header is read.
        read(post);
        String end = post.getHeaderField("Location");
        // Hands the result page to the screen's WebView client as if the WebView had finished
        // loading it.
        shadowOf(web).getWebViewClient().onPageFinished(web, end);
        return end;
    }

    /**
     * try-with-resources closes the stream. HttpURLConnection throws here on an error status,
     * which fails the test.
     */
    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Clicks the pay area of the booking's row and returns the Payment activity it starts.
     */
    private static Payment openPay(ListView list, String booking) {
        TripSteps.row(list, booking).findViewById(R.id.relativeLayout1_pay_).performClick();
        return TestSupport.next((Activity) list.getContext(), Payment.class);
    }

    @Test
    public void unpaidFormFailsAndPaidOneCompletesTheBooking() throws Exception {
        String host = TripSteps.account("Hedda"), guest = TripSteps.account("Gil");
        String listing = TripSteps.listing(host, "Loft Nation");
        String waiting = TripSteps.request(guest, listing, 50, 52, "Later");
        String booking = TripSteps.request(guest, listing, 30, 33, "Hi");
        TripSteps.accepted(guest, booking, false);

        ListView list = J21TripsInvoiceTest.trips(guest, "Gil");
        TripSteps.row(list, waiting).findViewById(R.id.relativeLayout1_pay_).performClick();   // not accepted yet: nothing to pay
        // No activity was started, so no payment screen opened for the request that is not yet
        // accepted.
        assertNull(shadowOf((Activity) list.getContext()).peekNextStartedActivity());

        Payment pay = openPay(list, booking);
        // The booking is not yet paid on the backend, so the submit ends on pay-failed, shows
        // Pay_Failed and closes the screen.
        assertTrue(payInBrowser(pay).contains("pay-failed"));
        assertEquals(pay.getString(R.string.Pay_Failed), ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // After the failure, home reopens on the trips list, where the row still shows Pay.
        Fregment_Homepage back = TestSupport.next(pay, Fregment_Homepage.class);
        TestSupport.waitFor(() -> back.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Your_Trips);
        ListView again = (ListView) back.findViewById(R.id.listView_your_trip_tab);
        View row = TripSteps.row(again, booking);
        assertEquals(pay.getString(R.string.Pay), ((TextView) row.findViewById(R.id.textView1_your_trip_bookingstatus_value)).getText());

        Payment second = openPay(again, booking);
        // Marking the booking paid before the submit is what makes the second attempt end on
        // pay-completed.
        TestSupport.backend("test/set_paid?booking_no=" + booking);   // the card is charged: the test's own call
        assertTrue(payInBrowser(second).contains("pay-completed"));
        assertEquals(pay.getString(R.string.Pay_Completed), ShadowToast.getTextOfLatestToast());
        Fregment_Homepage done = TestSupport.next(second, Fregment_Homepage.class);
        TestSupport.waitFor(() -> done.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Your_Trips);
        assertEquals(pay.getString(R.string.Booked), ((TextView) TripSteps.row((ListView) done.findViewById(R.id.listView_your_trip_tab), booking)
                .findViewById(R.id.textView1_your_trip_bookingstatus_value)).getText().toString());
    }
}
