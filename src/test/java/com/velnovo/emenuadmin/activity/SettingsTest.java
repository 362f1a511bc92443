/*
 * Checks the Settings screen, opened fresh for each test after signing in as the base class's
 * manager. Each entry must start its activity and the toolbar's up arrow must finish Settings. A
 * colour chosen in the picker dialog must reach the preferences, the swatch and the server, and a
 * logo upload must be stored while a failed one is reported. A password change is refused with a
 * wrong current password or a mismatched confirmation, and afterwards only the new password signs
 * in. Server state is read back through post on user/managersignin, whose answer holds the
 * manager's row.
 */
package com.velnovo.emenuadmin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.utils.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The colour, logo and password, and the way from Settings to every screen. */
public class SettingsTest extends ScreenTestBase {

    private SettingsActivity settings;

    @Before
    public void openSettings() throws Exception {
        settings = settings();
    }

    @Test
    public void everyEntryOpensItsScreenAndTheUpArrowCloses() {
        // Entries and expected screens are parallel arrays; the offer entries sit at indexes 1 to
        // 3, so offer n must carry offerPosition n.
        int[] entries = {R.id.tvManageCategories, R.id.tvManageOffer1, R.id.tvManageOffer2, R.id.tvManageOffer3, R.id.tvManageSliders, R.id.tvChangePassword};
        Class<?>[] screens = {ManageCategoriesActivity.class, ManageOfferActivity.class, ManageOfferActivity.class, ManageOfferActivity.class,
                ManageSlidersActivity.class, ChangePasswordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(settings, entries[i]);
            // Each pass takes the intent its own tap started; the activities are never built.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (screens[i] == ManageOfferActivity.class) {
                assertEquals(i, intent.getIntExtra("offerPosition", 0));
            }
        }
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The up arrow is found by type, as the ImageButton among the toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void chosenColourIsSavedStoredAndShown() throws Exception {
        click(settings, R.id.tvChangeColor);
        // The dialog's content is the layout ColorPicker builds: children 0 to 2 are the red,
        // green and blue sliders and child 3 is the Select button.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // 0x12, 0x34, 0x56 must come back as "#123456" in the preferences and as the opaque
        // 0xFF123456 on the swatch.
        int[] rgb = {0x12, 0x34, 0x56};
        for (int i = 0; i < rgb.length; i++) {
            ((SeekBar) picker.getChildAt(i)).setProgress(rgb[i]);
        }
        picker.getChildAt(3).performClick();
        waitForToast("Color Saved");
        assertEquals("#123456", SharedPreferenceManager.getSharedInstance().getPrimaryColor());
        View swatch = settings.findViewById(R.id.vwColor);
        assertEquals(0xFF123456, ((ColorDrawable) swatch.getBackground()).getColor());
        // The server stores the colour on the manager's row, and sign-in returns that row without
        // the password, so the colour shows in its JSON.
        assertTrue(post("user/managersignin", "email", "chef@example.com", "password", "secret").contains("\"primary_color\":\"#123456\""));
    }

    @Test
    public void logoIsUploaded() throws Exception {
        click(settings, R.id.tvChangeLogo);
        pickImage(settings);
        waitForToast("Saved Successfully");
        // Registration stores no logo, so the key appears only after a successful upload.
        assertTrue(post("user/managersignin", "email", "chef@example.com", "password", "secret").contains("\"logo\":"));

        backend.stop();
        click(settings, R.id.tvChangeLogo);
        pickImage(settings);
        waitForToast("Something went wrong");
        // After the failure the latest dialog must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passwordChangeNeedsTheCurrentOneAndOnlyTheNewOneSignsIn() throws Exception {
        click(settings, R.id.tvChangePassword);
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        type(change, R.id.et_current_password, "guess");
        type(change, R.id.et_new_password, "fresh");
        type(change, R.id.et_confirm_password, "fresh");
        click(change, R.id.btn_save);
        // The server refuses the wrong current password with this message, and the screen shows it
        // as a toast.
        waitForToast("Current password is wrong");

        type(change, R.id.et_current_password, "secret");
        type(change, R.id.et_confirm_password, "stale");
        click(change, R.id.btn_save);
        // The mismatch is reported on the field right after the tap, without waiting for the
        // server.
        assertEquals("Passwords do not match", change.etConfirmPassword.getError());
        type(change, R.id.et_confirm_password, "fresh");
        click(change, R.id.btn_save);
        waitFor(change::isFinishing);

        signIn("chef@example.com", "secret");
        // The old password no longer matches the stored row.
        waitForToast("Wrong e-mail or password");
        LoginActivity login = signIn("chef@example.com", "fresh");
        waitFor(login::isFinishing);
    }
}
