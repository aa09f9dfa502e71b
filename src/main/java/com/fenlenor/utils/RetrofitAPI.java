/*
 * Declares the server's endpoints as a Retrofit service interface, from which Retrofit builds an
 * implementation at runtime. Each method maps to one relative POST path, resolved against the base
 * URL that RetrofitClient sets. Most methods send a String-to-String map as a URL-encoded form.
 * Uploads send a map of RequestBody parts plus file parts as multipart form data, and a few
 * methods send no body at all. The Gson converter parses each reply into BaseRetroResponse, or
 * GlobalRetroResponse, wrapping the declared payload type. A returned Call sends nothing until
 * execute or enqueue runs, and a Call can run only once, so a retry needs clone.
 */
package com.fenlenor.utils;

import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.Category;
import com.fenlenor.model.CategorySearch;
import com.fenlenor.model.CollectionList;
import com.fenlenor.model.CollectionWiseTargetAchievement;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.DataSourceResponse;
import com.fenlenor.model.Dealer;
import com.fenlenor.model.DealerName;
import com.fenlenor.model.DealerOutstanding;
import com.fenlenor.model.DealerwiseOutstanding;
import com.fenlenor.model.District;
import com.fenlenor.model.ExpenseDate;
import com.fenlenor.model.ExpenseParameters;
import com.fenlenor.model.Expenses;
import com.fenlenor.model.FarmerDetails;
import com.fenlenor.model.FarmerName;
import com.fenlenor.model.FollowupHistoryModel;
import com.fenlenor.model.GlobalRetroResponse;
import com.fenlenor.model.InOutStatusResponse;
import com.fenlenor.model.IrrigationType;
import com.fenlenor.model.MissingDocumentItem;
import com.fenlenor.model.MockLocationFlag;
import com.fenlenor.model.ModelCrop;
import com.fenlenor.model.ModelExpenseDa;
import com.fenlenor.model.ModelFarmer;
import com.fenlenor.model.ModelPrice;
import com.fenlenor.model.MonthlyPlan;
import com.fenlenor.model.Observation;
import com.fenlenor.model.OrderList;
import com.fenlenor.model.OutletDetails;
import com.fenlenor.model.PlotDetails;
import com.fenlenor.model.Product;
import com.fenlenor.model.ProductAutoComplete;
import com.fenlenor.model.ProductCategory;
import com.fenlenor.model.ProductItem;
import com.fenlenor.model.ProductMaster;
import com.fenlenor.model.ReportingEmployeeResponse;
import com.fenlenor.model.RouteResponse;
import com.fenlenor.model.SelfTarget;
import com.fenlenor.model.Stage;
import com.fenlenor.model.State;
import com.fenlenor.model.Taluka;
import com.fenlenor.model.TargetAchievement;
import com.fenlenor.model.TargetAchievementAmountWiseMonthly;
import com.fenlenor.model.TargetAchievementCallingWise;
import com.fenlenor.model.TeleCallerFarmer;
import com.fenlenor.model.TelecallerFollowup;
import com.fenlenor.model.TelecallerFollowupMissing;
import com.fenlenor.model.TelecallerOrderList;
import com.fenlenor.model.TotalCallCount;
import com.fenlenor.model.UserType;
import com.fenlenor.model.Vehicle;
import com.fenlenor.model.WhatsappMessageLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Every path string lacks a leading slash, so Retrofit appends it to the base URL's path instead
 * of replacing that path.
 */
public interface RetrofitAPI {

    /**
     * This is the only endpoint whose reply is wrapped in GlobalRetroResponse rather than
     * BaseRetroResponse, so callers read the expenses through that wrapper.
     */
    @FormUrlEncoded
    @POST("getExpenses")
    Call<GlobalRetroResponse<Expenses>> getExpenses(@FieldMap Map<String, String> options);

