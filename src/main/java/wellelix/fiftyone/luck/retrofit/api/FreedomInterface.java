/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, which ApiClient turns
 * into a working implementation. Each method pairs a relative path with a request model and a
 * response type. The Gson converter serializes the request model as the JSON body and parses the
 * reply into the response type. A few endpoints are bodiless GETs or return a raw JsonObject.
 * Calling a method sends nothing: the returned Call runs only when the caller executes it, or
 * enqueues it with a callback such as RetrofitCallback.
 */
package wellelix.fiftyone.luck.retrofit.api;

import com.prilebex.bean.res.OfferShoplist.OfferShopList;
import com.prilebex.bean.res.response.CommanResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import wellelix.fiftyone.luck.retrofit.request.model.BookParkingPlanMallRequest;
import wellelix.fiftyone.luck.retrofit.request.model.BookParkingPlanSaveRequest;
import wellelix.fiftyone.luck.retrofit.request.model.BookedparkingDetailsRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ConsumerPreferenceCategory;
import wellelix.fiftyone.luck.retrofit.request.model.ContactRequest;
import wellelix.fiftyone.luck.retrofit.request.model.CountryResponse;
import wellelix.fiftyone.luck.retrofit.request.model.EmailRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ExploreMallListRequest;
import wellelix.fiftyone.luck.retrofit.request.model.FavouriteShopsRequest;
import wellelix.fiftyone.luck.retrofit.request.model.GenrateOtpRequest;
import wellelix.fiftyone.luck.retrofit.request.model.MallIdRequest;
import wellelix.fiftyone.luck.retrofit.request.model.NearbyLatLongRequest;
import wellelix.fiftyone.luck.retrofit.request.model.NearbyMallListRequest;
import wellelix.fiftyone.luck.retrofit.request.model.NearbyShopsListRequest;
import wellelix.fiftyone.luck.retrofit.request.model.NotificationAcceptReject;
import wellelix.fiftyone.luck.retrofit.request.model.NotificationViewed;
import wellelix.fiftyone.luck.retrofit.request.model.OffersRequest;
import wellelix.fiftyone.luck.retrofit.request.model.RatingRequest;
import wellelix.fiftyone.luck.retrofit.request.model.RedeemPointsRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ReportissueRequest;
import wellelix.fiftyone.luck.retrofit.request.model.RuUserIdRequest;
import wellelix.fiftyone.luck.retrofit.request.model.SaveContact;
import wellelix.fiftyone.luck.retrofit.request.model.SearchKeywordRequest;
import wellelix.fiftyone.luck.retrofit.request.model.SearchUniversalKeywordRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShopDetailsRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanChangeStatusRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanListRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanMallRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanPublishedRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanPublishedStatusRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShopsIdRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShopsbyMHIDRequest;
import wellelix.fiftyone.luck.retrofit.request.model.ShopslikeDislikeRequest;
import wellelix.fiftyone.luck.retrofit.request.model.StateRequest;
import wellelix.fiftyone.luck.retrofit.request.model.UniqueRequest;
import wellelix.fiftyone.luck.retrofit.request.model.UploadBillRequest;
import wellelix.fiftyone.luck.retrofit.request.model.UserActivityRequest;
import wellelix.fiftyone.luck.retrofit.request.model.UserIdPagingRequest;
import wellelix.fiftyone.luck.retrofit.request.model.UserIdRequest;
import wellelix.fiftyone.luck.retrofit.request.model.VerifiedOtpRequest;
import wellelix.fiftyone.luck.retrofit.response.BillUploadCashBackMallListResponse;
import wellelix.fiftyone.luck.retrofit.response.BookParkingDatabyId;
import wellelix.fiftyone.luck.retrofit.response.BookParkingDetailsResponse;
import wellelix.fiftyone.luck.retrofit.response.ContactListResponse;
import wellelix.fiftyone.luck.retrofit.response.CountryBaseState;
import wellelix.fiftyone.luck.retrofit.response.ExploreMallListResponse;
import wellelix.fiftyone.luck.retrofit.response.FavouriteShopsListResponse;
import wellelix.fiftyone.luck.retrofit.response.HeaderCategoryListResponse;
import wellelix.fiftyone.luck.retrofit.response.MallListResponse;
import wellelix.fiftyone.luck.retrofit.response.MallOffersRatingCategoryListResponse;
import wellelix.fiftyone.luck.retrofit.response.MovieInstructionsListResponse;
import wellelix.fiftyone.luck.retrofit.response.MovieInvitedResponse;
import wellelix.fiftyone.luck.retrofit.response.MyMovieVoucherListResponse;
import wellelix.fiftyone.luck.retrofit.response.NearbyMallListResponse;
import wellelix.fiftyone.luck.retrofit.response.NearbyMallListSqlResponse;
import wellelix.fiftyone.luck.retrofit.response.NearbyShopsListResponse;
import wellelix.fiftyone.luck.retrofit.response.NotificationEventResponse;
import wellelix.fiftyone.luck.retrofit.response.NotificationHistoryResponse;
import wellelix.fiftyone.luck.retrofit.response.NotificationOfferDetails;
import wellelix.fiftyone.luck.retrofit.response.ParkingDetailsResponse;
import wellelix.fiftyone.luck.retrofit.response.ParkingSlotListResponse;
import wellelix.fiftyone.luck.retrofit.response.PreferenceCategory;
import wellelix.fiftyone.luck.retrofit.response.RedeemPointsResult;
import wellelix.fiftyone.luck.retrofit.response.SearchKeywordListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShopCommentListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShopDetailsResponse;
import wellelix.fiftyone.luck.retrofit.response.ShopListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShoppingInstructionsListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanMallListResponse;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanPublishedResponse;
import wellelix.fiftyone.luck.retrofit.response.UniqueResponse;
import wellelix.fiftyone.luck.retrofit.response.UniversalSearchListResponse;
import wellelix.fiftyone.luck.retrofit.response.UserLikeResult;
import wellelix.fiftyone.luck.retrofit.response.UserProfileResult;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL and appends
 * it after any path the base already has; a leading '/' would replace that base path instead.
 */
