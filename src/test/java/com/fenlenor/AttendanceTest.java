/*
 * End-to-end Robolectric tests that drive a logged-in employee's home screen, ActHome, through the
 * monthly route plan, the in- and out-punch forms, the forced out-punch of a day left open,
 * location pins and background tracking, against the BackendServer held in AppTestRunner.backend.
 * Set-up posts go straight to that server. The device's Wi-Fi state and GPS fixes come from
 * Robolectric shadows. The main looper only runs when a helper idles it, so each UI step is
 * followed by idle() or a waitUntil poll. Assertions read the screen (toasts, dialog messages, the
 * punch row's label), the server's stored tables through reflection, and the app's local location
 * store.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.backend.BackendServer;
import com.fenlenor.database.location.LocationRepository;
import com.fenlenor.database.location.MyLocation;
import com.fenlenor.location.Common;
import com.fenlenor.location.MyLocationService;
import com.fenlenor.location.UpdateBackgroundLocation;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.fragment.FragmentExpenseMaster;
import com.fenlenor.making.fragment.FragmentInpunchDialog;
import com.fenlenor.making.fragment.FragmentMonthlyRoutePlan;
import com.fenlenor.making.fragment.FragmentOutpunchDialog;
import com.fenlenor.utils.CommonUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * Attendance: the monthly route plan, punching in and out, the forced out-punch of an earlier day,
 * sharing the current location and background tracking, from a logged-in employee's home screen against the
 * stand-in; the device's location is set on Robolectric's LocationManager.
 */
public class AttendanceTest extends AppTestBase {
    /**
     * Used as the login id and as user_id or empId in every set-up post, so the rows created at
     * the server belong to the same employee the app logs in as.
     */
    private static final String EMP = "101";

    /**
     * The device: on Wi-Fi (a NetworkInfo with its type name, as a phone's has), and binding the location
     * service hands over the service's real binder (ActHome binds it once logged in).
     */
    @Before
    public void device() {
        // A connected Wi-Fi NetworkInfo, so the app's connectivity checks pass before it calls the
        // server.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        // NetworkInfo has no public setter for its type name, so the private field is written by
        // reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Registered as the active network on the shadow ConnectivityManager that the app queries.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // A fresh install: the sandbox keeps the app's statics (the punch status, the location store) between tests.
        ActHome.strInpunchStatus = ActHome.strInpunchStatusNew = "";
        // Clears the local track so the exact sizes awaited through track() (1, 2) count only this
        // test's fixes.
        LocationRepository.getInstance(context()).removeALl();
    }

