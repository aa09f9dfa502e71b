/*
 * Binds the xml_home layout to typed fields. The root of the view tree must be a DrawerLayout, and
 * 95 views below it are looked up by resource id and passed to a private constructor that stores
 * each in a final field. Callers use inflate, which inflates R.layout.xml_home and then delegates
 * to bind, or call bind on a tree that is already inflated. bind checks the ids in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so no instance is ever
 * built with a null reference. The object holds no other state, and getRoot returns the same
 * DrawerLayout that the drawerLayout field exposes.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.fenlenor.R;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. There are 96 public
 * fields and one private root field, all final and set once in the constructor. A binding
 * therefore stays tied to the tree it was built from; re-inflating the layout needs a new binding
 * from inflate or bind.
 */
public final class XmlHomeBinding implements ViewBinding {
    /**
     * Backs getRoot. bind passes the cast root view here and also as drawerLayout, so this field
     * and the public drawerLayout field point to the same object.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Same instance as rootView, because bind takes it from the root cast rather than from an id
     * lookup. It is the only field without its own findChildViewById call.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * The first of three ImageView fields. Like every looked-up field, it was checked for null in
     * bind before construction, so callers can use it without a null check.
     */
    @NonNull
    public final ImageView imgNavHaeder;

    /**
     * Found under R.id.ivMarketingArrow. If the view found under that id is not an ImageView, bind
     * fails with a ClassCastException rather than the missing-view exception, because the generic
     * lookup result is cast when it is assigned.
     */
    @NonNull
    public final ImageView ivMarketingArrow;

    @NonNull
    public final ImageView ivTelecallerArrow;

    /**
     * The first of two LinearLayout fields, found under R.id.llMarketingOptions. The field type
     * fixes what the layout must declare under that id.
     */
    @NonNull
    public final LinearLayout llMarketingOptions;

    @NonNull
    public final LinearLayout llTelecallerOptions;

    /**
     * Found under R.id.nav_view, an id spelled with an underscore, while the field name drops it.
     * Search the layout and R by the id spelling, not by the field name.
     */
    @NonNull
    public final NavigationView navView;

    /**
     * The first of 41 TableRow fields. Because they share a type, the compiler cannot detect two
     * TableRow arguments swapped in the constructor call at the end of bind. The pairing between
     * each field and its id rests only on the matching local names.
     */
    @NonNull
    public final TableRow trAboutUs;

    @NonNull
    public final TableRow trActivityNearDistribution;

    @NonNull
    public final TableRow trAddPlot;

    @NonNull
    public final TableRow trAddSelfTarget;

    @NonNull
    public final TableRow trAddSelfTargetList;

    @NonNull
    public final TableRow trAddStock;

    @NonNull
    public final TableRow trCollectionCollectionWiseForm;

    @NonNull
    public final TableRow trCollectionDetails;

    @NonNull
    public final TableRow trCollectionWiseTarget;

    @NonNull
    public final TableRow trContactus;

    /**
     * One of the TableRow fields with no View field of the same suffix, unlike most rows, which
     * have a matching viewXxx field. trGallery is the other.
     */
    @NonNull
    public final TableRow trCrops;

    @NonNull
    public final TableRow trDealerEnquiry;

    @NonNull
    public final TableRow trEnquiry;

    @NonNull
    public final TableRow trExpensesList;

    @NonNull
    public final TableRow trExpensesMaster;

    @NonNull
    public final TableRow trFarmer;

    @NonNull
    public final TableRow trFarmerCall;

    @NonNull
    public final TableRow trFarmerMeeting;

    @NonNull
    public final TableRow trFieldVisitDay;

    @NonNull
    public final TableRow trFieldvisit;

    @NonNull
    public final TableRow trFollowupList;

    @NonNull
    public final TableRow trFollowupMissingList;

    /**
     * Found under R.id.tr_gallery. Together with trCrops, it is one of two rows whose name has no
     * partner in the View group.
     */
    @NonNull
    public final TableRow trGallery;

    @NonNull
    public final TableRow trHome;

    @NonNull
    public final TableRow trInOut;

    @NonNull
    public final TableRow trLogin;

    /**
     * Found under R.id.trMarketingOptions. The matching View field, viewMarketingOptions, uses
     * R.id.view_MarketingOptions, so the id styles of a row and its View can differ.
     */
    @NonNull
    public final TableRow trMarketingOptions;

    @NonNull
    public final TableRow trMonthlyRoutPlan;

    @NonNull
    public final TableRow trNotifications;

    @NonNull
    public final TableRow trOrderHistory;

    @NonNull
    public final TableRow trOutstanding;

    @NonNull
    public final TableRow trProducts;

    @NonNull
    public final TableRow trSalesOrder;

    @NonNull
    public final TableRow trShareLoc;

    @NonNull
    public final TableRow trTargetAchieve;

    @NonNull
    public final TableRow trTargetAchievementAmountWise;

    @NonNull
    public final TableRow trTargetAchievementCallingWise;

    @NonNull
    public final TableRow trTargetAchievementEnquiry;

    @NonNull
    public final TableRow trTelecallerFarmerList;

    /**
     * Found under R.id.trTelecallerOptions. Two View fields, viewTelecallerOptions and
     * viewTelecallerOptions1, exist beside this single row.
     */
    @NonNull
    public final TableRow trTelecallerOptions;

