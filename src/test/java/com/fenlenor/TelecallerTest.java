/*
 * Drives the telecaller's and employee's drawer screens in ActHome under Robolectric, one job per
 * test. Each test logs in, opens a screen with tap, waits for its fragment and list rows, then
 * acts on a row found by its visible text. The static helpers build on each other: click idles the
 * main looper after every click, followUp and placeOrderFor chain several of those steps, and
 * chart reads a target screen back as text. The helpers lean on Robolectric's shared latest toast
 * and latest dialog, so each one reads them right after the action that should have produced them.
 * Later checks build on earlier steps, such as counts, charts and lists that must show a follow-up
 * or order made earlier in the same test.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.fragment.Fragment_ImageDisplayZoom;
import com.fenlenor.making.fragment.Fragment_PlaceOrderAddProducts;
import com.fenlenor.making.fragment.Fragment_PlaceOrderConfirmOrder;
import com.fenlenor.making.fragment.telecaller.FragmentAddSelfTarget;
import com.fenlenor.making.fragment.telecaller.FragmentCloseFarmer;
import com.fenlenor.making.fragment.telecaller.FragmentSelfTargetList;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerEnquiryPosted;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerFarmerList;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerOrderHistoryDetails;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerPlaceOrderList;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerTargetAchieventCallingWise;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerTargetAchieventMonthlyAmountWise;
import com.fenlenor.making.fragment.telecaller.FramentFollowupList;
import com.fenlenor.making.fragment.telecaller.FramentFollowupMissingList;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** The telecaller's jobs (id 102), from the drawer, against the backend stand-in. A tall screen shows whole lists. */
@Config(qualifiers = "w400dp-h3000dp")
public class TelecallerTest extends AppTestBase {

    /** The location service ActHome binds once logged in (Robolectric hands out no binder by itself). */
    private static ActHome telecaller() {
        // Logs in with employee id 102, a display name and the Telecaller role; every telecaller
        // test except the two employee ones starts here.
        return startLoggedIn("102", "Priya Shinde", "Telecaller");
    }

    /** The row of the list whose texts contain text, or null. */
    private static View row(RecyclerView rv, String text) {
        // Only rows attached to the RecyclerView are searched, which is why the class asks for a
        // tall screen; an off-screen row is reported as null.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (visibleTexts(rv.getChildAt(i)).toString().contains(text)) return rv.getChildAt(i);
        // The match is a substring of the whole text list's string form, so a fragment such as an
        // order number or part of a name is enough, and the first matching row wins.
        return null;
    }

