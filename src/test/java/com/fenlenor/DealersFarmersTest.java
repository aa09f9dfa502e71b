/*
 * Robolectric scenario tests that drive the field app's dealer, farmer and enquiry screens through
 * ActHome's drawer, as a logged-in employee would. Each test builds its state in the same order
 * through startPunchedIn or startEmployee. That order is an in-punch record posted for user 101,
 * the attendance preferences written, the location service bound, the app started and its punch
 * status awaited, and usually a location supplied. Tests then tap views, wait for the expected
 * fragment, fill fields and submit. Results are read back from the latest toast or dialog, from
 * row texts of RecyclerViews, or from a later server query. Clicks post work to the main looper,
 * so helpers idle it before reading what the screen shows.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.location.MyLocationService;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.fragment.FragmentMissingDocumentReport;
import com.fenlenor.making.fragment.Fragment_AddRemarkDealer;
import com.fenlenor.making.fragment.Fragment_AddRemarkFarmer;
import com.fenlenor.making.fragment.Fragment_DealerRegistration;
import com.fenlenor.making.fragment.Fragment_Edit_Farmer;
import com.fenlenor.making.fragment.Fragment_Enquiry;
import com.fenlenor.making.fragment.Fragment_Farmer_Registration;
import com.fenlenor.making.fragment.Fragment_Pin_Location;
import com.fenlenor.making.fragment.telecaller.FragmentDocumentUpload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Dealer registration and edit, dealers near me (search, filter, share, missing documents),
 * dealer remarks, farmer registration and edit, farmer remarks, enquiry. Each starts from a logged-in,
 * punched-in employee on ActHome and goes through the drawer.
 */
@Config(qualifiers = "w400dp-h3000dp") // every row of the lists on screen
public class DealersFarmersTest extends AppTestBase {
    /**
     * The same pair is sent with the in-punch, with every location supplied to the app and with
     * the getNearByOutlets_new query. Distances, and so the list order and the in-radius pin icon,
     * come out the same in every test.
     */
    private static final double LAT = 18.5012, LNG = 73.8632; // beside dealer 201 (Shree Krishi Kendra)

    // ---------------------------------------------------------------- jobs

