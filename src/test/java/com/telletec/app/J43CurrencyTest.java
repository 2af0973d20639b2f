/*
 * Tests choosing a currency in two places: the Settings page inside the home activity, which
 * downloads the list from the backend, and the Settings activity opened from the profile's action
 * bar, which reads the table those downloads filled. pick waits for the dialog's list adapter,
 * checks its eight entries and taps the radio button of the wanted code. Each choice is checked on
 * screen and under currency_valuw in the "Renters" preferences. A second test removes the network
 * and expects an alert about the internet.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J43: choose the currency from the backend's list (Settings page) and from the local table (Settings screen). */
@RunWith(RobolectricTestRunner.class)
public class J43CurrencyTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void pickedCurrencyIsKeptAndShown() throws Exception {
        TestSupport.signedIn("Cora", "Currency");
        Fregment_Homepage home = ProfileSteps.home();
        View page = ProfileSteps.settings(home).getView();
        // USD shows before any currency is picked.
        assertEquals("USD", ((TextView) page.findViewById(R.id.textView_currencysymbol)).getText().toString());
        page.findViewById(R.id.layout_currency).performClick();
        Dialog list = pick("EUR");
        // Tapping a radio button closes the dialog.
        assertFalse(list.isShowing());
        assertEquals("EUR", ((TextView) page.findViewById(R.id.textView_currencysymbol)).getText().toString());
        // The choice is stored under currency_valuw in "Renters", from which the Settings activity
        // later reads it.
        assertEquals("EUR", RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE).getString("currency_valuw", ""));
        page.findViewById(R.id.layout_currency).performClick();   // downloaded and stored again
        // A second download; the eight-row check when the activity reads its table later shows
        // each currency was stored once.
        pick("EUR");

        Profile_View p = ProfileSteps.profile(home);
        p.getSupportActionBar().getCustomView().findViewById(R.id.imageButton__custom_action_bar_location_profile).performClick();
        Settings settings = TestSupport.next(p, Settings.class);
        // The activity shows the value the page stored.
        assertEquals("EUR", ((TextView) settings.findViewById(R.id.textView_currencysymbol)).getText().toString());
        settings.findViewById(R.id.layout_currency).performClick();   // read from the table the downloads filled
        list = pick("GBP");
        assertFalse(list.isShowing());
        assertEquals("GBP", ((TextView) settings.findViewById(R.id.textView_currencysymbol)).getText().toString());
        assertEquals("GBP", RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE).getString("currency_valuw", ""));
    }

    @Test
    public void offlineCurrencyListShowsAlert() throws Exception {
        TestSupport.signedIn("Olly", "Offline");
        View page = ProfileSteps.settings(ProfileSteps.home()).getView();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection before the list is requested.
        shadowOf(cm).setActiveNetworkInfo(null);
        page.findViewById(R.id.layout_currency).performClick();
        // Only the message is checked, for the word "internet".
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("internet"));
    }

    /** Waits for the currency dialog's rows (one a currency), then taps the radio button of the given code. */
    private static Dialog pick(String code) {
        // The dialog can show before its rows arrive, so both the list view and its adapter must
        // exist.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView_currency) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_currency)).getAdapter() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = (ListView) d.findViewById(R.id.listView_currency);
        assertEquals(8, lv.getAdapter().getCount());   // each of the backend's currencies once
        // Creates the child rows so getChildAt can reach them.
        shadowOf(lv).populateItems();
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (((TextView) lv.getChildAt(i).findViewById(R.id.textView1_currency_adpater)).getText().toString().equals(code)) {
                ((RadioButton) lv.getChildAt(i).findViewById(R.id.checkbox_customs_currency)).performClick();
                return d;
            }
        }
        // Fails the test with the missing code rather than returning nothing.
        throw new AssertionError(code + " not listed");
    }
}
