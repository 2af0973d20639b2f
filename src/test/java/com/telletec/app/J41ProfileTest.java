/*
 * Runs the profile screens under Robolectric against the test backend, with TestSupport and
 * ProfileSteps signing in, seeding data through posted JSON calls and opening activities. Each
 * test starts from a newly signed-in user whose returned e-mail is reused in backend calls and in
 * the verification-link pattern. The verify tests press the ID and e-mail buttons, then follow the
 * mailed link and an approval call, reopening the profile to read the stored states. The edit
 * tests open the editor through editProfile, which waits for the language list, and tick languages
 * through pickLanguages before saving.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J41: my profile with its listings, wish lists and reviews; verify my ID and e-mail; edit my profile. */
@RunWith(RobolectricTestRunner.class)
public class J41ProfileTest {

    /**
     * Runs before every test so each one starts from the device state TestSupport.device prepares.
     */
    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void profileShowsListingsWishListsReviewsAndVerifiesIdAndMail() throws Exception {
        // signedIn returns the user's e-mail, which names the user in every later backend call and
        // in the mail link pattern below.
        String me = TestSupport.signedIn("Maya", "Host");
        // The listing returned by publishedListing is passed straight to reviewedStay, so the
        // profile has both a listing and a review of it to show.
        ProfileSteps.reviewedStay(ProfileSteps.publishedListing(me, "Loft Montmartre"), me, "Lovely loft");
        // The wish list is created on the backend directly, with no screen involved, so the
        // profile must load it from there.
        TestSupport.post("json/create_wishlist", "email", me, "list_name", "Summer");
        Profile_View p = ProfileSteps.profile(ProfileSteps.home());
        // texts collects the text of the whole window, so one contains check finds listings, wish
        // lists and reviews wherever they are laid out; passing it as the assertion message prints
        // it on failure.
        String shown = TestSupport.texts(p.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Loft Montmartre") && shown.contains("Summer") && shown.contains("Lovely loft"));
        assertEquals("Verify My ID", p.btnverify.getText().toString());

        // The ID request runs in the background, so waitFor polls until the label turns to Pending
        // before the dialog is read.
        p.btnverify.performClick();
        TestSupport.waitFor(() -> p.btnverify.getText().toString().equals("Pending"));
        // The latest alert dialog is read right after that wait, so it is the one raised by the ID
        // request.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("admin will contact"));
        p.btnverify1.performClick();
        TestSupport.waitFor(() -> p.btnverify1.getText().toString().equals("Pending"));

        // A new profile opened from home reloads the states from the backend, showing that Pending
        // was stored and not only set on the old screen.
        Profile_View pending = ProfileSteps.profile(ProfileSteps.home());
        assertEquals("Pending", pending.btnverify1.getText().toString());
        pending.btnverify.performClick();   // no second request while the admin has not answered
        assertEquals("Waiting for admin approval", ShadowToast.getTextOfLatestToast());
        // The e-mail appears URL-encoded in the link, "@" becoming "%40", so the pattern uses that
        // form; the capturing group takes the whole link out of the outbox.
        String link = ProfileSteps.find("(https://\\S+verify_email\\?email=" + me.replace("@", "%40") + "\\S+)", TestSupport.outbox());
        assertTrue(ProfileSteps.fetch(link).contains("is verified"));
        // Approves the pending ID request through the backend's test endpoint.
        TestSupport.backend("test/approve_id?email=" + me);
        // A third profile, loaded after both the link and the approval, must show both verified
        // labels.
        Profile_View again = ProfileSteps.profile(ProfileSteps.home());
        assertEquals("ID Verified", again.btnverify.getText().toString());
        assertEquals("Email Verified", again.btnverify1.getText().toString());
    }

    @Test
    public void mailVerifiedThroughTheLinkShowsAsVerifiedOnTheNextTap() throws Exception {
        String me = TestSupport.signedIn("Vera", "Mail");
        Profile_View p = ProfileSteps.profile(ProfileSteps.home());
        p.btnverify1.performClick();
        TestSupport.waitFor(() -> p.btnverify1.getText().toString().equals("Pending"));
        // Kept so the later wait can tell a new dialog apart from this one.
        AlertDialog checkMail = ShadowAlertDialog.getLatestAlertDialog();
        String link = ProfileSteps.find("(https://\\S+verify_email\\?email=" + me.replace("@", "%40") + "\\S+)", TestSupport.outbox());
        // Following the link verifies the address on the backend while the screen still reads
        // Pending.
        assertTrue(ProfileSteps.fetch(link).contains("is verified"));

        // The screen is not reopened; a second tap on the same button makes it ask the backend
        // again.
        p.btnverify1.performClick();
        // A dialog that is neither the earlier one nor a progress dialog means the backend's
        // answer has arrived, so the label can be read.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != checkMail
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        assertEquals("Email Verified", p.btnverify1.getText().toString());
    }

    @Test
    public void editProfileSavesAboutPlaceBirthdayAndLanguages() throws Exception {
        TestSupport.signedIn("Eddy", "Edit");
        Edit_Profile edit = editProfile();
        ((EditText) edit.findViewById(R.id.editText_edit_profile_about)).setText("I love old towns");
        ((EditText) edit.findViewById(R.id.editText_edit_profile_live)).setText("Lyon");
        // Tapping the birthday field opens a DatePickerDialog; updateDate takes a zero-based
        // month, so 4 appears as month 05 in the saved text.
        edit.findViewById(R.id.textView_edit_profile_birthday).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 4, 17);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Waits until the chosen date has been written into the birthday field.
        TestSupport.waitFor(() -> edit.Tv_Birthday.length() > 0);
        pickLanguages(edit, "French", "Spanish");
        edit.findViewById(R.id.button_edit_profile_save).performClick();
        // Edit_Profile finishes only once the save succeeds, so the toast is checked after that.
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());

