/*
 * Drives the collection, target, outstanding, farmer call and field visit screens through the home
 * drawer under Robolectric, against the seeded data described on the class. Each test logs in,
 * opens a screen with open (tap a drawer row, then wait for its fragment), and fills fields with
 * the select, pick, pickDealer, pickDate, pickCrops and pickPhoto helpers. It then reads back
 * rows, totals, dialogs and toasts. Spinners, dropdowns and dialogs change state through the main
 * looper, so the helpers idle it after each action before anything is read. expectToast resets the
 * toast record after each match, so an older toast cannot satisfy the next expected message.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.activity.GallerynewActivity;
import com.fenlenor.making.fragment.FragmentCollectionDetails;
import com.fenlenor.making.fragment.FragmentCollectionTargetAchievement;
import com.fenlenor.making.fragment.FragmentCollectionWiseForm;
import com.fenlenor.making.fragment.FragmentFarmerCall;
import com.fenlenor.making.fragment.FragmentFieldVisitForm;
import com.fenlenor.making.fragment.Fragment_DealerOutstandingReport;
import com.fenlenor.making.fragment.Fragment_DealerwiseOutstanding;
import com.fenlenor.making.fragment.Fragment_TargetAchievement;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Payment collections, the collection list and receipt, collection and sales targets, outstanding,
 * farmer calls and field visits, each from the drawer against the backend stand-in. The seed has an Approved
 * cheque of 20000.00 (Shree Krishi Kendra) and a Pending NEFT of 7500.00 (Jai Kisan Agro) taken 5 days ago, a
 * dispatched order of 41200.00 for Shree Krishi Kendra 20 days ago and a partly dispatched one (38000.00, 19000.00
 * dispatched) for Jai Kisan Agro 8 days ago; Ravi Patil's targets are 200000 sales and 100000 collection.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CollectionsTargetsTest extends AppTestBase {
    /**
     * Day-month-year with dashes, the form the screens use for collection and cheque dates.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * The full month name and year. Locale.US keeps the month names in English whatever the host
     * locale, so they match the month spinner's items.
     */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US);

    /** The device binds the location service that ActHome starts for a logged-in user. */
    // ---- jobs -------------------------------------------------------------------------------------------------

    /** A cheque with its photo is entered; the collection list opens and lists it among the Approved ones. */
    @Test
    public void enteredCollectionIsListed() throws Exception {
        // Puts a single image in the device's DCIM/Camera folder before the app starts, so that
        // the gallery screen in pickPhoto has exactly one cell to tick.
        deviceImages(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), "receipt.jpg");
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentCollectionDetails form = open(home, R.id.trCollectionDetails, FragmentCollectionDetails.class);
        // The collection form opens its dealer search dialog itself. The test types a prefix and
        // picks the dealer by full name.
        pickDealer("Shree", "Shree Krishi Kendra");
        assertEquals("Shree Krishi Kendra", text(form.requireView(), R.id.tvDealerName));
        type(form, R.id.etAmount, "12500");
        // Choosing Cheque makes the cheque block visible, and the cheque fields below live inside
        // it.
        select(form.requireView().findViewById(R.id.spinnerPaymentType), "Cheque");
        assertEquals(View.VISIBLE, form.requireView().findViewById(R.id.llCheque).getVisibility());
        type(form, R.id.etChequeNo, "778899");
        // The cheque is dated yesterday, so the receipt's cheque date can be told apart from the
        // collection date, which is today.
        LocalDate chequeDay = LocalDate.now().minusDays(1);
        pickDate(form.requireView().findViewById(R.id.etChequeDate), chequeDay);
        assertEquals(chequeDay.format(DMY), text(form.requireView(), R.id.etChequeDate));
        type(form, R.id.etBankName, "Bank of Maharashtra");
        type(form, R.id.etDepositedBankName, "HDFC Bank");
        type(form, R.id.etDepositedBankBranch, "Hadapsar");
        pickPhoto(home);
        assertEquals("receipt.jpg", text(form.requireView(), R.id.tvAttachment));
        // A successful submit replaces the form with the collection list.
        tap(home, R.id.btnSubmit);

        FragmentCollectionWiseForm list = waitForFragment(home, FragmentCollectionWiseForm.class);
        // The seed has another Approved collection, so the new row is found by its amount rather
        // than by its position.
        select(list.requireView().findViewById(R.id.spTargetStatus), "Approved");
        List<String> row = rowWith(list.requireView().findViewById(R.id.rvCollection), "₹ 12500.00/-");
        // The first four texts of a row are the dealer, the date taken (today), the amount
        // formatted as ₹ with two decimals and /-, and the status.
        assertEquals(List.of("Shree Krishi Kendra", LocalDate.now().format(DMY), "₹ 12500.00/-", "Approved"), row.subList(0, 4));
        receipt(list, "₹ 12500.00/-");
        // The receipt fields live in the dialog's own content view, not in the activity's views,
        // so they are looked up there.
        View r = dialogWith(R.id.tvPaymentAmount).findViewById(android.R.id.content);
        assertEquals("Cheque", text(r, R.id.tvPaymentMode));
        assertEquals("778899", text(r, R.id.tvChequeNo));
        assertEquals(chequeDay.format(DMY), text(r, R.id.tvChequeDate));
        assertEquals("Bank of Maharashtra", text(r, R.id.tvBankName));
        assertEquals("Hadapsar", text(r, R.id.tvBranchName));
    }

    /** The month and status pick the rows, the last row of the reply is the total, a row opens its receipt (no cheque block for NEFT). */
    @Test
    public void collectionListByMonthAndStatusWithReceipt() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentCollectionWiseForm list = open(home, R.id.trCollectionCollectionWiseForm, FragmentCollectionWiseForm.class);
        RecyclerView rows = list.requireView().findViewById(R.id.rvCollection);
        // Both seeded collections were taken five days ago, so the month of that day is picked.
        select(list.requireView().findViewById(R.id.spMonth), LocalDate.now().minusDays(5).format(MONTH));
        String taken = LocalDate.now().minusDays(5).format(DMY);
        // Before any status is chosen, one row appears: the seeded NEFT, which is Pending.
        waitUntil("the pending NEFT", () -> rows(rows).size() == 1);
        assertEquals(List.of("Jai Kisan Agro", taken, "₹ 7500.00/-", "Pending"), rows(rows).get(0).subList(0, 4));
        // A single collection gives a total equal to its own amount.
        assertEquals("₹ 7500.00/-", text(list.requireView(), R.id.tvTotalAmount));
        receipt(list, "₹ 7500.00/-");
        View r = dialogWith(R.id.tvPaymentAmount).findViewById(android.R.id.content);
        // A NEFT receipt has its cheque block set to GONE and shows the transaction number
        // instead.
        assertEquals(View.GONE, r.findViewById(R.id.llCheque).getVisibility());
        assertEquals("N7781230", text(r, R.id.tvTransNo));
        r.findViewById(R.id.ivClose).performClick();

        select(list.requireView().findViewById(R.id.spTargetStatus), "Approved");
        // The list refreshes asynchronously. The wait checks the first row's dealer and not only
        // that the list is non-empty, because the old NEFT row would pass a non-empty check.
        waitUntil("the approved cheque", () -> !rows(rows).isEmpty() && rows(rows).get(0).get(0).equals("Shree Krishi Kendra"));
        assertEquals(1, rows(rows).size());
        assertEquals("₹ 20000.00/-", text(list.requireView(), R.id.tvTotalAmount));
    }

    /** The target against the Approved collections of the month (not the Pending NEFT); a collection entered adds to it; a team member's own. */
    @Test
    public void collectionTargetCountsEnteredCollection() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentCollectionTargetAchievement target = open(home, R.id.trCollectionWiseTarget, FragmentCollectionTargetAchievement.class);
        LocalDate taken = LocalDate.now().minusDays(5);
        // For the month five days back only the Approved cheque counts, so the collected figure is
        // 20000.00 and not 27500.00 with the Pending NEFT.
        select(target.requireView().findViewById(R.id.spMonth), taken.format(MONTH));
        waitUntil("the month's figures", () -> text(target.requireView(), R.id.tvSales).equals("20000.00"));

        // A cash collection of 30000 for the other dealer. A cheque date is picked first and then
        // the mode is switched to Cash, to check that the hidden date is not sent.
        FragmentCollectionDetails form = open(home, R.id.trCollectionDetails, FragmentCollectionDetails.class);
        pickDealer("Jai", "Jai Kisan Agro");
        type(form, R.id.etAmount, "30000");
        select(form.requireView().findViewById(R.id.spinnerPaymentType), "Cheque");
        pickDate(form.requireView().findViewById(R.id.etChequeDate), taken);
        select(form.requireView().findViewById(R.id.spinnerPaymentType), "Cash"); // the cheque's date is not sent with cash
        tap(home, R.id.btnSubmit);
        waitForFragment(home, FragmentCollectionWiseForm.class);
        JsonObject cash = null;
        // Reads the server's records directly: the Approved collections of user 101 for the
        // current month, searched by the 30000.00 amount.
        for (JsonElement c : post("getCollectionList", "userId", "101", "strMonth", "" + LocalDate.now().getMonthValue(), "strStatus", "Approved").getAsJsonArray("result"))
            if ("30000.00".equals(c.getAsJsonObject().get("fld_pc_payment_amount").getAsString())) cash = c.getAsJsonObject();
        assertEquals("", cash.get("fld_pc_cheque_date").getAsString());

        FragmentCollectionTargetAchievement again = open(home, R.id.trCollectionWiseTarget, FragmentCollectionTargetAchievement.class);
        View v = again.requireView();
        // The cash always falls in this month, and the seeded cheque adds to it only when five
        // days ago is in the same month. For example, on the third day of a month done is 30000,
        // and later in the month it is 50000.
        double done = 30000 + (taken.getMonth() == LocalDate.now().getMonth() ? 20000 : 0);
        waitUntil("this month's figures", () -> text(v, R.id.tvSales).equals(money(done)));
        assertEquals("100000.00", text(v, R.id.tvTarget));
        // The balance is 100000 − done and the percentage is done / 1000, that is done × 100 /
        // 100000. For done = 50000 the balance is 50000.00 and the percentage 50.00.
        assertEquals(money(100000 - done), text(v, R.id.tvBalance));
        assertEquals(money(done / 1000), text(v, R.id.tvSalesPercentage));
        // Both slices show while the target is partly met. With nothing collected only Pending
        // Target remains, as the team member's figures below show.
        assertEquals(List.of("Pending Target", "Sales"), slices(v));

        // Picking a team member whose name starts with the typed prefix switches the figures to
        // theirs: a 60000 target with nothing collected.
        pick(v.findViewById(R.id.etEmp), "Sun", "Sunil More");
        waitUntil("Sunil More's target", () -> text(v, R.id.tvTarget).equals("60000.00"));
        assertEquals("0.00", text(v, R.id.tvSales));
        assertEquals("60000.00", text(v, R.id.tvBalance));
        assertEquals(List.of("Pending Target"), slices(v));
        // another month and back: still Sunil More's figures, as the search box shows
        Spinner month = v.findViewById(R.id.spMonth);
        // Moves to another month, position 1 or 2 (whichever is not the current one), and then
        // back again. This checks that a month change keeps the member picked in the search box
        // and does not fall back to the logged-in user.
        int now = month.getSelectedItemPosition();
        month.setSelection(now == 1 ? 2 : 1);
        shadowOf(Looper.getMainLooper()).idle();
        select(month, LocalDate.now().format(MONTH));
        // The expected value is the same as before the month change, so the test waits for the
        // loads to finish rather than for the value to change.
        waitUntil("the month's figures", CollectionsTargetsTest::idleScreen);
        assertEquals("60000.00", text(v, R.id.tvTarget));
    }

    /** The sales target against the month's orders, product by product. */
    @Test
    public void salesTargetAgainstOrdersPlaced() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        Fragment_TargetAchievement target = open(home, R.id.tr_target_achieve, Fragment_TargetAchievement.class);
        View v = target.requireView();
        // The partly dispatched order is 8 days old and the dispatched one 20 days old. The month
        // of the first is chosen.
        LocalDate partly = LocalDate.now().minusDays(8), full = LocalDate.now().minusDays(20);
        select(v.findViewById(R.id.spMonth), partly.format(MONTH));
        // Sales count the amounts of orders placed in the month, not what was dispatched: always
        // 38000, plus 41200 when both dates fall in the same month. That gives 79200.00, a balance
        // of 120800.00 and a percentage of 79200 / 2000 = 39.60.
        double sale = 38000 + (full.getMonth() == partly.getMonth() ? 41200 : 0);
        waitUntil("the month's sales", () -> text(v, R.id.tvSales).equals(money(sale)));
        assertEquals("200000.00", text(v, R.id.tvTarget));
        assertEquals(money(200000 - sale), text(v, R.id.tvBalance));
        assertEquals(money(sale / 2000), text(v, R.id.tvSalesPercentage));
        // The product row is found by its 38000.00 amount. Texts 2 to 10 are compared in the order
        // the row shows them.
        List<String> row = rowWith(v.findViewById(R.id.rvCategory), "38000.00");
        assertEquals(List.of("0.00", "38000.00", "0.00", "0.00", "38000.00", "0.00 %", "0", "1", "0.00 %"), row.subList(2, 11));
        assertEquals(List.of("Pending Target", "Sales"), slices(v));
    }

    /** A dealer's own orders, dispatched less paid. */
    @Test
    public void dealerOutstandingIsDispatchedLessPaid() {
        ActHome home = startLoggedIn("201", "Shree Krishi Kendra", "Dealer");
        // The same drawer row is labelled Outstanding for a dealer and Dealer Outstanding for an
        // employee, and it opens a different fragment for each.
        assertEquals("Outstanding", text(home.findViewById(R.id.trOutstanding), R.id.tvOutstanding));
        Fragment_DealerOutstandingReport report = open(home, R.id.trOutstanding, Fragment_DealerOutstandingReport.class);
        View v = report.requireView();
        // The totals stay blank until the reply arrives, so the wait is on the balance text
        // becoming non-empty.
        waitUntil("the totals", () -> !text(v, R.id.tvBalance).isEmpty());
        // Ordered 41200.00, dispatched 41200.00, paid 20000.00 (the Approved cheque), so the
        // balance is 41200.00 − 20000.00 = 21200.00.
        assertEquals(List.of("41200.00", "41200.00", "20000.00", "21200.00"),
                List.of(text(v, R.id.tvOrderAmount), text(v, R.id.tvDispatcAmount), text(v, R.id.tvPaidAmount), text(v, R.id.tvBalance)));
        RecyclerView rows = v.findViewById(R.id.recyclerView);
        waitUntil("the order row", () -> rows(rows).size() == 1);
        // The single order row repeats the totals after its order number, which is at position 0.
        assertEquals(List.of("41200.00", "41200.00", "20000.00", "21200.00"), rows(rows).get(0).subList(1, 5));
        assertTrue(rows(rows).get(0).get(0).startsWith("ORD"));
    }

    /** An employee's dealers, each dispatched less paid; a team without dispatches has none. */
    @Test
    public void dealerwiseOutstandingForEmployee() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        assertEquals("Dealer Outstanding", text(home.findViewById(R.id.trOutstanding), R.id.tvOutstanding));
        Fragment_DealerwiseOutstanding report = open(home, R.id.trOutstanding, Fragment_DealerwiseOutstanding.class);
        View v = report.requireView();
        RecyclerView rows = v.findViewById(R.id.recyclerView);
        waitUntil("the dealers", () -> rows(rows).size() == 2);
        // Each row is serial, dealer, dispatched, paid and balance. The partly dispatched order
        // counts only its dispatched 19000.00, and the Pending NEFT counts as paid here: 19000.00
        // − 7500.00 = 11500.00.
        assertEquals(List.of("1", "Shree Krishi Kendra", "41200.00", "20000.00", "21200.00"), rows(rows).get(0));
        assertEquals(List.of("2", "Jai Kisan Agro", "19000.00", "7500.00", "11500.00"), rows(rows).get(1));
        // The footer totals: 41200 + 19000 = 60200.00 dispatched, 20000 + 7500 = 27500.00 paid,
        // and 60200 − 27500 = 32700.00 balance.
        assertEquals(List.of("60200.00", "27500.00", "32700.00"),
                List.of(text(v, R.id.tvDispatcAmount), text(v, R.id.tvPaidAmount), text(v, R.id.tvBalance)));

        // A second login as employee 104, whose team has no dispatches, gets a toast instead of
        // rows.
        ActHome officer = startLoggedIn("104", "Sunil More", "Employee");
        open(officer, R.id.trOutstanding, Fragment_DealerwiseOutstanding.class);
        expectToast("No Outstanding's Available.!");
    }

    /** A call with a new farmer registers the farmer, who is then found for a call as an existing one. */
    @Test
    public void farmerCallNewThenExisting() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentFarmerCall call = open(home, R.id.trFarmerCall, FragmentFarmerCall.class);
        // The New Farmer option brings up the name, mobile and address fields filled below.
        call.requireView().findViewById(R.id.rbNewFarmer).performClick();
        type(call, R.id.etNewFarmerName, "Anil Gaikwad");
        type(call, R.id.etNewMobileNo, "9890001234");
        type(call, R.id.etNewAddress, "Uruli Kanchan");
        select(call.requireView().findViewById(R.id.spFarmerCallType), "App");
        tap(home, R.id.btnSubmit);
        expectToast("Farmer Call Added Successfully");
        // A successful call closes the screen, so the second call starts from a fresh fragment.
        waitUntil("the screen closed", () -> !(topFragment(home) instanceof FragmentFarmerCall));

        FragmentFarmerCall again = open(home, R.id.trFarmerCall, FragmentFarmerCall.class);
        View v = again.requireView();
        // A lower-case search still finds the farmer registered above. Picking the farmer fills
        // the existing-farmer mobile and address fields from that registration.
        pick(v.findViewById(R.id.atvFarmerSearch), "anil", "Anil Gaikwad");
        assertEquals("9890001234", text(v, R.id.etExistMobileNo));
        assertEquals("Uruli Kanchan", text(v, R.id.etExistAddress));
        select(v.findViewById(R.id.spFarmerCallType), "Facebook");
        tap(home, R.id.btnSubmit);
        expectToast("Farmer Call Added Successfully");
        waitUntil("the screen closed", () -> !(topFragment(home) instanceof FragmentFarmerCall));
    }

    /** Farmer and dealer found by search, a crop, acreage and a camera photo; the visit is accepted. */
    @Test
    public void fieldVisitWithPhotoIsAccepted() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentFieldVisitForm visit = open(home, R.id.trFieldvisit, FragmentFieldVisitForm.class);
        View v = visit.requireView();
        // The form loads its crops when it opens. Waiting until no progress dialog is showing
        // keeps the later crop pick from running before that load ends.
        waitUntil("the crops", CollectionsTargetsTest::idleScreen);
        pick(v.findViewById(R.id.atvFarmerSearch), "Ramesh", "Ramesh Jadhav");
        assertEquals("9890000301", text(v, R.id.et_mobileno));
        type(visit, R.id.et_village, "Loni Kalbhor");
        // The chosen crops are shown joined by a comma and a space.
        pickCrops(home, "Cotton", "Grapes");
        assertEquals("Cotton, Grapes", text(v, R.id.tvCrop));
        type(visit, R.id.et_CropAcrage, "4");
        // The dealer's dropdown text includes a name in parentheses, so the whole string is
        // matched.
        pick(v.findViewById(R.id.atvDealerSearch), "Shree", "Shree Krishi Kendra ( Mahesh Kale )");
        takePhoto(home, R.id.ivSelfieImage);
        tap(home, R.id.btn_submit);
        expectToast("Field Visit Submitted Successfully");
        waitUntil("the form closed", () -> !(topFragment(home) instanceof FragmentFieldVisitForm));
    }

    // ---- rules and error paths ----------------------------------------------------------------------------

    /** The collection form's checks in order, each mode's own fields, and an amount the server refuses. */
    @Test
    public void collectionFormChecks() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentCollectionDetails form = open(home, R.id.trCollectionDetails, FragmentCollectionDetails.class);
        pickDealer("Shree", "Shree Krishi Kendra");
        Spinner mode = form.requireView().findViewById(R.id.spinnerPaymentType);
        // Each submit reports only the first check that fails. The fields are therefore filled one
        // at a time, in the order the form checks them: amount, mode, then each cheque field.
        submitExpecting(home, "Please Enter Payment Amount");
        type(form, R.id.etAmount, "500");
        submitExpecting(home, "Please Select Payment Mode..");
        select(mode, "Cheque");
        submitExpecting(home, "Please Enter Cheque Number");
        type(form, R.id.etChequeNo, "12");
        submitExpecting(home, "Please Enter Cheque Date..");
        pickDate(form.requireView().findViewById(R.id.etChequeDate), LocalDate.now());
        assertEquals(LocalDate.now().format(DMY), text(form.requireView(), R.id.etChequeDate));
        submitExpecting(home, "Please Enter Bank Name..");
        type(form, R.id.etBankName, "SBI");
        submitExpecting(home, "Please Enter Deposited Bank Name.");
        type(form, R.id.etDepositedBankName, "HDFC");
        submitExpecting(home, "Please Enter Branch Name..");
        // RTGS makes the transaction number field visible. With that field empty, RTGS and the
        // next mode give the same message, one with two trailing dots and one without, and each
        // toast is compared exactly.
        select(mode, "RTGS");
        assertEquals(View.VISIBLE, form.requireView().findViewById(R.id.llTransactionNo).getVisibility());
        submitExpecting(home, "Please Enter Valid Details..");
        select(mode, "GPay");
        submitExpecting(home, "Please Enter Valid Details");
        type(form, R.id.etTransactionNo, "UPI4455");
        // With a transaction number filled in and an amount of 0, the local checks pass. The
        // refusal comes back as a toast and the form stays open.
        type(form, R.id.etAmount, "0");
        submitExpecting(home, "Please enter a valid amount and payment mode");
        assertTrue(topFragment(home) instanceof FragmentCollectionDetails);
    }

    /** The dealer search: a name that matches none lists nothing and a new search follows; closing leaves the screen. */
    @Test
    public void dealerSearchWithoutMatchAndClose() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        open(home, R.id.trCollectionDetails, FragmentCollectionDetails.class);
        Dialog search = dialogWith(R.id.mSearchBox);
        RecyclerView rv = search.findViewById(R.id.mRecyclerView);
        ((EditText) search.findViewById(R.id.mSearchBox)).setText("Zzyx");
        // The adapter being set marks that the reply has arrived, even when that reply is empty,
        // and its count of 0 shows that nothing matched.
        waitUntil("the empty reply", () -> rv.getAdapter() != null);
        assertEquals(0, rv.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.mSearchBox)).setText("Green");
        // A dealer of the same team is found by its name's prefix.
        waitUntil("the team's other dealer", () -> rowView(rv, "Green Field Traders") != null);
        ((EditText) search.findViewById(R.id.mSearchBox)).setText("Jai Kisan"); // a new search after one with rows
        waitUntil("the new search's dealer", () -> rowView(rv, "Jai Kisan Agro") != null);
        search.findViewById(R.id.ivClose).performClick();
        // Closing the search dialog without a pick also leaves the collection form.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(search.isShowing());
        assertFalse(topFragment(home) instanceof FragmentCollectionDetails);
    }

    /** The month placeholder asks for a month; a status with no collections empties the list. */
    @Test
    public void collectionListPlaceholderAndEmptyStatus() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentCollectionWiseForm list = open(home, R.id.trCollectionCollectionWiseForm, FragmentCollectionWiseForm.class);
        RecyclerView rows = list.requireView().findViewById(R.id.rvCollection);
        select(list.requireView().findViewById(R.id.spMonth), LocalDate.now().minusDays(5).format(MONTH));
        waitUntil("the pending NEFT", () -> rows(rows).size() == 1);
        // A status with no collections shows a toast and clears the rows left over from the
        // Pending list.
        select(list.requireView().findViewById(R.id.spTargetStatus), "Cancelled");
        expectToast("No Collection found.!");
        waitUntil("the rows cleared", () -> rows(rows).isEmpty());
        // Choosing the placeholder item again asks for a month instead of running a query.
        select(list.requireView().findViewById(R.id.spMonth), "SELECT MONTH");
        expectToast("Please Select Month.!");
    }

    /** Failed calls on the target screens show the error instead of crashing; back online the figures load. */
    @Test
    public void targetScreensReportFailedCalls() throws Exception {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentCollectionTargetAchievement target = open(home, R.id.trCollectionWiseTarget, FragmentCollectionTargetAchievement.class);
        View v = target.requireView();
        waitUntil("the figures", () -> text(v, R.id.tvTarget).equals("100000.00"));
        // The real base address is saved here and put back in finally, so the static client keeps
        // pointing at the seeded server for later tests even if an assertion fails.
        String server = ClassGlobal.Base_Url;
        try {
            // A local port on which nothing answers makes every call fail.
            serverAt("http://127.0.0.1:9/");
            ((EditText) v.findViewById(R.id.etEmp)).setText("Su");
            waitUntil("the error dialog", () -> errorShown());
            dialogWith(R.id.buttonAction).findViewById(R.id.buttonAction).performClick();
            Fragment_TargetAchievement sales = open(home, R.id.tr_target_achieve, Fragment_TargetAchievement.class);
            // The sales target screen, opened while every call fails, shows the app's error
            // message as a toast and leaves its target text empty.
            expectToast(home.getString(R.string.error_message));
            assertEquals("", text(sales.requireView(), R.id.tvTarget));
        } finally {
            serverAt(server);
        }
        // With the server restored, a fresh open of the same screen loads the seeded 200000.00
        // target.
        Fragment_TargetAchievement sales = open(home, R.id.tr_target_achieve, Fragment_TargetAchievement.class);
        waitUntil("the sales target", () -> text(sales.requireView(), R.id.tvTarget).equals("200000.00"));
    }

    /** A farmer search answered after the farmer call was left is dropped. */
    @Test
    public void farmerSearchAnsweredAfterTheScreenWasLeft() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentFarmerCall call = open(home, R.id.trFarmerCall, FragmentFarmerCall.class);
        // The screen's own opening requests are answered first, so only the search's reply is
        // still pending when the screen is left.
        waitForReplies();
        // The search is started directly rather than by typing, and the screen is left before its
        // reply comes back.
        leftBeforeItsReplies(home, () -> call.performSearch("anil"));
        // The fragment is detached. Reaching this line without an exception shows that the late
        // reply was not applied to a screen that is gone.
        assertFalse(call.isAdded());
    }

    /** The farmer call checks for a new and for an existing farmer. */
    @Test
    public void farmerCallChecks() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentFarmerCall call = open(home, R.id.trFarmerCall, FragmentFarmerCall.class);
        // Before New Farmer is chosen, the first check is the existing farmer's name. Its message
        // has two spaces and is matched exactly.
        submitExpecting(home, "Please Enter  name");
        call.requireView().findViewById(R.id.rbNewFarmer).performClick();
        submitExpecting(home, "Please Enter Farmer Name");
        type(call, R.id.etNewFarmerName, "Anil");
        submitExpecting(home, "Please Enter Mob No");
        type(call, R.id.etNewMobileNo, "98900");
        // Five digits fail the length check, and the ten digits typed next pass it.
        submitExpecting(home, "Please Enter Proper Mob No");
        type(call, R.id.etNewMobileNo, "9890001234");
        submitExpecting(home, "Please Enter Address");
        type(call, R.id.etNewAddress, "Uruli");
        submitExpecting(home, "Select Farmer Call Type");
        assertTrue(topFragment(home) instanceof FragmentFarmerCall);
    }

    /** The field visit form's checks in order, the photo last. */
    @Test
    public void fieldVisitChecks() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentFieldVisitForm visit = open(home, R.id.trFieldvisit, FragmentFieldVisitForm.class);
        waitUntil("the crops", CollectionsTargetsTest::idleScreen);
        // This form's button is btn_submit, so the overload that takes an explicit button is used.
        submitExpecting(home, R.id.btn_submit, "Please search farmer name");
        // Typing the farmer's full name, without picking it from the dropdown, is enough to pass
        // this check.
        type(visit, R.id.atvFarmerSearch, "Ramesh Jadhav");
        submitExpecting(home, R.id.btn_submit, "Please enter mobile number");
        type(visit, R.id.et_mobileno, "989000030");
        // Nine digits fail the 10-digit check.
        submitExpecting(home, R.id.btn_submit, "Please enter valid 10-digit mobile number");
        type(visit, R.id.et_mobileno, "9890000301");
        submitExpecting(home, R.id.btn_submit, "Please enter village");
        type(visit, R.id.et_village, "Loni");
        submitExpecting(home, R.id.btn_submit, "Please Select Crop");
        // A crop with an acreage passes the crop check, and the next message is about the dealer.
        pickCrops(home, "Soybean");
        type(visit, R.id.et_CropAcrage, "2");
        submitExpecting(home, R.id.btn_submit, "Please enter linked dealer name");
        type(visit, R.id.atvDealerSearch, "Jai Kisan Agro");
        // With every field filled, the photo is the last check, and without it the form stays
        // open.
        submitExpecting(home, R.id.btn_submit, "Please capture field visit photo");
        assertTrue(topFragment(home) instanceof FragmentFieldVisitForm);
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    private static <T extends Fragment> T open(ActHome home, int row, Class<T> type) {
        tap(home, row);
        return waitForFragment(home, type);
    }

    private static String money(double v) {
        // Formats with two decimals and a dot whatever the host locale, matching the amount texts
        // on the screens. For example, 39.6 becomes "39.60".
        return String.format(Locale.US, "%.2f", v);
    }

    private static void select(Spinner sp, String item) {
        // The spinner's entries may come from a reply, so the test first waits for the item to
        // appear. After selecting, it idles the main looper so the selection's listener and any
        // work it posts run before the caller reads the screen.
        waitUntil("the choice " + item, () -> indexOf(sp, item) >= 0);
        sp.setSelection(indexOf(sp, item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int indexOf(Spinner sp, String item) {
        // Compares each entry's string form exactly and returns -1 when the item is absent.
        for (int i = 0; i < sp.getCount(); i++) if (String.valueOf(sp.getItemAtPosition(i)).equals(item)) return i;
        return -1;
    }

    private static void expectToast(String text) {
        // showedToast looks at every toast since the last reset. Resetting after a match lets the
        // same text be expected again later, as the repeated success toasts are.
        waitUntil("the toast " + text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    private static void submitExpecting(ActHome home, String toast) {
        submitExpecting(home, R.id.btnSubmit, toast);
    }

    private static void submitExpecting(ActHome home, int button, String toast) {
        tap(home, button);
        expectToast(toast);
    }

    /** Types into a search box, waits for its dropdown and taps the named row. */
    private static void pick(AutoCompleteTextView view, String typed, String item) {
        // Focus is requested so the dropdown can show for the typed text.
        view.requestFocus();
        view.setText(typed);
        waitUntil("suggestions for " + typed, () -> view.isPopupShowing() && row(view, item) >= 0);
        // The list behind the dropdown is reached through the widget's private mPopup field.
        // performItemClick routes the click through the widget's own item-click handling, as a tap
        // would.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(view, "mPopup")).getListView();
        int i = row(view, item);
        // The adapter can hold the item before the popup list has laid out that many rows, so the
        // test waits for row i to exist before clicking it.
        waitUntil("the dropdown rows", () -> list.getChildCount() > i);
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int row(AutoCompleteTextView view, String item) {
        // The adapter is read again on each pass because filtering can replace its contents. A
        // null adapter gives -1.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++)
            if (String.valueOf(view.getAdapter().getItem(i)).equals(item)) return i;
        return -1;
    }

    /** Types in the collection form's dealer dialog and taps the named dealer. */
    private static void pickDealer(String typed, String name) {
        // The dialog is looked up, not opened here: the form shows it itself when it opens.
        Dialog search = dialogWith(R.id.mSearchBox);
        RecyclerView rv = search.findViewById(R.id.mRecyclerView);
        ((EditText) search.findViewById(R.id.mSearchBox)).setText(typed);
        waitUntil("the dealer " + name, () -> rowView(rv, name) != null);
        rowView(rv, name).findViewById(R.id.llSelectDealer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a dealer must close the dialog.
        assertFalse(search.isShowing());
    }

    /** The newest dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) {
        // Searches from the most recently shown dialog backwards and skips any that are no longer
        // showing, so an older dialog with the same view id is not returned. On failure it reports
        // the id's resource name and the dialogs it saw.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        throw new AssertionError("no dialog with " + context().getResources().getResourceEntryName(id) + " among " + shown);
    }

    private static List<List<String>> rows(RecyclerView rv) {
        List<List<String>> l = new ArrayList<>();
        // Only the rows attached as children are read, so rows scrolled out of view are missing.
        // An unset adapter gives an empty list, which the callers' waits treat as not yet loaded.
        if (rv.getAdapter() == null) return l;
        for (int i = 0; i < rv.getChildCount(); i++) l.add(visibleTexts(rv.getChildAt(i)));
        return l;
    }

    private static List<String> rowWith(RecyclerView rv, String text) {
        waitUntil("a row with " + text, () -> rowView(rv, text) != null);
        return visibleTexts(rowView(rv, text));
    }

    /** Taps the details button of the collection row with the amount; the receipt dialog shows. */
    private static void receipt(FragmentCollectionWiseForm list, String amount) {
        // The caller has already waited for this row to be laid out.
        rowView(list.requireView().findViewById(R.id.rvCollection), amount).findViewById(R.id.btnCollectionDetails).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = dialogWith(R.id.tvPaymentAmount);
        assertEquals(amount, text(d.findViewById(android.R.id.content), R.id.tvPaymentAmount));
    }

    private static List<String> slices(View screen) {
        List<String> l = new ArrayList<>();
        // Returns the labels of the pie's single data set, in entry order.
        for (PieEntry e : ((PieChart) screen.findViewById(R.id.pieChart)).getData().getDataSet().getEntries()) l.add(e.getLabel());
        return l;
    }

    /** Ticks the named crops in the crop dialog and confirms. */
    private static void pickCrops(ActHome home, String... crops) {
        // Runs the work due within the next three seconds on the main looper before the crop field
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        tap(home, R.id.tvCrop);
        Dialog d = dialogWith(R.id.rv_crop);
        RecyclerView rv = d.findViewById(R.id.rv_crop);
        waitUntil("the crop rows", () -> rv.getChildCount() > 0);
        // Each named crop must be on screen, because rowView gives null for a missing one and the
        // click then throws.
        for (String c : crops) rowView(rv, c).findViewById(R.id.alertCheckbox).performClick();
        d.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "add photo", ticks the device's image in the gallery screen and returns with it. */
    private static void pickPhoto(ActHome home) {
        tap(home, R.id.trAddPhoto);
        // The add-photo tap starts the gallery screen for a result. Robolectric records that start
        // instead of launching it, so the test builds the activity itself from the same intent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        GallerynewActivity gallery = Robolectric.buildActivity(GallerynewActivity.class, started.intent).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recyclerview);
        waitUntil("the device's image", () -> grid.getChildCount() == 1);
        // The one device image set up by the test is the only cell. Ticking it and pressing OK
        // finishes the screen with its result.
        grid.getChildAt(0).findViewById(R.id.checkbox).performClick();
        gallery.findViewById(R.id.btn_ok).performClick();
        assertTrue(gallery.isFinishing());
        // The gallery's result code and data are delivered to the home activity by hand, and the
        // form then shows the file name as its attachment.
        shadowOf(home).receiveResult(started.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app's Retrofit client at another server (the way the first call would build it). */
    private static void serverAt(String baseUrl) throws Exception {
        // Sets the new base address and clears the cached Retrofit instance through reflection, so
        // the next call builds its client with the new address.
        ClassGlobal.Base_Url = baseUrl;
        Field f = com.fenlenor.utils.RetrofitClient.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        f.set(null, null);
    }

    private static boolean errorShown() {
        // The error dialog is recognised by its textMessage view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.textMessage) != null) return true;
        return false;
    }

    /** No progress dialog is up (every load has answered). */
    private static boolean idleScreen() {
        // Any showing ProgressDialog means a load has not yet answered.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d instanceof android.app.ProgressDialog) return false;
        return true;
    }
}
