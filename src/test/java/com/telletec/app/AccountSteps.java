package com.telletec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Steps of the account jobs: from the app's start to its account screens. */
final class AccountSteps {
    private AccountSteps() {
    }

    /** The launcher's skip into the hub, as a guest. */
    static Fregment_Homepage guestHome() {
        Fregment_HowItWorks_1 welcome = org.robolectric.Robolectric.buildActivity(Fregment_HowItWorks_1.class).setup().get();
        welcome.findViewById(R.id.imageButton_whylost1_navigate_1_freg).performClick();
        return TestSupport.next(welcome, Fregment_Homepage.class);
    }

    /** The hub's "Sign in/up" header button, once the screen has asked which sign-ins the site offers. */
    static My_Signup_Signin accountScreen(Fregment_Homepage home) {
        return accountScreen(home, R.id.button_signup);
    }

    /** A fresh start (no hub opened yet in the process): the launcher's welcome pager and its Sign up button. */
    static My_Signup_Signin accountScreenFromWelcome() {
        Fregment_Homepage.fregment_Homepage = null;
        return accountScreen(org.robolectric.Robolectric.buildActivity(Fregment_HowItWorks_1.class).setup().get(),
                R.id.textView_howitworrk_signup_freg);
    }

    private static My_Signup_Signin accountScreen(Activity from, int button) {
        from.findViewById(button).performClick();
        My_Signup_Signin account = TestSupport.next(from, My_Signup_Signin.class);
        TestSupport.waitFor(() -> shadowOf((android.view.View) account.findViewById(R.id.signup_btn)).getOnClickListener() != null);
        return account;
    }

    static SignUpPage signUpPage(My_Signup_Signin account) {
        account.findViewById(R.id.signup_btn).performClick();
        return TestSupport.next(account, SignUpPage.class);
    }

    /** Fills SignUpPage's form and presses its button. */
    static void fill(SignUpPage page, String email, String password, String confirm, String first, String last) {
        type(page, R.id.edittext_signup_pageemail, email);
        type(page, R.id.edittext_signup_pageemail_Password, password);
        type(page, R.id.edittext_signup_pageemail_con_Password, confirm);
        type(page, R.id.edittext_signup_page_first_name, first);
        type(page, R.id.edittext_signup_page_last_name, last);
        page.findViewById(R.id.button_signup_page_loginBtn).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    static SharedPreferences renters() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE);
    }

    /** The push token the app holds (handed over by the push service at start). */
    static String pushToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FCM_Session", Context.MODE_PRIVATE).getString("gcm_id", "");
    }

    /** Waits until an alert with this message shows. */
    static void alertShows(String message) {
        try {
            TestSupport.waitFor(() -> alerts().contains(message));
        } catch (AssertionError e) {
            throw new AssertionError("no alert \"" + message + "\"; showing: " + alerts());
        }
    }

    /** Presses OK on the alert with this message. */
    static void ok(String message) {
        press(message, AlertDialog.BUTTON_POSITIVE);
    }

    static void press(String message, int button) {
        alertShows(message);
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                ((AlertDialog) d).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static List<String> alerts() {
        List<String> l = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing())
                l.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
        return l;
    }
}
