/*
 * Robolectric tests for picking a listing's currency. The helper taps the editor's price row, then
 * the currency row in the price dialog, and returns the currency list dialog held in
 * Add_Item_Final's static dialog field. One test picks the second currency and checks that the
 * dialog closes, the editor's symbol text and the stored product_currency. The other removes the
 * network and expects an alert instead of the list.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J35: the currency of a listing's price, chosen from the price dialog. */
@RunWith(RobolectricTestRunner.class)
public class J35ListingCurrencyTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** Opens the price dialog and, from it, the currency list. */
    private static Dialog currencies(Add_Item_Final ed) {
        // Order matters: the currency row lives in the price dialog, which exists only after this
        // tap.
        ed.findViewById(R.id.relativelayout_listyoursapcce_details2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativelayout_opetinal_currency).performClick();
        return Add_Item_Final.dialog;
    }

    @Test
    public void setsTheListingsCurrency() throws Exception {
        String email = TestSupport.signedIn("Ana", "Host");
        String pid = HostingSteps.listing(email, "2");
        Add_Item_Final ed = HostingSteps.editor(pid, "Incomplete");
        Dialog list = currencies(ed);
        ListView rows = (ListView) list.findViewById(R.id.listView_currency);
        // The list fills after loading, so the test waits for more than two rows before using row
        // 1.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        android.view.View eur = rows.getAdapter().getView(1, null, rows);
        assertEquals("EUR", ((TextView) eur.findViewById(R.id.textView1_currency_adpater)).getText().toString());
        // A currency is chosen by clicking its row's checkbox.
        eur.findViewById(R.id.checkbox_customs_currency).performClick();
        HostingSteps.settle();
        assertFalse(list.isShowing());
        assertEquals("EUR", Add_Item_Final.Tv_Sym.getText().toString());
        assertEquals("EUR", HostingSteps.product(pid).getString("product_currency"));
    }

    @Test
    public void needsAConnection() throws Exception {
        String email = TestSupport.signedIn("Ben", "Host");
        Add_Item_Final ed = HostingSteps.editor(HostingSteps.listing(email, "2"), "Incomplete");
        // Clearing the active network makes the connection check fail, so the list is not shown
        // and the check_internet_connection alert appears.
        shadowOf((ConnectivityManager) ed.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dialog list = currencies(ed);
        assertFalse(list.isShowing());
        assertEquals(ed.getString(R.string.check_internet_connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
