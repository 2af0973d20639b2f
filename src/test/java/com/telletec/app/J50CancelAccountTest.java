/*
 * Walks the Settings page's cancel-account confirmation three ways: declined, accepted, and
 * accepted again with a restored session for the account that is already deactivated. Each outcome
 * is checked against the backend by a direct login with Secret123, the password signedIn gives.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J50: cancel (deactivate) my account from Settings. */
@RunWith(RobolectricTestRunner.class)
public class J50CancelAccountTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void confirmedCancelDeactivatesAndSignsOut() throws Exception {
        String me = TestSupport.signedIn("Carl", "Cancel");
        Fregment_Homepage home = ProfileSteps.home();
        Fregment_Settings page = ProfileSteps.settings(home);
        page.getView().findViewById(R.id.layout_cancel).performClick();
        // The negative button declines, so the account must still log in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(login(me).contains("You are Logged In successfully"));

        page.getView().findViewById(R.id.layout_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "Your account has been deactivated".equals(ShadowToast.getTextOfLatestToast()));
        // Deactivation signs the user out, and the test checks this by the empty UserEmail in the
        // Renters preferences.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE);
        assertEquals("", prefs.getString("UserEmail", ""));
        // The hub is expected to start itself again after sign-out.
        TestSupport.next(home, Fregment_Homepage.class);
        assertTrue(login(me).contains("Invalid login details"));

        // Writes back the same keys signedIn writes, so the app again treats the deactivated user
        // as signed in.
        prefs.edit().putString("sess", "session").putString("UserName_f", "Carl").putString("UserEmail", me).commit();
        Fregment_Settings stale = ProfileSteps.settings(ProfileSteps.home());
        stale.getView().findViewById(R.id.layout_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The backend refuses to deactivate this account a second time, and the app reports the
        // failure.
        TestSupport.waitFor(() -> "Could not deactivate your account".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String login(String email) throws Exception {
        return TestSupport.post("json/mobile_login", "u_email", email, "u_psd", "Secret123", "device_type", "android", "u_key", "k");
    }
}