public interface FreedomInterface{

    /**
     * Posts the caller's coordinates; getNearbyCount sends the same NearbyLatLongRequest model to
     * another path and gets untyped JSON back.
     */
    @POST("api/MarketHub/NearMarketList")
    Call<MallListResponse> getMallList(@Body NearbyLatLongRequest body);

    // Mall Shop List Api
    @POST("api/MarketHub/MarketShops")
    Call<ShopListResponse> getShopList(@Body MallIdRequest body);

    // offers search
    @POST("api/MarketHub/MarketHubOffers")
    Call<OfferShopList> getOffers(@Body OffersRequest body);

    // category-search
    @POST("api/MarketHub/MarketHubCategories")
    Call<HeaderCategoryListResponse> getHeaderCategory(@Body MallIdRequest body);

    // Rating
    @POST("api/MarketHub/OfferRating")
    Call<CommanResponse> getOffersRating(@Body RatingRequest body);

    // filter data
    @POST("api/MarketHub/FilterData")
    Call<MallOffersRatingCategoryListResponse> getMallOffersRatingCategory(@Body UserIdRequest body);

    /**
     * Shares both request and response types with getGlobalSearchList, so one keyword model drives
     * nearby and global search and only the path differs.
     */
    @POST("api/MarketHub/SearchNearByData")
    Call<UniversalSearchListResponse> getSearchNarbyList(@Body SearchUniversalKeywordRequest body);

    /**
     * Results parse into the same UniversalSearchListResponse as the nearby search, so one handler
     * can process either reply.
     */
    @POST("api/MarketHub/GlobalSearch")
    Call<UniversalSearchListResponse> getGlobalSearchList(@Body SearchUniversalKeywordRequest body);


    /**
     * Returns FavouriteShopsListResponse, the same model as getMyfavouriteShops, so shop lists
     * from either call are parsed the same way.
     */
    @POST("api/MarketHub/CategoryRetailersV1")
    Call<FavouriteShopsListResponse> getShopbyMHIDList(@Body ShopsbyMHIDRequest body);


