/*
 * Robolectric tests for sales orders, order history and a dealer's closing stock, each opened from
 * the home screen drawer. An order is built by picking a dealer and a price list, then ticking a
 * packing and typing a quantity in each product's dialog, which updates the cart total. Confirm,
 * scheme type and Place Order follow, and placeOrder reads the order number back from the success
 * toast. Placing an order or submitting stock starts ActHome again; waitForStart takes that intent
 * and reopen builds the new screen, on which the history is searched for the order. The stock
 * tests pick a dealer in a search dialog, type cases and units per row, sign on the pad and
 * submit. rowWith scrolls a list position by position to find the row showing a text.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.fragment.FragmentSignature;
import com.fenlenor.making.fragment.Fragment_AddStock;
import com.fenlenor.making.fragment.Fragment_ImageDisplayZoom;
import com.fenlenor.making.fragment.Fragment_OrderHistoryDetails;
import com.fenlenor.making.fragment.Fragment_OrderHistoryList;
import com.fenlenor.making.fragment.Fragment_PlaceOrderAddProducts;
import com.fenlenor.making.fragment.Fragment_PlaceOrderConfirmOrder;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerFarmerList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Placing an order (dealer, dealer login and telecaller's farmer), the order history, and a dealer's
 * closing stock with its signature, each from the drawer against the stand-in; then the messages they rest on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersStockTest extends AppTestBase {

    /** A new process has no signature yet. */
    @Before
    public void freshProcess() {
        // SIGNATURE_IMAGE_NAME is static and outlives a single test in the same JVM, so it is
        // cleared before each one; otherwise an earlier test's signature could satisfy the stock
        // screen's check.
        ClassGlobal.SIGNATURE_IMAGE_NAME = "";
    }

    @Test
    public void employeePlacesOrderOfTwoProductsAndFindsItInHistory() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        View add = openOrderScreen(home);
        pickDealer(add, "jai", "Jai Kisan Agro( Ganesh Jagtap )");
        // Price list 2 sets the prices for this order: 3 cases of Neem Shield come to 43200.00,
        // and 2 of Thrips Guard to 73000.00.
        choosePriceList(add, 2);
        addToCart(add, "Neem Shield", 0, "3");
        addToCart(add, "Thrips Guard", 0, "2");
        // The cart total is the sum of the two lines: 43200.00 + 73000.00 = 116200.00.
        assertEquals("116200.00", text(add, R.id.tvGrandTotal));
        // unticking a packing takes it out of the cart and the total; it is then added again
        rowWith(add.findViewById(R.id.recyclerView), "Thrips Guard").findViewById(R.id.linearProductsSelection).performClick();
        Dialog packings = ShadowDialog.getLatestDialog();
        RecyclerView rv = packings.findViewById(R.id.rvProducts);
        waitUntil("the packings", () -> rv.getChildCount() > 0);
        // The box is marked pressed around performClick, so code that checks isPressed sees it as
        // a user's touch.
        CheckBox tick = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkProduct);
        tick.setPressed(true);
        tick.performClick();
        tick.setPressed(false);
        // Unticking removes the Thrips Guard line, leaving only Neem Shield's 43200.00.
        waitUntil("the total without it", () -> "43200.00".equals(text(add, R.id.tvGrandTotal)));
        long quiet = System.currentTimeMillis() + 700; // the row's 500 ms timer runs out with no warning for the unticked box
        waitUntil("the row's timer", () -> System.currentTimeMillis() > quiet);
        assertFalse("Please select product checkbox first".equals(ShadowToast.getTextOfLatestToast()));
        packings.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding the packing again brings the total back to 116200.00.
        addToCart(add, "Thrips Guard", 0, "2");
        assertEquals("116200.00", text(add, R.id.tvGrandTotal));
        tap(home, R.id.btnConfirmOrder);

        View c = waitForFragment(home, Fragment_PlaceOrderConfirmOrder.class).getView();
        RecyclerView lines = c.findViewById(R.id.recyclerView);
        // Two lines mean both products reached the confirm screen.
        waitUntil("the cart lines", () -> lines.getChildCount() == 2);
        List<String> texts = visibleTexts(c);
        // Each line shows the packing with its size, its unit count (120 for 3 cases of Neem
        // Shield, 100 for 2 of Thrips Guard) and its amount; the dealer is shown without the
        // owner's name.
        assertTrue(texts.toString(), texts.containsAll(List.of("Jai Kisan Agro", "Neem Shield (250 ml)", "43200.00", "120",
                "Thrips Guard (100 ml)", "73000.00", "100", "116200.00")));
        c.findViewById(R.id.btnPlaceOrder).performClick();
        // Place Order first requires a scheme type.
        assertEquals("Please Select Scheme Type", ShadowToast.getTextOfLatestToast());
        ((Spinner) c.findViewById(R.id.spSchemeType)).setSelection(2);
        ((EditText) c.findViewById(R.id.etRemark)).setText("Urgent");
        String orderNo = placeOrder(home, c);

        // The new ActHome gets a fresh drawer, on which the order screen and history are checked.
        ActHome again = reopen(waitForStart(home));
        tap(again, R.id.trSalesOrder);
        View emptied = waitForFragment(again, Fragment_PlaceOrderAddProducts.class).getView();
        // After a placed order, the order screen opens with an empty cart.
        assertEquals("0.00", text(emptied, R.id.tvGrandTotal));
        tap(again, R.id.trOrderHistory);
        RecyclerView orders = waitForFragment(again, Fragment_OrderHistoryList.class).getView().findViewById(R.id.recyclerView);
        View row = rowWith(orders, orderNo);
        // The history row shows the dealer, today's date, the case count 3 + 2 = 5, the amount as
        // "₹ 116200.00/-" and the status Pending.
        assertTrue(visibleTexts(row).toString(), visibleTexts(row).containsAll(List.of("Jai Kisan Agro", today(), "5", "₹ 116200.00/-", "Pending")));
        row.findViewById(R.id.btnOrderDetails).performClick();
        RecyclerView details = waitForFragment(again, Fragment_OrderHistoryDetails.class).getView().findViewById(R.id.recyclerView);
        // Detail rows write the packing as "Product [size]" and hold units, cases and the line
        // amount.
        assertTrue(visibleTexts(rowWith(details, "Neem Shield [250 ml]")).containsAll(List.of("120", "3", "₹ 43200.00/-")));
        assertTrue(visibleTexts(rowWith(details, "Thrips Guard [100 ml]")).containsAll(List.of("100", "2", "₹ 73000.00/-")));
    }

    @Test
    public void orderHistoryByStatusAndDatesWithDetailsAndZoomedImage() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.trOrderHistory);
        View h = waitForFragment(home, Fragment_OrderHistoryList.class).getView();
        RecyclerView orders = h.findViewById(R.id.recyclerView);
        // The first load must finish before the status filter is changed, so that its reply cannot
        // replace the filtered list.
        waitForReplies();
        ((Spinner) h.findViewById(R.id.spStatus)).setSelection(4);
        waitForReplies();
        assertEquals(1, orders.getAdapter().getItemCount());
        View row = rowWith(orders, "Shree Krishi Kendra");
        // Its 3 cases and 41200.00 match the detail lines below: 2 of Neem Shield at 30400.00 plus
        // 1 of Root Boost at 10800.00.
        assertTrue(visibleTexts(row).toString(), visibleTexts(row).containsAll(List.of("3", "₹ 41200.00/-", "Dispatch")));
        row.findViewById(R.id.btnOrderDetails).performClick();

        View d = waitForFragment(home, Fragment_OrderHistoryDetails.class).getView();
        RecyclerView lines = d.findViewById(R.id.recyclerView);
        View neem = rowWith(lines, "Neem Shield [250 ml]");
        assertTrue(visibleTexts(neem).toString(), visibleTexts(neem).containsAll(List.of("80", "2", "₹ 30400.00/-")));
        assertTrue(visibleTexts(rowWith(lines, "Root Boost [500 gm]")).containsAll(List.of("20", "1", "₹ 10800.00/-")));
        // Tapping a product image opens the zoom screen, which loads the product's image file from
        // the assets path given.
        neem.findViewById(R.id.productImg).performClick();
        View zoom = waitForFragment(home, Fragment_ImageDisplayZoom.class).getView();
        waitForImage(zoom.findViewById(R.id.imgDisplay), "products/neem_shield_1.png");

        // The first Back closes the zoom and the second the details, returning to the list, whose
        // view h is still in use.
        home.onBackPressed();
        home.onBackPressed();
        waitForFragment(home, Fragment_OrderHistoryList.class);
        h.findViewById(R.id.tvFromDate).performClick();
        LocalDate from = LocalDate.now().minusDays(10);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence getMonthValue() - 1.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the from date ten days back, Search leaves one order, Jai Kisan Agro's, in Partial
        // Dispatch.
        h.findViewById(R.id.btnSearch).performClick();
        waitForReplies();
        assertEquals(1, orders.getAdapter().getItemCount());
        assertTrue(visibleTexts(rowWith(orders, "Jai Kisan Agro")).contains("Partial Dispatch"));
        // Reset clears the filters, and both orders are listed again.
        h.findViewById(R.id.ivReset).performClick();
        waitForReplies();
        assertEquals(2, orders.getAdapter().getItemCount());
    }

    @Test
    public void dealerClosingStockWithSignatureIsShownOnTheNextVisit() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        // The search text "jagtap" matches this dealer through its owner, Ganesh Jagtap.
        View s = openStockFor(home, "jagtap", "Jai Kisan Agro");
        RecyclerView rows = s.findViewById(R.id.recyclerView);
        View neem = rowWith(rows, "Neem Shield 250 ml");
        assertEquals("0.0", text(neem, R.id.tvOpeningStock));
        // 2 cases and 5 units give a total of 85.0, so a case of Neem Shield 250 ml holds 40
        // units: 2 × 40 + 5 = 85, matching 120 units for 3 cases on the order screen.
        enterStock(neem, "2", "5", "85.0");
        sign(home, s);
        s.findViewById(R.id.btnSubmitStock).performClick();
        Intent started = waitForStart(home);
        // The toast counts only rows that were filled, one here.
        assertEquals("Stock Added Successfully (1 items)", ShadowToast.getTextOfLatestToast());
        ActHome again = reopen(started);

        View next = openStockFor(again, "jagtap", "Jai Kisan Agro");
        RecyclerView nextRows = next.findViewById(R.id.recyclerView);
        // On the next visit the opening stock equals the last closing total, 85.0, while a product
        // with no entry stays at 0.0.
        assertEquals("85.0", text(rowWith(nextRows, "Neem Shield 250 ml"), R.id.tvOpeningStock));
        assertEquals("0.0", text(rowWith(nextRows, "Thrips Guard 100 ml"), R.id.tvOpeningStock));
    }

    @Test
    public void dealerLoginOrdersForItsOwnOutletAndSeesItsOrders() {
        ActHome home = startLoggedIn("201", "Shree Krishi Kendra", "Dealer");
        View add = openOrderScreen(home);
        AutoCompleteTextView dealer = add.findViewById(R.id.dealerAutocomplete);
        // A dealer login fills in its own outlet and makes the box unfocusable, so pickDealer is
        // not used.
        assertEquals("Shree Krishi Kendra", dealer.getText().toString());
        assertFalse(dealer.isFocusable());
        // Packing 1 of Neem Shield, one case, comes to 13500.00, the amount checked in the
        // history.
        addToCart(add, "Neem Shield", 1, "1");
        tap(home, R.id.btnConfirmOrder);
        View c = waitForFragment(home, Fragment_PlaceOrderConfirmOrder.class).getView();
        ((Spinner) c.findViewById(R.id.spSchemeType)).setSelection(1);
        String orderNo = placeOrder(home, c);

        ActHome again = reopen(waitForStart(home));
        tap(again, R.id.trOrderHistory);
        View h = waitForFragment(again, Fragment_OrderHistoryList.class).getView();
        waitForReplies();
        // Search with no filters lists this dealer's two orders, the new Pending one and the
        // earlier Dispatch one.
        h.findViewById(R.id.btnSearch).performClick();
        waitForReplies();
        RecyclerView orders = h.findViewById(R.id.recyclerView);
        assertEquals(2, orders.getAdapter().getItemCount());
        assertTrue(visibleTexts(rowWith(orders, orderNo)).containsAll(List.of("Shree Krishi Kendra", "₹ 13500.00/-", "Pending")));
        assertTrue(visibleTexts(rowWith(orders, "₹ 41200.00/-")).contains("Dispatch"));
    }

    @Test
    public void telecallerOrdersForAFarmerInUnitsAtTheFarmerPrice() {
        ActHome home = startLoggedIn("102", "Priya Shinde", "Telecaller");
        tap(home, R.id.tr_Telecaller_farmer_list);
        RecyclerView farmers = waitForFragment(home, FragmentTelecallerFarmerList.class).getView().findViewById(R.id.rvTelecallerFarmerList);
        // The farmer row's place-order button opens the order screen titled with that farmer.
        rowWith(farmers, "Farmer Name : Meena Kulkarni").findViewById(R.id.llTelecallerPlaceOrder).performClick();
        View add = waitForFragment(home, Fragment_PlaceOrderAddProducts.class).getView();
        assertEquals("Order Of - (Farmer Name : Meena Kulkarni)", text(add, R.id.tvFarmerName));
        orderProducts(add);
        pickDealer(add, "krishi", "Shree Krishi Kendra( Mahesh Kale )");
        choosePriceList(add, 1);
        addToCart(add, "Neem Shield", 0, "4");
        // Four units at price list 1 come to 1720.00, that is 430.00 each.
        assertEquals("1720.00", text(add, R.id.tvGrandTotal));
        tap(home, R.id.btnConfirmOrder);
        View c = waitForFragment(home, Fragment_PlaceOrderConfirmOrder.class).getView();
        // The cb_dummy box is hidden for a farmer order, and the line shows a Qty of 4.
        assertEquals(View.GONE, c.findViewById(R.id.cb_dummy).getVisibility());
        assertTrue(visibleTexts(c).containsAll(List.of("Qty", "4", "1720.00")));
        ((Spinner) c.findViewById(R.id.spSchemeType)).setSelection(1);
        placeOrder(home, c);
    }

    @Test
    public void orderScreensAskForDealerPriceListProductsAndQuantities() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        View add = openOrderScreen(home);
        // Confirm checks dealer, then price list, then an empty cart, which raises an alert
        // dismissed with its positive button.
        tap(home, R.id.btnConfirmOrder);
        assertEquals("Please select dealer", ShadowToast.getTextOfLatestToast());
        pickDealer(add, "jai", "Jai Kisan Agro( Ganesh Jagtap )");
        tap(home, R.id.btnConfirmOrder);
        assertEquals("Please select price", ShadowToast.getTextOfLatestToast());
        choosePriceList(add, 1);
        tap(home, R.id.btnConfirmOrder);
        AlertDialog empty = latestAlert();
        assertEquals("Yet No Products Added in Cart.!", shadowOf(empty).getMessage().toString());
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        rowWith(add.findViewById(R.id.recyclerView), "Neem Shield").findViewById(R.id.linearProductsSelection).performClick();
        RecyclerView packings = ShadowDialog.getLatestDialog().findViewById(R.id.rvProducts);
        waitUntil("the packings", () -> packings.getChildCount() == 2);
        EditText qty = packings.getChildAt(0).findViewById(R.id.et_Qty);
        qty.setText("3");
        // Typing a quantity before ticking the packing gives a warning, clears the box and leaves
        // the total at 0.00.
        waitUntil("the warning", () -> "Please select product checkbox first".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", qty.getText().toString());
        assertEquals("0.00", text(add, R.id.tvGrandTotal));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();

        addToCart(add, "Neem Shield", 0, "1");
        addToCart(add, "Thrips Guard", 0, "1");
        tap(home, R.id.btnConfirmOrder);
        View c = waitForFragment(home, Fragment_PlaceOrderConfirmOrder.class).getView();
        RecyclerView lines = c.findViewById(R.id.recyclerView);
        waitUntil("the cart lines", () -> lines.getChildCount() == 2);
        // One case each at price list 1: Neem Shield 15200.00 + Thrips Guard 38000.00 = 53200.00.
        assertEquals("53200.00", text(c, R.id.tvGrandTotal));
        EditText cases = rowWith(lines, "Neem Shield (250 ml)").findViewById(R.id.tvQty);
        cases.setText("");
        // An empty quantity on the confirm screen raises a warning.
        waitUntil("the warning", () -> "Please Enter Product Quantity".equals(ShadowToast.getTextOfLatestToast()));
        cases.setText("2");
        // Two cases of Neem Shield: 2 × 15200.00 + 38000.00 = 68400.00, and the line shows
        // 30400.00 and 80 units.
        waitUntil("the new total", () -> text(c, R.id.tvGrandTotal).equals("68400.00"));
        assertTrue(visibleTexts(rowWith(lines, "Neem Shield (250 ml)")).containsAll(List.of("30400.00", "80")));
        rowWith(lines, "Neem Shield (250 ml)").findViewById(R.id.imgDelete).performClick();
        // Deleting asks for confirmation; Yes leaves only Thrips Guard at 38000.00.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("one line", () -> lines.getAdapter().getItemCount() == 1);
        assertEquals("38000.00", text(c, R.id.tvGrandTotal));
        rowWith(lines, "Thrips Guard (100 ml)").findViewById(R.id.imgDelete).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last line returns to the add-products screen.
        waitForFragment(home, Fragment_PlaceOrderAddProducts.class);
    }

    @Test
    public void stockScreenAsksForSignatureAndEntriesAndKeepsThemAcrossTabs() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.trAddStock);
        waitForFragment(home, Fragment_AddStock.class);
        // The stock screen opens its dealer search dialog by itself, listing three dealers.
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView dealers = search.findViewById(R.id.mRecyclerView);
        waitUntil("the dealers", () -> dealers.getAdapter() != null && dealers.getChildCount() == 3);
        ((EditText) search.findViewById(R.id.mSearchBox)).setText("nobody");
        waitUntil("no dealer", () -> "No Dealer Found..!".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no match empties the list and toasts "No Dealer Found..!".
        assertEquals(0, dealers.getAdapter().getItemCount());
        search.findViewById(R.id.ivClose).performClick();
        // Closing the dialog leaves the stock screen, so the top fragment is either gone or
        // another one.
        waitUntil("the home screen", () -> topFragment(home) == null || !(topFragment(home) instanceof Fragment_AddStock));

        View s = openStockFor(home, "d201", "Shree Krishi Kendra");
        // Submit checks the signature first, then that at least one row was filled.
        s.findViewById(R.id.btnSubmitStock).performClick();
        assertEquals("Please Add digital signature..!", ShadowToast.getTextOfLatestToast());
        sign(home, s);
        s.findViewById(R.id.btnSubmitStock).performClick();
        assertEquals("Please Add Stock For AtLeast One Item", ShadowToast.getTextOfLatestToast());

        TabLayout tabs = s.findViewById(R.id.tabLayout);
        RecyclerView rows = s.findViewById(R.id.recyclerView);
        enterStock(rowWith(rows, "Neem Shield 250 ml"), "2", "5", "85.0");
        // Tab 1 holds Root Boost. Switching tabs back and forth checks that the tab's rows come
        // back after a reload.
        selectTab(tabs, 1);
        waitForReplies();
        rowWith(rows, "Root Boost 500 gm");
        selectTab(tabs, 0);
        selectTab(tabs, 1);
        // One case with no units gives 20.0, so a case of Root Boost 500 gm holds 20 units.
        enterStock(rowWith(rows, "Root Boost 500 gm"), "1", "", "20.0");
        selectTab(tabs, 0);
        View neem = rowWith(rows, "Neem Shield 250 ml");
        // Neem Shield's entries survive the tab switches and are shown as decimals: "2" reads
        // "2.0".
        assertEquals(List.of("2.0", "5.0", "85.0"), List.of(text(neem, R.id.etClosingStockCases),
                text(neem, R.id.etClosingStockUnits), text(neem, R.id.etClosingStockTotal)));
        s.findViewById(R.id.btnSubmitStock).performClick();
        waitForStart(home);
        // Both filled rows, one from each tab, are submitted.
        assertEquals("Stock Added Successfully (2 items)", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static View openOrderScreen(ActHome home) {
        tap(home, R.id.trSalesOrder);
        View add = waitForFragment(home, Fragment_PlaceOrderAddProducts.class).getView();
        orderProducts(add);
        return add;
    }

    private static void choosePriceList(View add, int position) {
        ((Spinner) add.findViewById(R.id.spPriceList)).setSelection(position);
        // The wait lets the products for that price list load before any packing is opened.
        waitForReplies();
    }

    /** Types into the dealer box and taps the one suggestion, as the user does. */
    private static void pickDealer(View root, String typed, String shown) {
        // The wait for an adapter means the dealer list has loaded. Typing must then narrow it to
        // exactly one suggestion.
        AutoCompleteTextView dealer = root.findViewById(R.id.dealerAutocomplete);
        waitUntil("the dealer list", () -> dealer.getAdapter() != null);
        dealer.setText(typed);
        waitUntil("the suggestion", () -> dealer.getAdapter().getCount() == 1);
        dealer.showDropDown();
        ListView list;
        try {
            // mPopup is private to AutoCompleteTextView, so reflection reaches the ListView whose
            // row is clicked.
            java.lang.reflect.Field f = AutoCompleteTextView.class.getDeclaredField("mPopup");
            f.setAccessible(true);
            list = ((ListPopupWindow) f.get(dealer)).getListView();
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails instead of
            // throwing a checked exception.
            throw new AssertionError(e);
        }
        waitUntil("the suggestion row", () -> list.getChildCount() == 1);
        // The click passes the row's view, position and item id as a touch would; the box then
        // shows "Dealer( owner )".
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, dealer.getText().toString());
    }

    /** Opens a product's packing dialog, ticks a packing, types its quantity, waits for the cart total and submits. */
    private static void addToCart(View add, String product, int packing, String qty) {
        rowWith(add.findViewById(R.id.recyclerView), product).findViewById(R.id.linearProductsSelection).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView packings = dialog.findViewById(R.id.rvProducts);
        waitUntil("the packings", () -> packings.getChildCount() > packing);
        // The packing is taken by adapter position, not child index, so the right row is used even
        // when the list has scrolled.
        View item = packings.findViewHolderForAdapterPosition(packing).itemView;
        CheckBox tick = item.findViewById(R.id.checkProduct);
        tick.setPressed(true);
        tick.performClick();
        tick.setPressed(false);
        // The total is read after the tick but before the quantity, so the wait needs the quantity
        // to change the total; every call here passes a nonzero quantity.
        String before = text(add, R.id.tvGrandTotal);
        ((EditText) item.findViewById(R.id.et_Qty)).setText(qty);
        waitUntil("the cart total", () -> !text(add, R.id.tvGrandTotal).equals(before));
        dialog.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Place Order, Yes; returns the order number of the stand-in's success message. */
    private static String placeOrder(ActHome home, View confirm) {
        // String.valueOf turns a missing toast into "null", so the comparison works before any
        // toast was shown.
        String before = String.valueOf(ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.btnPlaceOrder).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the reply", () -> !before.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The reply must match the whole pattern; for "Order ORD12 Placed Successfully", group 1
        // is "ORD12".
        Matcher m = Pattern.compile("Order (ORD\\d+) Placed Successfully").matcher(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast(), m.matches());
        return m.group(1);
    }

    /** Opens the stock screen from the drawer and picks the dealer found by the search text. */
    private static View openStockFor(ActHome home, String search, String dealerName) {
        tap(home, R.id.trAddStock);
        View s = waitForFragment(home, Fragment_AddStock.class).getView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView dealers = dialog.findViewById(R.id.mRecyclerView);
        waitUntil("the dealers", () -> dealers.getAdapter() != null && dealers.getChildCount() > 0);
        ((EditText) dialog.findViewById(R.id.mSearchBox)).setText(search);
        // Both the adapter and the laid-out rows must hold exactly one dealer before the single
        // row is tapped.
        waitUntil("the match", () -> dealers.getAdapter().getItemCount() == 1 && dealers.getChildCount() == 1);
        dealers.getChildAt(0).findViewById(R.id.llSelectDealer).performClick();
        // The dealer label starts with the name followed by " (", for example "Jai Kisan Agro (".
        assertTrue(text(s, R.id.tvDealerName).startsWith(dealerName + " ("));
        RecyclerView rows = s.findViewById(R.id.recyclerView);
        waitUntil("the stock rows", () -> rows.getAdapter() != null && rows.getChildCount() > 0);
        // The stock rows appear before their replies finish, so the helper waits for those too
        // before returning.
        waitForReplies();
        return s;
    }

    /**
     * Cases and units are typed in turn, and the helper waits for the row's computed total. An
     * empty units value is allowed, as the Root Boost entry shows.
     */
    private static void enterStock(View row, String cases, String units, String total) {
        ((EditText) row.findViewById(R.id.etClosingStockCases)).setText(cases);
        ((EditText) row.findViewById(R.id.etClosingStockUnits)).setText(units);
        waitUntil("the row total", () -> total.equals(text(row, R.id.etClosingStockTotal)));
    }

    /** Opens the signature pad from the stock screen, draws a stroke and saves it. */
    private static void sign(ActHome home, View stock) {
        stock.findViewById(R.id.img_signature).performClick();
        View pad = waitForFragment(home, FragmentSignature.class).getView();
        View drawing = pad.findViewById(R.id.drawingView);
        // The three events share one down time t, with event times t, t + 10 and t + 20, and form
        // a single stroke from (20, 20) to (120, 90).
        long t = SystemClock.uptimeMillis();
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
        // Saving returns to the stock screen, which records that a signature exists.
        pad.findViewById(R.id.btn_save).performClick();
        // The stock screen then draws the saved file (BitmapFactory.decodeFile, which Robolectric on JDK 17 can only
        // run with --add-opens java.base/java.io=ALL-UNNAMED); its submit checks that a signature was saved.
        waitForFragment(home, Fragment_AddStock.class);
    }

    private static void selectTab(TabLayout tabs, int i) {
        tabs.getTabAt(i).select();
        // Idling lets the tab's selection listener reload the list before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the text, scrolled into view. */
    private static View rowWith(RecyclerView list, String text) {
        // A one-element array holds the found row, since the lambda cannot assign a local
        // variable.
        View[] found = new View[1];
        waitUntil("a row with " + text, () -> {
            // Each pass scrolls to every position in turn and idles 20 ms so the row is laid out.
            // A null adapter ends the pass with no match, and the wait repeats the scan.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                // The assignment stores the row, and the comparison is always true, ending the
                // wait as soon as a match is found.
                if (h != null && visibleTexts(h.itemView).contains(text)) return (found[0] = h.itemView) != null;
            }
            return false;
        });
        return found[0];
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static Intent waitForStart(ActHome home) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each start can be read only
        // once.
        waitUntil("an activity start", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        // The started screen must be ActHome, the screen the app restarts after an order or a
        // stock submit.
        assertEquals(ActHome.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The home screen the app started, with its role menu. */
    private static ActHome reopen(Intent intent) {
        // setup takes the activity through create, start and resume with the intent the app sent.
        ActHome home = Robolectric.buildActivity(ActHome.class, intent).setup().get();
        View telecallerRow = home.findViewById(R.id.tr_Telecaller_farmer_list), employeeRow = home.findViewById(R.id.trOrderHistory);
        // The telecaller row and the order-history row differ in visibility once the role menu is
        // applied, so the wait ends when the menu is ready.
        waitUntil("the role menu", () -> telecallerRow.getVisibility() != employeeRow.getVisibility());
        return home;
    }

    private static String today() {
        // dd-MM-yyyy is the date format shown in the order history rows.
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }
}
