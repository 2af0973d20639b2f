/*
 * Checks the photo screen a listing's editor opens. The camera and the gallery each add a picture,
 * which shows in the grid and reaches the backend, and the multi-choice action mode deletes
 * checked pictures together. The device method grants camera and storage permissions and registers
 * an activity for ACTION_IMAGE_CAPTURE. Results are fed back with receiveResult, as if the other
 * app had returned. The second test shows that a too-small gallery picture is refused.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** J30: photos of a listing — from the camera and the gallery, the size rule, deleting several at once. */
@RunWith(RobolectricTestRunner.class)
public class J30PhotosTest {

    @Before
    public void device() {
        TestSupport.device();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so that intent resolves to a
        // handler in the shadow package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The gallery hands back a picture of the given size. */
    private static void fromGallery(Add_Listing_Photo photos, int w, int h) throws Exception {
        HostingSteps.bar(photos, R.id.imageView1_custom_action_bar_add_image_pick).performClick();
        // The gallery is started for a result; the recorded intent is reused to address the reply.
        Intent pick = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = File.createTempFile("gallery", ".jpg");
        // HostingSteps.jpeg supplies a JPEG of w by h pixels, written to a temp file whose file
        // Uri comes back as the picked data.
        Files.write(f.toPath(), HostingSteps.jpeg(w, h));
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        HostingSteps.settle();
    }

    @Test
    public void addsPhotosFromCameraAndGalleryAndDeletesSeveral() throws Exception {
        String email = TestSupport.signedIn("Oda", "Host");
        String pid = HostingSteps.listing(email, "2");
        Add_Item_Final ed = HostingSteps.editor(pid, "Incomplete");
        Add_Item_Final.Rl_image_empty.performClick();
        Add_Listing_Photo photos = TestSupport.next(ed, Add_Listing_Photo.class);
        HostingSteps.settle();
        GridView grid = (GridView) photos.findViewById(R.id.gridView1_add_item_photo_1);

        HostingSteps.bar(photos, R.id.imageView1_custom_action_bar_add_image_capture).performClick();
        Intent shot = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera writes its picture to the file in photos.destination, so the result intent
        // carries no data.
        Files.write(photos.destination.toPath(), HostingSteps.jpeg(1600, 1200));
        shadowOf(photos).receiveResult(shot, Activity.RESULT_OK, new Intent());
        HostingSteps.settle();
        assertEquals(photos.getString(R.string.new_image), ShadowToast.getTextOfLatestToast());

        fromGallery(photos, 1200, 900);
        // One camera picture and one gallery picture, so two on screen and two on the backend.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, HostingSteps.product(pid).getJSONArray("image").length());
        // The editor's photo count is waited for, as it need not update at once, until its text
        // starts with "2".
        TestSupport.waitFor(() -> Add_Item_Final.Tv_No_of_Photos.getText().toString().startsWith("2"));

        grid.setItemChecked(0, true);
        grid.setItemChecked(1, true);
        // The grid keeps its action mode in the private mChoiceActionMode field, read by
        // reflection to hand to the listener.
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        // Calls the activity's own multi-choice listener with the edit_entry item, which removes
        // both checked pictures.
        photos.new MultiChoiceModeListener().onActionItemClicked(mode, new RoboMenuItem(R.id.edit_entry));
        HostingSteps.settle();
        // The toast leads with the number removed, here "2 ".
        assertEquals("2 " + photos.getString(R.string.Image_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, HostingSteps.product(pid).getJSONArray("image").length());
    }

    @Test
    public void refusesPicturesSmallerThanTheListingNeeds() throws Exception {
        String email = TestSupport.signedIn("Pia", "Host");
        String pid = HostingSteps.listing(email, "2");
        Add_Item_Final ed = HostingSteps.editor(pid, "Incomplete");
        Add_Item_Final.Rl_image_empty.performClick();
        Add_Listing_Photo photos = TestSupport.next(ed, Add_Listing_Photo.class);
        HostingSteps.settle();
        // 800 by 600 is refused, while 1200 by 900 and 1600 by 1200 were accepted in the other
        // test.
        fromGallery(photos, 800, 600);
        assertEquals(photos.getString(R.string.image_size), ShadowToast.getTextOfLatestToast());
        assertEquals(0, HostingSteps.product(pid).getJSONArray("image").length());
        // Nothing was stored, so the screen still shows its no-images layout.
        assertTrue(photos.findViewById(R.id.relative_layout_no_images).isShown());
    }
}