        // next returns the activity started by the editor, which is the refreshed profile.
        Profile_View back = TestSupport.next(edit, Profile_View.class);
        // Waiting for both the verify state and the location text means the profile's data has
        // loaded before its texts are read.
        TestSupport.waitFor(() -> back.verify != null && ((TextView) back.findViewById(R.id.textView_profile_person_location)).length() > 0);
        String shown = TestSupport.texts(back.getWindow().getDecorView());
        // The profile joins languages with " , ", spaces on both sides, unlike the editor's ", ".
        assertTrue(shown, shown.contains("I love old towns") && shown.contains("Lyon") && shown.contains("1990-05-17")
                && shown.contains("French , Spanish"));
    }

    @Test
    public void editProfileRefusesABirthdayInTheFuture() throws Exception {
        TestSupport.signedIn("Fay", "Future");
        Edit_Profile edit = editProfile();
        // The field is set directly, skipping the picker, so a date in the future reaches the save
        // request.
        edit.Tv_Birthday.setText("2999-01-01");
        edit.findViewById(R.id.button_edit_profile_save).performClick();
        // The refusal comes as a toast, and the editor stays open.
        TestSupport.waitFor(() -> "Failed to update, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void editProfileDropsAnUncheckedLanguage() throws Exception {
        String me = TestSupport.signedIn("Lou", "Lang");
        // Stores language ids 2 and 3 on the backend with the other fields empty; the editor then
        // shows them as French and Spanish.
        TestSupport.post("json/edit_profile", "email", me, "about", "", "live", "", "birthday", "", "work", "", "school", "",
                "languages", "2,3");
        Edit_Profile edit = editProfile();
        assertEquals("French, Spanish", edit.Tv_Languages.getText().toString());
        // Spanish is already ticked, so clicking its row unticks it.
        pickLanguages(edit, "Spanish");
        assertEquals("French", edit.Tv_Languages.getText().toString());
        edit.findViewById(R.id.button_edit_profile_save).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // Reads the stored profile back from the backend; user_language must hold French alone.
        assertTrue(TestSupport.backend("json/host_profile?email_id=" + me).contains("\"user_language\":[\"French\"]"));
    }

    @Test
    public void editProfileListsAKnownLanguageOnceAfterItsRowIsRedrawn() throws Exception {
        String me = TestSupport.signedIn("Rae", "Redraw");
        // Starts with language id 2 only, which the editor lists as French.
        TestSupport.post("json/edit_profile", "email", me, "about", "", "live", "", "birthday", "", "work", "", "school", "",
                "languages", "2");
        Edit_Profile edit = editProfile();
        edit.findViewById(R.id.textView_edit_profile_language).performClick();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // populateItems lays out the rows so getChildAt can reach them.
        shadowOf(list).populateItems();
        list.getAdapter().getView(1, list.getChildAt(1), list);   // the French row drawn again, as scrolling back does
        list.getChildAt(3).findViewById(R.id.check_box).performClick();   // German
        // French appears once although its row was drawn twice, then German follows.
        assertEquals("French, German", edit.Tv_Languages.getText().toString());
    }

    /** The signed-in user's Edit_Profile, opened from the profile's action bar, with its language list loaded. */
    private static Edit_Profile editProfile() throws Exception {
        Profile_View p = ProfileSteps.profile(ProfileSteps.home());
        // The edit button sits in the action bar's custom view, not in the activity layout, so it
        // is looked up there.
        p.getSupportActionBar().getCustomView().findViewById(R.id.imageButton_custom_action_bar_location_edit_profile).performClick();
        Edit_Profile edit = TestSupport.next(p, Edit_Profile.class);
        // The language list arrives from the backend; pickLanguages and the language assertions
        // need it loaded first.
        TestSupport.waitFor(() -> !edit.languages.isEmpty());
        return edit;
    }

    /** The languages dialog of Edit_Profile, its rows ticked as a user would. */
    private static void pickLanguages(Edit_Profile edit, String... names) {
        edit.findViewById(R.id.textView_edit_profile_language).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // Without populateItems the ListView has no child rows and the loop below would tick
        // nothing.
        shadowOf(list).populateItems();
        // Each name is matched against the label of every laid-out row; a name with no row is
        // skipped, and since clicking toggles, a ticked row is unticked.
        for (String name : names) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.txt_language_name)).getText().toString().equals(name)) {
                    row.findViewById(R.id.check_box).performClick();
                }
            }
        }
        // The positive button confirms, and the ticked names are then written into Tv_Languages.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
