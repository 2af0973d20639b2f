package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J5: social sign-in on My_Signup_Signin (json/check-site-availability, Facebook, LinkedIn, Google, json/mobile_signup). */
@RunWith(RobolectricTestRunner.class)
public class J05SocialSignInTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** The user the Facebook and LinkedIn stand-ins are signed in as. */
    private static Properties profile() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/social-profile.properties")) {
            p.load(in);
        }
        return p;
    }

    /** The success alert, its OK, then the hub as a signed-in user. */
    private static void signedInAs(My_Signup_Signin account, String email) {
        String registered = account.getString(R.string.registered_succesfully), loggedIn = account.getString(R.string.logged_success);
        TestSupport.waitFor(() -> AccountSteps.alerts().contains(registered) || AccountSteps.alerts().contains(loggedIn));
        AccountSteps.ok(AccountSteps.alerts().contains(registered) ? registered : loggedIn);
        assertEquals(email, AccountSteps.renters().getString("UserEmail", ""));
        assertEquals("session", AccountSteps.renters().getString("sess", ""));
        TestSupport.next(account, Fregment_Homepage.class);
    }

    @Test
    public void facebook() throws Exception {
        My_Signup_Signin account = AccountSteps.accountScreen(AccountSteps.guestHome());
        for (int id : new int[] {R.id._signin_signup_facebook, R.id._signin_signup_google, R.id._signin_signup_linkedin})
            assertTrue(account.findViewById(id).isShown());
        account.findViewById(R.id._signin_signup_facebook).performClick();
        signedInAs(account, profile().getProperty("email_address"));
        assertEquals(profile().getProperty("first_name"), AccountSteps.renters().getString("UserName_f", ""));
    }

    @Test
    public void linkedIn() throws Exception {
        My_Signup_Signin account = AccountSteps.accountScreen(AccountSteps.guestHome());
        account.findViewById(R.id._signin_signup_linkedin).performClick();
        signedInAs(account, profile().getProperty("email_address"));
    }

    @Test
    public void google() throws Exception {
        My_Signup_Signin account = AccountSteps.accountScreen(AccountSteps.guestHome());
        // The button asks Google Play services, which this host lacks (the client never connects); the sign-in comes
        // back through onActivityResult as Google's sign-in activity hands it back: first cancelled, then signed in.
        assertTrue(account.findViewById(R.id._signin_signup_google).isShown());
        account.onActivityResult(9001, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        ShadowLooper.idleMainLooper();
        assertEquals("", AccountSteps.renters().getString("UserEmail", ""));
        assertFalse(account.isFinishing());

        String email = TestSupport.newEmail("lea");
        GoogleSignInAccount user = GoogleSignInAccount.zaa("{\"id\":\"1170\",\"email\":\"" + email + "\",\"displayName\":\"Lea Novak\","
                + "\"givenName\":\"Lea\",\"familyName\":\"Novak\",\"photoUrl\":\"https://lh3.example/lea.jpg\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"x1170\","
                + "\"grantedScopes\":[\"email\",\"profile\"]}");
        account.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", user));
        signedInAs(account, email);
        assertEquals("Lea Novak", AccountSteps.renters().getString("UserName_f", ""));
    }
}
