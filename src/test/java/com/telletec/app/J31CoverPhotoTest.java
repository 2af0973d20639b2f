/*
 * Checks setting a listing's cover photo. The editor's photo pager opens the photo grid, tapping a
 * photo opens a preview dialog, and that dialog's cover button asks for the photo to become the
 * cover. Both tests upload two photos first. The first test sees the confirmation alert, the new
 * order on the backend and the return to the editor. The second test cuts the network and expects
 * nothing to change.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J31: choose the listing's cover photo from its photos. */
@RunWith(RobolectricTestRunner.class)
public class J31CoverPhotoTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** The editor's photo pager opens the photo grid, which loads the listing's photos. */
    private static Add_Listing_Photo photoGrid(Add_Item_Final ed) {
        Add_Item_Final.viewPager.getChildAt(0).performClick();
        Add_Listing_Photo photos = TestSupport.next(ed, Add_Listing_Photo.class);
        HostingSteps.settle();
        return photos;
    }

    private static Dialog preview(Add_Listing_Photo photos, int pos) {
        GridView grid = (GridView) photos.findViewById(R.id.gridView1_add_item_photo_1);
        // Waits for both uploaded photos, since the grid loads them asynchronously.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Builds the item view from the adapter so the click carries a view for that position.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void makesTheChosenPhotoTheCover() throws Exception {
        String email = TestSupport.signedIn("Rui", "Host");
        String pid = HostingSteps.listing(email, "2");
        HostingSteps.photo(pid, email, 1200, 800);
        String second = HostingSteps.photo(pid, email, 1300, 900);
        Add_Item_Final ed = HostingSteps.editor(pid, "Incomplete");
        Add_Listing_Photo photos = photoGrid(ed);

        // Position 1 is the photo uploaded second.
        preview(photos, 1).findViewById(R.id.btncover).performClick();
        HostingSteps.settle();
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(photos.getString(R.string.cover_photo), shadowOf(done).getMessage().toString());
        // The chosen photo is now first in the product's image array.
        assertEquals(second, HostingSteps.product(pid).getJSONArray("image").getJSONObject(0).getString("imageId"));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs posted main-thread work so the activity start that follows the OK button is
        // recorded.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The start is read from the application's shadow, not the photo activity's.
        assertEquals(Add_Item_Final.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    @Test
    public void doesNothingOffline() throws Exception {
        String email = TestSupport.signedIn("Sol", "Host");
        String pid = HostingSteps.listing(email, "2");
        String first = HostingSteps.photo(pid, email, 1200, 800);
        HostingSteps.photo(pid, email, 1300, 900);
        Add_Listing_Photo photos = photoGrid(HostingSteps.editor(pid, "Incomplete"));
        Dialog d = preview(photos, 1);
        // The network goes away only after the preview is open, so the grid and dialog loaded
        // normally.
        shadowOf((ConnectivityManager) photos.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        d.findViewById(R.id.btncover).performClick();
        // Offline, the cover button leaves the dialog open and the order unchanged, with the first
        // photo still first.
        assertTrue(d.isShowing());
        assertEquals(first, HostingSteps.product(pid).getJSONArray("image").getJSONObject(0).getString("imageId"));
    }
}