    /**
     * Despite the get prefix this posts an update; it and getCheckEmail both take EmailRequest and
     * answer with the generic CommanResponse.
     */
    @POST("api/Authenticate/UpdateConsumerEmailID")
    Call<CommanResponse> getPrimaryEmailData(@Body EmailRequest body);

    @POST("api/Authenticate/IsEmailIDVerified")
    Call<CommanResponse> getCheckEmail(@Body EmailRequest body);


    /**
     * Looks a shop up with ShopDetailsRequest, while comments for a shop come from
     * getShopCommentList, which takes a ShopsIdRequest instead.
     */
    @POST("api/MarketHub/GetShopDetailsByName")
    Call<ShopDetailsResponse> getShopDetailsbyName(@Body ShopDetailsRequest body);

    @POST("api/MarketHub/GetCosumerComments")
    Call<ShopCommentListResponse> getShopCommentList(@Body ShopsIdRequest body);

    @POST("api/MarketHub/GetConsumerFavouriteShopsV2")
    Call<FavouriteShopsListResponse> getMyfavouriteShops(@Body FavouriteShopsRequest body);

    /**
     * Bodiless GET returning the whole PreferenceCategory model; saving a selection goes through
     * getConsumerPreferenceCategory.
     */
    @GET("api/MarketHub/PreferenceCategory")
    Call<PreferenceCategory> getPreferenceCategory();

    @POST("api/MarketHub/ConsumerPreferenceCategory")
    Call<CommanResponse> getConsumerPreferenceCategory(@Body ConsumerPreferenceCategory body);

    /**
     * Parking calls form one group: slots and instructions come from bodiless GETs, while saving,
     * ticket upload and detail lookups post their own request models.
     */
    @GET("api/MarketHub/ParkingSlot")
    Call<ParkingSlotListResponse> getSlot();

    @GET("api/MarketHub/ParkingInstructions")
    Call<ShoppingInstructionsListResponse> getBookParkingInstructionsList();

    /**
     * The reply stays a raw JsonObject, so callers read its fields by name;
     * getUploadParkingBookingTicket sends the same BookParkingPlanSaveRequest model to a different
     * path.
     */
    @POST("api/MarketHub/SaveParkingDetails")
    Call<JsonObject> getSaveBookParking(@Body BookParkingPlanSaveRequest body);

    /**
     * Shares ShoppingPlanMallListResponse with getShoppingPlanMallList but takes a
     * parking-specific request and targets the V1 path.
     */
    @POST("api/MarketHub/MallListV1")
    Call<ShoppingPlanMallListResponse> getBookParkingPlanMallList(@Body BookParkingPlanMallRequest body);

    @POST("api/MarketHub/PrivilegeParkingDetails")
    Call<ParkingDetailsResponse> getBookParkingDetails(@Body BookedparkingDetailsRequest body);

    @POST("api/MarketHub/ParkingTicketUpload")
    Call<JsonObject> getUploadParkingBookingTicket(@Body BookParkingPlanSaveRequest body);

    /**
     * Unlike getBookParkingDetails, this takes BookParkingDatabyId, a type from the response
     * package used here as a request body, and parses into BookParkingDetailsResponse.
     */
    @POST("api/MarketHub/ParkingDetailsByID")
    Call<BookParkingDetailsResponse> getParkingDetails(@Body BookParkingDatabyId body);

    /**
     * Both OTP calls parse into UserProfileResult: this one sends GenrateOtpRequest and
     * getVerifyOTP sends VerifiedOtpRequest.
     */
    @POST("api/Authenticate/GenerateRegOTPV1")
    Call<UserProfileResult> getGenerateOTP(@Body GenrateOtpRequest body);

    /**
     * Posts a ShoppingPlanPublishedStatusRequest to the plan change-status path and gets back only
     * the generic CommanResponse, not a list.
     */
    @POST("api/MarketHub/ShoppingplanChangeStatus")
    Call<CommanResponse> getShoppingPlanPublishedStatusList(@Body ShoppingPlanPublishedStatusRequest body);

    @POST("api/Authenticate/VerifyRegOTP")
    Call<UserProfileResult> getVerifyOTP(@Body VerifiedOtpRequest body);


