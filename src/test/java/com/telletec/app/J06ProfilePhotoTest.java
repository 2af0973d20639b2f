/*
 * Checks the photo step that follows sign-up, from the hub opened with the sign-up extra to
 * Welcome_Screen_Add_Photo. A picture is supplied either by a gallery pick or by a camera capture,
 * and the app must upload it, store it and close the screen. Each test starts from a user signed
 * in by device(), writes a small JPEG itself and feeds the outcome back with receiveResult. It
 * then calls uploaded, which checks the stored preview's size, the backend's photo1 field and the
 * value the hub stores afterwards. The gallery path relies on Gallery being registered under the
 * media authority, and the camera path on an activity registered for ACTION_IMAGE_CAPTURE.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: the profile picture after sign-up (Welcome_Screen_Add_Photo, json/mobile_updateprofile, json/host_profile). */
@RunWith(RobolectricTestRunner.class)
public class J06ProfilePhotoTest {

    /** The device's gallery: answers the file path of a picked picture, as the media provider does. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set the file before the provider is created; every query answers
         * this single path whatever the URI or arguments.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        /**
         * Returns one row in the DATA column, the column that holds a file path in the media
         * store; the projection, selection and sort arguments are ignored.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }

        /**
         * Every URI is reported as JPEG.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /**
     * Address of the user signed in before each test, used to look up that user's profile on the
     * backend.
     */
    private String email;

    @Before
    public void device() throws Exception {
        TestSupport.device();
        email = TestSupport.signedIn("Noor", "Haddad");
    }

    /** The hub after sign-up opens the photo screen. */
    private static Welcome_Screen_Add_Photo photoScreen() {
        // LOGIN_SIGN_UP set to Sign_Up marks this launch as the one after a sign-up, the case in
        // which the hub goes on to the photo screen.
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class, new Intent(RuntimeEnvironment.getApplication(),
                Fregment_Homepage.class).putExtra("LOGIN_SIGN_UP", "Sign_Up")).setup().get();
        return TestSupport.next(home, Welcome_Screen_Add_Photo.class);
    }

    private static void writePicture(OutputStream out) throws Exception {
        // A single-colour 120 by 80 picture, chosen so that scaling its long side to 600 gives
        // exactly 600 by 400.
        Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff2a9d8f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closes the stream itself, so each call needs a fresh stream.
        out.close();
    }

    /** The app stores the uploaded picture as it downloads it back (600 px on its long side); the backend keeps it. */
    private void uploaded(Welcome_Screen_Add_Photo screen) throws Exception {
        // The screen finishing marks the end of the upload; everything below reads what it left
        // behind.
        TestSupport.waitFor(screen::isFinishing);
        // Photos holds the stored picture as Base64 text, which is decoded back into a bitmap
        // here.
        byte[] png = Base64.decode(AccountSteps.renters().getString("Photos", ""), Base64.DEFAULT);
        Bitmap stored = BitmapFactory.decodeByteArray(png, 0, png.length);
        // 120 by 80 scaled so that the long side is 600 uses a factor of 5, giving 600 by 400; an
        // unscaled or wrongly scaled copy fails here.
        assertEquals(600, stored.getWidth());
        assertEquals(400, stored.getHeight());
        // The first entry of user_Details in the backend's own record of the user must now name a
        // photo.
        String photo = new JSONObject(TestSupport.backend("json/host_profile?email_id=" + email))
                .getJSONArray("user_Details").getJSONObject(0).getString("photo1");
        assertFalse(photo.isEmpty());
        TestSupport.next(screen, Fregment_Homepage.class);   // the hub shows the picture the backend now holds
        // Photos must end up holding exactly the backend's photo1 value in place of the Base64
        // preview.
        TestSupport.waitFor(() -> photo.equals(AccountSteps.renters().getString("Photos", "")));
    }

    @Test
    public void addPhotoFromGallery() throws Exception {
        Welcome_Screen_Add_Photo screen = photoScreen();
        File picture = new File(screen.getCacheDir(), "gallery.jpg");
        writePicture(new FileOutputStream(picture));
        // Set before the pick, because the provider is queried only once the pick result arrives.
        Gallery.path = picture.getPath();
        // Registers Gallery under the media authority so that the content URI returned below
        // resolves to it.
        Robolectric.setupContentProvider(Gallery.class, "media");

        screen.findViewById(R.id.textview_welcome_screen_pick_photo).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The id at the end of the URI does not matter, since Gallery answers every query with the
        // same path.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        uploaded(screen);
    }

    @Test
    public void takePhotoWithCamera() throws Exception {
        // Storage permissions are granted in advance so the capture is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An activity registered for ACTION_IMAGE_CAPTURE in the default category, so that an
        // activity exists to receive the capture intent.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
        Welcome_Screen_Add_Photo screen = photoScreen();

        screen.findViewById(R.id.textview_welcome_screen_take_photo).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The output URI the app chose for the picture; its last path segment is used below as the
        // file name under external storage.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // the camera app writes the picture into the app's file (external-path "." of its FileProvider)
        writePicture(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment())));
        // No data intent is returned, because with EXTRA_OUTPUT the result only has to report
        // RESULT_OK once the file is written.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        uploaded(screen);
    }
}
