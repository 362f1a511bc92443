/*
 * Base for the Robolectric screen tests: a new BackendServer with empty tables is started before
 * each test and stopped after it, and a restaurant is registered through RegisterActivity. Helpers
 * drive screens as a user would, typing, tapping views and rows, answering the gallery and
 * confirming dialogs. waitFor pumps the main looper, so network answers are delivered while a test
 * waits for a condition. Navigation goes through next, which asserts which activity was started
 * and builds it from that intent, so settings() chains sign-in, the dashboard and Settings.
 */
package com.velnovo.emenuadmin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;
import com.velnovo.emenuadmin.R;
import com.velnovo.emenuadmin.utils.SharedPreferenceManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app's screens against the backend stand-in on a loopback port, which the ip_address
 * setting points at before any request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected BackendServer backend;

    /** Every test starts with the restaurant "Trattoria" registered, as manager 1. */
    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system choose a free port; port() reads back the one that was bound.
        backend = new BackendServer(0);
        // This must come before register, whose request goes to this address.
        SharedPreferenceManager.getSharedInstance().setIPAddress("127.0.0.1:" + backend.port());
        register("Trattoria", "chef@example.com", "secret");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Posts a form straight to the backend, to set up or read what the screens work on. */
    protected String post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        // No content type is set; the server reads any body that is not multipart as a urlencoded
        // form.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/emenu/index.php/" + path).openConnection();
        // With output enabled, writing the body sends the request as a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // The server answers API requests with 200 and JSON even when it refuses, so this returns
        // the JSON with its error flag rather than throwing.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper, where Volley and AsyncTask answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all; the failure names the last toast, which shows what the screen
        // reported instead.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Idling runs the answers posted so far; the short sleep gives the server and network
            // threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast counts, and an earlier toast with the same text already satisfies
        // this.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The id must name an EditText in that activity, or the cast fails.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap; idling lets ButterKnife's debouncing take the next tap. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling also runs what the tap posted, so refusals that need no server, such as field
        // errors and toasts, can be checked right after click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a list shows, -1 before its first answer. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and taps the row at that position. */
    protected static void clickRow(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this the lookup below gives null; rows beyond the 2000 pixels laid out have no holder
        // either.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the screen's image, picks one and waits until it is compressed for upload. */
    protected static void pickAndCompressImage(Activity screen, int imageId) throws Exception {
        click(screen, imageId);
        pickImage(screen);
        // imageFile is the screen's private field for the compressed file; waiting for it means a
        // save that follows carries the image.
        waitFor(() -> field(screen, "imageFile") != null);
    }

    /** A screen's private field, such as the state its answers leave. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class, not its superclasses, so the
            // field must be declared there.
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            // A misspelled or missing field fails the test as an assertion rather than an
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Brings the screen back to the front, as when the user returns to it. */
    protected static void returnTo(Activity activity) {
        // Calls onResume directly, without onPause or onStart before it.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Taps YES in the dialog that asks. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Starts the screen that activity started last, as Android would. */
    protected static <T extends Activity> T next(Activity activity, Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue, so each started activity is read
        // once; the assertion fails if the screen started something else.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the same intent keeps its extras, and setup runs the screen through
        // create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Answers the gallery that the screen opened with a real JPEG file. */
    protected static void pickImage(Activity activity) throws Exception {
        File jpeg = File.createTempFile("picked", ".jpg");
        // An 800 by 600 image written as a real JPEG file, so the app can decode and compress it.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The screen must already have started the gallery for a result; otherwise this lookup is
        // null and the test fails here.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with the file's URI reaches the screen's onActivityResult as the gallery's
        // answer.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
    }

    private static void register(String restaurant, String email, String password) throws InterruptedException {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etRestaurantName, restaurant);
        type(register, R.id.etEmail, email);
        type(register, R.id.etPassword, password);
        type(register, R.id.etConfirmPassword, password);
        // Both password fields hold the same text, since a mismatched confirmation is refused (see
        // SignInTest).
        click(register, R.id.btn_signup);
        waitFor(register::isFinishing);
    }

    protected static LoginActivity signIn(String email, String password) {
        // A fresh LoginActivity each call; this returns without waiting so the caller can wait for
        // finishing or for a toast.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, email);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_signin);
        return login;
    }

    /** Signed in through the screens: the dashboard. */
    protected DashboardActivity dashboard() throws InterruptedException {
        LoginActivity login = signIn("chef@example.com", "secret");
        waitFor(login::isFinishing);
        // Sign-in must have started the dashboard, or next fails its assertion.
        return next(login, DashboardActivity.class);
    }

    /** Signed in, then Settings from the dashboard. */
    protected SettingsActivity settings() throws InterruptedException {
        DashboardActivity dashboard = dashboard();
        click(dashboard, R.id.btn_settings);
        // The settings button must start SettingsActivity; its entries are then ready to tap.
        return next(dashboard, SettingsActivity.class);
    }
}
