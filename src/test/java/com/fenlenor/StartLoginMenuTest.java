/*
 * Robolectric tests that start ActHome through AppTestBase helpers, act on its views, and then
 * check the SharedPreferences file named by ClassGlobal.PREFERENCES along with toasts, dialogs and
 * the next started activity. Robolectric records a relaunch but does not run it, so each test
 * builds the next ActHome by hand from the recorded intent. Results that come from a background
 * answer are awaited with waitUntil, while checks made on the spot are asserted at once.
 * Mock-location state lives in the static ActHome.MocLocationIsON and in a stored flag, and both
 * are reset after every test.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.fragment.FragmentMockLocationAlert;
import com.fenlenor.making.fragment.Fragment_Login;
import com.fenlenor.utils.App;
import com.fenlenor.utils.Constants;
import com.fenlenor.utils.SharedPref;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * Login, logout and the silent re-login at the next start; the role menu; the in-app update check;
 * the mock-location / developer-options alert.
 */
public class StartLoginMenuTest extends AppTestBase {
    /** The device binds the location service that ActHome starts for a logged-in user. */
    /** What a mock fix leaves in the process (statics), gone with it on a device. */
    @After
    public void forgetMockFix() {
        // The static stays in the shared JVM between tests, so a later test would otherwise still
        // see the value 1 that a mock fix set.
        ActHome.MocLocationIsON = 0;
        // Putting the stored alert-shown flag back to false lets the next test see the alert
        // again.
        SharedPref.getInstance(context()).saveBoolean(Constants.IS_MOCK_LOC_ALERT_SHOWN, false);
    }

    /**
     * A successful login stores the profile and location settings and relaunches home with the
     * employee menu. Logging out removes them and relaunches with the visitor menu.
     */
    @Test
    public void loginThroughTheDrawerThenLogout() {
        ActHome home = startApp();
        tap(home, R.id.tr_login);
        View login = waitForFragment(home, Fragment_Login.class).getView();
        ((EditText) login.findViewById(R.id.et_username)).setText("employee");
        ((EditText) login.findViewById(R.id.et_password)).setText("emp123");
        // On success, home finishes so that a fresh ActHome can start.
        login.findViewById(R.id.btn_sign_up).performClick();
        // Finishing is the only sign here that the relaunch intent has been recorded.
        waitUntil("the logged-in relaunch", home::isFinishing);

        SharedPreferences p = prefs();
        // These values come from the login answer the test environment serves, not from anything
        // typed except the name and password.
        assertEquals("101", p.getString("user_id", ""));
        assertEquals("Ravi Patil", p.getString("user_name", ""));
        assertEquals("Employee", p.getString("user_type", ""));
        assertTrue(p.getBoolean("is_login", false));
        assertEquals("employee", p.getString("userLoginName", ""));
        assertEquals("emp123", p.getString("userPassword", ""));
        assertEquals(500, p.getInt("minLocationRadius", 0));
        assertEquals(3, p.getInt("minLocationCheckCount", 0));
        assertEquals(30, p.getInt("locationTryTimeout", 0));
        assertEquals(18.5204f, p.getFloat("lastLatitude", 0), 1e-4);
        // The getter's default is true, so a false result proves that the login stored false.
        assertFalse(p.getBoolean("isAttend", true));
        // The stored date is today in the same dd-MM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), p.getString("attend_date", ""));

        // setup() drives the activity from create through resume, which Robolectric would not do
        // for a started activity.
        ActHome loggedIn = Robolectric.buildActivity(ActHome.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil("the employee menu", () -> loggedIn.findViewById(R.id.trOrderHistory).getVisibility() == View.VISIBLE);
        assertEquals("LOGOUT", ((TextView) loggedIn.findViewById(R.id.tv_login)).getText().toString());

        // When logged in, the same drawer row asks for confirmation instead of opening the login
        // screen.
        tap(loggedIn, R.id.tr_login);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to logout?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the logged-out relaunch", loggedIn::isFinishing);
        // The message lists every stored key if any of the three is left over.
        assertFalse(prefs().getAll().toString(), prefs().contains("is_login") || prefs().contains("user_id") || prefs().contains("userPassword"));

        // Counting first makes the wait below need a new toast, not one left from earlier.
        int toasts = ShadowToast.shownToastCount();
        ActHome out = Robolectric.buildActivity(ActHome.class, shadowOf(loggedIn).getNextStartedActivity()).setup().get();
        // A visitor's start asks for the user type, and "No data found" is the answer that ends
        // it.
        waitUntil("the user type answer", () -> ShadowToast.shownToastCount() > toasts && "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LOGIN", ((TextView) out.findViewById(R.id.tv_login)).getText().toString());
        assertEquals(View.GONE, out.findViewById(R.id.trOrderHistory).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.tr_in_out).getVisibility());
    }

