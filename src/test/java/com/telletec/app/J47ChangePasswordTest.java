/*
 * Drives the Settings page's password change dialog for users made by TestSupport.signedIn, whose
 * password is Secret123. One test sends a wrong and then the right current password, and proves
 * the change by logging in on the backend with the new one. The other test refills one open dialog
 * with bad inputs and reads the toast after each try. change opens the dialog and submits it,
 * while fill only retypes and resubmits, so later fills reuse the dialog that the first change
 * opened.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J47: change my password from Settings, with the app's checks and the backend's. */
@RunWith(RobolectricTestRunner.class)
public class J47ChangePasswordTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        String me = TestSupport.signedIn("Pat", "Pass");
        Fregment_Settings page = ProfileSteps.settings(ProfileSteps.home());
        change(page, "Wrong123!", "NewPass1!", "NewPass1!");
        // The backend's answer arrives on another thread, so the toast is polled rather than read
        // at once.
        TestSupport.waitFor(() -> "Current password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        change(page, "Secret123", "NewPass1!", "NewPass1!");
        TestSupport.waitFor(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A direct login with the new password shows that the backend stored it, not only that the
        // app reported success.
        assertTrue(TestSupport.post("json/mobile_login", "u_email", me, "u_psd", "NewPass1!", "device_type", "android", "u_key", "k")
                .contains("You are Logged In successfully"));
    }

    @Test
    public void appRefusesEmptyWeakSameOrUnconfirmedPasswords() throws Exception {
        TestSupport.signedIn("Rita", "Rules");
        Fregment_Settings page = ProfileSteps.settings(ProfileSteps.home());
        Dialog d = change(page, "", "NewPass1!", "NewPass1!");
        // This toast is read right after the click without waitFor, so each of these refusals is
        // expected from the app itself before any backend call.
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        fill(d, "Secret123", "newpass1", "newpass1");
        assertEquals("The password must have at least 8 characters", ShadowToast.getTextOfLatestToast());
        fill(d, "NewPass1!", "NewPass1!", "NewPass1!");
        assertEquals("The new password must differ from the current one", ShadowToast.getTextOfLatestToast());
        fill(d, "Secret123", "NewPass1!", "NewPass2!");
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());
        // After all four refusals the dialog is still open for another try.
        assertTrue(d.isShowing());
    }

    /** Opens the Security dialog of the Settings page and submits it. */
    private static Dialog change(Fregment_Settings page, String current, String next, String confirm) {
        page.getView().findViewById(R.id.layout_Security).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        fill(d, current, next, confirm);
        return d;
    }

    private static void fill(Dialog d, String current, String next, String confirm) {
        ((EditText) d.findViewById(R.id.editText_popup__quantity_add_summary)).setText(current);
        ((EditText) d.findViewById(R.id.editText_popup__quantity_add_summary1)).setText(next);
        ((EditText) d.findViewById(R.id.editText_popup__quantity_add_summary11)).setText(confirm);
        d.findViewById(R.id.button_popup_viewfave_add_summary).performClick();
    }
}
