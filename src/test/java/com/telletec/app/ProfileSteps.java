package com.telletec.app;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;

/** Steps shared by the profile, settings and page tests. */
final class ProfileSteps {
    private ProfileSteps() {
    }

    /** The hub as the app starts it for the signed-in user of the preferences. */
    static Fregment_Homepage home() {
        return Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
    }

    /** A drawer row tapped, as the drawer's own click listener gets it. */
    static void drawer(Fregment_Homepage home, int position) {
        ListView list = (ListView) home.findViewById(R.id.drawer_list);
        shadowOf(list).performItemClick(position);
    }

    /** My profile, opened from the name in the drawer, once the backend's answer is shown. */
    static Profile_View profile(Fregment_Homepage home) {
        home.findViewById(R.id.button_signup_name).performClick();
        Profile_View p = TestSupport.next(home, Profile_View.class);
        TestSupport.waitFor(() -> p.verify != null && !p.btnverify.getText().toString().equals("Verify ID"));
        return p;
    }

    /** Fregment_Settings from the signed-in drawer (row 6). */
    static Fregment_Settings settings(Fregment_Homepage home) {
        drawer(home, 6);
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Settings);
        return (Fregment_Settings) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** GET of any URL the app loads (all its hosts reach the backend stand-in). */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        if (!m.find()) {
            throw new AssertionError(regex + " not in " + text);
        }
        return m.group(1);
    }

    /** A published listing of the host in Paris (with one photo, paid listing fee); returns its id. */
    static String publishedListing(String host, String title) throws Exception {
        return TestSupport.publishedListing(host, "Paris, France", "48.85,2.35", title, "80", "House", "Private room", "2", "1");
    }

    /** A guest's paid stay at the listing, reviewed by the guest. */
    static void reviewedStay(String listingId, String host, String review) throws Exception {
        String guest = TestSupport.newEmail("guest");
        TestSupport.post("json/mobile_signup", "u_email", guest, "u_psd", "Secret123", "u_fn", "Gina", "u_ln", "Guest",
                "device_type", "android", "u_key", "k");
        String no = find("\"bookingno\":\"(\\w+)\"", TestSupport.backend("json/mobile_host_request?P_Id=" + listingId + "&email=" + guest
                + "&s_date=" + LocalDate.now().plusDays(20) + "&e_date=" + LocalDate.now().plusDays(22) + "&guests=1"));
        String enq = find("\"id\":\"(\\d+)\"", TestSupport.backend("json/mobile_your_reservation?email=" + host));
        TestSupport.backend("json/mobile_host_approval?enqId=" + enq);
        TestSupport.backend("test/set_paid?booking_no=" + no);
        TestSupport.post("json/add_review", "bookingNo", no, "email", guest, "review", review, "review_rating", "4");
    }
}
