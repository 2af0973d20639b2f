/*
 * Robolectric tests of the host's listing list and what can be done from it. myListings starts the
 * list activity and waits for a given number of rows, and badge reads a row's status text. The fee
 * test pays through the editor's Pay button. The payment screen's web view loads a card form, and
 * payWithCard replays that form's requests over HTTP. The test then hands the final URL to the web
 * view client's onPageFinished, whose result decides the toast and the listing's status. The
 * delete test first cancels the removal dialog, then confirms it.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J40: my listings and their states, the listing fee ("Pay"), deleting a listing. */
@RunWith(RobolectricTestRunner.class)
public class J40MyListingsTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    private static ListView myListings(int count) {
        return rows(Robolectric.buildActivity(Fragment_List.class).setup().get(), count);
    }

    /**
     * Waits until the adapter exists and holds exactly count rows, so callers get a fully loaded
     * list.
     */
    private static ListView rows(Fragment_List list, int count) {
        ListView rows = (ListView) list.findViewById(R.id.listView_listing);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return rows;
    }

    private static String badge(ListView rows, int pos) {
        return ((TextView) rows.getAdapter().getView(pos, null, rows).findViewById(R.id.textView1_listing_adpater_pro_status_home_new))
                .getText().toString();
    }

    /** What the payment page's browser does: shows the card form, sends it, and follows the answer to its last page. */
    private static String payWithCard(String formUrl, String pid) throws Exception {
        // Fetches the form page and checks that it is the listing-fee form before submitting.
        HttpURLConnection form = (HttpURLConnection) new URL(formUrl).openConnection();
        try (InputStream in = form.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Listing fee"));
        }
        // Posts the card fields straight to the submit endpoint.
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.rentals.example/json/credit_card_submit").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("pro_id=" + pid + "&card_name=Ann+Host&card_number=4111111111111111&card_expiry=12%2F30&card_cvv=123")
                .getBytes(StandardCharsets.UTF_8));
        // Reading the response follows redirects, which HttpURLConnection does by default. getURL
        // then holds the last page reached, and that page decides whether the payment was made.
        c.getInputStream().close();
        return c.getURL().toString();
    }

    /** The editor opened from the listing's row, its "Pay" button, and the payment screen it opens. */
    private static Listing_Payment pay(ListView rows, int pos) {
        // The row opens the editor, where Pay is the editor's share button; the button must be
        // shown and must read Pay.
        HostingSteps.tapRow(rows, pos);
        Add_Item_Final ed = TestSupport.next((android.app.Activity) rows.getContext(), Add_Item_Final.class);
        HostingSteps.settle();
        Button share = Add_Item_Final.imageButton_share;
        assertTrue(share.isShown());
        assertEquals("Pay", share.getText().toString());
        share.performClick();
        return TestSupport.next(ed, Listing_Payment.class);
    }

    @Test
    public void showsStatesAndTheFeeStaysUnpaidUntilPaid() throws Exception {
        String email = TestSupport.signedIn("Gil", "Host");
        // One finished listing and one incomplete listing: row 0 shows Unlisted and row 1 shows
        // incomplete.
        String pid = HostingSteps.finished(email);
        HostingSteps.listing(email, "2");
        ListView rows = myListings(2);
        assertEquals(rows.getContext().getString(R.string.Unlisted), badge(rows, 0));
        assertEquals(rows.getContext().getString(R.string.incomplete), badge(rows, 1));

        Listing_Payment payment = pay(rows, 0);
        WebView web = (WebView) payment.findViewById(R.id.webView_listing_payment);
        String formUrl = shadowOf(web).getLastLoadedUrl();
        // The form URL carries the listing id as its first query parameter.
        assertTrue(formUrl, formUrl.startsWith("https://www.rentals.example/json/credit_card_form?pro_id=" + pid + "&"));
        String end = payWithCard(formUrl, pid);
        // The card has not been charged yet, so the submit ends on a pay-failed page.
        assertTrue(end, end.contains("pay-failed"));
        // Hands the end URL to the client as the web view would when that page loads; the payment
        // screen then shows a toast and closes.
        shadowOf(web).getWebViewClient().onPageFinished(web, end);
        assertEquals(payment.getString(R.string.Pay_Failed), ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        // A failed payment leaves the status at Pay and keeps the listing out of the city list.
        assertEquals("Pay", HostingSteps.product(pid).getString("Product_status"));
        assertFalse(HostingSteps.inCityList(pid));

        Listing_Payment again = pay(rows, 0);
        TestSupport.backend("test/set_paid?p_id=" + pid);   // the card is charged: the test's own call
        WebView web2 = (WebView) again.findViewById(R.id.webView_listing_payment);
        String paid = payWithCard(shadowOf(web2).getLastLoadedUrl(), pid);
        assertTrue(paid, paid.contains("pay-completed"));
        shadowOf(web2).getWebViewClient().onPageFinished(web2, paid);
        assertEquals(again.getString(R.string.Pay_Completed), ShadowToast.getTextOfLatestToast());
        // After success, the payment screen opens the list again, which still has two rows, and
        // the editor is closed.
        ListView after = rows(TestSupport.next(again, Fragment_List.class), 2);
        assertTrue(Add_Item_Final.add_Item_Final.isFinishing());
        assertTrue(HostingSteps.inCityList(pid));
        assertEquals(after.getContext().getString(R.string.Listed), badge(after, 0));
    }

    @Test
    public void deletesAListingAfterConfirming() throws Exception {
        String email = TestSupport.signedIn("Ivo", "Host");
        String pid = HostingSteps.readyListing(email, "2");
        Add_Item_Final ed = HostingSteps.editor(pid, "Incomplete");
        Optional_Details od = HostingSteps.details(ed);
        // On the details screen, the bar's share button acts as the remove button.
        Button remove = (Button) HostingSteps.bar(od, R.id.imageView1_sub_discover_share);
        assertEquals(od.getString(R.string.remove_property), remove.getText().toString());

        remove.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling closes the confirm dialog and leaves the listing's title unchanged.
        confirm.findViewById(R.id.textView_howitworrk_signup_cancel_remove_listing).performClick();
        assertFalse(confirm.isShowing());
        assertEquals("Loft by the canal", HostingSteps.product(pid).getString("title"));

        remove.performClick();
        // Confirming removes the listing, closes both the editor and the details screen, and opens
        // the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_howitworrk_signin_remove_listing).performClick();
        HostingSteps.settle();
        TestSupport.next(od, Fragment_List.class);
        assertTrue(ed.isFinishing());
        assertTrue(od.isFinishing());
        // The backend no longer finds the product, and the host's list is empty.
        assertTrue(TestSupport.backend("json/product_edit?p_id=" + pid).contains("Listing not found"));
        assertTrue(TestSupport.backend("json/mobile_listview?email_Id=" + email).contains("\"product\":[]"));
    }
}