    @NonNull
    public final TableRow trTelecallerPlaceOrdrList;

    /**
     * The first of seven TextView fields. Like the others, it is resolved by a lookup whose result
     * is cast to the declared type when assigned.
     */
    @NonNull
    public final TextView tvEnquiry;

    @NonNull
    public final TextView tvInOut;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvMonthlySchedule;

    /**
     * Found under R.id.tvNavAppVersionNo, which is searched in the whole tree under the root, not
     * only inside navView. The same holds for tvNavUserName.
     */
    @NonNull
    public final TextView tvNavAppVersionNo;

    @NonNull
    public final TextView tvNavUserName;

    @NonNull
    public final TextView tvOutstanding;

    /**
     * The first of 41 fields typed as plain View. No cast narrower than View is applied, so the
     * layout may use any view class under these ids without breaking bind.
     */
    @NonNull
    public final View viewAboutUs;

    @NonNull
    public final View viewActivityNearDistribution;

    @NonNull
    public final View viewAddPlot;

    @NonNull
    public final View viewAddStock;

    @NonNull
    public final View viewCollectionDetails;

    @NonNull
    public final View viewCollectionWiseForm;

    @NonNull
    public final View viewCollectionWiseTarget;

    @NonNull
    public final View viewContactUs;

    @NonNull
    public final View viewDealerEnquiry;

    /**
     * Found under R.id.viewEmployeeOptions. Unlike most View fields, it has no TableRow field with
     * the same suffix.
     */
    @NonNull
    public final View viewEmployeeOptions;

    @NonNull
    public final View viewEnquiry;

    @NonNull
    public final View viewExpensesList;

    @NonNull
    public final View viewExpensesMaster;

    @NonNull
    public final View viewFarmer;

    @NonNull
    public final View viewFarmerCall;

    @NonNull
    public final View viewFarmerMeeting;

    @NonNull
    public final View viewFieldVisitDay;

    @NonNull
    public final View viewFieldvisit;

    @NonNull
    public final View viewFollowupList;

    @NonNull
    public final View viewFollowupMissingList;

    @NonNull
    public final View viewHome;

    @NonNull
    public final View viewInOut;

    @NonNull
    public final View viewLogin;

    /**
     * Found under R.id.view_MarketingOptions, in the mixed case of the id rather than the camel
     * case of the field name.
     */
    @NonNull
    public final View viewMarketingOptions;

    @NonNull
    public final View viewMonthlyRoutPlan;

    @NonNull
    public final View viewNotification;

    @NonNull
    public final View viewOrderHistory;

    @NonNull
    public final View viewOutstanding;

    @NonNull
    public final View viewProducts;

    @NonNull
    public final View viewSalesOrder;

    @NonNull
    public final View viewSelfTarget;

    @NonNull
    public final View viewSelfTargetList;

    @NonNull
    public final View viewShareCurrentLocation;

    @NonNull
    public final View viewTargetAchieve;

    @NonNull
    public final View viewTargetAchievementAmountWise;

    @NonNull
    public final View viewTargetAchievementCallingWise;

    @NonNull
    public final View viewTargetAchievementEnquiry;

    @NonNull
    public final View viewTelecallerFarmerList;

    /**
     * Found under R.id.view_TelecallerOptions, which is a different id from
     * R.id.viewTelecallerOptions used for viewTelecallerOptions1. Renaming either id in the layout
     * changes which field receives which view.
     */
    @NonNull
    public final View viewTelecallerOptions;

    /**
     * The field name has a numeric suffix because viewTelecallerOptions was already taken by the
     * field for R.id.view_TelecallerOptions. This one comes from R.id.viewTelecallerOptions.
     */
    @NonNull
    public final View viewTelecallerOptions1;