    @Test
    public void dealerIsRegisteredWithDocumentsAndEdited() throws Exception {
        // The location is supplied inside startPunchedIn, so the dealer list can load the nearby
        // outlets as soon as it opens.
        ActHome home = startPunchedIn();
        tap(home, R.id.tr_dealer_enquiry);
        Fragment_Pin_Location list = waitForFragment(home, Fragment_Pin_Location.class);
        // The list's tv_pin_location view is the entry to a blank registration form.
        list.getView().findViewById(R.id.tv_pin_location).performClick();
        Fragment_DealerRegistration form = waitForFragment(home, Fragment_DealerRegistration.class);
        View v = form.getView();
        // States arrive asynchronously. Filling waits for both rows, so the state, district and
        // taluka cascade in fillDealer has something to select.
        waitUntil("the states", () -> ((Spinner) v.findViewById(R.id.spinner_state_name)).getCount() == 2);
        fillDealer(v, "9822000299");
        // DatePicker months are zero-based: month 4 is the fifth month. The edit check below reads
        // it back as "-05-".
        pickDate(v.findViewById(R.id.etDateofAnniversary), 2005, 4, 20);
        // Image slots map to document rows by position. ivImage1 and ivImage5 later show as
        // uploaded at rows 0 and 4 of the six-row report.
        pickFile(home, v.findViewById(R.id.ivImage1), "aadhar_299.pdf");
        pickFile(home, v.findViewById(R.id.ivImage5), "gst_299.pdf");
        v.findViewById(R.id.btn_submit).performClick();
        // Idling lets the submit reach its location step, whose progress dialog must be showing
        // before a location is given.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "Getting your current location..!"
        // Supplying the location lets the pending submit continue to the insert request.
        fix(LAT, LNG);
        list = waitForFragment(home, Fragment_Pin_Location.class);
        assertEquals("Record Inserted Successfully!", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list.getView().findViewById(R.id.rv_pin_location);
        // The three seeded dealers plus the new one give four rows, and the new dealer is expected
        // at the top.
        waitUntil("the new dealer listed first", () -> rowTexts(rows).size() == 4);
        // rowTexts joins a row's visible texts with " | ". So this prefix checks that the first
        // text holds outlet and mobile and the next holds the contact person.
        assertTrue(rowTexts(rows).get(0), rowTexts(rows).get(0).startsWith("Sai Agro Centre/ 9822000299 | Vijay Kale"));

        // its documents came with it
        rows.getChildAt(0).findViewById(R.id.tv_MissingDocumentReport).performClick();
        // The report opened from the new row shows whether the two files picked at registration
        // were stored with the dealer.
        FragmentMissingDocumentReport report = waitForFragment(home, FragmentMissingDocumentReport.class);
        RecyclerView docs = report.getView().findViewById(R.id.recyclerDocs);
        waitUntil("the documents", () -> docs.getChildCount() == 6);
        // Six rows: index 0 (from ivImage1) and index 4 (from ivImage5) are uploaded, and the
        // other four are not.
        assertEquals("[true, false, false, false, true, false]", uploaded(docs).toString());
        // Popping the back stack returns to the list. The list view is rebuilt, so its
        // RecyclerView is looked up again below rather than reusing rows.
        home.getSupportFragmentManager().popBackStack();

        // edit: the form comes filled; a new owner is sent with update_pin_location
        list = waitForFragment(home, Fragment_Pin_Location.class);
        RecyclerView rows2 = list.getView().findViewById(R.id.rv_pin_location);
        waitUntil("the list", () -> rowTexts(rows2).size() == 4);
        // The edit button opens the same registration fragment, filled from the saved record.
        rows2.getChildAt(0).findViewById(R.id.ll_edit).performClick();
        form = waitForFragment(home, Fragment_DealerRegistration.class);
        View e = form.getView();
        assertEquals("Sai Agro Centre", ((EditText) e.findViewById(R.id.et_outlet_name)).getText().toString());
        // The month saved as index 4 comes back as 05 in the dd-MM-yyyy text.
        assertEquals("20-05-2005", ((EditText) e.findViewById(R.id.etDateofAnniversary)).getText().toString());
        // The taluka is only restorable after the state and district lists reload, so this waits
        // instead of asserting at once.
        waitUntil("the saved taluka", () -> "Haveli".equals(String.valueOf(((Spinner) e.findViewById(R.id.spinner_taluka_name)).getSelectedItem())));
        assertEquals("Dealer", ((Spinner) e.findViewById(R.id.spDealerType)).getSelectedItem());
        fill(e, R.id.et_contact_person, "Vijay R. Kale");
        // Month index 2 must be stored as 03. The server query at the end checks this.
        pickDate(e.findViewById(R.id.etDateofEstablish), 2012, 2, 10);
        e.findViewById(R.id.btn_submit).performClick();
        // The update also waits for a location before it is sent.
        fix(LAT, LNG);
        list = waitForFragment(home, Fragment_Pin_Location.class);
        assertEquals("Record Updated Successfully", ShadowToast.getTextOfLatestToast());
        RecyclerView rows3 = list.getView().findViewById(R.id.rv_pin_location);
        // The row count stays at four, showing the edit replaced the record rather than adding
        // one.
        waitUntil("the edited dealer", () -> rowTexts(rows3).size() == 4 && rowTexts(rows3).get(0).contains("Vijay R. Kale"));
        // Reads the stored dealers back from the server side rather than the screen, because the
        // establishment date does not appear in the row text.
        assertTrue("the new date of establishment stored", post("getNearByOutlets_new", "user_id", "101", "latitude", "" + LAT, "longitude", "" + LNG)
                .toString().contains("\"fld_established_year\":\"10-03-2012\""));
    }

    @Test
    public void farmerIsRegisteredAndEdited() {
        // The farmer list needs no location to load, but the registration submit below still waits
        // for one.
        ActHome home = startPunchedIn();
        tap(home, R.id.tr_farmer);
        Fragment_Edit_Farmer farmers = waitForFragment(home, Fragment_Edit_Farmer.class);
        RecyclerView rows = farmers.getView().findViewById(R.id.recycleFarmer);
        // Two farmers are seeded, so two rows are expected before anything is added.
        waitUntil("the farmers", () -> rowTexts(rows).size() == 2);
        assertTrue(rowTexts(rows).get(0), rowTexts(rows).get(0).startsWith("Ramesh Jadhav/ 9890000301"));
        farmers.getView().findViewById(R.id.btnAddFarmer).performClick();
        Fragment_Farmer_Registration form = waitForFragment(home, Fragment_Farmer_Registration.class);
        View v = form.getView();
        // All three lists load independently, so the form is filled only after each has arrived.
        // The dealer spinner's four entries are a "Select Dealer" prompt at position 0 plus three
        // dealers.
        waitUntil("the lists", () -> ((Spinner) v.findViewById(R.id.spinner_state_name)).getCount() == 2
                && ((Spinner) v.findViewById(R.id.spinner_spicial_person_cate)).getCount() == 3
                && ((Spinner) v.findViewById(R.id.spDistributor)).getCount() == 4);
        assertEquals("Select Dealer", ((Spinner) v.findViewById(R.id.spDistributor)).getItemAtPosition(0).toString());
        fillFarmer(v, "9890000399");
        // Category and dealer are left out of fillFarmer so the rules test can check each one is
        // required. Here they are chosen.
        select(v, R.id.spinner_spicial_person_cate, "Small Farmer");
        select(v, R.id.spDistributor, "Shree Krishi Kendra");
        v.findViewById(R.id.tvCrop).performClick();
        // Checking Grapes with acres "2" makes the crop field show "Grapes (2)", the name followed
        // by the acres in brackets.
        checkInDialog("Grapes", "2");
        assertEquals("Grapes (2)", ((TextView) v.findViewById(R.id.tvCrop)).getText().toString());
        v.findViewById(R.id.btn_submit).performClick();
        // A new farmer is only sent once a location is supplied.
        fix(LAT, LNG);
        farmers = waitForFragment(home, Fragment_Edit_Farmer.class);
        assertEquals("Record Submitted Successfully.!", ShadowToast.getTextOfLatestToast());
        RecyclerView rows2 = farmers.getView().findViewById(R.id.recycleFarmer);
        waitUntil("the new farmer listed", () -> rowTexts(rows2).size() == 3);
        // Three rows now. The new farmer's row is first and starts with name and mobile joined by
        // "/ ".
        assertTrue(rowTexts(rows2).get(0), rowTexts(rows2).get(0).startsWith("Mohan Gaikwad/ 9890000399")); // by name

        // edit: the form comes filled with the saved choices; a new name is sent with update_farmer_details
        rows2.getChildAt(0).findViewById(R.id.ll_edit).performClick();
        form = waitForFragment(home, Fragment_Farmer_Registration.class);
        View e = form.getView();
        // Taluka, crop text and dealer are each restored after their lists reload. All three are
        // awaited together so the check does not race the loads.
        waitUntil("the saved choices", () -> "Haveli".equals(String.valueOf(((Spinner) e.findViewById(R.id.spinner_taluka_name)).getSelectedItem()))
                && "Grapes (2)".equals(((TextView) e.findViewById(R.id.tvCrop)).getText().toString())
                && "Shree Krishi Kendra".equals(String.valueOf(((Spinner) e.findViewById(R.id.spDistributor)).getSelectedItem())));
        assertEquals("Small Farmer", String.valueOf(((Spinner) e.findViewById(R.id.spinner_spicial_person_cate)).getSelectedItem()));
        assertEquals("Wagholi", ((EditText) e.findViewById(R.id.et_village)).getText().toString());
        fill(e, R.id.et_farmer_name, "Mohan R. Gaikwad");
        fill(e, R.id.et_remark, "Visited again");
        // Unlike registration, the update is not followed by a location step. The list is expected
        // straight back.
        e.findViewById(R.id.btn_submit).performClick();
        farmers = waitForFragment(home, Fragment_Edit_Farmer.class);
        assertEquals("Record Updated Successfully.!", ShadowToast.getTextOfLatestToast());
        RecyclerView rows3 = farmers.getView().findViewById(R.id.recycleFarmer);
        // Still three rows, and the first now carries the new name, so the update replaced the
        // record.
        waitUntil("the edited farmer", () -> rowTexts(rows3).size() == 3 && rowTexts(rows3).get(0).startsWith("Mohan R. Gaikwad/ 9890000399"));
    }

    @Test
    public void dealerRemarkIsAddedAndListed() {
        ActHome home = startPunchedIn();
        tap(home, R.id.tr_dealer_enquiry);
        Fragment_Pin_Location list = waitForFragment(home, Fragment_Pin_Location.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv_pin_location);
        waitUntil("the dealers", () -> rowTexts(rows).size() == 3);
        // Row 0 is dealer 201, nearest to LAT/LNG, so its pin icon is shown.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.imgPinLocation).getVisibility()); // within its radius
        rows.getChildAt(0).findViewById(R.id.ll_add_remark).performClick();
        Fragment_AddRemarkDealer remark = waitForFragment(home, Fragment_AddRemarkDealer.class);
        // A dealer with no remarks yet reports an empty history by toast rather than by an
        // empty-list view.
        waitUntil("the empty history", () -> "No record found..!".equals(ShadowToast.getTextOfLatestToast()));
        fill(remark.getView(), R.id.et_remark, "Stock of Neem Shield is low");
        remark.getView().findViewById(R.id.btn_submit).performClick();
        // The remark is only sent once a location is supplied, as with registration.
        fix(LAT, LNG);
        list = waitForFragment(home, Fragment_Pin_Location.class);
        assertEquals("Record Submitted Successfully.!", ShadowToast.getTextOfLatestToast());
        RecyclerView rows2 = list.getView().findViewById(R.id.rv_pin_location);
        // The list fragment comes back with a new view, so its RecyclerView is fetched again
        // before reopening the same dealer's remarks.
        waitUntil("the dealers", () -> rowTexts(rows2).size() == 3);
        rows2.getChildAt(0).findViewById(R.id.ll_add_remark).performClick();
        remark = waitForFragment(home, Fragment_AddRemarkDealer.class);
        RecyclerView history = remark.getView().findViewById(R.id.rv_remark);
        waitUntil("the remark listed", () -> history.getChildCount() == 1);
        // The remark row is expected to carry today's date in the same format used for the
        // attendance date.
        String today = ClassGlobal.getCurrentDate(ClassGlobal.dateFormatSec);
        List<String> shown = visibleTexts(history.getChildAt(0));
        // The employee name checked is the one passed to startLoggedIn in startEmployee. Matching
        // the date by substring allows extra text around it in the row.
        assertTrue(shown.toString(), shown.contains("Ravi Patil") && shown.contains("Stock of Neem Shield is low")
                && shown.toString().contains(today));
    }

    @Test
    public void farmerRemarkIsAddedAndListed() {
        ActHome home = startPunchedIn();
        tap(home, R.id.tr_farmer);
        Fragment_Edit_Farmer farmers = waitForFragment(home, Fragment_Edit_Farmer.class);
        RecyclerView rows = farmers.getView().findViewById(R.id.recycleFarmer);
        waitUntil("the farmers", () -> rowTexts(rows).size() == 2);
        // Row 1 is the second seeded farmer, so the remark is attached to that farmer and not the
        // first.
        rows.getChildAt(1).findViewById(R.id.ll_add_remark).performClick(); // Sita Pawar
        Fragment_AddRemarkFarmer remark = waitForFragment(home, Fragment_AddRemarkFarmer.class);
        waitUntil("the empty history", () -> "No record found..!".equals(ShadowToast.getTextOfLatestToast()));
        fill(remark.getView(), R.id.et_remark, "Soybean yellowing, suggested Root Boost");
        remark.getView().findViewById(R.id.btn_submit).performClick();
        // The farmer remark also waits for a location before it is sent.
        fix(LAT, LNG);
        waitForFragment(home, Fragment_Edit_Farmer.class);
        assertEquals("Record Submitted Successfully.!", ShadowToast.getTextOfLatestToast());
        // Reopening the same row's remark screen shows the history just written.
        rows.getChildAt(1).findViewById(R.id.ll_add_remark).performClick();
        remark = waitForFragment(home, Fragment_AddRemarkFarmer.class);
        RecyclerView history = remark.getView().findViewById(R.id.rv_remark);
        // Exactly one history row: the remark added above.
        waitUntil("the remark listed", () -> history.getChildCount() == 1);
        List<String> shown = visibleTexts(history.getChildAt(0));
        assertTrue(shown.toString(), shown.contains("Ravi Patil") && shown.contains("Soybean yellowing, suggested Root Boost"));
    }

    @Test
    public void dealersNearMeSearchFilterShareAndMissingDocumentUpload() throws Exception {
        ActHome home = startPunchedIn();
        tap(home, R.id.tr_dealer_enquiry);
        Fragment_Pin_Location list = waitForFragment(home, Fragment_Pin_Location.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv_pin_location);
        // Three dealers are within reach of LAT/LNG for employee 101.
        waitUntil("the dealers", () -> rowTexts(rows).size() == 3);
        List<String> names = rowTexts(rows);
        assertTrue(names.toString(), names.get(0).startsWith("Shree Krishi Kendra/ 9822000201"));
        // The list includes dealers of employees who report to 101, not only 101's own.
        assertTrue(names.toString(), names.get(2).startsWith("Green Field Traders")); // the farthest, of 104 who reports to 101

        // search: typed text, sent after the 2 s pause
        ((EditText) list.getView().findViewById(R.id.atv_dealer_name)).setText("Jai Kisan");
        // Only one dealer matches the typed text.
        waitUntil("the search result", () -> rowTexts(rows).size() == 1);
        assertTrue(rowTexts(rows).get(0).startsWith("Jai Kisan Agro"));
        ((EditText) list.getView().findViewById(R.id.atv_dealer_name)).setText("Zzz Traders");
        // A search with no match both clears the rows and shows a toast, so both are checked
        // together.
        waitUntil("no match", () -> "No Match Record Found".equals(ShadowToast.getTextOfLatestToast()) && rows.getChildCount() == 0);
        ((EditText) list.getView().findViewById(R.id.atv_dealer_name)).setText("");
        // Clearing the search text brings back the unfiltered list of three.
        waitUntil("the full list again", () -> rowTexts(rows).size() == 3);

        // filter: dealers missing their Aadhaar card (201 has one)
        select(list.getView(), R.id.spDocumentType, "Aadhaar Card");
        waitUntil("the filtered list", () -> rowTexts(rows).size() == 2);
        assertTrue(rowTexts(rows).toString(), !rowTexts(rows).toString().contains("Shree Krishi Kendra"));
        select(list.getView(), R.id.spDocumentType, "PAN Card"); // all three miss it
        waitUntil("the PAN filter", () -> rowTexts(rows).size() == 3);

        // share on WhatsApp: message, then the order link with the base64 user and dealer ids
        View first = rows.getChildAt(0);
        first.findViewById(R.id.ivWhatsapp).performClick();
        // The share is started as an ACTION_VIEW intent, taken here from the activity's
        // started-activity queue.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // The mobile 9822000201 gets "+91" in front. The message is URL-encoded as UTF-8, so
        // spaces become "+" and each newline becomes "%0A" in the data string.
        assertEquals("https://wa.me/+919822000201?text=" + URLEncoder.encode(
                "Place your order online:\n\nhttps://portal.example/field_app/order/MTAx/MjAx/D", "UTF-8"), share.getDataString());

        // missing-document report of the first dealer: Aadhar and GST uploaded, PAN missing; upload the PAN card
        first.findViewById(R.id.tv_MissingDocumentReport).performClick();
        FragmentMissingDocumentReport report = waitForFragment(home, FragmentMissingDocumentReport.class);
        RecyclerView docs = report.getView().findViewById(R.id.recyclerDocs);
        // The report always lists six document types, uploaded or not.
        waitUntil("the documents", () -> docs.getChildCount() == 6);
        // Dealer 201 has documents at rows 0 and 4, the same positions the registration test
        // filled through ivImage1 and ivImage5.
        assertEquals("[true, false, false, false, true, false]", uploaded(docs).toString());
        // Row 1 is the PAN card, confirmed by the upload screen's label below.
        docs.getChildAt(1).findViewById(R.id.ivCamera).performClick();
        FragmentDocumentUpload upload = waitForFragment(home, FragmentDocumentUpload.class);
        assertTrue(visibleTexts(upload.getView()).contains("PAN Card"));
        pickFile(home, upload.getView().findViewById(R.id.ivImage1), "pan_card.pdf");
        // After a successful upload the app returns to the report and names the document in its
        // toast.
        upload.getView().findViewById(R.id.btn_submit).performClick();
        report = waitForFragment(home, FragmentMissingDocumentReport.class);
        assertEquals("PAN Card Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        RecyclerView docsAgain = report.getView().findViewById(R.id.recyclerDocs);
        // The rebuilt report now shows row 1 as uploaded as well.
        waitUntil("the PAN card shown as uploaded", () -> docsAgain.getChildCount() == 6 && uploaded(docsAgain).get(1));

        // the PDC cheque submitted with no file chosen: refused and told, the PAN card is not stored under it
        docsAgain.getChildAt(2).findViewById(R.id.ivCamera).performClick();
        FragmentDocumentUpload pdc = waitForFragment(home, FragmentDocumentUpload.class);
        assertTrue(visibleTexts(pdc.getView()).contains("PDC Cheque"));
        pdc.getView().findViewById(R.id.btn_submit).performClick();
        // Gives any request time to answer, so that staying on the screen reflects a refusal and
        // not a reply that has not arrived yet.
        waitForReplies();
        // The same upload fragment instance stays on top, so the submit with no file did not
        // navigate back.
        assertSame(pdc, topFragment(home));
        assertEquals(home.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enquiryIsSubmitted() {
        ActHome home = startPunchedIn();
        // The enquiry form needs no location: it is submitted with no location step.
        tap(home, R.id.tr_enquiry);
        Fragment_Enquiry enquiry = waitForFragment(home, Fragment_Enquiry.class);
        View v = enquiry.getView();
        fill(v, R.id.et_farmer_name, "Anil Shinde");
        fill(v, R.id.et_address, "Shivaji Nagar");
        fill(v, R.id.et_village, "Pune");
        fill(v, R.id.et_mobile_no, "9876500001");
        fill(v, R.id.et_email, "anil@example.com");
        fill(v, R.id.et_requriment_details, "Need 20 litres of Neem Shield");
        v.findViewById(R.id.btn_submit).performClick();
        // Success is seen as the enquiry form leaving the top of the stack. The test does not
        // depend on which screen replaces it.
        waitUntil("the enquiry to be sent", () -> !(topFragment(home) instanceof Fragment_Enquiry));
        assertEquals("Record Inserted Successfully.!", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void dealerFormRulesAndAnExistingMobile() {
        // Each submit below is expected to stop at the first failing rule. The fields are
        // corrected one at a time, in the order the checks run.
        ActHome home = startPunchedIn();
        tap(home, R.id.tr_dealer_enquiry);
        waitForFragment(home, Fragment_Pin_Location.class).getView().findViewById(R.id.tv_pin_location).performClick();
        View v = waitForFragment(home, Fragment_DealerRegistration.class).getView();
        waitUntil("the states", () -> ((Spinner) v.findViewById(R.id.spinner_state_name)).getCount() == 2);
        // With nothing filled, the dealer type is the first rule checked.
        assertEquals("Please Select Dealer Type", submit(v));
        fillDealer(v, "9822000201"); // the mobile of Shree Krishi Kendra
        // An 11-character GST number, against the 15 characters of the valid "27ABCDE1234F1Z5", is
        // refused.
        fill(v, R.id.etGstNo, "27ABCDE1234");
        assertEquals("Please Enter GST No.", submit(v));
        fill(v, R.id.etGstNo, "27ABCDE1234F1Z5");
        assertEquals("Please Select Date of Anniversary", submit(v)); // married is preset
        // Choosing unmarried removes the need for an anniversary date, so the form moves on to the
        // next rule.
        v.findViewById(R.id.rbUnmarried).performClick();
        // Eleven digits, one short of the twelve required.
        fill(v, R.id.et_adhar_no, "12345678901");
        assertEquals("Aadhaar number must be 12 digits", submit(v));
        fill(v, R.id.et_adhar_no, "123456789012");
        // Five digits, one short of the six required.
        fill(v, R.id.et_security_chq, "12345");
        assertEquals("Security Cheque number must be 6 digits", submit(v));
        fill(v, R.id.et_security_chq, "123456");
        v.findViewById(R.id.btn_submit).performClick();
        // All local rules pass, so the submit goes on to its location step and then the server,
        // which refuses the duplicate mobile.
        fix(LAT, LNG);
        waitUntil("the answer", () -> "Dealer already exists!".equals(ShadowToast.getTextOfLatestToast()));
        // A refused insert keeps the form open, so the user can change the mobile.
        assertTrue(topFragment(home) instanceof Fragment_DealerRegistration);
    }

    @Test
    public void farmerFormRulesAndAnExistingMobile() {
        // Each submit below stops at the first failing rule. The order is email, category, dealer,
        // crop, and finally the server's duplicate check.
        ActHome home = startPunchedIn();
        tap(home, R.id.tr_farmer);
        waitForFragment(home, Fragment_Edit_Farmer.class).getView().findViewById(R.id.btnAddFarmer).performClick();
        View v = waitForFragment(home, Fragment_Farmer_Registration.class).getView();
        waitUntil("the lists", () -> ((Spinner) v.findViewById(R.id.spDistributor)).getCount() == 4
                && ((Spinner) v.findViewById(R.id.spinner_spicial_person_cate)).getCount() == 3);
        fillFarmer(v, "9890000302"); // the mobile of Sita Pawar
        // An address without a domain ending is rejected, while the ".com" form below passes.
        fill(v, R.id.et_email, "mohan@example");
        assertEquals("Please Enter Valid Email Id.!", submit(v));
        fill(v, R.id.et_email, "mohan@example.com");
        assertEquals("Please Select Person Category", submit(v)); // the "Select Person Category" row
        // The category is chosen, so the next submit stops at the dealer rule.
        select(v, R.id.spinner_spicial_person_cate, "Progressive Farmer");
        assertEquals("Please Select Dealer", submit(v));
        select(v, R.id.spDistributor, "Jai Kisan Agro");
        assertEquals("Please Select Crop", submit(v));
        v.findViewById(R.id.tvCrop).performClick();
        // Checking a crop without acres is refused on OK, with a toast.
        checkInDialog("Cotton", null);
        assertEquals("Please Enter Valid Count ..!", ShadowToast.getTextOfLatestToast());
        Dialog crops = ShadowDialog.getLatestDialog();
        assertTrue("the crop list stays open", crops.isShowing());
        ((EditText) ((RecyclerView) crops.findViewById(R.id.rv_crop)).getChildAt(0).findViewById(R.id.etAcer)).setText("5");
        crops.findViewById(R.id.tv_ok).performClick();
        v.findViewById(R.id.btn_submit).performClick();
        fix(LAT, LNG);
        // The server's duplicate-mobile message is matched exactly as the app shows it.
        waitUntil("the answer", () -> "Mobile No already exits.....!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(topFragment(home) instanceof Fragment_Farmer_Registration);
    }

    @Test
    public void withoutAFixNoDealersAndNoFarmerRemark() {
        // No location is supplied after start, so screens that need one see none.
        ActHome home = startPunchedIn(false);
        tap(home, R.id.tr_dealer_enquiry);
        Fragment_Pin_Location list = waitForFragment(home, Fragment_Pin_Location.class);
        waitUntil("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Without a location the dealer list shows an alert titled with the failure.
        assertEquals("Unable to get Current Location.!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The adapter holds zero items, not just zero laid-out rows.
        assertEquals(0, ((RecyclerView) list.getView().findViewById(R.id.rv_pin_location)).getAdapter().getItemCount());
        tap(home, R.id.tr_farmer);
        RecyclerView rows = waitForFragment(home, Fragment_Edit_Farmer.class).getView().findViewById(R.id.recycleFarmer);
        // The farmer list still loads without a location.
        waitUntil("the farmers", () -> rowTexts(rows).size() == 2);
        rows.getChildAt(0).findViewById(R.id.ll_add_remark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The remark screen refuses to open without a location and explains why by toast.
        assertEquals("Please check your GPS connection and try again..!", ShadowToast.getTextOfLatestToast());
        assertTrue(topFragment(home) instanceof Fragment_Edit_Farmer);
    }

    @Test
    public void notPunchedInTheRowsAskForTheInPunch() {
        // Punch status "0" means not punched in.
        ActHome home = startEmployee("0");
        tap(home, R.id.tr_farmer);
        // The farmer row does not open the farmer list while not punched in.
        assertTrue(!(topFragment(home) instanceof Fragment_Edit_Farmer));
        // the in-punch first, which needs the day's route plan (none seeded)
        assertEquals("Please Enter Your Route Plan First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enquiryRules() {
        ActHome home = startPunchedIn();
        tap(home, R.id.tr_enquiry);
        View v = waitForFragment(home, Fragment_Enquiry.class).getView();
        // With nothing filled, the name is the first rule checked.
        assertEquals("Please Enter Name", submit(v));
        fill(v, R.id.et_farmer_name, "Anil Shinde");
        fill(v, R.id.et_address, "Shivaji Nagar");
        fill(v, R.id.et_village, "Pune");
        // Nine digits, one short of a ten-digit mobile.
        fill(v, R.id.et_mobile_no, "987650000");
        assertEquals("Please Enter Valid Mobile No.", submit(v));
        fill(v, R.id.et_mobile_no, "9876500001");
        // No "@", so the address is refused.
        fill(v, R.id.et_email, "anil.example.com");
        assertEquals("Please Enter Valid Email Id.!", submit(v));
        // An empty email passes the email rule, so the next message concerns the requirement
        // details.
        fill(v, R.id.et_email, "");
        assertEquals("Please Enter Requriment Details", submit(v));
        assertTrue(topFragment(home) instanceof Fragment_Enquiry);
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the form's submit button and returns the toast it shows. */
    private static String submit(View form) {
        // Resetting first means the toast returned comes from this click, not from an earlier
        // step.
        ShadowToast.reset();
        form.findViewById(R.id.btn_submit).performClick();
        // Idling runs the click's posted work so its toast is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static ActHome startPunchedIn() {
        // Most tests want the location supplied straight after start.
        return startPunchedIn(true);
    }

    /** Punched in today through the stand-in's own endpoint, then the app started logged in as employee 101. */
    private static ActHome startPunchedIn(boolean withFix) {
        // Records an in-punch for employee 101 at the shared coordinates, so the app's
        // punch-status lookup answers "1".
        post("add_in_out_details", "user_id", "101", "in_out_status", "1", "latitude", String.valueOf(LAT),
                "longitude", String.valueOf(LNG));
        // The attendance flag and today's date go into the app's preferences. commit writes them
        // before the app starts.
        context().getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE).edit() // as the punch writes
                .putBoolean("isAttend", true).putString("attend_date", ClassGlobal.getCurrentDate(ClassGlobal.dateFormatSec)).commit();
        ActHome home = startEmployee("1");
        // Without a location, the location-dependent screens take their no-location paths.
        if (withFix) fix(LAT, LNG);
        return home;
    }

    /** Employee 101 logged in, the app started (a fresh process) and its punch status known. */
    private static ActHome startEmployee(String status) {
        // The static status would otherwise still hold a value from an earlier start, and the wait
        // below could pass too early.
        ActHome.strInpunchStatusNew = "";
        // The service is created by hand and its binder registered, so the app's bindService call
        // connects to this instance.
        MyLocationService service = Robolectric.buildService(MyLocationService.class).create().get(); // the device binds it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), MyLocationService.class), service.onBind(new Intent()));
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        // Waits until the app has fetched the punch status and it matches the expected "1" or "0".
        waitUntil("the punch status", () -> status.equals(ActHome.strInpunchStatusNew));
        return home;
    }

    /** The dealer form filled as a user would, but for the anniversary and the documents. */
    private static void fillDealer(View v, String mobile) {
        // The dealer type comes first because it is the first rule the form checks.
        select(v, R.id.spDealerType, "Dealer");
        fill(v, R.id.et_outlet_name, "Sai Agro Centre");
        pickDate(v.findViewById(R.id.etDateofEstablish), 2015, 5, 1);
        fill(v, R.id.et_contact_person, "Vijay Kale");
        fill(v, R.id.et_mobile_no, mobile);
        fill(v, R.id.etGstNo, "27ABCDE1234F1Z5");
        fill(v, R.id.et_pesticides_licence, "PL-299");
        // Month index 0 is the first month.
        pickDate(v.findViewById(R.id.etDateofBirth), 1980, 0, 15);
        fill(v, R.id.et_address, "Hadapsar Road");
        // State, then district, then taluka: each list loads only after the one before is chosen.
        // select waits for each option to appear.
        select(v, R.id.spinner_state_name, "Maharashtra");
        select(v, R.id.spinner_dist_name, "Pune");
        select(v, R.id.spinner_taluka_name, "Haveli");
        fill(v, R.id.et_remark, "New dealer, wants a visit");
    }

    /** The farmer form filled but for category, dealer and crop; a product picked. */
    private static void fillFarmer(View v, String mobile) {
        fill(v, R.id.et_farmer_name, "Mohan Gaikwad");
        fill(v, R.id.et_address, "Near school");
        fill(v, R.id.et_mobile_no, mobile);
        fill(v, R.id.et_mobile_no2, "9890000398");
        fill(v, R.id.et_email, "mohan@example.com");
        fill(v, R.id.et_village, "Wagholi");
        select(v, R.id.spinner_state_name, "Maharashtra");
        select(v, R.id.spinner_dist_name, "Pune");
        select(v, R.id.spinner_taluka_name, "Haveli");
        // The product list opens as the same kind of check-list dialog as the crops. A product is
        // checked with no acres typed.
        v.findViewById(R.id.tvProduct).performClick();
        checkInDialog("Root Boost", null);
        fill(v, R.id.et_remark, "Interested in bio stimulants");
    }

    /** Selects the spinner row shown with this text, once offered, and lets the screen take it in. */
    private static void select(View root, int id, String text) {
        Spinner sp = root.findViewById(id);
        // Options can arrive asynchronously, so this waits until the text is among the spinner's
        // items.
        waitUntil(text, () -> position(sp, text) >= 0);
        sp.setSelection(position(sp, text), false); // as the dropdown does (the one-argument form's shadow reports twice)
        // The 100 ms of looper time lets the selection listener run and start any dependent list
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int position(Spinner sp, String text) {
        // Items are compared by their String.valueOf text. Returns −1 when absent, which keeps
        // select's wait going.
        for (int i = 0; i < sp.getCount(); i++) if (String.valueOf(sp.getItemAtPosition(i)).equals(text)) return i;
        return -1;
    }

    /** In the open check-list dialog: checks the row with this name (and types its acres), then OK. */
    private static void checkInDialog(String name, String acres) {
        // Idling first makes sure the dialog opened by the preceding click is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.rv_crop);
        // Only rows currently laid out as children are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!((TextView) row.findViewById(R.id.alertTextView)).getText().toString().equals(name)) continue;
            // Clicking the row toggles its check. Acres are typed only after the row is checked.
            row.findViewById(R.id.rl_select_row).performClick();
            if (acres != null) ((EditText) row.findViewById(R.id.etAcer)).setText(acres);
            // OK is pressed right after the first matching row, so only one row is checked per
            // call.
            d.findViewById(R.id.tv_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // Reached only when no laid-out row has that name.
        throw new AssertionError(name + " not offered");
    }

    /** Touches the date field and sets the date in the picker it opens. */
    private static void pickDate(View field, int year, int month, int day) {
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP touch at (1,1), with equal down and event times, opens the field's picker.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is cast to DatePickerDialog, so the touch must have opened a date
        // picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button delivers the set date to the field's listener, and idling lets the
        // field's text update.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The first text of each row shown by the list. */
    private static List<String> rowTexts(RecyclerView rows) {
        // Each entry joins every text visibleTexts finds in a row, with " | " between them, not
        // just the first. Only laid-out children are read, which is why the class asks for a tall
        // screen.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> t = visibleTexts(rows.getChildAt(i));
            l.add(String.join(" | ", t));
        }
        return l;
    }

    /** Per document row: shown as uploaded (the green check). */
    private static List<Boolean> uploaded(RecyclerView docs) {
        List<Boolean> l = new ArrayList<>();
        for (int i = 0; i < docs.getChildCount(); i++)
            l.add(docs.getChildAt(i).findViewById(R.id.view_status).getVisibility() == View.VISIBLE);
        return l;
    }

    /** The picker's gallery choice, answered by the document picker with a new file of that name. */
    private static void pickFile(Activity activity, View picker, String name) throws Exception {
        picker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The gallery choice in the chooser dialog starts the document-picking activity for a
        // result.
        chooser.findViewById(R.id.linearGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started through an ACTION_CHOOSER intent. Its result is answered below
        // with the same intent.
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        File f = new File(context().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Gives the file a PDF header line plus its name, so each picked file has distinct,
            // non-empty content.
            out.write(("%PDF-1.4 " + name).getBytes(StandardCharsets.UTF_8));
        }
        // RESULT_OK with a file Uri is delivered for the recorded intent, and the activity passes
        // it on to the waiting picker.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
