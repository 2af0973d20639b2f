package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J4: forgot password (SignInPage's reset panel, json/mobile_forgotpsd), unknown address refused. */
@RunWith(RobolectricTestRunner.class)
public class J04ForgotPasswordTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Taps the forgot-password link, then lets 300 ms of main-looper time pass so the panel is
     * already shown when it is checked.
     */
    private static SignInPage resetPanel(SignInPage page) {
        page.findViewById(R.id.textview_signin_page_forget_psd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page.findViewById(R.id.relative_lay_signinview_forget_psd).isShown());
        return page;
    }

    @Test
    public void aNewPasswordIsMailed() throws Exception {
        // The account from J03 starts with the password "Secret1!".
        String email = J03SignInTest.account("Ida");
        SignInPage page = resetPanel(J03SignInTest.signInPage(AccountSteps.accountScreenFromWelcome()));
        AccountSteps.type(page, R.id.edittext_signin_pageemail_forgot_psd, email);
        page.findViewById(R.id.button_signin_page_loginBtn_forgot_psd).performClick();
        TestSupport.waitFor(page::isFinishing);

        assertEquals(page.getString(R.string.check_mail), ShadowToast.getTextOfLatestToast());
        TestSupport.next(page, Fregment_Homepage.class);
        // Expects an outbox entry of the address, a tab, one tab-free field, a tab, and then text
        // ending in "new password is X". With "...\tReset\tYour new password is Kq81z", group 1 is
        // "Kq81z". Pattern.quote keeps the dots in the address literal.
        Matcher m = Pattern.compile(Pattern.quote(email) + "\t[^\t]*\t.*new password is (\\S+)").matcher(TestSupport.outbox());
        assertTrue(m.find());
        assertTrue(TestSupport.post("json/mobile_login", "u_email", email, "u_psd", m.group(1)).contains("Logged In successfully"));
        // The reset replaced the old password, so "Secret1!" is now refused.
        assertTrue(TestSupport.post("json/mobile_login", "u_email", email, "u_psd", "Secret1!").contains("Invalid Password"));
    }

    @Test
    public void resetWaitsForAnAddressAndRefusesAnUnknownOne() {
        SignInPage page = resetPanel(J03SignInTest.signInPage());
        // The reset button starts disabled while the field is empty.
        assertFalse(page.findViewById(R.id.button_signin_page_loginBtn_forgot_psd).isEnabled());
        AccountSteps.type(page, R.id.edittext_signin_pageemail_forgot_psd, "ida@mail");
        // A malformed address keeps the button disabled and puts the invalid-address error on the
        // field.
        assertFalse(page.findViewById(R.id.button_signin_page_loginBtn_forgot_psd).isEnabled());
        assertEquals(page.getString(R.string.invalid_email), AccountSteps.error(page, R.id.edittext_signin_pageemail_forgot_psd));

        String unknown = TestSupport.newEmail("nobody");
        AccountSteps.type(page, R.id.edittext_signin_pageemail_forgot_psd, unknown);
        // A well-formed address enables the button even though no account has it; only the backend
        // refuses it.
        assertTrue(page.findViewById(R.id.button_signin_page_loginBtn_forgot_psd).isEnabled());
        page.findViewById(R.id.button_signin_page_loginBtn_forgot_psd).performClick();
        // The alert joins the "no account" text, a space and the address typed.
        AccountSteps.alertShows(page.getString(R.string.No_exists) + " " + unknown);
        assertFalse(page.isFinishing());
    }

    @Test
    public void theSignUpPageResetSaysSoAndCanBeUsedAgain() throws Exception {
        String email = J03SignInTest.account("Ada");
        SignUpPage page = AccountSteps.signUpPage(AccountSteps.accountScreen(AccountSteps.guestHome()));
        // On the sign-up page the reset panel opens from the view with id "text", again given 300
        // ms of main-looper time.
        page.findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AccountSteps.type(page, R.id.edittext_signup_pageemail_forgot_psd, email);
        page.findViewById(R.id.button_signup_page_loginBtn_forgot_psd).performClick();
        AccountSteps.alertShows("New password sent to your email");
        // After sending, the button and the field both stay enabled, so another reset can be
        // requested from the same panel.
        assertTrue(page.findViewById(R.id.button_signup_page_loginBtn_forgot_psd).isEnabled());
        assertTrue(page.findViewById(R.id.edittext_signup_pageemail_forgot_psd).isEnabled());
    }
}