    /**
     * Shopping plan endpoints for the mall list, plan list, save and accept/reject each take their
     * own request model.
     */
    @POST("api/MarketHub/MallList")
    Call<ShoppingPlanMallListResponse> getShoppingPlanMallList(@Body ShoppingPlanMallRequest body);

    @POST("api/MarketHub/ShoppingPlanList")
    Call<ShoppingPlanListResponse> getShoppingPlanList(@Body ShoppingPlanListRequest body);

    @POST("api/MarketHub/SaveShoppingPlan")
    Call<ShoppingPlanPublishedResponse> getShoppingPlanPublishedList(@Body ShoppingPlanPublishedRequest body);

    /**
     * Accept or reject uses a separate path from getShoppingPlanPublishedStatusList and its own
     * ShoppingPlanChangeStatusRequest.
     */
    @POST("api/MarketHub/AcceptRejectPlan")
    Call<CommanResponse> getChangeStatusofShoppingPlan(@Body ShoppingPlanChangeStatusRequest body);

    /**
     * Bodiless GET; getBookParkingInstructionsList parses its own path into the same
     * ShoppingInstructionsListResponse.
     */
    @GET("api/MarketHub/Instructions")
    Call<ShoppingInstructionsListResponse> getShoppingInstructionsList();


    /**
     * CountryResponse sits in the request model package but is used here only as a response type.
     */
    @GET("api/MarketHub/CountryCode")
    Call<CountryResponse> getCountryCode();

    /**
     * getState and getCity post the same StateRequest model and parse into CountryBaseState, so
     * only the path picks states or cities.
     */
    @POST("api/MarketHub/State")
    Call<CountryBaseState> getState(@Body StateRequest body);

    @POST("api/MarketHub/City")
    Call<CountryBaseState> getCity(@Body StateRequest body);

    /**
     * Uses the api/Retailerv1 path family instead of api/MarketHub, as do the event and offer
     * detail calls that follow; all of them resolve against the same base URL.
     */
    @POST("api/Retailerv1/UniqueURL")
    Call<UniqueResponse> getUniqueData(@Body UniqueRequest body);

    /**
     * RuUserIdRequest is the body for many calls here, including event, offer, notification
     * history, movie, redeem balance and invitation-limit lookups.
     */
    @POST("api/Retailerv1/EventDetails")
    Call<NotificationEventResponse> getEventDetails(@Body RuUserIdRequest body);

    @POST("api/Retailerv1/GetOfferDetailsV1")
    Call<NotificationOfferDetails> getOfferDetails(@Body RuUserIdRequest body);

    @POST("api/MarketHub/ConsumerNotificationHistory")
    Call<NotificationHistoryResponse> getNotificationHistory(@Body RuUserIdRequest body);

    /**
     * Marking a notification viewed posts a NotificationViewed model, while clearing all history
     * goes through getNotificationAllClear with a UserIdRequest.
     */
    @POST("api/MarketHub/NotificationViewed")
    Call<CommanResponse> getNotificationViewed(@Body NotificationViewed body);

    @POST("api/MarketHub/GetNearestRetailerAndOffersCount")
    Call<JsonObject> getNearbyCount(@Body NearbyLatLongRequest body);

    @GET("api/MarketHub/ConsumerOfferInterestedCountV1")
    Call<JsonObject> getNearByDataCount(@Query("UserID") int UserID);

    /**
     * Takes a raw JsonObject body that Gson writes out as it is, so the caller builds the
     * invitation JSON by hand.
     */
    @POST("api/Authenticate/InviteViaMobileV2")
    Call<JsonObject> getInvitationApi(@Body JsonObject body);

    @POST("api/MarketHub/UserActivity")
    Call<CommanResponse> getUserActivity(@Body UserActivityRequest body);

    /**
     * Saving contacts uses SaveContact; the two contact list reads below both post ContactRequest
     * and return ContactListResponse from different paths.
     */
    @POST("api/MarketHub/SaveConsumerContactList")
    Call<CommanResponse> getSaveConsumerContactList(@Body SaveContact body);

    @POST("api/MarketHub/ShoppingcampaignContact")
    Call<ContactListResponse> getFreedomContactList(@Body ContactRequest body);

