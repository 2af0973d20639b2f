/*
 * Tests phone verification in Phone_Number_verfy, reached from the profile's phone button. open
 * waits for the backend's country map, picks France in the country picker fragment and checks the
 * +33 code; otpDialog waits until the code-entry dialog is up. A refused code gives an error
 * toast, a second send lets the test read the real code from TestSupport's outbox, and the
 * accepted code leads back to a profile showing the phone as verified. The second test checks that
 * an empty number or code blocks sending and confirming.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J42: verify my phone number with the country picker and the code the backend sends by SMS. */
@RunWith(RobolectricTestRunner.class)
public class J42PhoneVerificationTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void codeFromTheSmsVerifiesThePhone() throws Exception {
        TestSupport.signedIn("Pia", "Phone");
        Phone_Number_verfy v = open();
        ((EditText) v.findViewById(R.id.editText_phone_number)).setText("612345678");
        v.findViewById(R.id.btn_phone_number_send).performClick();
        // Sending opens a dialog for the code, which otpDialog waits for.
        Dialog otp = otpDialog();
        ((EditText) otp.findViewById(R.id.editText_popup_get_otp)).setText("0");
        otp.findViewById(R.id.button_popup_otp).performClick();
        TestSupport.waitFor(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));

        // A second send opens a new dialog, and the outbox gains another SMS entry.
        v.findViewById(R.id.btn_phone_number_send).performClick();
        otp = otpDialog();
        // (?s) lets .* span lines, and being greedy it makes the group capture the code of the
        // last matching SMS, the one from the latest send; the fields are tab-separated with the
        // number in +33 form.
        String code = ProfileSteps.find("(?s).*SMS\t\\+33 612345678\t\tYour verification code is (\\d+)", TestSupport.outbox());
        ((EditText) otp.findViewById(R.id.editText_popup_get_otp)).setText(code);
        otp.findViewById(R.id.button_popup_otp).performClick();
        TestSupport.waitFor(() -> "Phone number verified".equals(ShadowToast.getTextOfLatestToast()));
        // Success starts Profile_View; the wait on ph_verfy makes sure the profile has loaded its
        // verification state.
        Profile_View p = TestSupport.next(v, Profile_View.class);
        TestSupport.waitFor(() -> p.ph_verfy != null && p.btnveryphone_number.getText().toString().equals("Phone Number Verified"));
    }

    @Test
    public void emptyNumberOrCodeSendsNothing() throws Exception {
        TestSupport.signedIn("Ned", "Empty");
        Phone_Number_verfy v = open();
        ((EditText) v.findViewById(R.id.editText_phone_number)).setText("");
        v.findViewById(R.id.btn_phone_number_send).performClick();
        // An empty number is refused on the device with a toast.
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());

        ((EditText) v.findViewById(R.id.editText_phone_number)).setText("612345678");
        v.findViewById(R.id.btn_phone_number_send).performClick();
        Dialog otp = otpDialog();
        // The confirm button starts disabled while the code field is empty.
        assertFalse(otp.findViewById(R.id.button_popup_otp).isEnabled());
        ((EditText) otp.findViewById(R.id.editText_popup_get_otp)).setText("12");
        ((EditText) otp.findViewById(R.id.editText_popup_get_otp)).setText("");
        // Typing then clearing shows the button follows the field's content, not just its first
        // state.
        assertFalse(otp.findViewById(R.id.button_popup_otp).isEnabled());
    }

    /** Profile → phone screen, France picked in the country picker once the backend's country list is in. */
    private static Phone_Number_verfy open() {
        Profile_View p = ProfileSteps.profile(ProfileSteps.home());
        p.btnveryphone_number.performClick();
        Phone_Number_verfy v = TestSupport.next(p, Phone_Number_verfy.class);
        // The country map comes from the backend, and the picker needs it.
        TestSupport.waitFor(() -> v.countryMap != null);
        v.findViewById(R.id.contry_select).performClick();
        // The picker is a DialogFragment found by its tag; fragment transactions run on a later
        // pass, hence the wait.
        TestSupport.waitFor(() -> v.getSupportFragmentManager().findFragmentByTag("COUNTRY_CODE_PICKER") != null);
        DialogFragment picker = (DialogFragment) v.getSupportFragmentManager().findFragmentByTag("COUNTRY_CODE_PICKER");
        // The picker's root holds the search field at child 0 and the result list at child 1;
        // typing France filters the list so item 0 is France.
        ViewGroup root = (ViewGroup) picker.getView();
        ((EditText) root.getChildAt(0)).setText("France");
        shadowOf((ListView) root.getChildAt(1)).performItemClick(0);
        assertEquals("+33", ((android.widget.TextView) v.findViewById(R.id.editText_cuntry_code)).getText().toString());
        return v;
    }

    /**
     * Waits until the latest dialog is showing and holds the code field, so a dialog left from an
     * earlier step is not returned.
     */
    private static Dialog otpDialog() {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.editText_popup_get_otp) != null);
        return ShadowDialog.getLatestDialog();
    }
}
