/*
 * Follows the information pages from the drawer and from the About screen of Settings. It also
 * covers the why-host and how-it-works flows for a signed-in user and for a guest. Web-backed
 * screens go through page, which takes the URL their WebView last loaded, checks its ending,
 * fetches it and returns the status code with the body for text checks. Screens are chained with
 * TestSupport.next, which starts the activity the previous one started last, so each click is
 * followed by its own next call in the same order.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J52: help, terms, privacy, the CMS pages, the cancellation policy, how it works and why host. */
@RunWith(RobolectricTestRunner.class)
public class J52PagesTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void helpAndAboutPagesShowTheBackendsPages() throws Exception {
        TestSupport.signedIn("Hugo", "Help");
        Fregment_Homepage home = ProfileSteps.home();
        // Drawer row 8 of the signed-in hub is expected to start Help_activity.
        ProfileSteps.drawer(home, 8);
        assertTrue(page(TestSupport.next(home, Help_activity.class), R.id.hlpwebView_terms, "mobile_pages/help?lang_code=fr")
                .contains("Booking a place"));

        ProfileSteps.settings(home).getView().findViewById(R.id.layout_about).performClick();
        Settings_About about = TestSupport.next(home, Settings_About.class);
        ListView cms = (ListView) about.findViewById(R.id.fragment_cms_page_listview);
        // The CMS list is filled from the backend on another thread, so the test waits for its
        // adapter.
        TestSupport.waitFor(() -> cms.getAdapter() != null);
        assertEquals(4, cms.getAdapter().getCount());
        // The third of the four CMS rows is expected to open the About Us page, whose title shows
        // in the action bar.
        shadowOf(cms).performItemClick(2);
        AboutWebView cmsPage = TestSupport.next(about, AboutWebView.class);
        assertEquals("About Us", ((android.widget.TextView) cmsPage.getSupportActionBar().getCustomView()
                .findViewById(R.id.textView__custom_action_bar_sub_dis)).getText().toString());
        assertTrue(page(cmsPage, R.id.webView_about, "pages/about-us?lang_code=fr").contains("list, discover and book"));

        about.findViewById(R.id.layout_term_service).performClick();
        assertTrue(page(TestSupport.next(about, About_Terms_Condition.class), R.id.webView_terms,
                "mobile_pages/terms-of-service?lang_code=fr").contains("you agree"));
        about.findViewById(R.id.layout_policy).performClick();
        assertTrue(page(TestSupport.next(about, About_Privacy_Policy.class), R.id.webView_privacy,
                "mobile_pages/privacy-policy?lang_code=fr").contains("never sell"));
        about.findViewById(R.id.layout_policy_cancel).performClick();
        String policy = page(TestSupport.next(about, About_Cancellation_Policy.class), R.id.webView_about,
                "mobile_pages/cancellation-policy?lang_code=fr");
        // The cancellation policy page must name all three policy levels; if it does not, the
        // failure message shows the page.
        assertTrue(policy, policy.contains("Flexible") && policy.contains("Moderate") && policy.contains("Strict"));
    }

    @Test
    public void howItWorksAndWhyHostLeadOn() throws Exception {
        TestSupport.signedIn("Wyn", "Why");
        Fregment_Homepage home = ProfileSteps.home();
        ProfileSteps.settings(home).getView().findViewById(R.id.layout_about).performClick();
        Settings_About about = TestSupport.next(home, Settings_About.class);
        about.findViewById(R.id.layout_settings_how_it_work).performClick();
        Fregment_Activity_HowItWorks_1_Home how = TestSupport.next(about, Fregment_Activity_HowItWorks_1_Home.class);
        // How it works is a four-page pager, and its sign-in link leads to My_Signup_Signin.
        assertEquals(4, ((ViewPager) how.findViewById(R.id.login_mainpage_pager_freg)).getAdapter().getCount());
        how.findViewById(R.id.textView_howitworrk_signin_freg).performClick();
        TestSupport.next(how, My_Signup_Signin.class);

        about.findViewById(R.id.layout_why_host).performClick();
        // Why host starts a hub rather than a screen of its own, and that hub puts
        // Fregment_WhyHost_1 in its content frame asynchronously.
        Fregment_Homepage hub = TestSupport.next(about, Fregment_Homepage.class);
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_WhyHost_1);
        ViewPager why = (ViewPager) hub.findViewById(R.id.login_mainpage_pager_whyhost_fre);
        // The third page of the why-host pager holds the community text that is checked next.
        why.setCurrentItem(2);
        assertEquals(2, why.getCurrentItem());
        assertTrue(TestSupport.texts(why).contains("Join our community"));
        hub.findViewById(R.id.textView_howitworrk_signup1_fre).performClick();
        TestSupport.next(hub, ListYourSpace.class);
        hub.findViewById(R.id.imageButton_whylost1_navigate_1_fre).performClick();
        // The navigate button swaps the hub's content back to Fregment_Discover.
        TestSupport.waitFor(() -> hub.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Discover);

        // Without UserName_f the next hub is expected to start as for a guest, whose drawer puts
        // why host at row 4 and how it works at row 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE).edit().remove("UserName_f").commit();
        Fregment_Homepage guest = ProfileSteps.home();
        ProfileSteps.drawer(guest, 4);
        TestSupport.waitFor(() -> guest.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_WhyHost_1);
        ProfileSteps.drawer(guest, 2);
        TestSupport.next(guest, Fregment_Activity_HowItWorks_1_Home.class);
    }

    /** The URL the screen's WebView loaded (it must end as given), fetched from the backend stand-in. */
    private static String page(Activity screen, int webView, String ending) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
        // The URL is the assertion message, so a wrong ending shows what was loaded.
        assertTrue(url, url.endsWith(ending));
        String got = ProfileSteps.fetch(url);
        // fetch puts the status code and a space in front, so "200 " means the page answered OK;
        // callers search the returned text with that prefix still on.
        assertTrue(got, got.startsWith("200 "));
        return got;
    }
}
