/*
 * Drives the account screen's three social sign-in buttons under Robolectric and checks that each
 * one ends with a signed-in user. Each test opens the account screen from the guest home and
 * clicks a button. It then calls signedInAs, which waits for either success alert, confirms it,
 * checks the stored email and session, and moves on to Fregment_Homepage. The expected email and
 * first name come from the properties file that profile() reads. The Google flow also runs the
 * Play services sign-in hub activity itself, first backing out of it and then choosing an account.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** J5: social sign-in on My_Signup_Signin (json/check-site-availability, Facebook, LinkedIn, Google, json/mobile_signup). */
@RunWith(RobolectricTestRunner.class)
public class J05SocialSignInTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** The user the Facebook, LinkedIn and Google stand-ins are signed in as; the first sign-in registers its name. */
    private static Properties profile() throws Exception {
        // The file is read again on each call, with the path resolved against the working
        // directory of the test run; a missing file throws and fails the test.
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/social-profile.properties")) {
            p.load(in);
        }
        return p;
    }

    /** The success alert, its OK, then the hub as a signed-in user. */
    private static void signedInAs(My_Signup_Signin account, String email) {
        // Both texts are accepted because the profile's first sign-in registers it and later ones
        // log in; whichever alert is present is the one confirmed with OK.
        String registered = account.getString(R.string.registered_succesfully), loggedIn = account.getString(R.string.logged_success);
        TestSupport.waitFor(() -> AccountSteps.alerts().contains(registered) || AccountSteps.alerts().contains(loggedIn));
        AccountSteps.ok(AccountSteps.alerts().contains(registered) ? registered : loggedIn);
        assertEquals(email, AccountSteps.renters().getString("UserEmail", ""));
        // The sess preference must hold exactly the string session once sign-in completes.
        assertEquals("session", AccountSteps.renters().getString("sess", ""));
        TestSupport.next(account, Fregment_Homepage.class);
    }

    @Test
    public void facebook() throws Exception {
        My_Signup_Signin account = AccountSteps.accountScreen(AccountSteps.guestHome());
        // Each button must be visible before any is used; isShown also fails if any ancestor view
        // is hidden.
        for (int id : new int[] {R.id._signin_signup_facebook, R.id._signin_signup_google, R.id._signin_signup_linkedin})
            assertTrue(account.findViewById(id).isShown());
        account.findViewById(R.id._signin_signup_facebook).performClick();
        signedInAs(account, profile().getProperty("email_address"));
        // Only the prefix is compared, so UserName_f passes as long as it begins with the
        // profile's first name.
        assertTrue(AccountSteps.renters().getString("UserName_f", "").startsWith(profile().getProperty("first_name")));
    }

    @Test
    public void linkedIn() throws Exception {
        My_Signup_Signin account = AccountSteps.accountScreen(AccountSteps.guestHome());
        account.findViewById(R.id._signin_signup_linkedin).performClick();
        signedInAs(account, profile().getProperty("email_address"));
    }

    /** The Google button: after the revoke, the stand-in's account screen opens for a result; it is answered back. */
    private static void google(My_Signup_Signin account, boolean chooseAccount) {
        account.findViewById(R.id._signin_signup_google).performClick();
        // Runs the queued main-looper work, including the revoke the button starts, so the sign-in
        // intent has already been started when it is read on the next line.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult asked = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The hub is built from the exact intent the app sent, so it receives the same sign-in
        // request.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, asked.intent).setup().get();
        // Clicking the second child of the hub's first content view picks an account; the back
        // press instead answers without one.
        if (chooseAccount) ((ViewGroup) ((ViewGroup) hub.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        else hub.onBackPressed();
        // Hands the hub's result code and data back to the account screen as if the hub had
        // finished; otherwise the account screen never gets an answer.
        shadowOf(account).receiveResult(asked.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    @Test
    public void google() throws Exception {
        My_Signup_Signin account = AccountSteps.accountScreen(AccountSteps.guestHome());
        // The cancelled pass runs first on the same screen, so the successful pass below also
        // shows that the button still works after a cancel.
        google(account, false);
        // Lets any work queued by the cancelled result run before the checks, so a late alert or
        // finish would be caught.
        ShadowLooper.idleMainLooper();
        assertEquals("", AccountSteps.renters().getString("UserEmail", ""));
        assertFalse(account.isFinishing());
        assertTrue(AccountSteps.alerts().isEmpty());

        google(account, true);
        signedInAs(account, profile().getProperty("email_address"));
        assertTrue(AccountSteps.renters().getString("UserName_f", "").startsWith(profile().getProperty("first_name")));
    }
}
