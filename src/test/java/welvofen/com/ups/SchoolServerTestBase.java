package welvofen.com.ups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import school.SchoolServer;
import welvofen.com.ups.Student.Activity.AllLoginUerActivity;
import welvofen.com.ups.Student.Activity.StudentDeshboardActivity;
import welvofen.com.ups.Student.Activity.StudentLoginActivity;
import welvofen.com.ups.Units.OnTaskCompleted;

/** Starts the school server stand-in with fresh seed data for each test and points the app's hosts at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class SchoolServerTestBase {
    private SchoolServer server;

    @Before
    public void startServer() {
        server = SchoolServer.start(0, Path.of("stubs/school/seed-data.txt"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, moving its clock 10 ms each round, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start another one and opens that one as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName(),
                started[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Waits for a list to fill (the server's rows arrive on a background task). */
    protected static <T extends AdapterView<?>> T filled(Activity a, int id) {
        waitFor(() -> {
            AdapterView<?> list = a.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        return a.findViewById(id);
    }

    /** Waits for a list to fill and checks how many rows it has. */
    protected static AdapterView<?> rows(Activity a, int id, int count) {
        AdapterView<?> list = filled(a, id);
        assertEquals(count, list.getAdapter().getCount());
        return list;
    }

    /** The text of a TextView in a list row built by the list's adapter. */
    protected static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A list row as the list's adapter builds it. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a tile or button and opens the screen it starts. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return next(from, screen);
    }

    /** Picks a drawer item of a dashboard. */
    protected static void drawer(Activity dash, int item) {
        NavigationView nav = dash.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) dash).onNavigationItemSelected(nav.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the newest alert after the given dialog (not the "Loading..." progress dialog). */
    protected static String alert(Dialog before) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && !(d instanceof ProgressDialog);
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The fragment of that type the activity shows. */
    protected static <T> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Once the screen's own load is done, hands its reply handler an empty list and then a failed
     * request ("", as URLToJSONString hands it on): each time the loading dialog closes, and the
     * failure is told.
     */
    protected static void closesLoading(OnTaskCompleted screen) throws JSONException {
        ProgressDialog loading = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                loading = (ProgressDialog) d;
            }
        }
        ProgressDialog shown = loading;
        waitFor(() -> !shown.isShowing());
        shown.show();
        screen.processFinish("{\"responseCode\":\"1\",\"responseMessage\":\"\",\"responseUserinfo\":[]}");
        assertFalse(screen.getClass().getSimpleName(), shown.isShowing());
        shown.show();
        ShadowToast.reset();
        screen.processFinish("");
        assertFalse(screen.getClass().getSimpleName(), shown.isShowing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    protected static StudentLoginActivity loginScreen() {
        return Robolectric.buildActivity(StudentLoginActivity.class).setup().get();
    }

    protected static StudentLoginActivity submit(StudentLoginActivity login, String mobile, String password) {
        type(login, R.id.edt_studentname, mobile);
        type(login, R.id.edt_studentpassword, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** A parent logs in at the student launcher and gets the list of children. */
    protected static AllLoginUerActivity parentLogin(String mobile, String password) {
        return next(submit(loginScreen(), mobile, password), AllLoginUerActivity.class);
    }

    /** Taps the child in row pos of the list. */
    protected static StudentDeshboardActivity tapChild(AllLoginUerActivity children, int pos) {
        ListView list = filled(children, R.id.allloginList);
        row(list, pos).findViewById(R.id.l1).performClick();
        return next(children, StudentDeshboardActivity.class);
    }
}
