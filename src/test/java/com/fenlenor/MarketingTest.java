/*
 * Robolectric tests that drive the employee home screen through the marketing forms: trial plots
 * and their observations, a farmer meeting with its crop popup and added farmers, a field visit
 * day, and an activity near a dealer. Each test logs in as employee 101, opens a form from its
 * drawer row, fills it by tapping, typing and picking, then reads the resulting list rows, toasts
 * or dialogs. Spinner choices, search suggestions and list rows arrive asynchronously, so every
 * gesture helper first waits for the data it needs. The validation tests tap submit after each
 * field, so the order of their expected messages is the order in which the form checks its fields.
 * The private helpers at the end wrap the gestures: select for spinners, choose and pick for
 * dropdown boxes, pickCrops and meetingCrops for the crop popups, and says for a tap followed by a
 * toast check.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.fragment.marketing.FragmentAddMultipleFarmer;
import com.fenlenor.making.fragment.marketing.FragmentFarmerMeeting;
import com.fenlenor.making.fragment.marketing.FragmentFieldVisitForm;
import com.fenlenor.making.fragment.marketing.FragmentOtherActivityNearDealer;
import com.fenlenor.making.fragment.marketing.FragmentPlotObservationDetails;
import com.fenlenor.making.fragment.marketing.FragmentPlotObservationDetailsList;
import com.fenlenor.making.fragment.marketing.FragmentTrialPlot;
import com.fenlenor.making.fragment.marketing.FragmentTrialPlotDetails;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The marketing jobs of an employee (trial plots and observations, farmer meeting, field visit day, activity
 * near a dealer). Legacy graphics: the photo compression (BitmapFactory.decodeFile) then needs no java.io opened to
 * Robolectric, which this JVM does not have (--add-opens java.base/java.io).
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MarketingTest extends AppTestBase {

    /** ActHome binds the location service once logged in; Robolectric hands over its real binder. */
    @Test
    public void trialPlotAndObservationAreListed() {
        // The logged-in name matters later: the observation row shows it as the author, and the
        // final assertion checks for it.
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_Add_Plot);
        FragmentTrialPlotDetails plots = waitForFragment(home, FragmentTrialPlotDetails.class);
        // The list toasts its empty message once its first load has answered, so waiting on that
        // toast also means that load is finished before New Plot is tapped.
        waitUntil("no plots yet", () -> "Plot Details Not Available...!".equals(ShadowToast.getTextOfLatestToast()));

        tap(home, R.id.btnNewPlot);
        FragmentTrialPlot form = waitForFragment(home, FragmentTrialPlot.class);
        // Typing "Ram" and taking the first suggestion picks Ramesh Jadhav, and the pick fills the
        // mobile field that is asserted next.
        pick(form.requireView().findViewById(R.id.atvFarmerName), "Ram", 0);
        assertEquals("9890000301", text(form, R.id.etMobileNo));
        // Crop position 1 appears as Cotton in the saved row, and stage position 2 as Vegetative,
        // as the row assertion below shows.
        select(form, R.id.spCrop, 1);
        type(form, R.id.etVariety, "Bt Cotton");
        select(form, R.id.spCropStage, 2);
        // Without a photo, submit stops with "Please Add Plot Photo", as the validation test
        // shows.
        takePhoto(home, R.id.ivPlotImage1);
        tap(home, R.id.btnSubmit);

        // Submit returns to a rebuilt plot list, so the fragment is looked up again rather than
        // reusing the earlier reference.
        plots = waitForFragment(home, FragmentTrialPlotDetails.class);
        RecyclerView rvPlot = plots.requireView().findViewById(R.id.rvPlot);
        // getChildCount counts laid-out rows, so exactly one means the list holds only the plot
        // just saved.
        waitUntil("the new plot", () -> rvPlot.getChildCount() == 1);
        String row = visibleTexts(rvPlot).toString();
        // The row joins the farmer and mobile as "Name( mobile )". The assertion message is the
        // whole row text, so a failure shows what was actually rendered.
        assertTrue(row, row.contains("Ramesh Jadhav( 9890000301 )") && row.contains("Cotton") && row.contains("Vegetative"));

        // The row's observation button opens the list for that plot, which toasts its own empty
        // message first.
        rvPlot.getChildAt(0).findViewById(R.id.btnObservationDetails).performClick();
        waitForFragment(home, FragmentPlotObservationDetailsList.class);
        waitUntil("no observations yet", () -> "Observation Not Available!".equals(ShadowToast.getTextOfLatestToast()));
        tap(home, R.id.btnNewObservation);
        FragmentPlotObservationDetails observation = waitForFragment(home, FragmentPlotObservationDetails.class);
        waitUntil("the stages", () -> ((Spinner) observation.requireView().findViewById(R.id.spStage)).getCount() > 1);
        // Stage position 3 appears as Flowering in the observation row checked at the end.
        select(observation, R.id.spStage, 3);
        select(observation, R.id.spPlotStatus, 1);
        type(observation, R.id.etRemark, "Good flowering, no thrips");
        tap(home, R.id.btnSubmit);

        // After submit the observation list is shown anew, so it is fetched again before its rows
        // are read.
        FragmentPlotObservationDetailsList list = waitForFragment(home, FragmentPlotObservationDetailsList.class);
        RecyclerView rvObservation = list.requireView().findViewById(R.id.rvObservation);
        waitUntil("the new observation", () -> rvObservation.getChildCount() == 1);
        String obs = visibleTexts(rvObservation).toString();
        // The row carries the author, the chosen stage and the remark exactly as typed.
        assertTrue(obs, obs.contains("Ravi Patil") && obs.contains("Flowering") && obs.contains("Good flowering, no thrips"));
    }

    @Test
    public void farmerMeetingWithAddedFarmersIsSubmitted() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_farmer_meeting);
        FragmentFarmerMeeting meeting = waitForFragment(home, FragmentFarmerMeeting.class);
        // State and district each take row 0 of their dropdowns; choose waits until those lists
        // have loaded.
        select(meeting, R.id.spFarmerMeetingType, 1);
        choose(meeting.requireView().findViewById(R.id.atvStateSearch), 0);
        choose(meeting.requireView().findViewById(R.id.atvDistrict), 0);
        type(meeting, R.id.etMeetingPlace, "Loni gram panchayat");
        type(meeting, R.id.etMeetingObjective, "Neem Shield launch");
        type(meeting, R.id.etMemberAttend, "25");
        // Choosing the first crop in the search box fills the product label for that crop, read
        // through the activity's view tree.
        choose(meeting.requireView().findViewById(R.id.atvCropSearch), 0);
        assertEquals("Neem Shield (250 ml)", ((TextView) home.findViewById(R.id.tvProductForCropShow)).getText().toString());

        // meetingCrops opens the popup and waits for its three rows before any box is ticked.
        Dialog crops = meetingCrops(home);
        RecyclerView rvCrop = crops.findViewById(R.id.rv_crop);
        // Ticking comes first, and the looper is idled so the work the tick posts runs before
        // acres and irrigation are entered in that row.
        rvCrop.getChildAt(0).findViewById(R.id.alertCheckbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) rvCrop.getChildAt(0).findViewById(R.id.etAcer)).setText("2.5");
        ((Spinner) rvCrop.getChildAt(0).findViewById(R.id.spinnerIrrigationType)).setSelection(1);
        // Idling lets the text and selection listeners update the total, which is shown with two
        // decimals: 2.5 acres reads "2.50".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.50", ((TextView) crops.findViewById(R.id.tvTotalAcer)).getText().toString());
        crops.findViewById(R.id.tv_ok).performClick();
        // OK writes the ticked crops back into tvCrop as "Name (acres)", so Cotton with 2.5 acres
        // reads "Cotton (2.5)".
        assertEquals("Cotton (2.5)", ((TextView) home.findViewById(R.id.tvCrop)).getText().toString());
        // Back from the farmers' screen keeps what was entered
        tap(home, R.id.ivAddMultiplefarmer);
        waitForFragment(home, FragmentAddMultipleFarmer.class);
        // Back on the activity pops the farmers screen. The meeting is looked up again so the
        // following checks read the fragment now on screen.
        home.onBackPressed();
        meeting = waitForFragment(home, FragmentFarmerMeeting.class);
        assertEquals("Cotton (2.5)", ((TextView) home.findViewById(R.id.tvCrop)).getText().toString());
        assertEquals("Loni gram panchayat", text(meeting, R.id.etMeetingPlace));

        tap(home, R.id.ivAddMultiplefarmer);
        FragmentAddMultipleFarmer farmers = waitForFragment(home, FragmentAddMultipleFarmer.class);
        // "Ramesh" picks the known farmer, and the pick fills the mobile box asserted next.
        pick(farmers.requireView().findViewById(R.id.atvFarmerName), "Ramesh", 0);
        assertEquals("9890000301", text(farmers, R.id.atvFarmerMobile));
        type(farmers, R.id.atvAcre, "4");
        type(farmers, R.id.atvVillage, "Loni Kalbhor");
        // pickCrops row 0 ticks Cotton. On this screen tvCrop shows the bare name, without the
        // acres the meeting popup adds.
        pickCrops(home, 0);
        assertEquals("Cotton", ((TextView) home.findViewById(R.id.tvCrop)).getText().toString());
        // ivFarmerAdd appends the farmer to this screen's list; the wait for one child confirms it
        // was stored.
        tap(home, R.id.ivFarmerAdd);
        RecyclerView rvAddFarmer = farmers.requireView().findViewById(R.id.rvAddFarmer);
        waitUntil("the added farmer", () -> rvAddFarmer.getChildCount() == 1);
        tap(home, R.id.tvBack);

        meeting = waitForFragment(home, FragmentFarmerMeeting.class);
        // tvCountAddProductDetails shows how many farmers were added (one here), and the meeting
        // place survives the trip to the farmers screen.
        assertEquals("1", ((TextView) home.findViewById(R.id.tvCountAddProductDetails)).getText().toString());
        assertEquals("Loni gram panchayat", text(meeting, R.id.etMeetingPlace));
        takePhoto(home, R.id.trAddPhoto);
        // The meeting's success is shown in a custom dialog, not a toast.
        tap(home, R.id.btnSubmit);
        // The wait skips the crop popup, which may still be the latest dialog, and needs a showing
        // dialog with a textMessage view before its text is read.
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != crops && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.textMessage) != null);
        assertEquals("Farmer Meeting Submitted Successfully",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textMessage)).getText().toString());
    }

    @Test
    public void fieldVisitDayIsSubmittedWithLocation() {
        // commit writes synchronously, so the punch-in flag and today's date (in dateFormatSec)
        // are stored before ActHome starts and reads them.
        context().getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE).edit() // punched in today
                .putBoolean("isAttend", true).putString("attend_date", ClassGlobal.getCurrentDate(ClassGlobal.dateFormatSec)).commit();
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_Field_Visit_Day);
        FragmentFieldVisitForm visit = waitForFragment(home, FragmentFieldVisitForm.class);
        // "Sita" picks a farmer whose mobile and address fill the form; both are asserted next.
        pick(visit.requireView().findViewById(R.id.atvFarmerSearch), "Sita", 0);
        assertEquals("9890000302", text(visit, R.id.etMobileNo));
        assertEquals("Near temple", text(visit, R.id.etAddress));
        // Row 1 of the crop popup is Soybean; with a single tick, the label is just the name.
        pickCrops(home, 1);
        assertEquals("Soybean", ((TextView) home.findViewById(R.id.tvCrop)).getText().toString());
        type(visit, R.id.etCropAcrage, "3");
        type(visit, R.id.etAlreadyProduct, "Urea");
        type(visit, R.id.etSuggestedProduct, "Root Boost");
        type(visit, R.id.etCropStage, "Flowering");
        tap(home, R.id.btnSubmit);
        // The location is supplied only after the tap, so the submit goes out once it arrives.
        // With 0, 0 the validation test gets an alert instead.
        fix(18.5204, 73.8567);
        waitUntil("the answer", () -> "Field Visit Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Success closes the form, so the top fragment stops being FragmentFieldVisitForm.
        waitUntil("the form closed", () -> !(topFragment(home) instanceof FragmentFieldVisitForm));
    }

    @Test
    public void activityNearDealerIsSubmitted() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        nearDealerFilled(home);
        // btnAddFarmer submits the filled form on this screen, and success is reported by toast.
        tap(home, R.id.btnAddFarmer);
        waitUntil("the answer", () -> "Details Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Submitted, then left before the reply runs (as turning the phone does): the reply is dropped. */
    @Test
    public void activityNearDealerAnsweredAfterTheScreenWasLeft() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        FragmentOtherActivityNearDealer near = nearDealerFilled(home);
        // The tap is wrapped so the screen is left before its reply runs. near still refers to the
        // fragment filled above, which must be detached afterwards.
        leftBeforeItsReplies(home, () -> tap(home, R.id.btnAddFarmer));
        assertFalse(near.isAdded());
    }

    /** The activity near a dealer, filled in with a dealer, a farmer, the place, a crop and a photo. */
    private static FragmentOtherActivityNearDealer nearDealerFilled(ActHome home) {
        tap(home, R.id.tr_Activity_Near_Distribution);
        FragmentOtherActivityNearDealer near = waitForFragment(home, FragmentOtherActivityNearDealer.class);
        // The dealer pick fills the dealer's mobile and address. The farmer pick below fills a
        // different box, etMobileNumber.
        pick(near.requireView().findViewById(R.id.atvDealerName), "Jai", 0);
        assertEquals("9822000202", text(near, R.id.etMobileNo));
        assertEquals("Station Road, Baramati", text(near, R.id.etAddress));
        pick(near.requireView().findViewById(R.id.atvFarmerSearch), "Sita", 0);
        assertEquals("9890000302", text(near, R.id.etMobileNumber));
        choose(near.requireView().findViewById(R.id.atvStateSearch), 0);
        choose(near.requireView().findViewById(R.id.atvDistrict), 0);
        // Taluka takes row 1, unlike state and district, which take row 0.
        choose(near.requireView().findViewById(R.id.atvTaluka), 1);
        tap(home, R.id.tvCrop);
        // This screen's crop picker is a standard AlertDialog list: clickOnItem(2) ticks its third
        // item, and the positive button confirms the choice.
        AlertDialog crops = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(crops).clickOnItem(2);
        crops.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the confirm handler before the label is read, which then shows Grapes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Grapes", ((TextView) home.findViewById(R.id.tvCrop)).getText().toString());
        type(near, R.id.etCropAcrage, "2");
        type(near, R.id.etCropStage, "Fruiting");
        takePhoto(home, R.id.ivSelectImageForDealerDistributor);
        // The form is returned filled but not submitted, so each caller decides how the submit
        // happens.
        return near;
    }

    @Test
    public void plotAndObservationFormsCheckTheirFieldsAndTheListFiltersByCropAndFarmer() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_Add_Plot);
        FragmentTrialPlotDetails plots = waitForFragment(home, FragmentTrialPlotDetails.class);
        tap(home, R.id.btnNewPlot);
        FragmentTrialPlot form = waitForFragment(home, FragmentTrialPlot.class);
        // setText alone does not choose a suggestion, so the form still counts no farmer.
        type(form, R.id.atvFarmerName, "Sita Pawar");
        says(home, R.id.btnSubmit, "Please Search Farmer"); // typed, not picked from the list
        // "Sit" and the first suggestion pick Sita Pawar, which the list filter matches later.
        pick(form.requireView().findViewById(R.id.atvFarmerName), "Sit", 0);
        // Each says call expects the next missing field, which fixes the check order: crop,
        // variety, crop stage, then photo.
        says(home, R.id.btnSubmit, "Please Select Crop");
        select(form, R.id.spCrop, 2);
        says(home, R.id.btnSubmit, "Please Enter Variety");
        type(form, R.id.etVariety, "JS 335");
        says(home, R.id.btnSubmit, "Please Select Crop Stage");
        select(form, R.id.spCropStage, 1);
        says(home, R.id.btnSubmit, "Please Add Plot Photo");
        // A photo in the second slot alone is enough to pass the photo check.
        takePhoto(home, R.id.ivPlotImage2);
        tap(home, R.id.btnSubmit);

        // Back on the list, the crop spinner (Cotton first) and the farmer picked in the box narrow getPlotDetails.
        plots = waitForFragment(home, FragmentTrialPlotDetails.class);
        RecyclerView rvPlot = plots.requireView().findViewById(R.id.rvPlot);
        // With crop position 1 selected, Search returns one row, Sita's plot.
        select(plots, R.id.spCropSelection, 1);
        search(home, 1);
        assertTrue(visibleTexts(rvPlot).contains("Sita Pawar( 9890000302 )"));
        // Ramesh under the same crop has no plot, so Search shows no rows and the empty toast.
        pick(plots.requireView().findViewById(R.id.autocompleteFarmerName), "Ra", 0);
        search(home, 0);
        assertEquals("Plot Details Not Available...!", ShadowToast.getTextOfLatestToast());
        // Sita with crop position 0 gives no rows, and position 1 gives her row back, so the crop
        // and farmer filters apply together.
        pick(plots.requireView().findViewById(R.id.autocompleteFarmerName), "Si", 0);
        select(plots, R.id.spCropSelection, 0);
        search(home, 0);
        select(plots, R.id.spCropSelection, 1);
        search(home, 1);

        // This opens the observations of the one matching row, Sita's plot.
        rvPlot.getChildAt(0).findViewById(R.id.btnObservationDetails).performClick();
        waitForFragment(home, FragmentPlotObservationDetailsList.class);
        tap(home, R.id.btnNewObservation);
        FragmentPlotObservationDetails observation = waitForFragment(home, FragmentPlotObservationDetails.class);
        // The observation form checks stage, then plot status, then remark. The test stops before
        // a remark, so nothing is saved.
        says(home, R.id.btnSubmit, "Please Select Crop Stage");
        select(observation, R.id.spStage, 1);
        says(home, R.id.btnSubmit, "Please Select Plot Status");
        select(observation, R.id.spPlotStatus, 2);
        says(home, R.id.btnSubmit, "Please Enter Remark");
    }

    @Test
    public void meetingAndItsFarmerListCheckTheirFields() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_farmer_meeting);
        FragmentFarmerMeeting meeting = waitForFragment(home, FragmentFarmerMeeting.class);
        // Submitting the empty meeting walks through each required field in turn, from meeting
        // type down to crop.
        says(home, R.id.btnSubmit, "Please Select Meeting Type");
        select(meeting, R.id.spFarmerMeetingType, 2);
        says(home, R.id.btnSubmit, "Please Select State");
        choose(meeting.requireView().findViewById(R.id.atvStateSearch), 0);
        says(home, R.id.btnSubmit, "Please Select District");
        choose(meeting.requireView().findViewById(R.id.atvDistrict), 1);
        says(home, R.id.btnSubmit, "Please Enter Meeting Place");
        type(meeting, R.id.etMeetingPlace, "Sangamner");
        says(home, R.id.btnSubmit, "Please Enter Meeting Objective");
        type(meeting, R.id.etMeetingObjective, "Soybean care");
        says(home, R.id.btnSubmit, "Please Enter Members Attended");
        type(meeting, R.id.etMemberAttend, "12");
        says(home, R.id.btnSubmit, "Please Select Crop");
        // A ticked crop needs its acres and irrigation; Cancel puts back what the popup opened with.
        Dialog crops = meetingCrops(home);
        RecyclerView rvCrop = crops.findViewById(R.id.rv_crop);
        // Row 1 is Soybean, ticked without acres or irrigation. OK refuses with a toast naming the
        // crop and keeps the popup open.
        rvCrop.getChildAt(1).findViewById(R.id.alertCheckbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        crops.findViewById(R.id.tv_ok).performClick();
        assertEquals("Please Enter Acres and Irrigation Type for Soybean", ShadowToast.getTextOfLatestToast());
        assertTrue(crops.isShowing());
        crops.findViewById(R.id.tv_cancel).performClick();
        // After Cancel, tvCrop still shows its opening text "Select Crop *".
        assertEquals("Select Crop *", ((TextView) home.findViewById(R.id.tvCrop)).getText().toString());
        says(home, R.id.btnSubmit, "Please Select Crop");
        // Reopening yields a new dialog, so both the dialog and its list references are replaced.
        crops = meetingCrops(home);
        rvCrop = crops.findViewById(R.id.rv_crop);
        rvCrop.getChildAt(1).findViewById(R.id.alertCheckbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) rvCrop.getChildAt(1).findViewById(R.id.etAcer)).setText("3");
        ((Spinner) rvCrop.getChildAt(1).findViewById(R.id.spinnerIrrigationType)).setSelection(3);
        crops.findViewById(R.id.tv_ok).performClick();
        // With a crop set, the next check is that at least one farmer has been added.
        says(home, R.id.btnSubmit, "No farmers added yet. Please add at least one.");

        tap(home, R.id.ivAddMultiplefarmer);
        FragmentAddMultipleFarmer farmers = waitForFragment(home, FragmentAddMultipleFarmer.class);
        RecyclerView rows = farmers.requireView().findViewById(R.id.rvAddFarmer);
        // tvBack on the farmers screen refuses in the same way while the list is empty.
        says(home, R.id.tvBack, "No farmers added yet. Please add at least one.");
        says(home, R.id.ivFarmerAdd, "Please Enter Farmer Name");
        // A farmer the search does not know is added as a new one.
        type(farmers, R.id.atvFarmerName, "Vinod Kale");
        // The typed name is searched, and "Record Not Found" means no match. The form then takes
        // it as a new farmer, whose mobile, acres, village, crop and address must be entered in
        // that order.
        waitUntil("the search", () -> "Record Not Found".equals(ShadowToast.getTextOfLatestToast()));
        says(home, R.id.ivFarmerAdd, "Please Enter mobile no.");
        type(farmers, R.id.atvFarmerMobile, "9890000399");
        says(home, R.id.ivFarmerAdd, "Please Enter Your Acres");
        type(farmers, R.id.atvAcre, "2");
        says(home, R.id.ivFarmerAdd, "Please Enter Your Village");
        type(farmers, R.id.atvVillage, "Ghulewadi");
        says(home, R.id.ivFarmerAdd, "Please Select Crop");
        pickCrops(home, 1);
        says(home, R.id.ivFarmerAdd, "Please Enter Your Address");
        type(farmers, R.id.atvFarmerAddress, "Near school");
        // With every field filled, the new farmer is stored.
        says(home, R.id.ivFarmerAdd, "Data Inserted successfully");
        // A known farmer, picked from the search; then the same farmer again (after the user pauses).
        addKnownFarmer(home, farmers, "Sita");
        says(home, R.id.ivFarmerAdd, "Data Inserted successfully");
        waitUntil("two farmers", () -> rows.getChildCount() == 2);
        // Adding Sita a second time is refused with "Record Already Inserted", and the adapter
        // still holds two rows.
        addKnownFarmer(home, farmers, "Sita");
        says(home, R.id.ivFarmerAdd, "Record Already Inserted");
        assertEquals(2, rows.getAdapter().getItemCount());
        // The delete icon on the first row removes it; idling lets the removal reach the adapter
        // before the count is read.
        rows.getChildAt(0).findViewById(R.id.ivListDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(home, R.id.tvBack);

        waitForFragment(home, FragmentFarmerMeeting.class);
        // One farmer remains, so the counter reads 1, and the last check before submit is the
        // meeting photo.
        assertEquals("1", ((TextView) home.findViewById(R.id.tvCountAddProductDetails)).getText().toString());
        says(home, R.id.btnSubmit, "Please Add Meeting Photo");
    }

    @Test
    public void fieldVisitChecksItsFieldsAndNeedsALocation() {
        context().getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE).edit() // punched in today
                .putBoolean("isAttend", true).putString("attend_date", ClassGlobal.getCurrentDate(ClassGlobal.dateFormatSec)).commit();
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_Field_Visit_Day);
        FragmentFieldVisitForm visit = waitForFragment(home, FragmentFieldVisitForm.class);
        says(home, R.id.btnSubmit, "Please Search Farmer");
        pick(visit.requireView().findViewById(R.id.atvFarmerSearch), "Ramesh", 0);
        // Typing 0 as the first digit is rejected at once with a toast, before any submit.
        type(visit, R.id.etMobileNo, "0");
        assertEquals("0 is not allowed as first digit", ShadowToast.getTextOfLatestToast());
        type(visit, R.id.etMobileNo, "");
        says(home, R.id.btnSubmit, "Please Enter Mobile Number");
        type(visit, R.id.etMobileNo, "9890000301");
        // The address filled by the farmer pick is cleared so that its check is reached.
        type(visit, R.id.etAddress, "");
        says(home, R.id.btnSubmit, "Please Enter Your Address");
        type(visit, R.id.etAddress, "At post Loni");
        pickCrops(home); // OK with nothing ticked
        says(home, R.id.btnSubmit, "Please Select Crop");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the crop box ignores taps within 2 s of the last
        // Row 2 is ticked once the 2 s guard has passed.
        pickCrops(home, 2);
        says(home, R.id.btnSubmit, "Please Enter Your Crop Acrage");
        type(visit, R.id.etCropAcrage, "2");
        says(home, R.id.btnSubmit, "Please Enter Your Already Product Used");
        type(visit, R.id.etAlreadyProduct, "None");
        says(home, R.id.btnSubmit, "Please Enter Your Suggested Product");
        type(visit, R.id.etSuggestedProduct, "Thrips Guard");
        says(home, R.id.btnSubmit, "Please Enter Your Crop Stage");
        type(visit, R.id.etCropStage, "Fruiting");
        tap(home, R.id.btnSubmit);
        // A location of 0, 0 is treated as no location: the form shows an alert titled "Unable to
        // get Current Location.!" instead of submitting.
        fix(0, 0);
        assertEquals("Unable to get Current Location.!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void activityNearDealerChecksItsFields() {
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_Activity_Near_Distribution);
        FragmentOtherActivityNearDealer near = waitForFragment(home, FragmentOtherActivityNearDealer.class);
        AutoCompleteTextView dealer = near.requireView().findViewById(R.id.atvDealerName);
        says(home, R.id.btnAddFarmer, "Please Search Dealer");
        // An unknown search text toasts "No Record Found" once the search answers.
        type(near, R.id.atvDealerName, "Zzz");
        waitUntil("the search", () -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        pick(dealer, "Shree", 0);
        type(near, R.id.atvDealerName, "Shree Krishi"); // editing the name drops the pick
        says(home, R.id.btnAddFarmer, "Please Search Dealer");
        pick(dealer, "Shree", 0);
        says(home, R.id.btnAddFarmer, "Please Select State");
        choose(near.requireView().findViewById(R.id.atvStateSearch), 0);
        says(home, R.id.btnAddFarmer, "Please Select District");
        choose(near.requireView().findViewById(R.id.atvDistrict), 0);
        says(home, R.id.btnAddFarmer, "Please Select Taluka");
        // Taluka is the last place check. The address asserted next is the one filled by the
        // dealer pick.
        choose(near.requireView().findViewById(R.id.atvTaluka), 0);
        assertEquals("Market Yard, Haveli", text(near, R.id.etAddress));
        // The mobile filled by the dealer pick is cleared so that its check is reached.
        type(near, R.id.etMobileNo, "");
        says(home, R.id.btnAddFarmer, "Please Enter Mobile Number");
        type(near, R.id.etMobileNo, "9822000201");
        says(home, R.id.btnAddFarmer, "Please Select Crop");
        tap(home, R.id.tvCrop);
        AlertDialog crops = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(crops).clickOnItem(0);
        crops.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Cancel keeps the crops as they were
        shadowOf(Looper.getMainLooper()).idle();
        says(home, R.id.btnAddFarmer, "Please Select Crop");
        tap(home, R.id.tvCrop);
        crops = ShadowAlertDialog.getLatestAlertDialog();
        // This time the first crop is ticked and confirmed, so the checks move on to acreage.
        shadowOf(crops).clickOnItem(0);
        crops.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        says(home, R.id.btnAddFarmer, "Please Enter Your Crop Acrage");
        type(near, R.id.etCropAcrage, "5");
        says(home, R.id.btnAddFarmer, "Please Enter Your Crop Stage");
        type(near, R.id.etCropStage, "Boll formation");
        // The last check is the shop photo. The test stops there, so nothing is submitted.
        says(home, R.id.btnAddFarmer, "Please Add Shop With Board Photo");
    }

    // ---- helpers ----

    private static String text(Fragment f, int id) {
        // The view is cast to EditText, so only EditText ids, AutoCompleteTextView included, can
        // be read this way; a plain TextView id throws ClassCastException.
        return ((EditText) f.requireView().findViewById(id)).getText().toString();
    }

    private static void select(Fragment f, int id, int position) {
        Spinner sp = f.requireView().findViewById(id);
        // Choices load asynchronously, so this waits until the spinner has more than position
        // entries. The resource entry name labels the wait if it never completes.
        waitUntil("the choices of " + f.getResources().getResourceEntryName(id), () -> sp.getCount() > position);
        sp.setSelection(position);
        // Idling runs any selection callback the spinner posted, and the work that callback
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and checks the message the screen toasts. */
    private static void says(Activity activity, int id, String message) {
        tap(activity, id);
        // The latest toast is read straight after the tap, so the message must be shown by the
        // click itself, not by a later reply.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Taps Search on the plot list once its loads are over and waits for the rows it answers. */
    private static void search(ActHome home, int rows) {
        // Taps only once no dialog is still showing from the loads, and waits again afterwards so
        // the row count is read after the search has answered.
        waitUntil("the loads", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        tap(home, R.id.btnSearch);
        waitUntil("the search", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        RecyclerView rvPlot = home.findViewById(R.id.rvPlot);
        assertEquals(rows, rvPlot.getChildCount());
    }

    /** Opens the meeting's crop popup once its rows are there. */
    private static Dialog meetingCrops(ActHome home) {
        tap(home, R.id.tvCrop);
        Dialog crops = ShadowDialog.getLatestDialog();
        RecyclerView rvCrop = crops.findViewById(R.id.rv_crop);
        // The meeting popup lists exactly three crops; rows 0 and 1 are Cotton and Soybean in
        // these tests.
        waitUntil("the crops", () -> rvCrop.getChildCount() == 3);
        return crops;
    }

    /** Picks a known farmer on the add-farmer screen after the user has paused a second (the box's debounce) and fills the rest. */
    private static void addKnownFarmer(ActHome home, FragmentAddMultipleFarmer farmers, String name) {
        // The pause is measured in wall-clock time through System.currentTimeMillis, so 1.5 s of
        // real time passes while waitUntil keeps checking.
        long resume = System.currentTimeMillis() + 1500;
        waitUntil("a pause", () -> System.currentTimeMillis() > resume);
        pick(farmers.requireView().findViewById(R.id.atvFarmerName), name, 0);
        type(farmers, R.id.atvAcre, "3");
        type(farmers, R.id.atvVillage, "Malegaon");
        pickCrops(home, 1);
    }

    /** Opens a dropdown box and taps a row of it. */
    private static void choose(AutoCompleteTextView view, int row) {
        // choose waits until the adapter holds the row, opens the dropdown with a click, and idles
        // so the popup is laid out before the tap.
        waitUntil("the choices", () -> view.getAdapter() != null && view.getAdapter().getCount() > row);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListPopupWindow) ReflectionHelpers.getField(view, "mPopup")).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a search box, waits for its dropdown and taps a row of it. */
    private static void pick(AutoCompleteTextView view, String typed, int row) {
        // AutoCompleteTextView filters and shows its suggestions only while focused, so focus is
        // taken before typing.
        view.requestFocus();
        view.setText(typed);
        // The wait needs the popup showing and a row whose text contains the typed text, ignoring
        // case, so suggestions left from an earlier search do not pass: "Sit" matches "Sita
        // Pawar".
        waitUntil("suggestions for " + typed, () -> view.isPopupShowing() && view.getAdapter() != null && view.getAdapter().getCount() > row
                && view.getAdapter().getItem(row).toString().toLowerCase().contains(typed.toLowerCase()));
        ((ListPopupWindow) ReflectionHelpers.getField(view, "mPopup")).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the crops of the form's crop popup and confirms it. */
    private static void pickCrops(ActHome home, int... rows) {
        tap(home, R.id.tvCrop);
        // Only a showing dialog that has rv_crop and is not an AlertDialog qualifies, which rules
        // out both the AlertDialog crop picker and older dialogs.
        waitUntil("the crop popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_crop) != null && !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView rv = popup.findViewById(R.id.rv_crop);
        waitUntil("the crops", () -> rv.getChildCount() > 0);
        // Rows are child indices, so only laid-out rows can be ticked. With no rows given, the
        // popup is confirmed with nothing ticked.
        for (int row : rows) rv.getChildAt(row).findViewById(R.id.alertCheckbox).performClick();
        popup.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
