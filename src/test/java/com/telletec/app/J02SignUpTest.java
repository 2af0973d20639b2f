package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J2: sign up with e-mail (SignUpPage, json/mobile_signup), its own checks and the backend's refusal. */
@RunWith(RobolectricTestRunner.class)
public class J02SignUpTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void signUpWithEmailFromTheWelcomePager() throws Exception {
        SignUpPage page = AccountSteps.signUpPage(AccountSteps.accountScreenFromWelcome());
        String email = TestSupport.newEmail("ana");
        AccountSteps.fill(page, email, "Secret1!", "Secret1!", "Ana", "Berg");
        // The request runs asynchronously, so the page finishing is the only sign that the backend
        // accepted it.
        TestSupport.waitFor(page::isFinishing);

        Fregment_Homepage home = TestSupport.next(page, Fregment_Homepage.class);
        assertEquals(email, AccountSteps.renters().getString("UserEmail", ""));
        assertEquals("Ana", AccountSteps.renters().getString("UserName_f", ""));
        assertEquals("Berg", AccountSteps.renters().getString("UserName_l", ""));
        // After the sign-up the hub in turn starts the add-photo welcome screen.
        TestSupport.next(home, Welcome_Screen_Add_Photo.class);
        // Logging in directly with the same password proves the account was stored with the
        // password typed into the form.
        assertTrue(TestSupport.post("json/mobile_login", "u_email", email, "u_psd", "Secret1!", "device_type", "android", "u_key", "k")
                .contains("You are Logged In successfully"));
    }

    @Test
    public void theFormsChecksStopTheRequest() throws Exception {
        // This test starts from the guest hub rather than the welcome pager, but it ends on the
        // same sign-up page.
        SignUpPage page = AccountSteps.signUpPage(AccountSteps.accountScreen(AccountSteps.guestHome()));
        Button button = page.findViewById(R.id.button_signup_page_loginBtn);
        String email = TestSupport.newEmail("bo");

        // Each fill leaves exactly one field wrong, and the matching error appears on that field.
        AccountSteps.fill(page, "", "Secret1!", "Secret1!", "Bo", "Lund");
        assertEquals(page.getString(R.string.Enter_email), AccountSteps.error(page, R.id.edittext_signup_pageemail));
        AccountSteps.fill(page, email, "", "", "Bo", "Lund");
        assertEquals(page.getString(R.string.Enter_password), AccountSteps.error(page, R.id.edittext_signup_pageemail_Password));
        AccountSteps.fill(page, email, "Secret1!", "Secret1!", "", "Lund");
        assertEquals(page.getString(R.string.Enter_firstname), AccountSteps.error(page, R.id.edittext_signup_page_first_name));
        AccountSteps.fill(page, email, "Secret1!", "Secret1!", "Bo", "");
        assertEquals(page.getString(R.string.Enter_lastname), AccountSteps.error(page, R.id.edittext_signup_page_last_name));
        AccountSteps.fill(page, email, "Secret1!", "Secret2!", "Bo", "Lund");
        assertEquals(page.getString(R.string.wrong_password), AccountSteps.error(page, R.id.edittext_signup_pageemail_con_Password));
        // Each password lacks one rule: no capital, no lower case, no digit, no special sign, or
        // too short ("Se1!" has four characters). The toast is reset first so the one read belongs
        // to this attempt, and the weak password serves as the assertion message.
        for (String weak : new String[] {"secret1!", "SECRET1!", "Secretx!", "Secret12", "Se1!"}) {
            ShadowToast.reset();
            AccountSteps.fill(page, email, weak, weak, "Bo", "Lund");
            assertEquals(weak, page.getString(R.string.password1), ShadowToast.getTextOfLatestToast());
        }
        // An address with no dot after the @ is refused on the form.
        AccountSteps.fill(page, "bo@mail", "Secret1!", "Secret1!", "Bo", "Lund");
        assertEquals(page.getString(R.string.invalid_email), AccountSteps.error(page, R.id.edittext_signup_pageemail));

        // None of the refused forms reached the backend: the button stays enabled, no screen was
        // started, and logging in finds no account for the address.
        assertTrue(button.isEnabled());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(TestSupport.post("json/mobile_login", "u_email", email, "u_psd", "Secret1!").contains("Invalid login details"));
    }

    @Test
    public void anAddressAlreadyTakenIsRefused() throws Exception {
        // Registers the address directly with a different password, so the form's request collides
        // with an existing account.
        String email = TestSupport.newEmail("cy");
        TestSupport.post("json/mobile_signup", "u_email", email, "u_psd", "Other1!x", "u_fn", "Cy", "u_ln", "Old",
                "device_type", "android", "u_key", "k");
        SignUpPage page = AccountSteps.signUpPage(AccountSteps.accountScreen(AccountSteps.guestHome()));
        AccountSteps.fill(page, email, "Secret1!", "Secret1!", "Cy", "New");
        AccountSteps.alertShows(page.getString(R.string.email_already));
        assertTrue(!page.isFinishing());
        // The address stays out of the preferences; the "" default covers both a missing key and
        // an empty one.
        assertEquals("", AccountSteps.renters().getString("UserEmail", ""));
    }
}
