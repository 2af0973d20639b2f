/*
 * Fills the payout form reached from the Settings activity and shows that the first address is
 * refused on its field alone. It then saves valid details and reopens the form to read them back
 * from the backend. openSettings reaches Settings through the profile's action bar button. open
 * waits for the loading dialog to close before any field is read.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J48: payout preferences from the Settings screen, saved to and read back from the backend. */
@RunWith(RobolectricTestRunner.class)
public class J48PayoutTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void payoutDetailsAreSavedAndShownAgain() throws Exception {
        TestSupport.signedIn("Paul", "Payee");
        Settings settings = openSettings();
        Payout payout = open(settings);
        text(payout, R.id.txt_acc_name).setText("Paul Payee");
        text(payout, R.id.txt_acc_number).setText("FR76 3000 6000 0112 3456 7890 189");
        text(payout, R.id.txt_bank_name).setText("Banque & Co");
        text(payout, R.id.txt_Email_id).setText("paul.payee@mail");
        payout.findViewById(R.id.btn_save).performClick();
        // The first address gets an error on its own field and no toast appears, so the save stops
        // inside the app.
        assertEquals("Please enter a valid email address", text(payout, R.id.txt_Email_id).getError().toString());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        text(payout, R.id.txt_Email_id).setText("paul.payee@mail.example");
        payout.findViewById(R.id.btn_save).performClick();
        // The save goes to the backend on another thread, so the success toast is polled for.
        TestSupport.waitFor(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh Payout screen loads the stored details from the backend, so matching fields show
        // that the save reached it.
        Payout again = open(settings);
        assertEquals("FR76 3000 6000 0112 3456 7890 189", text(again, R.id.txt_acc_number).getText().toString());
        assertEquals("Banque & Co", text(again, R.id.txt_bank_name).getText().toString());
        assertEquals("paul.payee@mail.example", text(again, R.id.txt_Email_id).getText().toString());
    }

    private static Settings openSettings() {
        Profile_View p = ProfileSteps.profile(ProfileSteps.home());
        p.getSupportActionBar().getCustomView().findViewById(R.id.imageButton__custom_action_bar_location_profile).performClick();
        // Settings here is an activity that the profile starts, not the Fregment_Settings page of
        // the drawer.
        return TestSupport.next(p, Settings.class);
    }

    private static Payout open(Settings settings) {
        settings.findViewById(R.id.layout_payout).performClick();
        Payout payout = TestSupport.next(settings, Payout.class);
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the backend's payout details are in
        return payout;
    }

    private static EditText text(Payout p, int id) {
        return (EditText) p.findViewById(id);
    }
}
