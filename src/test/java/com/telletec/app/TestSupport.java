package com.telletec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app's own screens in Robolectric against the backend stand-in (tools/server.sh). */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * The device has Google Play services (the app asks before it takes a picked place and before it shows a map).
     * Every run has it: src/test/resources/robolectric.properties names it.
     */
    @Implements(com.google.android.gms.common.GooglePlayServicesUtil.class)
    public static class PlayServices {
        @Implementation
        protected static int isGooglePlayServicesAvailable(android.content.Context context) {
            return com.google.android.gms.common.ConnectionResult.SUCCESS;
        }
    }

    /**
     * What a device has before the app runs: a signed package, the push service's start-up provider, picture
     * downloads handed over as an InputStream by URLConnection.getContent() (the JVM's own handler makes an AWT image
     * source), and FileProvider roots read afresh (each Robolectric test has its own storage folders).
     */
    static void device() {
        try {
            URLConnection.setContentHandlerFactory(type -> type.startsWith("image/") ? new ContentHandler() {
                @Override
                public Object getContent(URLConnection c) throws IOException {
                    return c.getInputStream();
                }
            } : null);
        } catch (Error alreadySet) {
            // once per JVM
        }
        ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.telletec.app");
        info.signatures = new Signature[] {new Signature("0123456789abcdef")};
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.telletec.app.firebaseinitprovider");
    }

    /** Runs the main looper until the condition holds: the app's AsyncTasks and Volley answer from real threads. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        ActivityController<T> c = Robolectric.buildActivity(expected, intent);
        return c.setup().get();
    }

    /** Every text the view tree shows, for assertions and for the start command. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** A call of a test's own to the backend stand-in (e.g. test/set_paid). */
    static String backend(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.rentals.example/" + pathAndQuery).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A form POST of a test's own to the backend stand-in, e.g. to make another party's account or listing. */
    static String post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(java.net.URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(java.net.URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.rentals.example/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A host's published listing as the hosting screens make it: created, one photo, texts and price, amenities, paid and so published. */
    static String publishedListing(String host, String address, String latLon, String title, String price, String home,
            String room, String guests, String amenities) throws Exception {
        String id = new org.json.JSONObject(post("json/mobile_listvalue", "Email", host, "list_space", room,
                "property_type", home, "p_location", address, "t_guest", guests, "P_Address_LatLon", latLon,
                "P_Currency", "USD")).getString("p_id");
        photo(host, id);
        post("json/mobile_update_list", "P_Id", id, "listing[bedrooms]", "2", "listing[beds]", "3",
                "listing[bathrooms]", "1");
        post("json/mobile_update_list", "Email", host, "P_Id", id, "P_Title", title, "P_Summary",
                "A bright place near the centre.", "P_Price", price, "P_Currency", "USD", "p_address", address,
                "P_Address_LatLon", latLon, "d_listvalue", amenities);
        post("test/set_paid", "p_id", id);
        return id;
    }

    private static void photo(String host, String id) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "jpg", jpg);
        String b = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"P_Id\"\r\n\r\n" + id + "\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"Email\"\r\n\r\n" + host + "\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"p.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        body.write(jpg.toByteArray());
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.rentals.example/json/mobile_update_list").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toByteArray());
        }
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** A new e-mail address, so that tests share no account. */
    static String newEmail(String who) {
        return who + System.nanoTime() + "@mail.example";
    }

    /**
     * The state the app keeps after its own sign-in (SignInPage): the account is made on the backend stand-in, the
     * "Renters" preferences hold the user. For jobs whose test does not start from the sign-in screen.
     */
    static String signedIn(String first, String last) throws Exception {
        String email = newEmail(first.toLowerCase());
        post("json/mobile_signup", "u_email", email, "u_psd", "Secret123", "u_fn", first, "u_ln", last,
                "device_type", "android", "u_key", "test-token");
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", android.content.Context.MODE_PRIVATE).edit()
                .putString("sess", "session").putString("UserName_f", first).putString("UserName_l", last)
                .putString("UserEmail", email).commit();
        return email;
    }

    /** The mail and SMS the backend stand-in has sent. */
    static String outbox() throws Exception {
        return Files.exists(Paths.get(System.getProperty("stub.outbox")))
                ? new String(Files.readAllBytes(Paths.get(System.getProperty("stub.outbox"))), StandardCharsets.UTF_8) : "";
    }
}