    @Test
    public void punchingInWithoutTodaysRouteLeadsToThePlanWhoseRouteThenReachesHome() {
        // isAttend=false in the prefs, so the home screen starts as not punched in.
        ActHome home = employee(false);
        tap(home, R.id.tr_in_out);
        assertEquals("Please Enter Your Route Plan First", ShadowToast.getTextOfLatestToast());
        FragmentMonthlyRoutePlan plan = waitForFragment(home, FragmentMonthlyRoutePlan.class);
        RecyclerView days = plan.getView().findViewById(R.id.recyclerView);
        Calendar now = Calendar.getInstance();
        // The adapter has one row per day of the current month; in a 30-day month the wait ends at
        // 30 items.
        waitUntil("the days of the month", () -> days.getAdapter().getItemCount() == now.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Rows are zero-based, so on the 15th today's row is position 14.
        EditText today = routeOf(days, now.get(Calendar.DAY_OF_MONTH) - 1);
        // The label beside today's route starts with today's date in dd-MM-yyyy, the form dmy(0)
        // builds.
        assertTrue(((TextView) ((View) today.getParent()).findViewById(R.id.tvDayRoutPlan)).getText().toString().startsWith(dmy(0)));
        today.setText("Baramati - Indapur");
        // The typed route must reach the plan before the submit; submitting right away could send
        // the row still empty.
        settle();
        tap(home, R.id.btnSubmitMontlyPlan);
        waitUntil("the plan saved", () -> "Monthly Route Plan Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Saving the plan starts a new ActHome; in that one the same tap reaches the punch-in
        // confirmation instead of the plan screen.
        tap(relaunched(home), R.id.tr_in_out);
        assertEquals("Are you sure you want to Punch In ?", latestMessage());
    }

    @Test
    public void punchInWithVehicleKmAndPhotoOpensTheDayAndStartsTracking() {
        // The plan must exist before login, since the in-punch form fills its route from today's
        // plan.
        planToday("Baramati - Indapur");
        // The fix is given before the home screen starts, so a location is already known when the
        // form is submitted.
        deviceAt(18.1515, 74.5815, 0);
        ActHome home = employee(false);
        tap(home, R.id.tr_in_out);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Punch In ?", message(confirm));
        click(confirm, DialogInterface.BUTTON_POSITIVE);
        View in = waitForFragment(home, FragmentInpunchDialog.class).getView();
        Spinner vehicles = in.findViewById(R.id.spTravelingMode);
        TextView route = in.findViewById(R.id.etRoute);
        // Waits for both the four vehicles and today's route before touching the form.
        waitUntil("the vehicles and today's route", () -> vehicles.getCount() == 4 && route.getText().length() > 0);
        assertEquals("Baramati - Indapur", route.getText().toString());
        // Position 1 is the vehicle saved with id 1, as the vehicle_id check below shows.
        vehicles.setSelection(1);
        idle();
        ((EditText) in.findViewById(R.id.etOpeningKm)).setText("12500");
        ((EditText) in.findViewById(R.id.etRemark)).setText("Dealer visits");
        // Fills the selfie/odometer image; the server must receive it as openingKmImage.
        takePhoto(home, in.findViewById(R.id.ivSelfieImage));
        in.findViewById(R.id.btnSubmit).performClick();
        // The submit goes over the network, so the success dialog is polled for rather than
        // checked at once.
        waitUntil("the punch-in reply", () -> "Punched In Successfully".equals(latestMessage()));
        // The status turns "1" only once the app has read the new state, after which the row's
        // label reads OUT PUNCH.
        waitUntil("the new status", () -> "1".equals(ActHome.strInpunchStatusNew));
        assertEquals("OUT PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());
        // Index 0 is this test's only transaction, since the server's tables start from what each
        // test posts.
        JsonObject day = stored("transactions").get(0).getAsJsonObject();
        // Five fields joined into one string check in one assertion; the coordinates must be the
        // device's fix, not the lastLatitude/lastLongitude prefs that employee() writes.
        assertEquals("1 12500 Baramati - Indapur 18.1515 74.5815", day.get("vehicle_id").getAsString() + " " + day.get("starting_km").getAsString()
                + " " + day.get("route").getAsString() + " " + day.get("latitude").getAsString() + " " + day.get("longitude").getAsString());
        assertTrue("the photo", day.getAsJsonObject("in_files").has("openingKmImage"));
        // The punch-in must have asked the system to start MyLocationService.
        Intent tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue("tracking starts", tracking != null && MyLocationService.class.getName().equals(tracking.getComponent().getClassName()));
        // the punch-gated route plan now opens, showing the saved route again
        tap(home, R.id.trMonthlyRoutPlan);
        RecyclerView days = waitForFragment(home, FragmentMonthlyRoutePlan.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the saved plan", () -> days.getAdapter().getItemCount() > 0);
        assertEquals("Baramati - Indapur", routeOf(days, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1).getText().toString());
    }

    @Test
    public void punchOutWithClosingKmAndPhotoClosesTheDayAndUploadsTheTrack() {
        // The open day exists at the server before login, so employee(true) starts already punched
        // in.
        String tran = punchedInToday();
        ActHome home = employee(true);
        deviceAt(18.1515, 74.5815, 0);
        // Six minutes later in both wall time and elapsed time, so the app takes it as a second
        // point rather than a repeat.
        deviceAt(18.1602, 74.5766, 6);
        waitUntil("the tracked fixes", () -> track().size() == 2);
        tap(home, R.id.tr_in_out);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Punch Out ?", message(confirm));
        click(confirm, DialogInterface.BUTTON_POSITIVE);
        View out = waitForFragment(home, FragmentOutpunchDialog.class).getView();
        Spinner vehicles = out.findViewById(R.id.spTravelingMode);
        EditText opening = out.findViewById(R.id.etOpeningKm);
        // The out-punch form copies the day's opening km and locks the vehicle spinner; the wait
        // needs both.
        waitUntil("the day's vehicle and opening km", () -> !vehicles.isEnabled() && "12500".equals(opening.getText().toString()));
        assertEquals("Bike", vehicles.getSelectedItem().toString());
        // Closing km is shown for Bike; for Bus the km field is hidden (see
        // inPunchChecksVehicleKmAndPhotoAndShowsTheStandInsRefusal).
        assertEquals(View.VISIBLE, out.findViewById(R.id.textInputLayoutClosingKm).getVisibility());
        ((EditText) out.findViewById(R.id.etClosingKm)).setText("12580");
        takePhoto(home, out.findViewById(R.id.ivSelfieImage));
        out.findViewById(R.id.btnSubmit).performClick();
        waitUntil("the punch-out reply", () -> "Punched Out Successfully".equals(latestMessage()));
        // A successful out-punch goes on to the expense screen.
        waitForFragment(home, FragmentExpenseMaster.class);
        assertEquals("IN PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());
        JsonObject day = stored("transactions").get(0).getAsJsonObject();
        // out_date is kept as yyyy-MM-dd, the form iso builds.
        assertEquals(iso(0) + " 12580", day.get("out_date").getAsString() + " " + day.get("closing_km").getAsString());
        assertTrue("the photo", day.getAsJsonObject("out_files").has("closingKmImage"));
        // Both tracked points are uploaded; index 1 is the later fix, carrying the day's
        // transaction id.
        waitUntil("the track uploaded", () -> stored("locations").size() == 2);
        JsonObject point = stored("locations").get(1).getAsJsonObject();
        assertEquals(tran, point.get("daily_tran_id").getAsString());
        assertEquals(18.1602, point.get("latitude").getAsDouble(), 1e-6);
        waitUntil("the device keeping only its last point", () -> track().size() == 1);
        // Leaving and starting the home screen again makes it read the closed day's status "0".
        home.onBackPressed();
        relaunched(home);
        waitUntil("the day closed", () -> "0".equals(ActHome.strInpunchStatusNew));
    }

    @Test
    public void dayLeftOpenIsClosedByTheForcedOutPunch() {
        // A day opened yesterday at 09:00 with 12000 km; tran is its transaction id.
        String tran = openSince(-1);
        ActHome home = employee(false);
        tap(home, R.id.tr_in_out);
        // With an earlier day still open, the punch row leads to the forced out-punch alert
        // instead of the punch-in confirmation.
        View last = lastOutPunch(home);
        assertEquals(dmy(-1), text(last, R.id.etDate));
        // The dialog shows the in-punch's 09:00:00 AM as 09:00 AM, the earliest time the out-punch
        // may take.
        assertEquals("09:00 AM", text(last, R.id.etLastTime));
        assertEquals("12000", text(last, R.id.etOpeningKm));
        pickTime(last, 18, 30);
        // 18:30 from the picker shows as 06:30 PM.
        assertEquals("06:30 PM", text(last, R.id.etTime));
        ((EditText) last.findViewById(R.id.etClosingKm)).setText("12090");
        ((EditText) last.findViewById(R.id.etPunchRemark)).setText("Forgot to punch out");
        // Put straight into the local store, as if tracked while the day was open; it must be
        // uploaded under the old day's id.
        MyLocation kept = new MyLocation(); // a point the phone kept since
        kept.setLatitude(18.16);
        kept.setLongitude(74.57);
        kept.setTime(System.currentTimeMillis());
        kept.setAddress("Baramati");
        LocationRepository.getInstance(context()).insertLocation(kept);
        last.findViewById(R.id.btnSubmit).performClick();
        idle();
        // The submit finishes this ActHome and starts another one.
        assertTrue(home.isFinishing());
        ActHome again = relaunched(home);
        // The start's status call races the forced out-punch: its alert for the open day may come up over the reply.
        waitUntil("the forced out-punch reply", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && "Last Punched Out Successfully".equals(message(d))));
        waitUntil("the day closed", () -> "0".equals(ActHome.strInpunchStatusNew));
        assertEquals("IN PUNCH", ((TextView) again.findViewById(R.id.tv_in_out)).getText().toString());
        JsonObject day = stored("transactions").get(0).getAsJsonObject();
        // Same transaction id, so the forced punch closed the existing row instead of adding one.
        assertEquals(tran, day.get("fld_daily_tran_id").getAsString());
        // out_time is stored with seconds, so 06:30 PM is kept as 06:30:00 PM.
        assertEquals(iso(-1) + " 06:30:00 PM 12090 Forgot to punch out", day.get("out_date").getAsString() + " "
                + day.get("out_time").getAsString() + " " + day.get("closing_km").getAsString() + " " + day.get("remark").getAsString());
        waitUntil("the kept point uploaded", () -> stored("locations").size() == 1);
        assertEquals(tran, stored("locations").get(0).getAsJsonObject().get("daily_tran_id").getAsString());
    }

    @Test
    public void sharingTheLocationSendsOnePinWithTheRemark() {
        // A pin needs an open day, so the day is opened at the server first.
        String tran = punchedInToday();
        ActHome home = employee(true);
        tap(home, R.id.tr_shareLoc);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to send your current location?", message(ask));
        click(ask, DialogInterface.BUTTON_POSITIVE);
        // The remark form is a plain Dialog, the latest one shown after the confirmation.
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etRemark)).setText("Reached Jai Kisan Agro");
        remark.findViewById(R.id.btnSubmit).performClick();
        idle();
        // The fix arrives only after the remark is submitted, and the pin must carry these
        // coordinates.
        deviceAt(18.1602, 74.5766, 0);
        waitUntil("the pin reply", () -> "Pin Successfully".equals(latestMessage()));
        JsonArray pins = stored("transactions").get(0).getAsJsonObject().getAsJsonArray("pins");
        // Exactly one pin, so one submit sends one pin.
        assertEquals(1, pins.size());
        JsonObject pin = pins.get(0).getAsJsonObject();
        assertEquals("Reached Jai Kisan Agro", pin.get("remark").getAsString());
        assertEquals(18.1602, pin.get("latitude").getAsDouble(), 1e-6);
        assertEquals(74.5766, pin.get("longitude").getAsDouble(), 1e-6);
        // The track is uploaded as well, and the local store ends with a single point.
        waitUntil("the track uploaded", () -> stored("locations").size() > 0 && track().size() == 1);
        assertEquals(tran, stored("locations").get(0).getAsJsonObject().get("daily_tran_id").getAsString());
    }

    /** The device's fix reaches the app's own location code (GetLocationUsingGoogleApi). */
    @Test
    public void trackingStoresEachFixOfTheDevice() {
        punchedInToday();
        employee(true);
        deviceAt(18.1515, 74.5815, 0);
        // ActHome's static location helper must already hold the fix that deviceAt just gave.
        Location seen = ActHome.getLocationUsingGoogleApi.getLocation();
        assertEquals(18.1515, seen.getLatitude(), 1e-9);
        assertEquals(74.5815, seen.getLongitude(), 1e-9);
        // The first fix has no earlier point, so one stored row is expected.
        waitUntil("the first fix stored", () -> track().size() == 1);
        deviceAt(18.1602, 74.5766, 6);
        waitUntil("the second fix stored", () -> track().size() == 2);
        MyLocation second = track().get(1);
        assertEquals(18.1602, second.getLatitude(), 1e-9);
        float[] metres = new float[1];
        // distanceBetween writes the metres between the two fixes into metres[0].
        Location.distanceBetween(18.1515, 74.5815, 18.1602, 74.5766, metres);
        // The stored distance is a string, compared within 1 m of that computed distance.
        assertEquals(metres[0], Double.parseDouble(second.getDistance()), 1);
        // Builds and creates a fresh MyLocationService to read the ticker of its foreground
        // notification.
        Notification tracking = shadowOf(Robolectric.buildService(MyLocationService.class).create().get()).getLastForegroundNotification();
        assertEquals("Welcome to FenleNor", tracking.tickerText.toString());
    }

    /** A fix stored while the track is on its way up stays, with its distance, for the next upload. */
    @Test
    public void fixStoredWhileTheTrackUploadsStaysForTheNextUpload() throws Exception {
        // The day's transaction id, passed to the upload below.
        String tran = punchedInToday();
        employee(true);
        deviceAt(18.1515, 74.5815, 0);
        waitUntil("the tracked fix", () -> track().size() == 1);
        // Starts an upload of the stored track for tran.
        UpdateBackgroundLocation.updateBackgroundLocation(context(), tran);
        // the store reads on one thread: once this runs there, the track has been read for the upload
        ((ExecutorService) ReflectionHelpers.getStaticField(LocationRepository.class, "executor")).submit(() -> { }).get();
        // A newer fix, one minute ahead, saved through the app's own path while the upload is on
        // its way.
        Location next = new Location(LocationManager.GPS_PROVIDER);
        next.setLatitude(18.1602);
        next.setLongitude(74.5766);
        next.setTime(System.currentTimeMillis() + 60000);
        CommonUtil.saveLocationInDb(context(), next);
        // The server holds the one sent point, and the first local row is no longer the uploaded
        // fix.
        waitUntil("the uploaded fix removed", () -> stored("locations").size() == 1 && track().size() == 2 && track().get(0).getLatitude() != 18.1515);
        assertEquals(18.1602, track().get(0).getLatitude(), 1e-9);
        // The distance is measured from the uploaded fix, so it is positive.
        assertTrue("its distance kept", Double.parseDouble(track().get(0).getDistance()) > 0);
    }

    @Test
    public void emptyPlanIsRefusedAndASavedPlanIsShownAgainForToday() {
        ActHome home = employee(false);
        tap(home, R.id.tr_in_out);
        RecyclerView days = waitForFragment(home, FragmentMonthlyRoutePlan.class).getView().findViewById(R.id.recyclerView);
        Calendar now = Calendar.getInstance();
        // today is the zero-based row; monthDays the expected row count.
        int today = now.get(Calendar.DAY_OF_MONTH) - 1, monthDays = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        waitUntil("the days of the month", () -> days.getAdapter().getItemCount() == monthDays);
        // On the 1st there is no earlier row to check.
        if (today > 0) assertFalse("past days are read-only", routeOf(days, today - 1).isFocusable());
        assertTrue(routeOf(days, today).isFocusable());
        tap(home, R.id.btnSubmitMontlyPlan);
        // With no route typed, the submit is refused.
        assertEquals("Monthly Plan is Not Added", ShadowToast.getTextOfLatestToast());
        // A day other than today: on the 1st (today 0) other is 1, the 2nd; on any other day other
        // is 0, the 1st.
        int other = today == 0 ? 1 : 0;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, other + 1);
        // Saved at the server in dd-MM-yyyy, the form the plan screen sends.
        savePlan(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime()), "Pune - Shirur");
        tap(home, R.id.tr_in_out);
        // A new plan screen is found once its RecyclerView is not the earlier one.
        waitUntil("the plan screen again", () -> topFragment(home).getView() != null && topFragment(home).getView().findViewById(R.id.recyclerView) != days);
        RecyclerView saved = waitForFragment(home, FragmentMonthlyRoutePlan.class).getView().findViewById(R.id.recyclerView);
        // The reloaded plan shows the other day's saved route in its row.
        waitUntil("the saved plan", () -> saved.getAdapter().getItemCount() == monthDays && "Pune - Shirur".equals(routeOf(saved, other).getText().toString()));
        // The saved plan still lacks today, so today's route is added here.
        routeOf(saved, today).setText("Pune - Hadapsar");
        settle();
        tap(home, R.id.btnSubmitMontlyPlan);
        waitUntil("the plan saved", () -> "Monthly Route Plan Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        tap(relaunched(home), R.id.tr_in_out);
        assertEquals("Are you sure you want to Punch In ?", latestMessage());
    }

    @Test
    public void inPunchChecksVehicleKmAndPhotoAndShowsTheStandInsRefusal() {
        planToday("Baramati - Indapur");
        ActHome home = employee(false);
        tap(home, R.id.tr_in_out);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        View in = waitForFragment(home, FragmentInpunchDialog.class).getView();
        Spinner vehicles = in.findViewById(R.id.spTravelingMode);
        waitUntil("the vehicles", () -> vehicles.getCount() == 4);
        // No vehicle chosen yet, so the first refusal is about the vehicle.
        submit(in, "Please Select Vehicle Type..!");
        // Position 3 is Bus, which hides the opening km field.
        vehicles.setSelection(3);
        idle();
        assertEquals("Bus", vehicles.getSelectedItem().toString());
        assertEquals("no km by bus", View.GONE, in.findViewById(R.id.textInputLayoutOpeningKm).getVisibility());
        vehicles.setSelection(1);
        idle();
        assertEquals(View.VISIBLE, in.findViewById(R.id.textInputLayoutOpeningKm).getVisibility());
        // Bike is selected again, so the opening km is now required.
        submit(in, "Please Enter Opening Kilometer Manually..!");
        ((EditText) in.findViewById(R.id.etOpeningKm)).setText("12500");
        // With km filled, only the photo is missing.
        submit(in, "Please take Selfie/Odometer..!");
        takePhoto(home, in.findViewById(R.id.ivSelfieImage));
        submit(in, "Unable to get location. Please Try Again..!"); // no fix yet: nothing is sent
        // None of the refused submits reached the server.
        assertEquals(0, stored("transactions").size());
        deviceAt(18.1515, 74.5815, 0);
        punchedInToday(); // meanwhile, on another phone
        // null skips the message check; the server's reply is awaited below.
        submit(in, null);
        // The server refuses the second in-punch, naming the day's date in dd-MM-yyyy.
        waitUntil("the stand-in's refusal", () -> ("You are already punched in since " + dmy(0)).equals(latestMessage()));
        // The refused in-punch leaves the row's label unchanged.
        assertEquals("IN PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());
    }

    @Test
    public void outPunchChecksClosingKmAndPhoto() {
        punchedInToday();
        ActHome home = employee(true);
        tap(home, R.id.tr_in_out);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        View out = waitForFragment(home, FragmentOutpunchDialog.class).getView();
        EditText opening = out.findViewById(R.id.etOpeningKm), closing = out.findViewById(R.id.etClosingKm);
        // The opening km arrives asynchronously and must be there before the closing checks
        // compare against it.
        waitUntil("the opening km", () -> "12500".equals(opening.getText().toString()));
        submit(out, "Please Enter Closing Km..!");
        // The field clears a zero value and sets its own error instead of keeping the text.
        closing.setText("000");
        assertEquals("", closing.getText().toString());
        assertEquals("Value must be greater than zero", String.valueOf(closing.getError()));
        closing.setText("12450");
        // 12450 is below the opening 12500.
        submit(out, "Closing KM cannot be less than opening KM..!");
        closing.setText("12580");
        submit(out, "Please take Selfie/Odometer..!");
        // No submit went through, so the day stays open.
        assertEquals("1", ActHome.strInpunchStatusNew);
    }

    @Test
    public void lastOutPunchChecksTimeAgainstTheInPunchAndKm() {
        openSince(-1);
        ActHome home = employee(false);
        tap(home, R.id.tr_in_out);
        View last = lastOutPunch(home);
        TextView time = last.findViewById(R.id.etTime);
        last.findViewById(R.id.btnSubmit).performClick();
        // The time error sits on the TextInputLayout two parents above the time field.
        assertEquals("Please select Time", String.valueOf(((TextInputLayout) time.getParent().getParent()).getError()));
        pickTime(last, 8, 0);
        // 08:00 is before the 09:00 in-punch, so the time is refused and the field cleared.
        assertEquals("Out-Punch time can not be less than last Activity time", ShadowToast.getTextOfLatestToast());
        assertEquals("", time.getText().toString().trim());
        pickTime(last, 18, 30);
        last.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("Please Enter Closing Km..!", latestMessage());
        ((EditText) last.findViewById(R.id.etClosingKm)).setText("11900");
        last.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("Closing KM cannot be less than opening KM..!", latestMessage());
        // No submit succeeded, so the screen is still open.
        assertFalse(home.isFinishing());
    }

    /** A day left open since yesterday: its tracking ended at 23:45 that day, and no pin can be sent. */
    @Test
    public void afterTheInPunchDayNothingIsTrackedAndNoPinIsSent() {
        openSince(-1);
        // attend_date set to yesterday, the day of the open in-punch.
        ActHome home = employee(true, dmy(-1));
        deviceAt(18.1515, 74.5815, 0);
        assertEquals(18.1515, ActHome.getLocationUsingGoogleApi.getLocation().getLatitude(), 1e-9);
        // Location updates are not requested for a day that started yesterday.
        assertFalse("tracking stopped", Common.requestingLocationUpdates(context()));
        // Gives any store timers time to run, so an empty track below is not just a slow write.
        settle();
        assertEquals(0, track().size());
        tap(home, R.id.tr_shareLoc);
        // The pin is refused with a toast.
        assertEquals("You have not punched in", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Taps the form's submit button (after its 2 s guard against double taps) and checks the error shown. */
    private static void submit(View form, String error) {
        // Moves the main looper's clock 2100 ms, past the 2 s guard, so repeated submits in one
        // test are not dropped as double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
        if (error != null) assertEquals(error, latestMessage());
    }

    /** An in-punch (Bike, 12000 km) at 09:00 AM, days from today, left open at the stand-in (set-up); its id. */
    private static String openSince(int days) {
        // iso(days) dates the in-punch, e.g. -1 for yesterday.
        JsonObject r = post("add_in_out_details", "user_id", EMP, "in_out_status", "1", "strStartingClosingKmAmount", "12000",
                "strVehicleTypeId", "1", "route", "Pune - Hadapsar", "date", iso(days), "time", "09:00:00 AM");
        // Splits the result on '-' and takes index 1, so a result "a-b-c" yields "b".
        return r.get("result").getAsString().split("-")[1];
    }

    /** After the row's tap: the alert that the earlier day is still open, OK, and the dialog it opens. */
    private static View lastOutPunch(ActHome home) {
        // Waits for the app's msg_force_out_punch text as the latest dialog's message.
        waitUntil("the forced out-punch alert", () -> context().getString(R.string.msg_force_out_punch).equals(latestMessage()));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The dialog fragment is added asynchronously, so it is polled for by tag.
        waitUntil("the last out-punch dialog", () -> home.getSupportFragmentManager().findFragmentByTag("FragmentLastOutPunchDialog") != null);
        idle();
        // Its view is taken after idling, once the fragment has laid it out.
        return home.getSupportFragmentManager().findFragmentByTag("FragmentLastOutPunchDialog").getView();
    }

    /** Taps the time field and sets the time in the picker it opens. */
    private static void pickTime(View form, int hour, int minute) {
        form.findViewById(R.id.etTime).performClick();
        idle();
        // The picker is the latest dialog after the tap on the time field.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button delivers the time to the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String iso(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Locale.US keeps ASCII digits whatever the default locale; e.g. 5 March 2024 gives
        // 2024-03-05.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Today's in-punch (Bike, 12500 km, today's route) made at the stand-in as the in-punch screen sends it (set-up); its id. */
    private static String punchedInToday() {
        // The plan is saved first, so the day's route matches today's plan.
        planToday("Baramati - Indapur");
        JsonObject r = post("add_in_out_details", "user_id", EMP, "in_out_status", "1", "strStartingClosingKmAmount", "12500",
                "strVehicleTypeId", "1", "route", "Baramati - Indapur", "latitude", "18.5204", "longitude", "73.8567");
        return r.get("result").getAsString().split("-")[1];
    }

    /** The device's stored track (the app's location store). */
    private static List<MyLocation> track() {
        // Reads the app's local location store directly.
        return LocationRepository.getInstance(context()).getLocationsAsync(0);
    }

    /** A table of the stand-in, as it keeps what the app sent. */
    private static JsonArray stored(String table) {
        try {
            // The server's private store field, read by reflection on the runner's single server.
            Field f = BackendServer.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(AppTestRunner.backend);
            // The store's private method t returns the named table.
            Method t = store.getClass().getDeclaredMethod("t", String.class);
            t.setAccessible(true);
            // The table is read under the store object's monitor, then reparsed from its text, so
            // the JsonArray returned is a new object.
            synchronized (store) {
                return JsonParser.parseString(t.invoke(store, table).toString()).getAsJsonArray();
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures fail the test.
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs every due task on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AlertDialog d, int which) {
        // Clicks the button, then idles so its handler has run.
        d.getButton(which).performClick();
        idle();
    }

    /** The message of the latest dialog: an AlertDialog's, or the app's own success/error/warning layouts. */
    private static String latestMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // null when there is no dialog or the latest is no longer showing; callers compare with a
        // constant's equals.
        return d == null || !d.isShowing() ? null : message(d);
    }

    /** A fix of the device's GPS, minutes after now (elapsed time too, which fused updates count). */
    private static void deviceAt(double lat, double lng, int minutes) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(8);
        // 60000L keeps the product a long.
        l.setTime(System.currentTimeMillis() + minutes * 60000L);
        // Elapsed time in nanoseconds: 6 minutes is 360000000000 ns, beyond int range.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + minutes * 60000000000L);
        // The shadow hands the fix to the app's registered listeners.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    private static void planToday(String route) {
        // Today's date in dd-MM-yyyy, the form the plan screen saves.
        savePlan(dmy(0), route);
    }

    /** A day's route in the stand-in's plan for this month, as the plan screen saves it (set-up). */
    private static void savePlan(String day, String route) {
        Calendar c = Calendar.getInstance();
        // monthNumber is zero-padded from the zero-based month, e.g. March (2) becomes "03"; the
        // reply's status must be true.
        assertTrue(post("addMonthlyRoutePlan", "empId", EMP, "year", String.valueOf(c.get(Calendar.YEAR)),
                "monthNumber", String.format(Locale.US, "%02d", c.get(Calendar.MONTH) + 1),
                "routePlanJson", "[{\"fld_date\":\"" + day + "\",\"fld_route\":\"" + route + "\"}]").get("status").getAsBoolean());
    }

    /** Logs the employee in with the prefs Fragment_Login writes from the stand-in's reply, starts the app and waits for the punch status. */
    private ActHome employee(boolean inPunch) {
        return employee(inPunch, dmy(0));
    }

    private ActHome employee(boolean inPunch, String attendDate) {
        // commit() writes the prefs before the home screen starts and reads them.
        context().getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean("isAttend", inPunch).putString("attend_date", attendDate).putInt("minLocationRadius", 500)
                .putInt("minLocationCheckCount", 3).putInt("locationTryTimeout", 30)
                .putFloat("lastLatitude", 18.5204f).putFloat("lastLongitude", 73.8567f).commit();
        // Logs in and starts ActHome, then waits until its start-up calls have answered.
        ActHome home = loaded(startLoggedIn(EMP, "Ravi Patil", "Employee"));
        // strInpunchStatus is reset to "" in device(); the wait ends once it holds something other
        // than empty or a single digit 0 to 2.
        waitUntil("the punch status", () -> !ActHome.strInpunchStatus.matches("[0-2]?"));
        return home;
    }

    /** Waits until the home screen's start-up calls (today's route among them) have answered: their progress dialogs are closed. */
    private static ActHome loaded(ActHome home) {
        // The wait lasts while any ProgressDialog owned by this ActHome is still showing.
        waitUntil("the home screen's calls", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.getOwnerActivity() == home && d.isShowing()));
        return home;
    }

    /** The ActHome that the screen started (as the system would start it from the intent). */
    private static ActHome relaunched(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The screen must have started ActHome and not some other screen.
        assertTrue("ActHome is started", next != null && ActHome.class.getName().equals(next.getComponent().getClassName()));
        // Builds and sets up the new ActHome from the intent, then waits for its start-up calls.
        return loaded(Robolectric.buildActivity(ActHome.class, next).setup().get());
    }

    private static EditText routeOf(RecyclerView days, int position) {
        // A RecyclerView binds only rows on screen, so the row is scrolled to and its holder
        // polled for.
        days.scrollToPosition(position);
        waitUntil("row " + position, () -> days.findViewHolderForAdapterPosition(position) != null);
        return days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.etRoutPlan);
    }

    /** Lets the screen's own 100 ms edit timers store what was typed. */
    private static void settle() {
        // 300 ms of wall time, three times the screen's 100 ms timers.
        long until = System.currentTimeMillis() + 300;
        waitUntil("typed text stored", () -> System.currentTimeMillis() > until);
    }

    private static String message(Dialog d) {
        // An AlertDialog's message comes from its shadow; the app's own dialog layouts hold it in
        // textMessage.
        if (d instanceof AlertDialog) return String.valueOf(shadowOf((AlertDialog) d).getMessage());
        TextView text = d.findViewById(R.id.textMessage);
        // null when the dialog has no textMessage view.
        return text == null ? null : text.getText().toString();
    }

    /** Today plus days, as dd-MM-yyyy. */
    private static String dmy(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Locale.US keeps ASCII digits; e.g. 5 March 2024 gives 05-03-2024.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }
}