    @NonNull
    public final View viewTelecallerPlaceOrdrList;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The 97 parameters are positional; the call in bind must list them in the same order,
     * starting with the root and then drawerLayout, which receive the same object.
     */
    private XmlHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull ImageView imgNavHaeder, @NonNull ImageView ivMarketingArrow,
            @NonNull ImageView ivTelecallerArrow, @NonNull LinearLayout llMarketingOptions,
            @NonNull LinearLayout llTelecallerOptions, @NonNull NavigationView navView,
            @NonNull TableRow trAboutUs, @NonNull TableRow trActivityNearDistribution,
            @NonNull TableRow trAddPlot, @NonNull TableRow trAddSelfTarget,
            @NonNull TableRow trAddSelfTargetList, @NonNull TableRow trAddStock,
            @NonNull TableRow trCollectionCollectionWiseForm, @NonNull TableRow trCollectionDetails,
            @NonNull TableRow trCollectionWiseTarget, @NonNull TableRow trContactus,
            @NonNull TableRow trCrops, @NonNull TableRow trDealerEnquiry, @NonNull TableRow trEnquiry,
            @NonNull TableRow trExpensesList, @NonNull TableRow trExpensesMaster,
            @NonNull TableRow trFarmer, @NonNull TableRow trFarmerCall,
            @NonNull TableRow trFarmerMeeting, @NonNull TableRow trFieldVisitDay,
            @NonNull TableRow trFieldvisit, @NonNull TableRow trFollowupList,
            @NonNull TableRow trFollowupMissingList, @NonNull TableRow trGallery,
            @NonNull TableRow trHome, @NonNull TableRow trInOut, @NonNull TableRow trLogin,
            @NonNull TableRow trMarketingOptions, @NonNull TableRow trMonthlyRoutPlan,
            @NonNull TableRow trNotifications, @NonNull TableRow trOrderHistory,
            @NonNull TableRow trOutstanding, @NonNull TableRow trProducts,
            @NonNull TableRow trSalesOrder, @NonNull TableRow trShareLoc,
            @NonNull TableRow trTargetAchieve, @NonNull TableRow trTargetAchievementAmountWise,
            @NonNull TableRow trTargetAchievementCallingWise,
            @NonNull TableRow trTargetAchievementEnquiry, @NonNull TableRow trTelecallerFarmerList,
            @NonNull TableRow trTelecallerOptions, @NonNull TableRow trTelecallerPlaceOrdrList,
            @NonNull TextView tvEnquiry, @NonNull TextView tvInOut, @NonNull TextView tvLogin,
            @NonNull TextView tvMonthlySchedule, @NonNull TextView tvNavAppVersionNo,
            @NonNull TextView tvNavUserName, @NonNull TextView tvOutstanding,
            @NonNull View viewAboutUs, @NonNull View viewActivityNearDistribution,
            @NonNull View viewAddPlot, @NonNull View viewAddStock,
            @NonNull View viewCollectionDetails, @NonNull View viewCollectionWiseForm,
            @NonNull View viewCollectionWiseTarget, @NonNull View viewContactUs,
            @NonNull View viewDealerEnquiry, @NonNull View viewEmployeeOptions,
            @NonNull View viewEnquiry, @NonNull View viewExpensesList,
            @NonNull View viewExpensesMaster, @NonNull View viewFarmer, @NonNull View viewFarmerCall,
            @NonNull View viewFarmerMeeting, @NonNull View viewFieldVisitDay,
            @NonNull View viewFieldvisit, @NonNull View viewFollowupList,
            @NonNull View viewFollowupMissingList, @NonNull View viewHome, @NonNull View viewInOut,
            @NonNull View viewLogin, @NonNull View viewMarketingOptions,
            @NonNull View viewMonthlyRoutPlan, @NonNull View viewNotification,
            @NonNull View viewOrderHistory, @NonNull View viewOutstanding,
            @NonNull View viewProducts, @NonNull View viewSalesOrder, @NonNull View viewSelfTarget,
            @NonNull View viewSelfTargetList, @NonNull View viewShareCurrentLocation,
            @NonNull View viewTargetAchieve, @NonNull View viewTargetAchievementAmountWise,
            @NonNull View viewTargetAchievementCallingWise,
            @NonNull View viewTargetAchievementEnquiry, @NonNull View viewTelecallerFarmerList,
            @NonNull View viewTelecallerOptions, @NonNull View viewTelecallerOptions1,
            @NonNull View viewTelecallerPlaceOrdrList) {
        // Plain assignments with no checks, copying, or view work. The non-null guarantee comes
        // entirely from bind, which returns before calling this only after each lookup has passed.
        this.rootView = rootView;
        // Receives the same reference as rootView, so changes made through either field act on one
        // DrawerLayout.
        this.drawerLayout = drawerLayout;
        this.imgNavHaeder = imgNavHaeder;
        this.ivMarketingArrow = ivMarketingArrow;
        this.ivTelecallerArrow = ivTelecallerArrow;
        this.llMarketingOptions = llMarketingOptions;
        this.llTelecallerOptions = llTelecallerOptions;
        this.navView = navView;
        this.trAboutUs = trAboutUs;
        this.trActivityNearDistribution = trActivityNearDistribution;
        this.trAddPlot = trAddPlot;
        this.trAddSelfTarget = trAddSelfTarget;
        this.trAddSelfTargetList = trAddSelfTargetList;
        this.trAddStock = trAddStock;
        this.trCollectionCollectionWiseForm = trCollectionCollectionWiseForm;
        this.trCollectionDetails = trCollectionDetails;
        this.trCollectionWiseTarget = trCollectionWiseTarget;
        this.trContactus = trContactus;
        this.trCrops = trCrops;
        this.trDealerEnquiry = trDealerEnquiry;
        this.trEnquiry = trEnquiry;
        this.trExpensesList = trExpensesList;
        this.trExpensesMaster = trExpensesMaster;
        this.trFarmer = trFarmer;
        this.trFarmerCall = trFarmerCall;
        this.trFarmerMeeting = trFarmerMeeting;
        this.trFieldVisitDay = trFieldVisitDay;
        this.trFieldvisit = trFieldvisit;
        this.trFollowupList = trFollowupList;
        this.trFollowupMissingList = trFollowupMissingList;
        this.trGallery = trGallery;
        this.trHome = trHome;
        this.trInOut = trInOut;
        this.trLogin = trLogin;
        this.trMarketingOptions = trMarketingOptions;
        this.trMonthlyRoutPlan = trMonthlyRoutPlan;
        this.trNotifications = trNotifications;
        this.trOrderHistory = trOrderHistory;
        this.trOutstanding = trOutstanding;
        this.trProducts = trProducts;
        this.trSalesOrder = trSalesOrder;
        this.trShareLoc = trShareLoc;
        this.trTargetAchieve = trTargetAchieve;
        this.trTargetAchievementAmountWise = trTargetAchievementAmountWise;
        this.trTargetAchievementCallingWise = trTargetAchievementCallingWise;
        this.trTargetAchievementEnquiry = trTargetAchievementEnquiry;
        this.trTelecallerFarmerList = trTelecallerFarmerList;
        this.trTelecallerOptions = trTelecallerOptions;
        this.trTelecallerPlaceOrdrList = trTelecallerPlaceOrdrList;
        this.tvEnquiry = tvEnquiry;
        this.tvInOut = tvInOut;
        this.tvLogin = tvLogin;
        this.tvMonthlySchedule = tvMonthlySchedule;
        this.tvNavAppVersionNo = tvNavAppVersionNo;
        this.tvNavUserName = tvNavUserName;
        this.tvOutstanding = tvOutstanding;
        this.viewAboutUs = viewAboutUs;
        this.viewActivityNearDistribution = viewActivityNearDistribution;
        this.viewAddPlot = viewAddPlot;
        this.viewAddStock = viewAddStock;
        this.viewCollectionDetails = viewCollectionDetails;
        this.viewCollectionWiseForm = viewCollectionWiseForm;
        this.viewCollectionWiseTarget = viewCollectionWiseTarget;
        this.viewContactUs = viewContactUs;
        this.viewDealerEnquiry = viewDealerEnquiry;
        this.viewEmployeeOptions = viewEmployeeOptions;
        this.viewEnquiry = viewEnquiry;
        this.viewExpensesList = viewExpensesList;
        this.viewExpensesMaster = viewExpensesMaster;
        this.viewFarmer = viewFarmer;
        this.viewFarmerCall = viewFarmerCall;
        this.viewFarmerMeeting = viewFarmerMeeting;
        this.viewFieldVisitDay = viewFieldVisitDay;
        this.viewFieldvisit = viewFieldvisit;
        this.viewFollowupList = viewFollowupList;
        this.viewFollowupMissingList = viewFollowupMissingList;
        this.viewHome = viewHome;
        this.viewInOut = viewInOut;
        this.viewLogin = viewLogin;
        this.viewMarketingOptions = viewMarketingOptions;
        this.viewMonthlyRoutPlan = viewMonthlyRoutPlan;
        this.viewNotification = viewNotification;
        this.viewOrderHistory = viewOrderHistory;
        this.viewOutstanding = viewOutstanding;
        this.viewProducts = viewProducts;
        this.viewSalesOrder = viewSalesOrder;
        this.viewSelfTarget = viewSelfTarget;
        this.viewSelfTargetList = viewSelfTargetList;
        this.viewShareCurrentLocation = viewShareCurrentLocation;
        this.viewTargetAchieve = viewTargetAchieve;
        this.viewTargetAchievementAmountWise = viewTargetAchievementAmountWise;
        this.viewTargetAchievementCallingWise = viewTargetAchievementCallingWise;
        this.viewTargetAchievementEnquiry = viewTargetAchievementEnquiry;
        this.viewTelecallerFarmerList = viewTelecallerFarmerList;
        this.viewTelecallerOptions = viewTelecallerOptions;
        this.viewTelecallerOptions1 = viewTelecallerOptions1;
        this.viewTelecallerPlaceOrdrList = viewTelecallerPlaceOrdrList;
    }

    /**
     * Returns the stored root. It never inflates or looks up anything, so it is cheap to call
     * repeatedly and always gives the DrawerLayout that bind was given.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout with no parent and does not attach it. As with LayoutInflater.inflate
     * given a null root, layout_* attributes on the layout's root element get no parent layout
     * params. The caller is then responsible for placing getRoot into the hierarchy, for example
     * by passing it to setContentView.
     */
    @NonNull
    public static XmlHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lets a parent supply layout params for the root while the caller still chooses whether the
     * root is added to that parent.
     */
    @NonNull
    public static XmlHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when attachToParent is true. With true,
        // LayoutInflater.inflate returns the parent instead of the inflated root, and bind would
        // then try to cast the parent to DrawerLayout. Passing parent still lets it generate
        // layout params for the root.
        View root = inflater.inflate(R.layout.xml_home, parent, false);
        // Performs the attach step itself, after inflation has returned the real root. The root is
        // added as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands the freshly inflated root to bind, so inflation and binding share one code path
        // and the same missing-view check.
        return bind(root);
    }

    /**
     * Builds a binding from an existing tree. The argument must itself be a DrawerLayout, and all
     * 95 ids looked up here must exist beneath it with compatible types. On success, every field
     * is non-null; otherwise no object is returned.
     */
    @NonNull
    public static XmlHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // The labeled block gives one exit for all failed lookups. Every break jumps past the
        // return at the end of the block to the code that turns id into a resource name. Since the
        // only normal way out of the block is that return, the throw below is reached only by a
        // break.
        missingId: {
            // Casts before any lookup, so a root of the wrong class fails at once with a
            // ClassCastException and no id is recorded. This local is passed to the constructor as
            // drawerLayout, next to the second cast of the same rootView.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // Storing the id before each lookup is what lets the code after the block report it.
            // If lines are reordered so that a lookup runs before its id is set, a failure would
            // name the previous id instead.
            id = R.id.imgNavHaeder;
            // ViewBindings.findChildViewById searches the children of rootView for the id, and the
            // result type is inferred from this assignment. Lookups run in written order, 95 in
            // total, ending with viewTelecallerPlaceOrdrList.
            ImageView imgNavHaeder = ViewBindings.findChildViewById(rootView, id);
            // Null means the id was not found under the root. The break ends the whole block, so
            // later lookups are skipped. If both tr_home and tv_login were missing, only tr_home
            // would be reported, because it is checked first.
            if (imgNavHaeder == null) {
                break missingId;
            }

            id = R.id.ivMarketingArrow;
            ImageView ivMarketingArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMarketingArrow == null) {
                break missingId;
            }

            id = R.id.ivTelecallerArrow;
            ImageView ivTelecallerArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTelecallerArrow == null) {
                break missingId;
            }

            id = R.id.llMarketingOptions;
            LinearLayout llMarketingOptions = ViewBindings.findChildViewById(rootView, id);
            if (llMarketingOptions == null) {
                break missingId;
            }

            id = R.id.llTelecallerOptions;
            LinearLayout llTelecallerOptions = ViewBindings.findChildViewById(rootView, id);
            if (llTelecallerOptions == null) {
                break missingId;
            }

            // The order of checks decides which id an error message names when several are
            // missing. Adding a new lookup anywhere in this chain changes only that reporting
            // order, not the result of a successful bind.
            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // From here, the 41 TableRow lookups run in the same order as their fields are
            // declared. Keeping the order aligned makes the constructor call easier to check
            // against the locals.
            id = R.id.tr_about_us;
            TableRow trAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (trAboutUs == null) {
                break missingId;
            }

            id = R.id.tr_Activity_Near_Distribution;
            TableRow trActivityNearDistribution = ViewBindings.findChildViewById(rootView, id);
            if (trActivityNearDistribution == null) {
                break missingId;
            }

            id = R.id.tr_Add_Plot;
            TableRow trAddPlot = ViewBindings.findChildViewById(rootView, id);
            if (trAddPlot == null) {
                break missingId;
            }

            id = R.id.tr_add_self_target;
            TableRow trAddSelfTarget = ViewBindings.findChildViewById(rootView, id);
            if (trAddSelfTarget == null) {
                break missingId;
            }

            id = R.id.tr_add_self_target_list;
            TableRow trAddSelfTargetList = ViewBindings.findChildViewById(rootView, id);
            if (trAddSelfTargetList == null) {
                break missingId;
            }

            id = R.id.trAddStock;
            TableRow trAddStock = ViewBindings.findChildViewById(rootView, id);
            if (trAddStock == null) {
                break missingId;
            }

            id = R.id.trCollectionCollectionWiseForm;
            TableRow trCollectionCollectionWiseForm = ViewBindings.findChildViewById(rootView, id);
            if (trCollectionCollectionWiseForm == null) {
                break missingId;
            }

            id = R.id.trCollectionDetails;
            TableRow trCollectionDetails = ViewBindings.findChildViewById(rootView, id);
            if (trCollectionDetails == null) {
                break missingId;
            }

            id = R.id.trCollectionWiseTarget;
            TableRow trCollectionWiseTarget = ViewBindings.findChildViewById(rootView, id);
            if (trCollectionWiseTarget == null) {
                break missingId;
            }

            id = R.id.tr_contactus;
            TableRow trContactus = ViewBindings.findChildViewById(rootView, id);
            if (trContactus == null) {
                break missingId;
            }

            id = R.id.tr_crops;
            TableRow trCrops = ViewBindings.findChildViewById(rootView, id);
            if (trCrops == null) {
                break missingId;
            }

            id = R.id.tr_dealer_enquiry;
            TableRow trDealerEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (trDealerEnquiry == null) {
                break missingId;
            }

            id = R.id.tr_enquiry;
            TableRow trEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (trEnquiry == null) {
                break missingId;
            }

            id = R.id.tr_expenses_list;
            TableRow trExpensesList = ViewBindings.findChildViewById(rootView, id);
            if (trExpensesList == null) {
                break missingId;
            }

            id = R.id.tr_expenses_master;
            TableRow trExpensesMaster = ViewBindings.findChildViewById(rootView, id);
            if (trExpensesMaster == null) {
                break missingId;
            }

            id = R.id.tr_farmer;
            TableRow trFarmer = ViewBindings.findChildViewById(rootView, id);
            if (trFarmer == null) {
                break missingId;
            }

            id = R.id.trFarmerCall;
            TableRow trFarmerCall = ViewBindings.findChildViewById(rootView, id);
            if (trFarmerCall == null) {
                break missingId;
            }

            id = R.id.tr_farmer_meeting;
            TableRow trFarmerMeeting = ViewBindings.findChildViewById(rootView, id);
            if (trFarmerMeeting == null) {
                break missingId;
            }

            id = R.id.tr_Field_Visit_Day;
            TableRow trFieldVisitDay = ViewBindings.findChildViewById(rootView, id);
            if (trFieldVisitDay == null) {
                break missingId;
            }

            id = R.id.trFieldvisit;
            TableRow trFieldvisit = ViewBindings.findChildViewById(rootView, id);
            if (trFieldvisit == null) {
                break missingId;
            }

            id = R.id.tr_followup_list;
            TableRow trFollowupList = ViewBindings.findChildViewById(rootView, id);
            if (trFollowupList == null) {
                break missingId;
            }

            id = R.id.tr_followup_missing_list;
            TableRow trFollowupMissingList = ViewBindings.findChildViewById(rootView, id);
            if (trFollowupMissingList == null) {
                break missingId;
            }

            id = R.id.tr_gallery;
            TableRow trGallery = ViewBindings.findChildViewById(rootView, id);
            if (trGallery == null) {
                break missingId;
            }

            id = R.id.tr_home;
            TableRow trHome = ViewBindings.findChildViewById(rootView, id);
            if (trHome == null) {
                break missingId;
            }

            id = R.id.tr_in_out;
            TableRow trInOut = ViewBindings.findChildViewById(rootView, id);
            if (trInOut == null) {
                break missingId;
            }

            id = R.id.tr_login;
            TableRow trLogin = ViewBindings.findChildViewById(rootView, id);
            if (trLogin == null) {
                break missingId;
            }

            id = R.id.trMarketingOptions;
            TableRow trMarketingOptions = ViewBindings.findChildViewById(rootView, id);
            if (trMarketingOptions == null) {
                break missingId;
            }

            id = R.id.trMonthlyRoutPlan;
            TableRow trMonthlyRoutPlan = ViewBindings.findChildViewById(rootView, id);
            if (trMonthlyRoutPlan == null) {
                break missingId;
            }

            id = R.id.tr_notifications;
            TableRow trNotifications = ViewBindings.findChildViewById(rootView, id);
            if (trNotifications == null) {
                break missingId;
            }

            id = R.id.trOrderHistory;
            TableRow trOrderHistory = ViewBindings.findChildViewById(rootView, id);
            if (trOrderHistory == null) {
                break missingId;
            }

            id = R.id.trOutstanding;
            TableRow trOutstanding = ViewBindings.findChildViewById(rootView, id);
            if (trOutstanding == null) {
                break missingId;
            }

            id = R.id.tr_products;
            TableRow trProducts = ViewBindings.findChildViewById(rootView, id);
            if (trProducts == null) {
                break missingId;
            }

            id = R.id.trSalesOrder;
            TableRow trSalesOrder = ViewBindings.findChildViewById(rootView, id);
            if (trSalesOrder == null) {
                break missingId;
            }

            id = R.id.tr_shareLoc;
            TableRow trShareLoc = ViewBindings.findChildViewById(rootView, id);
            if (trShareLoc == null) {
                break missingId;
            }

            id = R.id.tr_target_achieve;
            TableRow trTargetAchieve = ViewBindings.findChildViewById(rootView, id);
            if (trTargetAchieve == null) {
                break missingId;
            }

            id = R.id.tr_target_achievement_amount_wise;
            TableRow trTargetAchievementAmountWise = ViewBindings.findChildViewById(rootView, id);
            if (trTargetAchievementAmountWise == null) {
                break missingId;
            }

            id = R.id.tr_target_achievement_calling_wise;
            TableRow trTargetAchievementCallingWise = ViewBindings.findChildViewById(rootView, id);
            if (trTargetAchievementCallingWise == null) {
                break missingId;
            }

            id = R.id.tr_target_achievement_enquiry;
            TableRow trTargetAchievementEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (trTargetAchievementEnquiry == null) {
                break missingId;
            }

            id = R.id.tr_Telecaller_farmer_list;
            TableRow trTelecallerFarmerList = ViewBindings.findChildViewById(rootView, id);
            if (trTelecallerFarmerList == null) {
                break missingId;
            }

            id = R.id.trTelecallerOptions;
            TableRow trTelecallerOptions = ViewBindings.findChildViewById(rootView, id);
            if (trTelecallerOptions == null) {
                break missingId;
            }

            id = R.id.tr_telecaller_place_ordr_list;
            TableRow trTelecallerPlaceOrdrList = ViewBindings.findChildViewById(rootView, id);
            if (trTelecallerPlaceOrdrList == null) {
                break missingId;
            }

            // The seven TextView lookups follow the rows. A view of another class under one of
            // these ids passes the null check but fails with a ClassCastException when assigned.
            id = R.id.tv_enquiry;
            TextView tvEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (tvEnquiry == null) {
                break missingId;
            }

            id = R.id.tv_in_out;
            TextView tvInOut = ViewBindings.findChildViewById(rootView, id);
            if (tvInOut == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvMonthlySchedule;
            TextView tvMonthlySchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlySchedule == null) {
                break missingId;
            }

            id = R.id.tvNavAppVersionNo;
            TextView tvNavAppVersionNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNavAppVersionNo == null) {
                break missingId;
            }

            id = R.id.tv_navUserName;
            TextView tvNavUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvNavUserName == null) {
                break missingId;
            }

            id = R.id.tvOutstanding;
            TextView tvOutstanding = ViewBindings.findChildViewById(rootView, id);
            if (tvOutstanding == null) {
                break missingId;
            }

            // The 41 plain View lookups come last. These can only fail by being missing, since any
            // view class satisfies the View type.
            id = R.id.view_about_us;
            View viewAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (viewAboutUs == null) {
                break missingId;
            }

            id = R.id.view_Activity_Near_Distribution;
            View viewActivityNearDistribution = ViewBindings.findChildViewById(rootView, id);
            if (viewActivityNearDistribution == null) {
                break missingId;
            }

            id = R.id.view_Add_Plot;
            View viewAddPlot = ViewBindings.findChildViewById(rootView, id);
            if (viewAddPlot == null) {
                break missingId;
            }

            id = R.id.viewAddStock;
            View viewAddStock = ViewBindings.findChildViewById(rootView, id);
            if (viewAddStock == null) {
                break missingId;
            }

            id = R.id.viewCollectionDetails;
            View viewCollectionDetails = ViewBindings.findChildViewById(rootView, id);
            if (viewCollectionDetails == null) {
                break missingId;
            }

            id = R.id.viewCollectionWiseForm;
            View viewCollectionWiseForm = ViewBindings.findChildViewById(rootView, id);
            if (viewCollectionWiseForm == null) {
                break missingId;
            }

            id = R.id.viewCollectionWiseTarget;
            View viewCollectionWiseTarget = ViewBindings.findChildViewById(rootView, id);
            if (viewCollectionWiseTarget == null) {
                break missingId;
            }

            id = R.id.view_contact_us;
            View viewContactUs = ViewBindings.findChildViewById(rootView, id);
            if (viewContactUs == null) {
                break missingId;
            }

            id = R.id.view_dealer_enquiry;
            View viewDealerEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (viewDealerEnquiry == null) {
                break missingId;
            }

            id = R.id.viewEmployeeOptions;
            View viewEmployeeOptions = ViewBindings.findChildViewById(rootView, id);
            if (viewEmployeeOptions == null) {
                break missingId;
            }

            id = R.id.view_enquiry;
            View viewEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (viewEnquiry == null) {
                break missingId;
            }

            id = R.id.view_expenses_list;
            View viewExpensesList = ViewBindings.findChildViewById(rootView, id);
            if (viewExpensesList == null) {
                break missingId;
            }

            id = R.id.view_expenses_master;
            View viewExpensesMaster = ViewBindings.findChildViewById(rootView, id);
            if (viewExpensesMaster == null) {
                break missingId;
            }

            id = R.id.view_farmer;
            View viewFarmer = ViewBindings.findChildViewById(rootView, id);
            if (viewFarmer == null) {
                break missingId;
            }

            id = R.id.viewFarmerCall;
            View viewFarmerCall = ViewBindings.findChildViewById(rootView, id);
            if (viewFarmerCall == null) {
                break missingId;
            }

            id = R.id.view_farmer_meeting;
            View viewFarmerMeeting = ViewBindings.findChildViewById(rootView, id);
            if (viewFarmerMeeting == null) {
                break missingId;
            }

            id = R.id.view_Field_Visit_Day;
            View viewFieldVisitDay = ViewBindings.findChildViewById(rootView, id);
            if (viewFieldVisitDay == null) {
                break missingId;
            }

            id = R.id.viewFieldvisit;
            View viewFieldvisit = ViewBindings.findChildViewById(rootView, id);
            if (viewFieldvisit == null) {
                break missingId;
            }

            id = R.id.view_followup_list;
            View viewFollowupList = ViewBindings.findChildViewById(rootView, id);
            if (viewFollowupList == null) {
                break missingId;
            }

            id = R.id.view_followup_missing_list;
            View viewFollowupMissingList = ViewBindings.findChildViewById(rootView, id);
            if (viewFollowupMissingList == null) {
                break missingId;
            }

            id = R.id.view_home;
            View viewHome = ViewBindings.findChildViewById(rootView, id);
            if (viewHome == null) {
                break missingId;
            }

            id = R.id.view_in_out;
            View viewInOut = ViewBindings.findChildViewById(rootView, id);
            if (viewInOut == null) {
                break missingId;
            }

            id = R.id.view_login;
            View viewLogin = ViewBindings.findChildViewById(rootView, id);
            if (viewLogin == null) {
                break missingId;
            }

            id = R.id.view_MarketingOptions;
            View viewMarketingOptions = ViewBindings.findChildViewById(rootView, id);
            if (viewMarketingOptions == null) {
                break missingId;
            }

            id = R.id.viewMonthlyRoutPlan;
            View viewMonthlyRoutPlan = ViewBindings.findChildViewById(rootView, id);
            if (viewMonthlyRoutPlan == null) {
                break missingId;
            }

            id = R.id.view_notification;
            View viewNotification = ViewBindings.findChildViewById(rootView, id);
            if (viewNotification == null) {
                break missingId;
            }

            id = R.id.viewOrderHistory;
            View viewOrderHistory = ViewBindings.findChildViewById(rootView, id);
            if (viewOrderHistory == null) {
                break missingId;
            }

            id = R.id.viewOutstanding;
            View viewOutstanding = ViewBindings.findChildViewById(rootView, id);
            if (viewOutstanding == null) {
                break missingId;
            }

            id = R.id.view_products;
            View viewProducts = ViewBindings.findChildViewById(rootView, id);
            if (viewProducts == null) {
                break missingId;
            }

            id = R.id.viewSalesOrder;
            View viewSalesOrder = ViewBindings.findChildViewById(rootView, id);
            if (viewSalesOrder == null) {
                break missingId;
            }

            id = R.id.view_self_target;
            View viewSelfTarget = ViewBindings.findChildViewById(rootView, id);
            if (viewSelfTarget == null) {
                break missingId;
            }

            id = R.id.view_self_target_list;
            View viewSelfTargetList = ViewBindings.findChildViewById(rootView, id);
            if (viewSelfTargetList == null) {
                break missingId;
            }

            id = R.id.view_shareCurrentLocation;
            View viewShareCurrentLocation = ViewBindings.findChildViewById(rootView, id);
            if (viewShareCurrentLocation == null) {
                break missingId;
            }

            id = R.id.view_target_achieve;
            View viewTargetAchieve = ViewBindings.findChildViewById(rootView, id);
            if (viewTargetAchieve == null) {
                break missingId;
            }

            id = R.id.view_target_achievement_amount_wise;
            View viewTargetAchievementAmountWise = ViewBindings.findChildViewById(rootView, id);
            if (viewTargetAchievementAmountWise == null) {
                break missingId;
            }

            id = R.id.view_target_achievement_calling_wise;
            View viewTargetAchievementCallingWise = ViewBindings.findChildViewById(rootView, id);
            if (viewTargetAchievementCallingWise == null) {
                break missingId;
            }

            id = R.id.view_target_achievement_enquiry;
            View viewTargetAchievementEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (viewTargetAchievementEnquiry == null) {
                break missingId;
            }

            id = R.id.view_telecaller_farmer_list;
            View viewTelecallerFarmerList = ViewBindings.findChildViewById(rootView, id);
            if (viewTelecallerFarmerList == null) {
                break missingId;
            }

            // Looks up R.id.view_TelecallerOptions for viewTelecallerOptions. The next lookup uses
            // R.id.viewTelecallerOptions for viewTelecallerOptions1, so two distinct ids must both
            // be present.
            id = R.id.view_TelecallerOptions;
            View viewTelecallerOptions = ViewBindings.findChildViewById(rootView, id);
            if (viewTelecallerOptions == null) {
                break missingId;
            }

            // Assigned to the local named viewTelecallerOptions1, which is the name passed to the
            // constructor in the viewTelecallerOptions1 slot.
            id = R.id.viewTelecallerOptions;
            View viewTelecallerOptions1 = ViewBindings.findChildViewById(rootView, id);
            if (viewTelecallerOptions1 == null) {
                break missingId;
            }

            id = R.id.view_telecaller_place_ordr_list;
            View viewTelecallerPlaceOrdrList = ViewBindings.findChildViewById(rootView, id);
            if (viewTelecallerPlaceOrdrList == null) {
                break missingId;
            }

            // Reached only when all 95 lookups returned non-null. The root is cast again here for
            // the private root field, while the local drawerLayout fills the next slot, so both
            // hold the same object. Arguments are positional and many share a type, so changing a
            // field means changing the constructor, the assignments, and this argument list
            // together, in matching positions.
            return new XmlHomeBinding((DrawerLayout) rootView, drawerLayout, imgNavHaeder,
                    ivMarketingArrow, ivTelecallerArrow, llMarketingOptions, llTelecallerOptions,
                    navView, trAboutUs, trActivityNearDistribution, trAddPlot, trAddSelfTarget,
                    trAddSelfTargetList, trAddStock, trCollectionCollectionWiseForm,
                    trCollectionDetails, trCollectionWiseTarget, trContactus, trCrops,
                    trDealerEnquiry, trEnquiry, trExpensesList, trExpensesMaster, trFarmer,
                    trFarmerCall, trFarmerMeeting, trFieldVisitDay, trFieldvisit, trFollowupList,
                    trFollowupMissingList, trGallery, trHome, trInOut, trLogin, trMarketingOptions,
                    trMonthlyRoutPlan, trNotifications, trOrderHistory, trOutstanding, trProducts,
                    trSalesOrder, trShareLoc, trTargetAchieve, trTargetAchievementAmountWise,
                    trTargetAchievementCallingWise, trTargetAchievementEnquiry,
                    trTelecallerFarmerList, trTelecallerOptions, trTelecallerPlaceOrdrList,
                    tvEnquiry, tvInOut, tvLogin, tvMonthlySchedule, tvNavAppVersionNo,
                    tvNavUserName, tvOutstanding, viewAboutUs, viewActivityNearDistribution,
                    viewAddPlot, viewAddStock, viewCollectionDetails, viewCollectionWiseForm,
                    viewCollectionWiseTarget, viewContactUs, viewDealerEnquiry,
                    viewEmployeeOptions, viewEnquiry, viewExpensesList, viewExpensesMaster,
                    viewFarmer, viewFarmerCall, viewFarmerMeeting, viewFieldVisitDay,
                    viewFieldvisit, viewFollowupList, viewFollowupMissingList, viewHome, viewInOut,
                    viewLogin, viewMarketingOptions, viewMonthlyRoutPlan, viewNotification,
                    viewOrderHistory, viewOutstanding, viewProducts, viewSalesOrder,
                    viewSelfTarget, viewSelfTargetList, viewShareCurrentLocation,
                    viewTargetAchieve, viewTargetAchievementAmountWise,
                    viewTargetAchievementCallingWise, viewTargetAchievementEnquiry,
                    viewTelecallerFarmerList, viewTelecallerOptions, viewTelecallerOptions1,
                    viewTelecallerPlaceOrdrList);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null.
        // getResourceName gives a package:type/entry name, for example one ending in id/nav_view
        // when the NavigationView is missing. It throws Resources.NotFoundException if the id is
        // not known to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with a NullPointerException carrying the resource name instead of returning a
        // partially filled binding. Callers that catch it can read the failing id from the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