    /** What the login screen refuses: no user name, a wrong password, a deactivated account. */
    @Test
    public void loginRefusals() {
        ActHome home = startApp();
        tap(home, R.id.tr_login);
        View login = waitForFragment(home, Fragment_Login.class).getView();
        EditText name = login.findViewById(R.id.et_username), password = login.findViewById(R.id.et_password);

        // The empty user name is refused before any request is made, so the toast is checked
        // without waiting.
        password.setText("emp123");
        login.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());

        name.setText("employee");
        password.setText("wrong");
        login.findViewById(R.id.btn_sign_up).performClick();
        // A wrong password needs the server's answer, hence the wait.
        waitUntil("the refusal", () -> "Invalid Username or password..!!".equals(ShadowToast.getTextOfLatestToast()));

        name.setText("inactive");
        password.setText("inactive123");
        login.findViewById(R.id.btn_sign_up).performClick();
        waitUntil("the refusal", () -> "Account Activation is required by Admin.!!".equals(ShadowToast.getTextOfLatestToast()));
        // After all three refusals home is still running and no login was stored.
        assertFalse(home.isFinishing());
        assertFalse(prefs().getBoolean("is_login", false));
    }

    /** App.onCreate logs in again with the stored name and password; a deactivated account, or a password no longer valid, is logged out. */
    @Test
    public void silentReLoginAtTheNextStart() {
        // commit() writes synchronously so that onCreate reads these values. The stored user_name
        // differs from the server's, so the later check proves that a fresh login overwrote it.
        prefs().edit().putBoolean("is_login", true).putString("userLoginName", "employee").putString("userPassword", "emp123")
                .putString("user_id", "101").putString("user_name", "R. Patil").putString("user_type", "Employee").commit();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // minLocationRadius was never stored before, so reaching 500 marks the end of the new
        // login.
        waitUntil("the fresh login", () -> prefs().getInt("minLocationRadius", 0) == 500);
        assertEquals("Ravi Patil", prefs().getString("user_name", ""));
        assertTrue(prefs().getBoolean("is_login", false));

        // Only the credentials change; the session from the first step is still stored.
        prefs().edit().putString("userLoginName", "inactive").putString("userPassword", "inactive123").commit();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        waitUntil("the logout", () -> !prefs().getBoolean("is_login", false));
        assertFalse(prefs().contains("user_id") || prefs().contains("userPassword"));

        // With a password the server rejects, the stored session is removed just as it is for a
        // deactivated account.
        prefs().edit().putBoolean("is_login", true).putString("userLoginName", "employee").putString("userPassword", "changed")
                .putString("user_id", "101").commit();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        waitUntil("the logout", () -> !prefs().getBoolean("is_login", false));
        assertFalse(prefs().contains("user_id") || prefs().contains("userPassword"));
    }

    @Test
    public void telecallerGetsTheTelecallerMenu() {
        // The start uses a stored Telecaller session, so no login screen is involved.
        ActHome home = startLoggedIn("102", "Priya Shinde", "Telecaller");
        waitUntil("the telecaller menu", () -> home.findViewById(R.id.tr_Telecaller_farmer_list).getVisibility() == View.VISIBLE);
        for (int id : new int[]{R.id.tr_followup_list, R.id.tr_telecaller_place_ordr_list, R.id.tr_target_achievement_calling_wise})
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        // None of the rows checked here is shown for a Telecaller.
        for (int id : new int[]{R.id.trOrderHistory, R.id.tr_in_out, R.id.trAddStock, R.id.tr_farmer})
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
    }

    /** The Play Core check runs at the start (no Play Store here: no update) and the start goes on to the home list. */
    @Test
    public void updateCheckFindsNoUpdate() {
        ActHome home = startApp();
        // A PlayCore log line that names AppUpdateService is the evidence that the check ran.
        waitUntil("the update check", () -> ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("AppUpdateService")));
        // Two items in the list mean the start went on past the update check.
        waitUntil("the home list", () -> ((RecyclerView) home.findViewById(R.id.rv_category)).getChildCount() == 2);
        // No activity was launched, so no update flow began.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    /** Developer options on: the alert for a logged-in user at the start, none for a visitor. */
    @Test
    public void developerOptionsRaiseTheAlertForALoggedInUser() {
        // A device reads this setting, moved to Global, through Secure too (the app does); Robolectric keeps the two apart.
        Settings.Global.putInt(context().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        // The Global constant is used as the Secure key as well, because that is the name the app
        // reads.
        Settings.Secure.putInt(context().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        ActHome visitor = startApp();
        // The visitor's start has ended by the time this toast appears, so the absence of an alert
        // below holds.
        waitUntil("the user type answer", () -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(alert(visitor));

        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        waitUntil("the alert", () -> alert(home) != null);
        // The dialog's own text shows that this is the developer-options form of the alert.
        assertTrue(visibleTexts(alert(home).getDialog().getWindow().getDecorView()).contains("Open Settings"));
    }

    /** A fix from a mock provider raises the alert; "Don't show again" keeps it away for the next one. */
    @Test
    public void mockFixRaisesTheAlert() {
        // Today's attend_date is stored before the start, in the app's dd-MM-yyyy form.
        prefs().edit().putString("attend_date", new SimpleDateFormat("dd-MM-yyyy").format(new Date())).commit();
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        // The start alone raises no alert; only a fix does.
        assertNull(alert(home));
        deliverFix();
        waitUntil("the alert", () -> alert(home) != null);
        // Handling the mock fix sets the static flag to 1.
        assertEquals(1, ActHome.MocLocationIsON);
        View dialog = alert(home).getDialog().getWindow().getDecorView();
        ((CheckBox) dialog.findViewById(R.id.cbDontShowAgain)).setChecked(true);
        dialog.findViewById(R.id.tvContinue).performClick();
        waitUntil("the alert closes", () -> alert(home) == null);
        deliverFix();
        // Each fix is still broadcast as LOCATION_UPDATE, so two fixes give two broadcasts even
        // though the second raises no alert.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Constants.LOCATION_UPDATE.equals(i.getAction())).count());
        assertNull(alert(home));
    }

    /** A mock fix of the GPS provider (the fused client works on it), 6 minutes after the last: past the service's interval. */
    private static void deliverFix() {
        // Advancing the main looper six minutes lets the service accept a new fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        fix.setAccuracy(10);
        // Stamping both clocks with the current time makes the fix count as fresh.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        fix.setMock(true);
        // The shadow hands the fix to the providers' registered listeners.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Running the queued main-thread work lets the broadcast and the alert happen before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The alert is found by the class's simple name used as its tag, and the result is null when
     * no alert is showing.
     */
    private static DialogFragment alert(ActHome home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(FragmentMockLocationAlert.class.getSimpleName());
    }

    /**
     * This is the same preferences file the app writes, so the tests can seed it and read it back.
     */
    private static SharedPreferences prefs() {
        return context().getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE);
    }
}