    /**
     * Any view id under root can be clicked; a missing id fails with a NullPointerException from
     * findViewById.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the work the click posted, such as fragment transactions and dialog shows,
        // before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screens print dates in this day-month-year form, so expected card and history texts are
     * built with it.
     */
    private static String dmy(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /**
     * Only the latest toast is compared, and it must equal text exactly; an earlier toast with the
     * same text would also satisfy the wait.
     */
    private static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the positive button of the latest (platform or appcompat) alert dialog. */
    private static void confirm() {
        // The latest dialog must be one of the two AlertDialog kinds; any other dialog type fails
        // the cast in the else branch.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Idling lets the positive button's handler finish, such as a request or a toast, before
        // the caller waits on its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the farmer list from the drawer and hands back its RecyclerView once rows are
     * attached.
     */
    private static RecyclerView farmerList(ActHome home) {
        tap(home, R.id.tr_Telecaller_farmer_list);
        return shown(home);
    }

    /** The farmer list on screen, once its rows are in. */
    private static RecyclerView shown(ActHome home) {
        // Used both on first opening and after going back, because the fragment's view can be
        // recreated and an older RecyclerView reference would be stale.
        FragmentTelecallerFarmerList f = waitForFragment(home, FragmentTelecallerFarmerList.class);
        RecyclerView rv = f.getView().findViewById(R.id.rvTelecallerFarmerList);
        // Both checks are needed: the adapter count shows the reply arrived, the child count shows
        // rows were laid out for row() to search.
        waitUntil("the farmers", () -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return rv;
    }

    /** The follow-up dialog of a row: remark, next date (none for Close), enquiry box; submitted. */
    private static Dialog followUp(View row, String remark, LocalDate next, boolean enquiry) {
        // The row's follow-up control opens the dialog; a null row here means the farmer was not
        // on screen.
        click(row, R.id.llFollowup);
        // a list load may have put its progress dialog over it, so the dialog is found by its remark box
        Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x.isShowing() && x.findViewById(R.id.et_remark) != null)
                .reduce((a, b) -> b).orElseThrow();
        ((TextView) d.findViewById(R.id.et_remark)).setText(remark);
        // When next is null no date is picked, for the case where the dialog is set to Close and
        // hides its date field.
        if (next != null) pickDate(d.findViewById(R.id.etNextFollowupDate), next);
        // The enquiry box is clicked, not set, so it ends up ticked only if the dialog opens
        // unticked.
        if (enquiry) d.findViewById(R.id.check_Enquiry).performClick();
        // Submit is clicked through the dialog's own root view, since the dialog's window is not
        // under the activity's view tree.
        click(d.findViewById(R.id.btn_submit).getRootView(), R.id.btn_submit);
        return d;
    }

    /**
     * Covers one farmer list row end to end: a call, a follow-up with an enquiry, an order screen
     * and a close, with the counters tracked along the way.
     */
    @Test
    public void farmerListCallsFollowsUpOrdersAndCloses() {
        ActHome home = telecaller();
        RecyclerView rv = farmerList(home);
        View list = rv.getRootView();
        List<String> names = visibleTexts(rv);
        assertTrue(names.toString(), names.contains("Farmer Name : Meena Kulkarni") && names.contains("Farmer Name : Anil Gaikwad"));
        // Starts from 25 open farmers and no calls today; closing one later brings the opening
        // count to 24.
        waitUntil("the counts", () -> text(list, R.id.tvOpeiningCount).equals("Opening Call Count : 25"));
        assertEquals("Today’s Call Count : 0", text(list, R.id.tvCallingCount));

        click(row(rv, "Anil Gaikwad"), R.id.ll_add_call);
        // The call control starts an ACTION_CALL intent with the farmer's number as a tel: URI,
        // which Robolectric records instead of dialling.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9765000401", call.getDataString());
        // After the call the card shows today's date as its calling date.
        waitUntil("the card marked called", () -> visibleTexts(row(rv, "Anil Gaikwad")).toString().contains("Calling Date/Time : " + dmy(LocalDate.now())));

        Dialog d = followUp(row(rv, "Anil Gaikwad"), "Wants cotton seed rates", LocalDate.now().plusDays(1), true);
        waitToast("Record Inserted Successfully!");
        assertFalse(d.isShowing());
        // Once followed up, the farmer leaves the list, and today's call count goes from 0 to 1
        // because of the call made before.
        assertFalse(visibleTexts(rv).contains("Farmer Name : Anil Gaikwad"));
        waitUntil("the call counted", () -> text(list, R.id.tvCallingCount).equals("Today’s Call Count : 1"));

        click(row(rv, "Meena Kulkarni"), R.id.llTelecallerPlaceOrder);
        Fragment_PlaceOrderAddProducts order = waitForFragment(home, Fragment_PlaceOrderAddProducts.class);
        assertEquals("Order Of - (Farmer Name : Meena Kulkarni)", text(order.getView(), R.id.tvFarmerName));
        // Back leaves the order screen, so the list is looked up again through shown() before the
        // Close control is used.
        home.onBackPressed();
        click(row(shown(home), "Meena Kulkarni"), R.id.llClose);
        FragmentCloseFarmer close = waitForFragment(home, FragmentCloseFarmer.class);
        assertEquals("Meena Kulkarni", text(close.getView(), R.id.tvFarmerName));
        ((TextView) close.getView().findViewById(R.id.et_remark)).setText("Not interested");
        click(close.getView(), R.id.btn_submit);
        // Closing asks for confirmation first; the success toast and the return to the list only
        // come after the positive button.
        confirm();
        waitToast("Farmer Closed Successfully!");
        FragmentTelecallerFarmerList back = waitForFragment(home, FragmentTelecallerFarmerList.class);
        waitUntil("the opening count", () -> text(back.getView(), R.id.tvOpeiningCount).equals("Opening Call Count : 24"));
    }

    /**
     * A follow-up due in two days is absent from the follow-up list's default view and appears
     * only once a date range covering it is searched.
     */
    @Test
    public void followUpSubmittedIsListedWithItsHistory() {
        ActHome home = telecaller();
        LocalDate next = LocalDate.now().plusDays(2);
        followUp(row(farmerList(home), "Anil Gaikwad"), "Call after sowing", next, false);
        waitToast("Record Inserted Successfully!");

        tap(home, R.id.tr_followup_list);
        View list = waitForFragment(home, FramentFollowupList.class).getView();
        RecyclerView rv = list.findViewById(R.id.rvTelecalleFollowupList);
        waitUntil("today's follow-ups", () -> row(rv, "Kavita Bhosale") != null);
        // The default view shows other due follow-ups, not this one, which checks that the new
        // entry is filtered by date.
        assertEquals(null, row(rv, "Anil Gaikwad"));
        pickDate(list.findViewById(R.id.tvFromDate), LocalDate.now());
        // A range from today to the next date covers both the follow-up date and the next
        // follow-up date that the card shows.
        pickDate(list.findViewById(R.id.tvToDate), next);
        click(list, R.id.btnSearch);
        waitUntil("Anil's follow-up", () -> row(rv, "Anil Gaikwad") != null);
        List<String> texts = visibleTexts(row(rv, "Anil Gaikwad"));
        assertTrue(texts.toString(), texts.contains("Followup Date : " + dmy(LocalDate.now())) && texts.contains("Next Followup Date : " + dmy(next)));

        click(row(rv, "Anil Gaikwad"), R.id.llFollowup);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView history = d.findViewById(R.id.rvFollowupHistory);
        // The history dialog lists one entry, the follow-up just made, with its remark and the
        // telecaller's name.
        waitUntil("the history", () -> history.getChildCount() == 1);
        assertEquals("Farmer Name : Anil Gaikwad", text(d.findViewById(R.id.tvFarmerName).getRootView(), R.id.tvFarmerName));
        texts = visibleTexts(history);
        assertTrue(texts.toString(), texts.contains("Call after sowing") && texts.contains("Priya Shinde"));
    }

    /**
     * The missed list starts with one farmer; making that farmer's due follow-up empties it, and
     * the screen reports no data.
     */
    @Test
    public void missedFollowUpIsListedUntilItIsMade() {
        ActHome home = telecaller();
        tap(home, R.id.tr_followup_missing_list);
        RecyclerView missing = waitForFragment(home, FramentFollowupMissingList.class).getView().findViewById(R.id.rvTelecalleFollowupMissing);
        waitUntil("the missed follow-ups", () -> missing.getChildCount() > 0);
        List<String> texts = visibleTexts(missing);
        // Exactly one missed follow-up is expected, which also checks that the farmer's crop and
        // acreage show on the card.
        assertEquals(texts.toString(), 1, missing.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("Farmer Name : Dattatray Shinde") && texts.contains("Grapes( Acre :6 )"));

        tap(home, R.id.tr_followup_list);
        RecyclerView due = waitForFragment(home, FramentFollowupList.class).getView().findViewById(R.id.rvTelecalleFollowupList);
        waitUntil("the due follow-ups", () -> row(due, "Dattatray Shinde") != null);
        // The next date is seven days out, so the follow-up is no longer missed once it is
        // submitted.
        followUp(row(due, "Dattatray Shinde"), "Pruning done, call next week", LocalDate.now().plusDays(7), false);
        waitToast("Record Inserted Successfully!");

        tap(home, R.id.tr_followup_missing_list);
        RecyclerView none = waitForFragment(home, FramentFollowupMissingList.class).getView().findViewById(R.id.rvTelecalleFollowupMissing);
        // An empty reply is reported by toast and leaves the adapter with no items.
        waitToast("No data found");
        assertEquals(0, none.getAdapter().getItemCount());
    }

    /** A box ticked on a follow-up dialog that was closed unsent is not sent with the next farmer's follow-up. */
    @Test
    public void followUpDialogClosedUnsentLeavesTheNextUnticked() {
        ActHome home = telecaller();
        tap(home, R.id.tr_followup_list);
        RecyclerView due = waitForFragment(home, FramentFollowupList.class).getView().findViewById(R.id.rvTelecalleFollowupList);
        waitUntil("the due follow-ups", () -> row(due, "Kavita Bhosale") != null && row(due, "Dattatray Shinde") != null);
        // The count is read from the server before and after, so the check holds however many
        // enquiries earlier tests added this month.
        int enquiries = enquiriesThisMonth();
        click(row(due, "Kavita Bhosale"), R.id.llFollowup);
        Dialog unsent = ShadowDialog.getShownDialogs().stream().filter(x -> x.isShowing() && x.findViewById(R.id.et_remark) != null)
                .reduce((a, b) -> b).orElseThrow();
        // The box is ticked and the dialog cancelled without submitting; the next dialog must not
        // carry that tick over.
        unsent.findViewById(R.id.check_Enquiry).performClick();
        unsent.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // This follow-up is sent with enquiry false, so any rise in the count could only come from
        // the cancelled dialog's tick.
        followUp(row(due, "Dattatray Shinde"), "Pruning done, call next week", LocalDate.now().plusDays(7), false);
        waitToast("Record Inserted Successfully!");
        assertEquals(enquiries, enquiriesThisMonth());
    }

    /**
     * Asks the server directly for this month's enquiry achievement of employee 102 and returns
     * the achievedSale field of its result.
     */
    private static int enquiriesThisMonth() {
        return post("getEnquiryTargetAchievement", "empId", "102", "monthNo", "" + LocalDate.now().getMonthValue(),
                "targetForYear", "" + LocalDate.now().getYear()).getAsJsonObject("result").get("achievedSale").getAsInt();
    }

    /** Places an order of 4 units of the first packing of the first product for the farmer of the row, at price list 1 through a dealer. */
    private static String placeOrderFor(ActHome home, View farmerRow) {
        // Opens the order screen for the farmer on the given row and fills it in the order the
        // screen needs: dealer, price list, products, then confirm.
        click(farmerRow, R.id.llTelecallerPlaceOrder);
        View add = waitForFragment(home, Fragment_PlaceOrderAddProducts.class).getView();
        RecyclerView products = orderProducts(add);
        AutoCompleteTextView dealer = add.findViewById(R.id.dealerAutocomplete);
        dealer.setText("krishi");
        // Typing the partial name must narrow the suggestions to exactly one dealer before it is
        // picked.
        waitUntil("the dealer suggestion", () -> dealer.getAdapter().getCount() == 1);
        dealer.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        dealer.setListSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the drop-down, selecting row 0 and performing completion commits the suggestion
        // as if tapped; setText alone would not select a dealer.
        dealer.performCompletion();
        ((Spinner) add.findViewById(R.id.spPriceList)).setSelection(1);
        // The price list choice reloads prices, so replies are awaited before a product is opened.
        waitForReplies();
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearProductsSelection).performClick();
        Dialog packings = ShadowDialog.getLatestDialog();
        RecyclerView rv = packings.findViewById(R.id.rvProducts);
        waitUntil("the packings", () -> rv.getChildCount() > 0);
        View tick = rv.getChildAt(0).findViewById(R.id.checkProduct);
        // The tick is set pressed before the click, as a touch would leave it.
        tick.setPressed(true);
        tick.performClick();
        ((TextView) rv.getChildAt(0).findViewById(R.id.et_Qty)).setText("4");
        // Four units giving 1720.00 means 430.00 a unit at this price list; the later charts and
        // order history rely on this total.
        waitUntil("the cart total", () -> text(add, R.id.tvGrandTotal).equals("1720.00"));
        click(packings.findViewById(R.id.btnSubmit).getRootView(), R.id.btnSubmit);
        click(add, R.id.btnConfirmOrder);
        View c = waitForFragment(home, Fragment_PlaceOrderConfirmOrder.class).getView();
        ((Spinner) c.findViewById(R.id.spSchemeType)).setSelection(1);
        click(c, R.id.btnPlaceOrder);
        confirm();
        waitUntil("the order placed", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("Placed Successfully"));
        // The order number is the second space-separated word of the success toast, the one ending
        // with Placed Successfully.
        return ShadowToast.getTextOfLatestToast().split(" ")[1];
    }

    /** The home screen the app starts after an order, with its role menu. */
    private static ActHome reopen(ActHome home) {
        // After an order the app starts a fresh ActHome; the test builds that activity from the
        // recorded intent so later steps use it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActHome.class.getName(), next.getComponent().getClassName());
        ActHome again = Robolectric.buildActivity(ActHome.class, next).setup().get();
        // The telecaller's drawer rows only show once the role is applied, so the new screen is
        // used after that.
        waitUntil("the role menu", () -> again.findViewById(R.id.tr_Telecaller_farmer_list).getVisibility() == View.VISIBLE);
        return again;
    }

    /**
     * The order placed for a farmer shows in the order history with name, phone, today's date, the
     * 1720.00 total and Pending, and its details list one line.
     */
    @Test
    public void farmerOrderIsListedInTheOrderHistoryWithItsDetails() {
        ActHome home = telecaller();
        String orderNo = placeOrderFor(home, row(farmerList(home), "Anil Gaikwad"));
        ActHome again = reopen(home);

        tap(again, R.id.tr_telecaller_place_ordr_list);
        View list = waitForFragment(again, FragmentTelecallerPlaceOrderList.class).getView();
        RecyclerView orders = list.findViewById(R.id.recyclerView);
        waitUntil("the order", () -> row(orders, orderNo) != null);
        List<String> texts = visibleTexts(row(orders, orderNo));
        assertTrue(texts.toString(), texts.containsAll(List.of("Anil Gaikwad", "9765000401", dmy(LocalDate.now()), "₹ 1720.00/-", "Pending")));
        click(row(orders, orderNo), R.id.btnOrderDetails);
        View details = waitForFragment(again, FragmentTelecallerOrderHistoryDetails.class).getView();
        assertEquals("Anil Gaikwad", text(details, R.id.tvFarmerName));
        assertEquals(orderNo, text(details, R.id.tvOrderNo));
        RecyclerView lines = details.findViewById(R.id.recyclerView);
        waitUntil("the order lines", () -> lines.getChildCount() == 1);
        assertTrue(visibleTexts(lines).toString(), visibleTexts(lines).contains("₹ 1720.00/-"));
        click(lines.getChildAt(0), R.id.productImg);
        View zoom = waitForFragment(again, Fragment_ImageDisplayZoom.class).getView();
        // The line's product picture opens a zoom screen that must load the product's image.
        waitForImage(zoom.findViewById(R.id.imgDisplay), "products/neem_shield_1.png");

        again.onBackPressed();
        // Two backs leave the zoom and the details, returning to the order list.
        again.onBackPressed();
        waitForFragment(again, FragmentTelecallerPlaceOrderList.class);
        ((Spinner) list.findViewById(R.id.spStatus)).setSelection(1);
        waitToast("No Orders found.!");
        assertEquals(0, orders.getAdapter().getItemCount());
    }

    /** Opens a chart from the drawer and returns target, achieved, pending, percentage and the pie slices. */
    private static List<String> chart(ActHome home, int row, Class<? extends Fragment> screen) {
        // Opens a target screen from the drawer and reads it once its pie chart has data.
        tap(home, row);
        View v = waitForFragment(home, screen).getView();
        waitForReplies();
        PieChart pie = v.findViewById(R.id.pieChart);
        waitUntil("the chart", () -> pie.getData() != null);
        List<String> l = new ArrayList<>(List.of(text(v, R.id.tvTarget), text(v, R.id.tvSales), text(v, R.id.tvPendingTarget), text(v, R.id.tvSalesPercentage)));
        for (PieEntry e : pie.getData().getDataSet().getEntries())
            l.add(String.format(Locale.US, "%.2f", e.getValue()));
        return l;
    }

    /**
     * One call, one follow-up with an enquiry and one 1720.00 order are made, then each monthly
     * target chart must count exactly those on top of its starting value.
     */
    @Test
    public void targetChartsCountTheMonthsOrdersCallsAndEnquiries() {
        ActHome home = telecaller();
        // The enquiry chart's achieved value is read first, so the later check can expect one
        // more.
        int enquiries = (int) Double.parseDouble(chart(home, R.id.tr_target_achievement_enquiry, FragmentTelecallerEnquiryPosted.class).get(1));
        RecyclerView rv = farmerList(home);
        click(row(rv, "Anil Gaikwad"), R.id.ll_add_call);
        followUp(row(rv, "Anil Gaikwad"), "Asked for a demo plot", LocalDate.now().plusDays(1), true);
        waitToast("Record Inserted Successfully!");
        placeOrderFor(home, row(rv, "Meena Kulkarni"));
        home = reopen(home);

        // Against a target of 50000, the 1720.00 order leaves 48280.00 pending; 1720/50000 is 3.44
        // percent, and the pie holds 96.56 pending and 3.44 achieved.
        assertEquals(List.of("50000.00", "1720.00", "48280.00", "3.44", "96.56", "3.44"),
                chart(home, R.id.tr_target_achievement_amount_wise, FragmentTelecallerTargetAchieventMonthlyAmountWise.class));
        assertEquals("48280.00", text(topFragment(home).getView(), R.id.etPendingTarget));
        // The single call against a target of 300 leaves 299; 1/300 rounds to 0.33 percent, and
        // the pie holds 99.67 and 0.33.
        assertEquals(List.of("300.00", "1.00", "299.00", "0.33", "99.67", "0.33"),
                chart(home, R.id.tr_target_achievement_calling_wise, FragmentTelecallerTargetAchieventCallingWise.class));
        assertEquals("299.00", text(topFragment(home).getView(), R.id.etPendingTarget));
        List<String> enquiry = chart(home, R.id.tr_target_achievement_enquiry, FragmentTelecallerEnquiryPosted.class);
        assertEquals(String.format(Locale.US, "%d.00", enquiries + 1), enquiry.get(1));
        assertEquals("25.00", enquiry.get(0));
        // The pending enquiry target is 25 less the achieved count; with 3 enquiries before this
        // test it would be 21.00.
        assertEquals(String.format(Locale.US, "%.2f", 25.0 - (enquiries + 1)), text(topFragment(home).getView(), R.id.etPendingTarget));

        View screen = topFragment(home).getView();
        ((Spinner) screen.findViewById(R.id.spMonth)).setSelection(0);
        waitToast("Please Select Month.!");
    }

    /** The self-target list is the employee's (ActHome hides it from the telecaller); Add opens from its button, as the drawer row stays hidden. */
    @Test
    public void selfTargetAddedFromTheListIsListedWithItsDetails() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        assertEquals(View.GONE, home.findViewById(R.id.tr_add_self_target).getVisibility());
        tap(home, R.id.tr_add_self_target_list);
        View list = waitForFragment(home, FragmentSelfTargetList.class).getView();
        waitForReplies();
        click(list, R.id.selfTargetAdd);
        View add = waitForFragment(home, FragmentAddSelfTarget.class).getView();
        RecyclerView products = add.findViewById(R.id.rvSelfTargetProduct);
        waitUntil("the products", () -> products.getAdapter() != null && products.getChildCount() > 0);
        click(add, R.id.btnSubmit);
        // Submitting before a month is chosen is refused with a toast and leaves the form in
        // place.
        assertEquals("Please select month and year", ShadowToast.getTextOfLatestToast());

        click(add, R.id.tvSelectMonthYear);
        // Item index 2 is the third month in the list, which the form then shows as 03.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AlertDialog years = ShadowAlertDialog.getLatestAlertDialog();
        int year = LocalDate.now().getYear() + 1;
        ((NumberPicker) shadowOf(years).getView()).setValue(year);
        confirm();
        assertEquals("03-" + year, text(add, R.id.tvSelectMonthYear));
        // June picked, then its year dialog cancelled: March stays, shown and sent
        click(add, R.id.tvSelectMonthYear);
        // Index 5 picks the sixth month, but its year dialog is then cancelled, so the month shown
        // before must stay.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03-" + year, text(add, R.id.tvSelectMonthYear));
        click(add, R.id.btnSubmit);
        // A month alone is not enough; at least one product row needs a quantity.
        assertEquals("Please enter at least one product quantity", ShadowToast.getTextOfLatestToast());

        View first = products.getChildAt(0);
        String product = text(first, R.id.tvProductName);
        TextView amount = first.findViewById(R.id.etProductInput);
        // A zero amount is refused as soon as it is typed: a toast shows and the field is emptied.
        amount.setText("0");
        assertEquals("0 is not allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("", amount.getText().toString());
        amount.setText("15000");
        ((TextView) first.findViewById(R.id.etQtyInput)).setText("12");
        click(add, R.id.btnSubmit);
        waitToast("Self Target Submitted Successfully");

        RecyclerView targets = waitForFragment(home, FragmentSelfTargetList.class).getView().findViewById(R.id.rvSelfTargetList);
        // The list labels the target by month name and the last two digits of the year, taken from
        // the four-digit year with substring(2).
        String month = "March-" + String.valueOf(year).substring(2);
        waitUntil("the new target", () -> row(targets, month) != null);
        click(row(targets, month), R.id.btnDetails);
        // The details dialog must show the month, the product and the entered amount and quantity.
        List<String> details = visibleTexts(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
        assertTrue(details.toString(), details.containsAll(List.of(month, product, "15000.00", "12")));
    }

    /** The farmer list left before its data sources, count and rows come back: the replies are dropped. */
    @Test
    public void farmerListLeftBeforeItsRepliesDropsThem() {
        ActHome home = telecaller();
        // leftBeforeItsReplies opens the screen with the given action and leaves before the
        // replies arrive; the fragment it returns must be the farmer list, no longer attached.
        Fragment list = leftBeforeItsReplies(home, () -> tap(home, R.id.tr_Telecaller_farmer_list));
        assertTrue(list instanceof FragmentTelecallerFarmerList);
        assertFalse(list.isAdded());
    }

    /** The self-target list left within its refresh's delay loads nothing then; it loads when shown again. */
    @Test
    public void selfTargetListLeftWithinItsRefreshDelayLoadsNothing() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_add_self_target_list);
        View list = waitForFragment(home, FragmentSelfTargetList.class).getView();
        waitForReplies();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.findViewById(R.id.srSelfTargetList), "mListener")).onRefresh();
        // The list is popped at once, while the refresh's delayed load is still pending.
        home.getSupportFragmentManager().popBackStackImmediate();
        // Three seconds of posted work are run, so a delayed load would have fired and shown its
        // progress dialog within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /**
     * Scrolls to each adapter position in turn and reads its farmer name, since on a short screen
     * only a few rows are attached at a time.
     */
    private static List<String> farmerNames(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            int p = i;
            rv.scrollToPosition(p);
            waitUntil("row " + p, () -> rv.findViewHolderForAdapterPosition(p) != null);
            l.add(text(rv.findViewHolderForAdapterPosition(p).itemView, R.id.tvFarmerName));
        }
        return l;
    }

    /** Scrolls to the end of the list and waits for the next page, if one is asked for. */
    private static void scrollToEnd(RecyclerView rv, int expected) {
        // A scroll far past the end reaches the last row, which is what asks for the next page.
        rv.scrollBy(0, 1000000);
        // The wait needs both the expected count and the paging progress bar gone, so a page still
        // loading is not counted.
        waitUntil(expected + " rows", () -> rv.getAdapter().getItemCount() == expected && rv.getRootView().findViewById(R.id.pbFollowupList).getVisibility() == View.GONE);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void farmerListFiltersBySourceNameAndDatesAndPagesWithTheFilter() {
        ActHome home = telecaller();
        RecyclerView rv = farmerList(home);
        View list = rv.getRootView();
        Spinner source = list.findViewById(R.id.spDataSource);
        // The first page holds 20 rows, and the data source spinner has four entries once its list
        // arrives.
        waitUntil("the first page", () -> rv.getAdapter().getItemCount() == 20 && source.getCount() == 4);
        click(list, R.id.btnSearch);
        // Search with no dates is refused with a toast.
        assertEquals("Please select both dates", ShadowToast.getTextOfLatestToast());

        source.setSelection(3);
        waitForReplies();
        assertEquals("Exhibition", source.getSelectedItem());
        // The fourth source pages to 21 rows in all, all distinct, and none of them are the two
        // farmers from other sources.
        scrollToEnd(rv, 21);
        List<String> names = farmerNames(rv);
        assertEquals(names.toString(), 21, new HashSet<>(names).size());
        assertFalse(names.toString(), names.contains("Farmer Name : Anil Gaikwad") || names.contains("Farmer Name : Meena Kulkarni"));
        source.setSelection(2);
        waitForReplies();
        // The third source has no farmers, so the list empties.
        assertEquals(0, rv.getAdapter().getItemCount());
        source.setSelection(0);
        waitForReplies();
        // Back on the first entry the list pages to 23 rows.
        scrollToEnd(rv, 23);

        ((TextView) list.findViewById(R.id.atv_dealer_name)).setText("paw");
        // Typing part of a name narrows the list to the one farmer it matches.
        waitUntil("the name search", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Farmer Name : Ramesh Pawar"), farmerNames(rv));
        ((TextView) list.findViewById(R.id.atv_dealer_name)).setText("");
        pickDate(list.findViewById(R.id.tvFromDate), LocalDate.now().minusDays(1));
        pickDate(list.findViewById(R.id.tvToDate), LocalDate.now());
        click(list, R.id.btnSearch);
        // The two farmers dated from yesterday to today come back in this order.
        waitUntil("the farmers of the dates", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Farmer Name : Meena Kulkarni", "Farmer Name : Anil Gaikwad"), farmerNames(rv));
    }

    /**
     * The follow-up dialog needs a next date and a remark when kept open; switched to close, it
     * hides the date and needs only the remark, while the Close screen flags a missing remark on
     * its field.
     */
    @Test
    public void followUpAsksForDateAndRemarkAndCloseNeedsOnlyARemark() {
        ActHome home = telecaller();
        RecyclerView rv = farmerList(home);
        View list = rv.getRootView();
        click(row(rv, "Anil Gaikwad"), R.id.llFollowup);
        Dialog d = ShadowDialog.getLatestDialog();
        View form = d.findViewById(R.id.btn_submit).getRootView();
        waitForReplies();
        // Replies are awaited first so the dialog's spinner has loaded before submit is pressed.
        click(form, R.id.btn_submit);
        assertEquals("Please Select Next Follow up date", ShadowToast.getTextOfLatestToast());
        pickDate(form.findViewById(R.id.etNextFollowupDate), LocalDate.now());
        click(form, R.id.btn_submit);
        assertEquals("Remark is required", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.spOpenClose)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, form.findViewById(R.id.tilNextFollowupDate).getVisibility());
        ((TextView) form.findViewById(R.id.et_remark)).setText("Sold his land");
        click(form, R.id.btn_submit);
        waitToast("Record Inserted Successfully!");
        // Closing from the dialog removes the farmer and brings the opening count from 25 to 24.
        waitUntil("the farmer closed", () -> text(list, R.id.tvOpeiningCount).equals("Opening Call Count : 24"));
        assertEquals(null, row(rv, "Anil Gaikwad"));

        click(row(rv, "Meena Kulkarni"), R.id.llClose);
        View close = waitForFragment(home, FragmentCloseFarmer.class).getView();
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(close, R.id.btn_submit);
        // The Close screen marks the empty remark as an error on its field instead of a toast.
        assertEquals("Remark is required", String.valueOf(((TextView) close.findViewById(R.id.et_remark)).getError()));
        // No new dialog opens, so the missing remark stops the close before any confirmation.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
