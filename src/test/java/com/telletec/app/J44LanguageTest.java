/*
 * Tests switching the app's language. The first test picks a spinner entry on the Settings page;
 * the app saves the choice, changes the locale and starts a new Fregment_Homepage, which the test
 * builds from the captured Intent to check translated drawer and settings labels, then switches
 * back to English the same way. The second test picks English in the Discover action bar's popup
 * menu, found by searching the window manager's newest view for a ListView, and checks that the
 * help page URL carries the language code. The @After hook resets a static field so each test
 * starts in "fr".
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** J44: choose the language in Settings (spinner) or on Discover (menu); the app restarts in it. */
@RunWith(RobolectricTestRunner.class)
public class J44LanguageTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @After
    public void defaultLanguage() {
        // str_language is static and outlives the test's activities, so it is reset to keep tests
        // apart.
        Fregment_Homepage.str_language = "fr";
    }

    @Test
    public void settingsSpinnerSwitchesLanguageAndRestartsOnSettings() throws Exception {
        TestSupport.signedIn("Lena", "Lang");
        Fregment_Homepage home = ProfileSteps.home();
        Spinner spinner = (Spinner) ProfileSteps.settings(home).getView().findViewById(R.id.spn_language);
        // Position 1 is French, as the stored value below shows.
        spinner.setSelection(1);
        // The restart is posted, so waitFor polls until an activity start is queued; peek leaves
        // it in place for getNextStartedActivity.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        SharedPreferences my = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        assertEquals("French", my.getString("val", ""));
        // The locale is changed on the running activity's resources before the restart.
        assertEquals(Locale.FRENCH, home.getResources().getConfiguration().locale);

        Intent restart = shadowOf(home).getNextStartedActivity();
        // Robolectric does not launch started activities by itself, so the restart Intent is built
        // and set up here.
        Fregment_Homepage again = Robolectric.buildActivity(Fregment_Homepage.class, restart).setup().get();
        // The restart returns to the Settings page, shown by the fragment's type.
        TestSupport.waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Settings);
        String drawer = TestSupport.texts(again.findViewById(R.id.drawer_list));
        // Drawer labels come out in French, with the English label gone.
        assertTrue(drawer, drawer.contains("Découvrir") && drawer.contains("Paramètres") && !drawer.contains("Settings"));
        String currencyRow = TestSupport.texts(again.findViewById(R.id.layout_currency));   // label held by settings.xml
        assertTrue(currencyRow, currencyRow.contains("Devise") && !currencyRow.contains("Currency"));
        Spinner shown = (Spinner) again.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView()
                .findViewById(R.id.spn_language);
        // The new spinner shows the saved choice.
        assertEquals(1, shown.getSelectedItemPosition());
        shown.setSelection(0);
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("English", my.getString("val", ""));
        assertEquals(Locale.ENGLISH, again.getResources().getConfiguration().locale);

        Fregment_Homepage english = Robolectric.buildActivity(Fregment_Homepage.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // The English restart stores "en" under lang_valuw in "Renters", apart from the "val"
        // entry in "MyPref".
        assertEquals("en", RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE).getString("lang_valuw", ""));
        drawer = TestSupport.texts(english.findViewById(R.id.drawer_list));
        assertTrue(drawer, drawer.contains("Discover") && drawer.contains("Settings"));
    }

    @Test
    public void discoverMenuLanguageReachesTheRequests() throws Exception {
        TestSupport.signedIn("Enzo", "English");
        Fregment_Homepage home = ProfileSteps.home();
        // The language button is pressed only once Discover is on screen.
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Discover);
        home.getSupportActionBar().getCustomView().findViewById(R.id.relativeLayout1_custom_action_bar_language).performClick();
        // The popup is added to the window manager; its shadow lists the added views, the newest
        // last.
        ShadowWindowManagerImpl wm = Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE));
        TestSupport.waitFor(() -> list(wm.getViews().get(wm.getViews().size() - 1)) != null);
        ListView items = list(wm.getViews().get(wm.getViews().size() - 1));
        shadowOf(items).performItemClick(0);   // English
        // Picking a language finishes home so a new home can start in it.
        assertTrue(home.isFinishing());
        Fregment_Homepage again = TestSupport.next(home, Fregment_Homepage.class);

        // Drawer item 8 opens Help_activity.
        ProfileSteps.drawer(again, 8);
        Help_activity help = TestSupport.next(again, Help_activity.class);
        String url = shadowOf((android.webkit.WebView) help.findViewById(R.id.hlpwebView_terms)).getLastLoadedUrl();
        // The help URL must carry lang_code=en, and fetching it must give a result beginning "200
        // ".
        assertTrue(url, url.endsWith("mobile_pages/help?lang_code=en"));
        assertTrue(ProfileSteps.fetch(url).startsWith("200 "));
    }

    /** The list of the popup menu window (the support PopupMenu has no shadow of its own). */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        // Searches children depth first; the loop also requires a ViewGroup, so a leaf that is not
        // a ListView yields null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (list(((ViewGroup) v).getChildAt(i)) != null) {
                return list(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }
}
