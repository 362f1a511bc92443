package com.velnovo.emenuadmin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.utils.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sign in, storage permissions, register, the dashboard. */
public class SignInTest extends ScreenTestBase {

    @Test
    public void signInStoresTheUserAndOpensTheDashboard() throws Exception {
        dashboard();
        // The manager registered in the base class was the server's first row, so it got id 1 from
        // the counter.
        assertEquals("1", SharedPreferenceManager.getSharedInstance().getUserId());
    }

    @Test
    public void signInRefusesAnEmptyFieldAWrongPasswordAndNoServer() throws Exception {
        // Empty fields are refused by the screen with a toast, so it is read right after the tap
        // without waiting.
        LoginActivity login = signIn("chef@example.com", "");
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
        signIn("", "secret");
        assertEquals("Enter username", ShadowToast.getTextOfLatestToast());

        login = signIn("chef@example.com", "wrong");
        waitForToast("Wrong e-mail or password");
        // A refusal leaves the sign-in screen open.
        assertFalse(login.isFinishing());

        backend.stop();
        signIn("chef@example.com", "secret");
        // With the server stopped the request cannot connect, which the screen reports as no
        // network.
        waitForToast("No network connection");
    }

    @Test
    public void signInAsksForStorageAndReportsADenial() {
        // The permission request is made while the screen is created, with no tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the number of permissions asked for is compared.
        assertEquals(storage.length, shadowOf(login).getLastRequestedPermission().requestedPermissions.length);
        // One denial among the two answers is enough for the denial toast.
        login.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerReturnsToSignInAndRefusesATakenEmailOrAnotherConfirmation() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_signup);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.etRestaurantName, "Trattoria");
        type(register, R.id.etEmail, "cook@example.com");
        type(register, R.id.etPassword, "secret");
        type(register, R.id.etConfirmPassword, "other");
        click(register, R.id.btn_signup);
        // The mismatch is refused on the screen with a toast, before anything is sent.
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());

        type(register, R.id.etConfirmPassword, "secret");
        click(register, R.id.btn_signup);
        waitFor(register::isFinishing);
        // A successful registration finishes the screen and must start LoginActivity.
        next(register, LoginActivity.class);
        // The new manager can sign in at once.
        LoginActivity signedIn = signIn("cook@example.com", "secret");
        waitFor(signedIn::isFinishing);

        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etRestaurantName, "Other");
        type(register, R.id.etEmail, "chef@example.com");
        type(register, R.id.etPassword, "x");
        type(register, R.id.etConfirmPassword, "x");
        click(register, R.id.btn_signup);
        // The server refuses an e-mail that any manager already has, and the screen shows its
        // message.
        waitForToast("This e-mail is already registered");
    }

    @Test
    public void dashboardListsTheItemsAndOpensTheEditorAndSettings() throws Exception {
        // Items posted with id 0 are added under manager 1 with new ids; the server does not check
        // that category 9 exists.
        post("items/save", "manager_id", "1", "item", "{\"id\":0,\"title\":\"Soup\",\"price\":\"4\",\"category_id\":\"9\"}");
        post("items/save", "manager_id", "1", "item", "{\"id\":0,\"title\":\"Cake\",\"price\":\"3\",\"category_id\":\"9\"}");
        DashboardActivity dashboard = dashboard();
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        // The server lists the manager's items in the order they were added, so Soup is row 0 and
        // Cake row 1.
        waitFor(() -> rows(list) == 2);

        clickRow(list, 1);
        Intent edit = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(EditItemActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping row 1 must pass that item's id to the editor.
        assertEquals(dashboard.items.items.get(1).id, edit.getIntExtra("id", 0));
        assertEquals("Cake", dashboard.items.items.get(1).title);
        click(dashboard, R.id.fab);
        // getIntExtra gives 0 both for an id of 0 and for no id at all, so this only shows that no
        // other id was passed.
        assertEquals(0, shadowOf(dashboard).getNextStartedActivity().getIntExtra("id", 0));
        click(dashboard, R.id.btn_settings);
        next(dashboard, SettingsActivity.class);
    }
}
