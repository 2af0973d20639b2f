/*
 * Walks the first screen a fresh install shows. Fregment_HowItWorks_1 is built from scratch in
 * each test after TestSupport.device() has run. One test pages through it and skips into the hub.
 * The other checks that its sign-in and sign-up links both lead to My_Signup_Signin.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the welcome pager, its skip into the hub, its sign in / sign up buttons. */
@RunWith(RobolectricTestRunner.class)
public class J01WelcomeTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void launcherSkipsIntoDiscover() {
        Fregment_HowItWorks_1 welcome = Robolectric.buildActivity(Fregment_HowItWorks_1.class).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.login_mainpage_pager_freg);
        // The welcome pager holds four pages.
        assertEquals(4, pager.getAdapter().getCount());
        // Moves to the third page (index 2) and logs the screen's visible texts on one line, with
        // each newline turned into '|'.
        pager.setCurrentItem(2);
        System.out.println("[screen] " + TestSupport.texts(welcome.getWindow().getDecorView()).replace('\n', '|'));

        // The skip button expects the hub to be the next activity started, and then waits until
        // the Discover page fills its content frame.
        welcome.findViewById(R.id.imageButton_whylost1_navigate_1_freg).performClick();
        Fregment_Homepage home = TestSupport.next(welcome, Fregment_Homepage.class);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Discover);
        // Skipping also finishes the welcome screen.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signInAndSignUpOpenTheAccountScreen() {
        Fregment_HowItWorks_1 welcome = Robolectric.buildActivity(Fregment_HowItWorks_1.class).setup().get();
        welcome.findViewById(R.id.textView_howitworrk_signin_freg).performClick();
        TestSupport.next(welcome, My_Signup_Signin.class);
        // The sign-in tap has not finished the welcome screen, so the sign-up link can be tapped
        // on the same instance and opens the same account screen.
        welcome.findViewById(R.id.textView_howitworrk_signup_freg).performClick();
        TestSupport.next(welcome, My_Signup_Signin.class);
    }
}