    /**
     * Each map entry becomes one URL-encoded form field. A null map, key or value makes Retrofit
     * throw IllegalArgumentException when the request is built, so optional fields must be left
     * out of the map, not set to null.
     */
    @FormUrlEncoded
    @POST("placeOrder")
    Call<BaseRetroResponse<String>> placeOrder(@FieldMap Map<String, String> options);

    /**
     * Each PartMap entry becomes a form-data part named by its key. The unnamed image part must
     * already carry its own name and filename, as MultipartBody.Part.createFormData gives it. A
     * null image is skipped, and the request still goes out with only the map parts.
     */
    @Multipart
    @POST("add_in_out_details")
    Call<BaseRetroResponse<String>> addInoutDetails(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part image);

    /**
     * Takes no parameters, so Retrofit sends the POST with an empty body.
     */
    @POST("getWhatsappMessage")
    Call<BaseRetroResponse<ArrayList<WhatsappMessageLink>>> getWhatsappMessage();

    /**
     * get_state and get_state_new both parse into ArrayList<State>; only the server path differs.
     */
    @FormUrlEncoded
    @POST("get_state")
    Call<BaseRetroResponse<ArrayList<State>>> get_state(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("get_state_new")
    Call<BaseRetroResponse<ArrayList<State>>> get_state_new(@FieldMap Map<String, String> options);

    /**
     * get_district and get_district_new, like the state pair above, share one result type and
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("get_district")
    Call<BaseRetroResponse<ArrayList<District>>> get_district(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("get_district_new")
    Call<BaseRetroResponse<ArrayList<District>>> get_district_new(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("get_taluka")
    Call<BaseRetroResponse<ArrayList<Taluka>>> get_taluka(@FieldMap Map<String, String> options);

    /**
     * The Java name differs from the path: this calls the product-wise achievement endpoint and
     * parses one TargetAchievement object, not a list.
     */
    @FormUrlEncoded
    @POST("getEmployeeAchievementProductWise")
    Call<BaseRetroResponse<TargetAchievement>> getEmployeeAchievement(@FieldMap Map<String, String> options);

    /**
     * Parses a single TargetAchievementCallingWise. getEnquiryTargetAchievement further down
     * parses a different endpoint into this same type.
     */
    @FormUrlEncoded
    @POST("getCallingTargetAchievement")
    Call<BaseRetroResponse<TargetAchievementCallingWise>> getEmployeeAchievementCallingWise(@FieldMap Map<String, String> options);

    /**
     * The monthly lump-sum achievement arrives as one object rather than a list.
     */
    @FormUrlEncoded
    @POST("getLumsumTargetAchievement")
    Call<BaseRetroResponse<TargetAchievementAmountWiseMonthly>> getEmployeeAchievementAmontWiseMonthliy(@FieldMap Map<String, String> options);


    @FormUrlEncoded
    @POST("getExpenseParameters")
    Call<BaseRetroResponse<ArrayList<ExpenseParameters>>> getExpenseParameters(@FieldMap Map<String, String> options);

    /**
     * The Java name getExpensesDateStatus reaches the getExpensesStatus path and parses a single
     * ExpenseDate.
     */
    @FormUrlEncoded
    @POST("getExpensesStatus")
    Call<BaseRetroResponse<ExpenseDate>> getExpensesDateStatus(@FieldMap Map<String, String> options);

    /**
     * Same path as getLastTransactionForStatus, but this method parses the payload as a list. Gson
     * reads the body into whichever type the invoked method declares, so the payload is expected
     * as a JSON array here and as an object there. A shape mismatch arrives as a parse failure in
     * the Call's onFailure.
     */
    @FormUrlEncoded
    @POST("getLastTransactionInOutStatus")
    Call<BaseRetroResponse<ArrayList<InOutStatusResponse>>> getLastTransactionInOutStatus(@FieldMap Map<String, String> options);

    /**
     * Each element of imageList is added as its own part. A null array adds no image parts, and
     * null elements are skipped.
     */
    @Multipart
    @POST("add_expense_details")
    Call<BaseRetroResponse<String>> add_expense_details(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part[] imageList);

    /**
     * Retrofit adds the four image arrays and then the three single parts in parameter order. Any
     * null array or single part is left out, so an observation can be sent with only some photo
     * categories filled. Part names come from how each MultipartBody.Part was created, not from
     * these parameter names.
     */
    @Multipart
    @POST("submitObservationsDetails")
    Call<BaseRetroResponse<String>> submitObservationsDetails(@PartMap() Map<String, RequestBody> partMap,
                                                              @Part() MultipartBody.Part[] productImages,
                                                              @Part() MultipartBody.Part[] insectImages,
                                                              @Part() MultipartBody.Part[] diseaseImages,
                                                              @Part() MultipartBody.Part[] weedImages,
                                                              @Part MultipartBody.Part panNumberImage,
                                                              @Part MultipartBody.Part vehicleImage,
                                                              @Part MultipartBody.Part farmerSelfie);

    /**
     * Follows the same part rules as submitObservationsDetails: the images array first, then the
     * selfie part, and either may be null.
     */
    @Multipart
    @POST("submitFarmerMeetingDetails")
    Call<BaseRetroResponse<String>> submitFarmerMeetingDetails(@PartMap() Map<String, RequestBody> partMap,
                                                               @Part() MultipartBody.Part[] images,
                                                               @Part MultipartBody.Part farmerSelfie);

    /**
     * Sends only a PartMap. An empty map leaves the multipart body without parts, and OkHttp's
     * MultipartBody.Builder throws IllegalStateException when the request is built. A null map
     * makes Retrofit throw IllegalArgumentException.
     */
    @Multipart
    @POST("submitSelfTarget")
    Call<BaseRetroResponse<String>> submitSelfTarget(@PartMap() Map<String, RequestBody> partMap);


    /**
     * Declared with the raw BaseRetroResponse type, so Gson sees no type argument, and any field
     * declared with the type parameter is read as a generic JSON structure (maps, lists, strings
     * or numbers).
     */
    @Multipart
    @POST("submitPaymentDetails")
    Call<BaseRetroResponse> submitPaymentDetails(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part[] photoList);

    /**
     * The Java name differs from the pin_location path. Each of the six document arrays is
     * optional: a null array contributes no parts, so only the document types actually captured
     * are uploaded.
     */
    @Multipart
    @POST("pin_location")
    Call<BaseRetroResponse<String>> submitNewOutletDetails(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part[] pan_documents, @Part() MultipartBody.Part[] adhar_documents, @Part() MultipartBody.Part[] firm_documents, @Part() MultipartBody.Part[] distributor_documents, @Part() MultipartBody.Part[] gst_out_documents, @Part() MultipartBody.Part[] dl_document);


    @Multipart
    @POST("submitDocument")
    Call<BaseRetroResponse<String>> submitDocument(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part[] imageList);

    /**
     * All elements of plotImage go into the body before any element of farmerImage.
     */
    @Multipart
    @POST("insertFieldVisitForm")
    Call<BaseRetroResponse<String>> insertFieldVisitForm(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part[] plotImage, @Part() MultipartBody.Part[] farmerImage);

    @FormUrlEncoded
    @POST("getUserType")
    Call<BaseRetroResponse<ArrayList<UserType>>> getUserType(@FieldMap Map<String, String> options);

    @Multipart
    @POST("submitDealerDistributor")
    Call<BaseRetroResponse<String>> submitDealerDistributor(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part image);

    /**
     * The Java name getPriceList reaches the getMultiplePriceList path.
     */
    @FormUrlEncoded
    @POST("getMultiplePriceList")
    Call<BaseRetroResponse<ArrayList<ModelPrice>>> getPriceList(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getProductsForStock")
    Call<BaseRetroResponse<ArrayList<Category>>> getProductsForStock(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("addStock")
    Call<BaseRetroResponse<String>> addStock(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getProductStock")
    Call<BaseRetroResponse<ArrayList<Product>>> getProductStock(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getProductsForSearch")
    Call<BaseRetroResponse<ArrayList<ProductAutoComplete>>> getProductsForSearch(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getCategoriesForOrder")
    Call<BaseRetroResponse<ArrayList<ProductCategory>>> getCategoriesForOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getProductDetailRates")
    Call<BaseRetroResponse<ArrayList<ProductMaster>>> getProductDetailRates(@FieldMap Map<String, String> map);

    /**
     * Parses the same ProductMaster list as getProductDetailRates; only the path differs.
     */
    @FormUrlEncoded
    @POST("getProductDetailRatesNew")
    Call<BaseRetroResponse<ArrayList<ProductMaster>>> getProductDetailRatesNew(@FieldMap Map<String, String> map);

    /**
     * getDealer, getDealersForFieldVisit and getTalukaWiseOutletForOrder all post to the same path
     * and parse DealerName items. They differ only in declaring List or ArrayList, and Gson builds
     * an ArrayList in both cases.
     */
    @FormUrlEncoded
    @POST("getTalukaWiseOutletForOrder")
    Call<BaseRetroResponse<List<DealerName>>> getDealer(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getTalukaWiseOutletForOrder")
    Call<BaseRetroResponse<ArrayList<DealerName>>> getDealersForFieldVisit(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getTalukaWiseOutletForOrder")
    Call<BaseRetroResponse<ArrayList<DealerName>>> getTalukaWiseOutletForOrder(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getCategory")
    Call<BaseRetroResponse<List<CategorySearch>>> getCategory(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getCollectionList")
    Call<BaseRetroResponse<ArrayList<CollectionList>>> getCollectionList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getDealerOutstanding")
    Call<BaseRetroResponse<ArrayList<DealerOutstanding>>> getDealerOutstanding(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getDealerwiseOutstanding")
    Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> getDealerwiseOutstanding(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getCollectionWiseTarget")
    Call<BaseRetroResponse<CollectionWiseTargetAchievement>> getCollectionWiseTarget(@FieldMap Map<String, String> map);

    /**
     * getFarmer, getFramerList and getFarmers all post to getFarmerDetails but parse the items
     * into FarmerName, FarmerDetails or ModelFarmer. Each class reads only the JSON fields it
     * declares, and Gson ignores the rest.
     */
    @FormUrlEncoded
    @POST("getFarmerDetails")
    Call<BaseRetroResponse<List<FarmerName>>> getFarmer(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getCropsAndVariety")
    Call<BaseRetroResponse<ArrayList<ModelCrop>>> getCropsAndVariety(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getOrderList")
    Call<BaseRetroResponse<ArrayList<OrderList>>> getOrderList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getFarmerDetails")
    Call<BaseRetroResponse<List<FarmerDetails>>> getFramerList(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getFarmerDetails")
    Call<BaseRetroResponse<ArrayList<ModelFarmer>>> getFarmers(@FieldMap Map<String, String> map);

    /**
     * getFarmerListUpdated uses the getFarmerList path, while getFarmerListNew uses its own path.
     * Both parse FarmerDetails items.
     */
    @FormUrlEncoded
    @POST("getFarmerList")
    Call<BaseRetroResponse<ArrayList<FarmerDetails>>> getFarmerListUpdated(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getFarmerListNew")
    Call<BaseRetroResponse<ArrayList<FarmerDetails>>> getFarmerListNew(@FieldMap Map<String, String> options);

    /**
     * The single-object counterpart of getLastTransactionInOutStatus, posting to the same path.
     */
    @FormUrlEncoded
    @POST("getLastTransactionInOutStatus")
    Call<BaseRetroResponse<InOutStatusResponse>> getLastTransactionForStatus(@FieldMap Map<String, String> map);

    /**
     * Writes the monthly plan as form fields. getMonthlyRoutePlan and getDailyRoutePlan both read
     * their results back as MonthlyPlan lists.
     */
    @FormUrlEncoded
    @POST("addMonthlyRoutePlan")
    Call<BaseRetroResponse<String>> addMonthlyRoutePlan(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMonthlyRoutePlan")
    Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> getMonthlyRoutePlan(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getDailyRoutePlan")
    Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> getDailyRoutePlan(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getNearByOutlets")
    Call<BaseRetroResponse<List<OutletDetails>>> getNearByOutlets(@FieldMap Map<String, String> map);

    /**
     * Returns the same List<OutletDetails> as getNearByOutlets, from the _new path.
     */
    @FormUrlEncoded
    @POST("getNearByOutlets_new")
    Call<BaseRetroResponse<List<OutletDetails>>> getNearByOutlets_new(@FieldMap Map<String, String> map);

    /**
     * The path is getdatasource in lower case, unlike the Java name getDataSource.
     */
    @FormUrlEncoded
    @POST("getdatasource")
    Call<BaseRetroResponse<ArrayList<DataSourceResponse>>> getDataSource(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getMockLocationStatus")
    Call<BaseRetroResponse<List<MockLocationFlag>>> getMockLocationStatus(@FieldMap Map<String, String> map);

    /**
     * Uses the raw BaseRetroResponse, like submitPaymentDetails, with the same effect on the
     * payload type.
     */
    @FormUrlEncoded
    @POST("addGpsInfo")
    Call<BaseRetroResponse> addGpsInfo(@FieldMap Map<String, String> map);

    @Multipart
    @POST("submitPlotsDetails")
    Call<BaseRetroResponse<String>> submitPlotsDetails(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part[] farmerImage);

    /**
     * closeFollowup and submitFollowup are multipart but carry only the text parts from the map,
     * so the empty-map rule of submitSelfTarget applies to both.
     */
    @Multipart
    @POST("closeFollowup")
    Call<BaseRetroResponse<String>> closeFollowup(@PartMap() Map<String, RequestBody> partMap);

    @Multipart
    @POST("submitFollowup")
    Call<BaseRetroResponse<String>> submitFollowup(@PartMap() Map<String, RequestBody> partMap);

    /**
     * getStageDetails, getCropDetails, getIrrigationTypeDetails and getProductForSelfTarget take
     * no arguments and post an empty body.
     */
    @POST("getStageDetails")
    Call<BaseRetroResponse<ArrayList<Stage>>> getStageDetails();

    @POST("getCropDetails")
    Call<BaseRetroResponse<ArrayList<CropDetails>>> getCropDetails();

    @POST("getIrrigationTypeDetails")
    Call<BaseRetroResponse<ArrayList<IrrigationType>>> getIrrigationTypeDetails();

    /**
     * The Java name getProductForSelfTarget reaches the getProductListForTarget path.
     */
    @POST("getProductListForTarget")
    Call<BaseRetroResponse<ArrayList<ProductItem>>> getProductForSelfTarget();

    @FormUrlEncoded
    @POST("getDaAmount")
    Call<BaseRetroResponse<List<ModelExpenseDa>>> getDaAmount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getReportingEmployee")
    Call<BaseRetroResponse<List<ReportingEmployeeResponse>>> getReportingEmployee(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getSelfTargetList")
    Call<BaseRetroResponse<ArrayList<SelfTarget>>> getSelfTargetList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getPlotDetails")
    Call<BaseRetroResponse<ArrayList<PlotDetails>>> getPlotDetails(@FieldMap Map<String, String> map);

    /**
     * Posts to add_field_visit_details with one optional farmer image. insertFieldVisitForm uses a
     * different path with two image arrays.
     */
    @Multipart
    @POST("add_field_visit_details")
    Call<BaseRetroResponse<String>> addFieldVisitForm(@PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part farmerImage);

    @FormUrlEncoded
    @POST("getNearByOutletsOfFarmer")
    Call<BaseRetroResponse<ArrayList<Dealer>>> getNearByOutletsOfFarmer(@FieldMap Map<String, String> map);

    /**
     * Unlike submitNewOutletDetails on pin_location, this update_pin_location call sends a plain
     * form with no file parts.
     */
    @FormUrlEncoded
    @POST("update_pin_location")
    Call<BaseRetroResponse<String>> updateOutletDetails(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getRouteplan")
    Call<BaseRetroResponse<ArrayList<RouteResponse>>> getRouteplan(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("getVehicleType")
    Call<BaseRetroResponse<ArrayList<Vehicle>>> getVehicleType(@FieldMap Map<String, String> options);

    //Product Rate Tele Caller
    @FormUrlEncoded
    @POST("getProductDetailRatesForTelecallerFarmer")
    Call<BaseRetroResponse<ArrayList<ProductMaster>>> getProductDetailRatesForTelecallerFarmer(@FieldMap Map<String, String> options);

    //Place Order Tele Caller
    @FormUrlEncoded
    @POST("teleCallerFarmerPlaceOrder")
    Call<BaseRetroResponse<String>> placeOrderForTelecaller(@FieldMap Map<String, String> options);

    //Tele Caller Farmer List
    @FormUrlEncoded
    @POST("getTeleCallerFarmerList")
    Call<BaseRetroResponse<ArrayList<TeleCallerFarmer>>> getTelecallerFarmerList(@FieldMap Map<String, String> options);

    //Tele Caller Order List
    @FormUrlEncoded
    @POST("getTelecallerFarmerOrderList")
    Call<BaseRetroResponse<ArrayList<TelecallerOrderList>>> getTelecallerOrderList(@FieldMap Map<String, String> options);

    //Add Farmer Call
    @FormUrlEncoded
    @POST("addFarmerCall")
    Call<BaseRetroResponse<String>> addFarmerCall(@FieldMap Map<String, String> options);

    //Followup list
    @FormUrlEncoded
    @POST("getFollowuplist")
    Call<BaseRetroResponse<ArrayList<TelecallerFollowup>>> getFollowupFarmerList(@FieldMap Map<String, String> options);

    /**
     * Follow-up history has its own path and parses FollowupHistoryModel items, not the
     * TelecallerFollowup items of getFollowupFarmerList.
     */
    @FormUrlEncoded
    @POST("getFollowupHistorylist")
    Call<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> getFollowupHistorylist(@FieldMap Map<String, String> options);

    //Followup Missing List
    @FormUrlEncoded
    @POST("getMissingFollowupList")
    Call<BaseRetroResponse<ArrayList<TelecallerFollowupMissing>>> getFollowupMissingFarmerList(@FieldMap Map<String, String> options);

    //Total Calling Count
    @FormUrlEncoded
    @POST("getCallCount")
    Call<BaseRetroResponse<TotalCallCount>> getTotalCallingCount(@FieldMap Map<String, String> options);

    //Add Location
    @FormUrlEncoded
    @POST("addLocationNew")
    Call<BaseRetroResponse> addLocation(@FieldMap Map<String, String> map);

    //Enquiry Target
    @FormUrlEncoded
    @POST("getEnquiryTargetAchievement")
    Call<BaseRetroResponse<TargetAchievementCallingWise>> getEnquiryTargetAchievement(@FieldMap Map<String, String> options);

    //Get Missing Document List
    @FormUrlEncoded
    @POST("getMissingDocumentList")
    Call<BaseRetroResponse<ArrayList<MissingDocumentItem>>> getMissingDocumentItem(@FieldMap Map<String, String> options);

    //Submit Calling Details
    @FormUrlEncoded
    @POST("submitCallingDetails")
    Call<BaseRetroResponse> submitCallingDetails(@FieldMap Map<String, String> options);

    /**
     * A plain form request that sends no file parts and parses the reply as a list of Observation
     * items.
     */
    @FormUrlEncoded
    @POST("getObservationDetails")
    Call<BaseRetroResponse<ArrayList<Observation>>> getObservationDetails(@FieldMap Map<String, String> options);
}