    @POST("api/MarketHub/ConsumerContactList")
    Call<ContactListResponse> getContactList(@Body ContactRequest body);

    @POST("api/MarketHub/KeywordListBySearch")
    Call<SearchKeywordListResponse> getSearchKeywordList(@Body SearchKeywordRequest body);

    @GET("api/MarketHub/MovieTermAndCondition")
    Call<MovieInstructionsListResponse> getMovieInstruction();

    /**
     * The only endpoint here that takes UserIdPagingRequest.
     */
    @POST("api/MarketHub/GetConsumerVoucherList")
    Call<MyMovieVoucherListResponse> getMyMovieVoucherList(@Body UserIdPagingRequest body);

    /**
     * Despite the get prefix this writes a like or dislike, and the result is just a
     * CommanResponse.
     */
    @POST("api/MarketHub/AddUpdateLikeDislike")
    Call<CommanResponse> getLikeDislike(@Body ShopslikeDislikeRequest body);

    /**
     * Redeeming posts RedeemPointsRequest, while the balance comes back from getRedeemPointBalance
     * as a RedeemPointsResult.
     */
    @POST("api/MarketHub/ConsumerTransactionforVoucherV1")
    Call<CommanResponse> getRedeemPoints(@Body RedeemPointsRequest body);

    @POST("api/MarketHub/ConsumerLikeOffer")
    Call<UserLikeResult> getMovieOffersLike(@Body RuUserIdRequest body);

    @POST("api/MarketHub/GetRedeemDetails")
    Call<RedeemPointsResult> getRedeemPointBalance(@Body RuUserIdRequest body);

    /**
     * Reuses NotificationOfferDetails, the response model of getOfferDetails, for movie offers.
     */
    @POST("api/MarketHub/MovieOfferDetails")
    Call<NotificationOfferDetails> getMovieDetails(@Body RuUserIdRequest body);

    @POST("api/MarketHub/InvitedContactList")
    Call<MovieInvitedResponse> getInvitedMovieList(@Body RuUserIdRequest body);

    /**
     * Answers a movie invite with a NotificationAcceptReject body; getInvitedMovieList returns the
     * invites themselves.
     */
    @POST("api/MarketHub/AcceptRejectMovieInvite")
    Call<CommanResponse> getNotificationAcceptReject(@Body NotificationAcceptReject body);

    @POST("api/MarketHub/MarketHubBrandsStoresEventsV2")
    Call<ExploreMallListResponse> getExploreMallMallList(@Body ExploreMallListRequest body);

    /**
     * The reply is an untyped JsonObject whose fields are read by name.
     */
    @POST("api/MarketHub/DailyInvitationLimit")
    Call<JsonObject> getInvitationBalance(@Body RuUserIdRequest body);

    @POST("api/MarketHub/ClearAllNotificationHistory")
    Call<CommanResponse> getNotificationAllClear(@Body UserIdRequest body);

    @POST("api/Authenticate/IssueReport")
    Call<CommanResponse> getReportIssue(@Body ReportissueRequest body);

    @POST("api/MarketHub/GetNearByShops")
    Call<NearbyShopsListResponse> getNearbyShopsList(@Body NearbyShopsListRequest body);

    /**
     * These two paths sit directly under api/ rather than api/MarketHub/; both post
     * NearbyMallListRequest and differ only in path and response model.
     */
    @POST("api/MarketHubV5")
    Call<NearbyMallListResponse> getNearbyMallList(@Body NearbyMallListRequest body);
    
    @POST("api/MarketHubSqlLiteV4")
    Call<NearbyMallListSqlResponse> getNearbyMallSqlList(@Body NearbyMallListRequest body);

    /**
     * Posts UploadBillRequest to the cashback path, while the bill cashback message list comes
     * from getCashBackBillUpload, a bodiless GET.
     */
    @POST("api/MarketHub/MallCashBack")
    Call<CommanResponse> getUploadBill(@Body UploadBillRequest body);

    @GET("api/MarketHub/BillUploadCashBackMessage")
    Call<BillUploadCashBackMallListResponse> getCashBackBillUpload();

}
