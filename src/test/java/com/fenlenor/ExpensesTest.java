/*
 * Robolectric tests that drive the employee's daily expense screen and the expense list end to
 * end, with the server endpoints reached through post. Each test first sets server state (the
 * day's punches, stored expenses) and device images, then starts ActHome logged in and opens a
 * screen from the drawer. Tests then act on real views and dialogs. Asynchronous work is awaited
 * with waitUntil or an idled main looper rather than fixed sleeps. Results are checked both on
 * screen and by querying getExpenses, so a passing form submit is also shown to have stored its
 * rows and bills.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.activity.GallerynewActivity;
import com.fenlenor.making.adapters.ExpenseParametersAdapter;
import com.fenlenor.making.fragment.FragmentExpenseMaster;
import com.fenlenor.making.fragment.telecaller.FragmentExpenseList;
import com.fenlenor.model.ExpenseParameters;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/**
 * The daily expense entry (after the day's in and out punch, bills picked from the device's
 * images) and the expense list that then shows it; then the day-status gate, the submit checks, the picker's
 * limit and the list's dates and paging. Legacy graphics: native BitmapFactory.decodeFile (the bills' compression)
 * needs java.io opened to Robolectric, which the test runs do not do.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ExpensesTest extends AppTestBase {
    /**
     * Day-month-year format of the dates the list and its date fields show, such as 05-03-2024;
     * day() builds expected strings with it.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** ActHome binds the location service once logged in; Robolectric hands over its real binder. */
    /** Job: punched in and out by bike, the day's expense with two bills is submitted; the day then reads as filed and the list shows it. */
    @Test
    public void dailyExpenseWithBillsIsSubmittedThenListed() throws Exception {
        // Punch in at 1000 km and out at 1040 km, so the form has a finished day and a 40 km
        // distance to prefill.
        punch("101", "Hadapsar", true);
        // Two bill images on the device, enough for the two-image lodging pick below.
        deviceImages(pictures(), "bill0.jpg", "bill1.jpg");
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        View form = openForm(home);
        // The prefilled values come from the punches: Hadapsar is the in-punch route, Bike is
        // vehicle type 1, and 40 is 1040 - 1000 km.
        assertEquals("Hadapsar", text(form, R.id.et_journy_from));
        assertEquals("Bike", ((Spinner) form.findViewById(R.id.spinner_traveling_mode)).getSelectedItem().toString());
        assertEquals("40", text(form, R.id.et_total_kilometer));
        // 140.00 for the 40 km is 3.50 per km.
        assertEquals("140.00", text(form, R.id.et_traveling_amount));
        chooseDa(form);
        ((EditText) form.findViewById(R.id.et_journy_to)).setText("Pune");
        Dialog bills = openBills(form);
        // Typing a bare point first checks that the running total does not break on a value that
        // is not yet a number; the next line overwrites it.
        amount(bills, "Food", "."); // a lone point while typing counts as nothing
        amount(bills, "Food", "150");
        pickBills(home, bills, "Lodging", 2);
        amount(bills, "Lodging", "400");
        bills.findViewById(R.id.tvSubmit).performClick();
        // The total is the sum of the form's amounts: 140 travel + 300 DA + 150 food + 400 lodging
        // = 990.00.
        waitUntil("the total", () -> "990.00".equals(text(form, R.id.tvTotal)));
        form.findViewById(R.id.bt_submit).performClick();
        waitUntil("the reply", () -> "Expense Submitted Successfully".equals(dialogMessage()));

        // OK on the success dialog restarts ActHome, which restarted() then picks up from the
        // started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAction).performClick();
        // The restarted home replaces the old one, so the form must be opened on it and not on the
        // stale activity.
        home = restarted(home);
        View done = openForm(home);
        waitUntil("the submitted status", () -> done.findViewById(R.id.tvAllreadyRegister).isShown());
        // The stored expense's images are grouped by key; the array under "3" holds the two
        // lodging bills picked above.
        JsonArray lodging = post("getExpenses", "userId", "101", "fromDate", day(0), "toDate", day(0))
                .getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("images").getAsJsonArray("3");
        assertEquals(2, lodging.size());
        // Each stored bill is fetched back and must begin with the JPEG start marker 0xFFD8,
        // showing the upload wrote real image bytes.
        for (int i = 0; i < 2; i++) assertEquals(0xFFD8, jpegMagic(ClassGlobal.IMAGE_URL + "expenses/" + lodging.get(i).getAsString()));

        RecyclerView list = openList(home);
        waitUntil("the expense listed", () -> list.getChildCount() == 1);
        // The row shows today's date, status, route, mode, the 990.00 total and 0.00 in its last
        // column, in view order.
        assertEquals(Arrays.asList(day(0), "Pending", "Hadapsar", "Bike", "990.00 /-", "0.00 /-"),
                visibleTexts(list.getChildAt(0)));
    }

    /** No in-punch: the empty in-punch note; punched in only: out-punch first; then the form, whose place comes from the route. */
    @Test
    public void dayStatusGatesTheFormAndVisitedPlaceComesFromTheRoute() throws Exception {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        View none = openForm(home);
        // With no punch today the form stays hidden and only the empty in-punch note is shown.
        waitUntil("the no in-punch note", () -> none.findViewById(R.id.tvEmptyInpunch).isShown());
        assertTrue(!none.findViewById(R.id.ll_expenses_master).isShown());

        // An in-punch with an empty route and no out-punch moves the gate to its second state.
        punch("101", "", false);
        View in = openForm(home);
        waitUntil("the out-punch note", () -> in.findViewById(R.id.llOutpunch).isShown());
        assertTrue(!in.findViewById(R.id.ll_expenses_master).isShown());

        // Punching out now completes the day, so the form itself opens next.
        post("add_in_out_details", "user_id", "101", "in_out_status", "2", "strStartingClosingKmAmount", "1040");
        View form = openForm(home);
        // The date field is tapped again on every poll until its picker's minimum date is three
        // days back. Each picker is dismissed before the check so that repeated polls do not stack
        // dialogs.
        waitUntil("the date picker back to today - allow_day", () -> {
            form.findViewById(R.id.tv_expenses_date).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.dismiss();
            return Instant.ofEpochMilli(picker.getDatePicker().getMinDate()).atZone(ZoneId.systemDefault()).toLocalDate()
                    .equals(LocalDate.now().minusDays(3));
        });
        assertTrue(form.findViewById(R.id.ll_expenses_master).isShown());
        // The empty route leaves the visited place blank, and the field is not focusable, so the
        // user cannot type one in.
        assertEquals("", text(form, R.id.et_journy_from));
        assertTrue(!form.findViewById(R.id.et_journy_from).isFocusable());
        chooseDa(form);
        form.findViewById(R.id.bt_submit).performClick();
        // Submit is stopped on the missing visited place before any other check is reached.
        assertEquals("Please Enter Visited Place!", dialogMessage());
    }

    /** The DA is required, needs its type first, and may not exceed the designation's DA; nothing is submitted. */
    @Test
    public void submitChecksTheDaAgainstTheAssignedOne() throws Exception {
        punch("101", "Hadapsar", true);
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        View form = openForm(home);
        EditText da = form.findViewById(R.id.et_of_local_outstation);
        chooseDa(form);
        ((Spinner) form.findViewById(R.id.spinnerDaType)).setSelection(0);
        waitUntil("the DA type undone", () -> da.getText().length() == 0);
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("DA amount cannot be empty", dialogMessage());

        // Typing a DA with no type chosen is rejected: the field is emptied again and a toast is
        // shown.
        da.setText("200");
        waitUntil("the DA cleared", () -> da.getText().length() == 0);
        assertEquals("Please select first DA Type", ShadowToast.getTextOfLatestToast());

        chooseDa(form);
        // 350 is above the assigned 300.00, so submit refuses it.
        da.setText("350");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("Please Enter DA To Greater Than Assign DA", dialogMessage());
        // None of the failed submits stored a row for today.
        assertEquals(0, post("getExpenses", "userId", "101", "fromDate", day(0), "toDate", day(0)).getAsJsonArray("result").size());
    }

    /** The picker takes IMG_COUNT - 1 images; a bill needs its amount; a new pick for the row replaces its bills. */
    @Test
    public void billPickerLimitAmountAndRepick() throws Exception {
        punch("101", "Hadapsar", true);
        deviceImages(pictures(), "bill0.jpg", "bill1.jpg", "bill2.jpg");
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        View form = openForm(home);
        Dialog bills = openBills(form);
        // Three images are ticked but the gallery accepts only two, so the toast reports a limit
        // of 2.
        pickBills(home, bills, "Lodging", 3);
        assertEquals("Image Selection Limit is 2", ShadowToast.getTextOfLatestToast());
        bills.findViewById(R.id.tvSubmit).performClick();
        // The picked lodging bills have no amount yet, so the bills dialog refuses to close.
        assertEquals("Please insert amount for selected image..!", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        // Dismissing the warning leaves the bills dialog open for correction.
        assertTrue(bills.isShowing());

        // A single new pick for the same row replaces its two earlier bills instead of adding to
        // them.
        pickBills(home, bills, "Lodging", 1);
        amount(bills, "Lodging", "400");
        bills.findViewById(R.id.tvSubmit).performClick();
        chooseDa(form);
        form.findViewById(R.id.bt_submit).performClick();
        waitUntil("the reply", () -> "Expense Submitted Successfully".equals(dialogMessage()));
        // Only the one re-picked lodging bill was stored.
        assertEquals(1, post("getExpenses", "userId", "101", "fromDate", day(0), "toDate", day(0)).getAsJsonArray("result")
                .get(0).getAsJsonObject().getAsJsonObject("images").getAsJsonArray("3").size());
    }

    /** Another user's expense is left out, the dates bound the rows, and scrolling to the end appends the next page. */
    @Test
    public void expenseListFollowsItsDatesAndPages() throws Exception {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        RecyclerView list = openList(home);
        // Before any expense exists, the list's first search ends in the no-records dialog.
        waitUntil("the empty warning", () -> "No records found.!".equals(dialogMessage()));

        // Twenty expenses for user 101, one per day from today back 19 days, with totals 100 to
        // 119. One more expense belongs to user 104 and must never be listed.
        for (int i = 0; i < 20; i++) addExpense("101", i, 100 + i);
        addExpense("104", 0, 999);
        View screen = list.getRootView();
        screen.findViewById(R.id.btnSearch).performClick();
        // The default range gives 8 rows, which is today and the seven days before it among days 0
        // to 19.
        waitUntil("a week of expenses", () -> list.getAdapter().getItemCount() == 8);

        // Starting 25 days back covers all 20 of user 101's rows, but only the first page of 15 is
        // loaded at first.
        pickDate(screen.findViewById(R.id.etFromDate), LocalDate.now().minusDays(25));
        assertEquals(day(25), text(screen, R.id.etFromDate));
        screen.findViewById(R.id.btnSearch).performClick();
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 15 && list.getChildCount() > 0);
        // Rows are newest first: day 0 with route "Route 0" and total 100 comes first.
        assertEquals(Arrays.asList(day(0), "Pending", "Route 0", "Bike", "100.00 /-", "0.00 /-"),
                visibleTexts(list.getChildAt(0)));
        assertEquals(15, list.getAdapter().getItemCount());
        // Scrolling to the 15th row, the last one loaded, fetches the next page, and the remaining
        // 5 rows are appended to reach 20.
        list.scrollToPosition(14);
        waitUntil("the next page appended", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // The oldest row, 19 days back, is reached and bound.
        waitUntil("the oldest row", () -> visibleTexts(list).contains(day(19)));

        // A narrower range of today and the two days before gives 3 rows. The new search starts
        // from its first page instead of appending to the 20 shown.
        pickDate(screen.findViewById(R.id.etFromDate), LocalDate.now().minusDays(2));
        assertEquals(day(2), text(screen, R.id.etFromDate));
        screen.findViewById(R.id.btnSearch).performClick();
        waitUntil("the new range from its start", () -> list.getAdapter().getItemCount() == 3);
    }

    // ---- helpers ----

    /** The day's punch-in (Bike, 1000 km) and, when out, its punch-out (1040 km), through the stand-in's own endpoint. */
    private static void punch(String user, String route, boolean out) throws Exception {
        // In-punch with vehicle type 1 at 1000 km, plus the route the form later shows as the
        // place it came from.
        post("add_in_out_details", "user_id", user, "in_out_status", "1", "strVehicleTypeId", "1",
                "strStartingClosingKmAmount", "1000", "route", route);
        // The out-punch at 1040 km closes the day; without it the form shows the out-punch note.
        if (out) post("add_in_out_details", "user_id", user, "in_out_status", "2", "strStartingClosingKmAmount", "1040");
    }

    /**
     * Stores one expense for the user dated daysAgo before today. Its route is "Route " plus
     * daysAgo, and it has no bill lines.
     */
    private static void addExpense(String user, int daysAgo, int total) throws Exception {
        post("add_expense_details", "user_id", user, "expenses_date", LocalDate.now().minusDays(daysAgo).toString(),
                "visited_place", "Route " + daysAgo, "travaling_mode", "Bike", "total_amount", String.valueOf(total), "expenseJson", "[]");
    }

    /** Opens the expense screen from the drawer and waits for its vehicles (and, on the form, their km). */
    private static View openForm(ActHome home) {
        // Both the gate notes and the form are views of FragmentExpenseMaster, so the wait below
        // covers each case. It ends once the vehicle spinner has an adapter, and either the form
        // is hidden behind a note or its km field has been filled.
        tap(home, R.id.tr_expenses_master);
        View v = waitForFragment(home, FragmentExpenseMaster.class).requireView();
        Spinner vehicles = v.findViewById(R.id.spinner_traveling_mode);
        waitUntil("the vehicles", () -> vehicles.getAdapter() != null
                && (!v.findViewById(R.id.ll_expenses_master).isShown() || !text(v, R.id.et_total_kilometer).isEmpty()));
        return v;
    }

    /**
     * Opens the expense list from the drawer and returns its RecyclerView, without waiting for any
     * rows.
     */
    private static RecyclerView openList(ActHome home) {
        tap(home, R.id.tr_expenses_list);
        return waitForFragment(home, FragmentExpenseList.class).requireView().findViewById(R.id.recyclerView);
    }

    /**
     * DA type position 1 fills in the assigned DA of 300.00, which the tests use both as the
     * expected amount and as the upper bound.
     */
    private static void chooseDa(View form) {
        ((Spinner) form.findViewById(R.id.spinnerDaType)).setSelection(1);
        waitUntil("the assigned DA", () -> "300.00".equals(text(form, R.id.et_of_local_outstation)));
    }

    /**
     * Opens the bills dialog. It returns once all six expense rows are in the adapter and at least
     * one has been laid out, so row() can find them.
     */
    private static Dialog openBills(View form) {
        form.findViewById(R.id.llexpenseDialog).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rows = d.findViewById(R.id.rvExpenseParameters);
        waitUntil("the expense rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6 && rows.getChildCount() > 0);
        return d;
    }

    /** The bills dialog's row of that name, scrolled into view. */
    private static View row(Dialog bills, String name) {
        // The RecyclerView binds only visible rows. Each match is therefore scrolled into view,
        // and the looper is idled so layout runs before its view holder is looked up.
        RecyclerView rows = bills.findViewById(R.id.rvExpenseParameters);
        List<ExpenseParameters> list = ((ExpenseParametersAdapter) rows.getAdapter()).getList();
        for (int i = 0; i < list.size(); i++) {
            if (!name.equals(list.get(i).getFldExpName())) continue;
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            return rows.findViewHolderForAdapterPosition(i).itemView;
        }
        // An unknown name fails the test instead of returning null.
        throw new AssertionError("no row " + name);
    }

    /**
     * Sets the amount field of the named bill row.
     */
    private static void amount(Dialog bills, String name, String value) {
        ((EditText) row(bills, name).findViewById(R.id.etExpenseValue)).setText(value);
    }

    /** Taps the row's image, ticks the first n of the device's images in the gallery screen and returns with them. */
    private static void pickBills(ActHome home, Dialog bills, String name, int n) {
        // Tapping the row's image starts the gallery for a result. That gallery is built here by
        // hand from the captured intent, because Robolectric does not launch it.
        row(bills, name).findViewById(R.id.ivImage).performClick();
        waitUntil("the gallery", () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        GallerynewActivity gallery = Robolectric.buildActivity(GallerynewActivity.class, started.intent).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerview);
        // All device images must be laid out as grid children before their checkboxes can be
        // tapped by index.
        waitUntil("the device's images", () -> grid.getChildCount() == deviceImageCount());
        for (int i = 0; i < n; i++) {
            grid.getChildAt(i).findViewById(R.id.checkbox).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The counter shows the ticked images against the limit of 2, capped there: n = 3 still
        // reads "( 02/2 )".
        assertEquals("( 0" + Math.min(n, 2) + "/2 )", text(gallery.getWindow().getDecorView(), R.id.tv_count));
        gallery.findViewById(R.id.btn_ok).performClick();
        assertTrue(gallery.isFinishing());
        // Delivers the gallery's result back to ActHome as though the gallery had returned
        // normally.
        shadowOf(home).receiveResult(started.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // The form keeps the encoded bills in the static FragmentExpenseMaster.mEncodedImages, and
        // the wait ends once its size matches the accepted pick.
        waitUntil("the bills encoded", () -> FragmentExpenseMaster.mEncodedImages.size() == Math.min(n, 2));
    }

    /** The device's Pictures folder, where its images (bills) are. */
    private static File pictures() {
        // Public Pictures directory, where deviceImages placed the bill files.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Number of files in Pictures, used as the number of grid cells the gallery must show.
     */
    private static int deviceImageCount() {
        return pictures().listFiles().length;
    }

    /** A restarted ActHome (the success dialog's OK), up to its role menu. */
    private static ActHome restarted(ActHome home) {
        // The success dialog's OK must have started ActHome again. That activity is then built and
        // set up from the same intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActHome.class.getName(), next.getComponent().getClassName());
        ActHome again = Robolectric.buildActivity(ActHome.class, next).setup().get();
        View employeeRow = again.findViewById(R.id.trOrderHistory);
        // The order-history row becomes visible once the restarted home has set up its role menu.
        waitUntil("the role menu", () -> employeeRow.getVisibility() == View.VISIBLE);
        return again;
    }

    /**
     * Message of the latest dialog, or null when there is no dialog or it is no longer showing, so
     * old dialogs are not read by mistake.
     */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(R.id.textMessage);
        return m == null ? null : m.getText().toString();
    }

    /**
     * Expected display date daysAgo before today, as dd-MM-yyyy.
     */
    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DMY);
    }

    /**
     * Reads the first two bytes of the URL's content as one big-endian number: bytes FF and D8
     * give 0xFFD8.
     */
    private static int jpegMagic(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return (in.read() << 8) | in.read();
        }
    }
}
