/*
 * Robolectric tests of the member login gate and the VGM form, built on AppFlow and its helpers.
 * loginToVgm gives the order every form test needs: the VGM menu item, the login page, the
 * credentials, the login button, then a wait for the form inside the VGM tabs. set and blur write
 * fields directly and call their focus listeners, which run the form's look-ups and its VGM sum;
 * container() waits for StandInServer's container reply to fill the form. The tests cover a wrong
 * and a right password, member info and logout, container and BK/PR look-ups, the order of the
 * form checks, a refusal from the server, and a submit followed by the history search.
 */
package tw.com.peldetra.yangming;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.task.VgmSearchResultFragment;
import app.task.VgmSubmitFragment;
import app.task.VgmTabsFragment;
import app.ui.login.LoginFragment;
import app.ui.login.LoginInfoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member login and VGM submit and history, started from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginVgmTest extends AppFlow {

    /**
     * Sets the text without key events, so only the focus listener called by blur reacts to it.
     */
    private void set(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private void blur(int id) {
        View v = activity.findViewById(id);
        // Calls the field's focus listener with hasFocus false, the way the form learns a field
        // was left; a field with no such listener throws a NullPointerException here.
        v.getOnFocusChangeListener().onFocusChange(v, false);
    }

    private String submitDialog() throws InterruptedException {
        return dialogAfter(() -> click(R.id.submitVgmBtn));
    }

    /** The VGM tabs with the form page (a child of the tabs' pager) laid out. */
    private void vgmForm() throws InterruptedException {
        page(VgmTabsFragment.class);
        // The form is a child of the tabs' pager and is laid out after the tabs page, so the wait
        // is on its submit button.
        waitFor(() -> activity.findViewById(R.id.submitVgmBtn) != null);
    }

    /** Home menu VGM → login gate → demo logs in → the VGM form. */
    private void loginToVgm() throws InterruptedException {
        menu(R.id.homeMenuVgm);
        page(LoginFragment.class);
        set(R.id.edit001, "demo");
        set(R.id.edit002, "demo1234");
        click(R.id.btn001);
        vgmForm();
    }

    /** Types a container number and leaves the field: the stand-in's container look-up fills the form. */
    private void container(String no) throws InterruptedException {
        set(R.id.containerNoField, no);
        blur(R.id.containerNoField);
        // Both fields are waited for, since one filled alone does not show the look-up reply was
        // applied in full.
        waitFor(() -> !text(R.id.bookingNoField).isEmpty() && !text(R.id.tareWeightField).isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedRightOneOpensVgm() throws Exception {
        menu(R.id.homeMenuVgm);
        page(LoginFragment.class);
        assertNull(top(VgmTabsFragment.class));
        set(R.id.edit001, "demo");
        // The account field turns "demo" into "DEMO" as it is typed in.
        assertEquals("DEMO", text(R.id.edit001));
        set(R.id.edit002, "wrong");
        assertEquals("Incorrect account or password.", dialogAfter(() -> click(R.id.btn001)));
        // A refused login leaves the token the empty string.
        assertEquals("", session.AssetReader.token);

        set(R.id.edit002, "demo1234");
        click(R.id.btn001);
        vgmForm();
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        // After login allowedFunctions is a string that contains "VGM"; logout below sets it back
        // to "".
        assertTrue(dialog.DialogHelper.allowedFunctions.contains("VGM"));
        assertEquals("DEMO", app.session.MemberSession.loginInfo.data.UserId.toUpperCase());
    }

    @Test
    public void loginInfoShowsMemberAndLogoutForgetsIt() throws Exception {
        loginToVgm();
        menu(R.id.homeMenuLoginInfo);
        View info = page(LoginInfoFragment.class);
        assertEquals("HARBOR TRADING CO., LTD.", text(info, R.id.tv204));
        assertEquals("demo@trading.example", text(info, R.id.tv002));
        click(info.findViewById(R.id.btn002));
        // Logout clears the token after its reply, so the test waits for it.
        waitFor(() -> session.AssetReader.token.isEmpty());
        assertEquals("", dialog.DialogHelper.allowedFunctions);
        // VGM is gated again
        menu(R.id.homeMenuVgm);
        page(LoginFragment.class);
    }

    @Test
    public void containerNumberFillsTheForm() throws Exception {
        loginToVgm();
        container("HBLU1234564");
        assertEquals("KHH610000011", text(R.id.bookingNoField));
        assertEquals("Taiwan", text(R.id.originCountryField));
        assertEquals("3900", text(R.id.tareWeightField));
        set(R.id.grossWeightField, "14000");
        blur(R.id.grossWeightField);
        // Leaving the gross weight field sums it with the tare: 14000 + 3900 = 17900, compared
        // within 0.01.
        assertEquals(17900.0, Double.parseDouble(text(R.id.vgmField)), 0.01);
    }

    @Test
    public void bkPrNumberLooksUpTheLoadingCountryOfItsKind() throws Exception {
        loginToVgm();
        // The check box switches the number kind to PR before the look-up runs.
        click(R.id.checkPR);
        set(R.id.bookingNoField, "PRKEL0000055");
        blur(R.id.bookingNoField);
        waitFor(() -> text(R.id.originCountryField).equals("Taiwan"));

        // the same number as a booking: the stand-in refuses it and the form stays as it is
        click(R.id.bkPRBK);
        set(R.id.originCountryField, "");
        set(R.id.bookingNoField, "PRKEL0000055");
        blur(R.id.bookingNoField);
        // Nothing changes on a refusal, so there is no event to wait for: the looper is idled 40
        // times 25 ms apart, about a second, to let any reply land before the field is checked.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("", text(R.id.originCountryField));
    }

    @Test
    public void formChecksRefuseBadInputInTheirOrder() throws Exception {
        loginToVgm();
        // An empty form fails on the container length first; a ten-character number fails the same
        // check.
        assertEquals("The length of Container No. should be 11.", submitDialog());
        set(R.id.containerNoField, "HBLU123456");
        assertEquals("The length of Container No. should be 11.", submitDialog());
        container("HBLU1234564");
        set(R.id.bookingNoField, "");
        // Each later step fixes only the field the last message named, so the sequence of messages
        // proves the order of the checks.
        assertEquals("Booking No. cannot be blank.", submitDialog());
        click(R.id.checkPR);
        assertEquals("PR No. cannot be blank.", submitDialog());
        click(R.id.bkPRBK);
        set(R.id.bookingNoField, "KHH610000011");
        assertEquals("Origin Loading Country cannot be blank.", submitDialog());
        set(R.id.originCountryField, "Taiwan");
        assertEquals("Shipper Name cannot be blank.", submitDialog());
        set(R.id.shipperNameField, "HARBOR TRADING");
        assertEquals("Verification Signature cannot be blank.", submitDialog());
        set(R.id.signatureField, "A. CHEN");
        set(R.id.vgmField, "");
        assertEquals("VGM cannot be blank.", submitDialog());
        set(R.id.vgmField, ".");
        // "." is not a number, "0" is zero, "100000" has six digits, and "3000" is not above the
        // tare of 3900; only 17900 passes them all, leaving the unticked clause.
        assertEquals("VGM should be a number.", submitDialog());
        set(R.id.vgmField, "0");
        assertEquals("VGM should not be equal to 0.", submitDialog());
        set(R.id.vgmField, "100000");
        assertEquals("VGM should not be more than 5-digits integer.", submitDialog());
        set(R.id.vgmField, "3000");
        assertEquals("VGM should not be less than and equal to tare weight.", submitDialog());
        set(R.id.vgmField, "17900");
        assertEquals("You did not agree with the VGM Clause.", submitDialog());
    }

    @Test
    public void payloadOverTheLimitShowsTheServersReason() throws Exception {
        loginToVgm();
        container("HBLU1234564");
        set(R.id.shipperNameField, "HARBOR TRADING");
        set(R.id.signatureField, "A. CHEN");
        set(R.id.vgmField, "40000");
        ((CheckBox) activity.findViewById(R.id.clauseCheck)).setChecked(true);
        // 40000 passes every check on the device, so the message is from the server's reply, and
        // no summary page is pushed.
        assertTrue(submitDialog().startsWith("The VGM exceeds the maximum gross weight"));
        assertNull(top(VgmSubmitFragment.class));
    }

    @Test
    public void payloadCheckSummarySubmitAndHistory() throws Exception {
        loginToVgm();
        container("HBLU3456787");
        assertEquals("KHH610000022", text(R.id.bookingNoField));
        set(R.id.shipperNameField, "HARBOR TRADING");
        set(R.id.netWeightField, "1 HARBOR RD");
        set(R.id.signatureField, "A. CHEN");
        set(R.id.vgmField, "14500");
        ((CheckBox) activity.findViewById(R.id.clauseCheck)).setChecked(true);
        click(R.id.submitVgmBtn);
        View summary = page(VgmSubmitFragment.class);
        assertEquals("HBLU3456787", text(summary, R.id.textContainerNo));
        assertEquals("KHH610000022", text(summary, R.id.textBookingNo));
        assertEquals("Taiwan", text(summary, R.id.textCountry));
        assertEquals("HARBOR TRADING", text(summary, R.id.textShipperName));
        assertEquals("1 HARBOR RD", text(summary, R.id.textShipperAddr));

        String result = dialogAfter(() -> click(summary.findViewById(R.id.btnSubmitConfirm)));
        // The result message shows the weight with a thousands separator: 14500 becomes "14,500".
        assertEquals("VGM 14,500 KGS of HBLU3456787 (booking KHH610000022) submitted.", result);
        // OK on the result dialog closes the summary page.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> top(VgmSubmitFragment.class) == null);

        // history tab: the stand-in's filings of demo in the default window, the new one among them
        page(VgmTabsFragment.class);
        // The query runs over the default date window and opens the history result page.
        click(R.id.btn_query);
        View history = page(VgmSearchResultFragment.class);
        waitFor(() -> rows(history, R.id.vgm_history_list) > 0);
        boolean found = false;
        for (int i = 0; i < rows(history, R.id.vgm_history_list); i++) {
            // Every row is checked, so the new filing is found wherever it sits in the list.
            found |= text(row(history, R.id.vgm_history_list, i), R.id.ctnrNo).equals("HBLU3456787");
        }
        assertTrue(found);
    }
}
