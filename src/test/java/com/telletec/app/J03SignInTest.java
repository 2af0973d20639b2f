package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J3: sign in (SignInPage, json/mobile_login), its own checks and the backend's refusals. */
@RunWith(RobolectricTestRunner.class)
public class J03SignInTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Makes an account on the backend with the fixed password "Secret1!" and last name "Holm", and
     * returns its unique address.
     */
    static String account(String first) throws Exception {
        String email = TestSupport.newEmail(first.toLowerCase());
        TestSupport.post("json/mobile_signup", "u_email", email, "u_psd", "Secret1!", "u_fn", first, "u_ln", "Holm",
                "device_type", "android", "u_key", "k");
        return email;
    }

    /**
     * With no account screen given, it is reached from the guest hub.
     */
    static SignInPage signInPage() {
        return signInPage(AccountSteps.accountScreen(AccountSteps.guestHome()));
    }

    static SignInPage signInPage(My_Signup_Signin account) {
        account.findViewById(R.id.login_btn).performClick();
        return TestSupport.next(account, SignInPage.class);
    }

    /**
     * Types both fields and taps submit without waiting, so each caller waits for the outcome it
     * expects.
     */
    static void signIn(SignInPage page, String email, String password) {
        AccountSteps.type(page, R.id.edittext_signin_pageemail, email);
        AccountSteps.type(page, R.id.edittext_signin_pageemail_Password, password);
        page.findViewById(R.id.button_signin_page_loginBtn).performClick();
    }

    @Test
    public void signIn() throws Exception {
        String email = account("Eva");
        SignInPage page = signInPage();
        signIn(page, email, "Secret1!");
        TestSupport.waitFor(page::isFinishing);

        Fregment_Homepage home = TestSupport.next(page, Fregment_Homepage.class);
        assertEquals(email, AccountSteps.renters().getString("UserEmail", ""));
        assertEquals("Eva", AccountSteps.renters().getString("UserName_f", ""));
        // The hub's name button joins the first and last names of the backend account: "Eva" and
        // "Holm" give "Eva Holm".
        assertEquals("Eva Holm", ((android.widget.TextView) home.findViewById(R.id.button_signup_name)).getText().toString());
        // Once a user is signed in, entry 7 of the hub's static menu titles becomes the logout
        // text.
        assertEquals(home.getString(R.string.logout), Fregment_Homepage.title[7]);
    }

    @Test
    public void theFormsChecksStopTheRequest() {
        SignInPage page = signInPage();
        // Each attempt keeps one field bad, and the form's own check puts its error on that field.
        signIn(page, "", "Secret1!");
        assertEquals(page.getString(R.string.enter_email), AccountSteps.error(page, R.id.edittext_signin_pageemail));
        signIn(page, "eva@mail.example", "");
        assertEquals(page.getString(R.string.Enter_passwod), AccountSteps.error(page, R.id.edittext_signin_pageemail_Password));
        signIn(page, "eva@mail", "Secret1!");
        assertEquals(page.getString(R.string.invalid_email), AccountSteps.error(page, R.id.edittext_signin_pageemail));
        assertTrue(page.findViewById(R.id.button_signin_page_loginBtn).isEnabled());
    }

    @Test
    public void aWrongPasswordOrUnknownAddressIsRefused() throws Exception {
        String email = account("Ole");
        SignInPage page = signInPage();
        // A known address with the wrong password is answered by a toast. The test waits for it
        // because the reply arrives asynchronously, and String.valueOf guards against there being
        // no toast yet.
        signIn(page, email, "Secret2!");
        TestSupport.waitFor(() -> page.getString(R.string.Invalid_Password).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // An unknown address is answered by an alert instead of a toast.
        signIn(page, TestSupport.newEmail("nobody"), "Secret1!");
        AccountSteps.alertShows(page.getString(R.string.Invalid_login));
        assertFalse(page.isFinishing());
        assertEquals("", AccountSteps.renters().getString("UserEmail", ""));
    }
}
