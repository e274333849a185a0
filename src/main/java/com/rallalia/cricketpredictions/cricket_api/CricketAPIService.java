/*
 * Declares the backend endpoints for Retrofit with RxJava: each method maps to one path and
 * returns an Observable of the parsed response, sending its arguments as query parameters on GET
 * or as form fields on POST under the annotated names. Every call but register sends an api_key
 * and a numeric version; register sends the version with gcm_token and app_token instead of the
 * key. Nothing is sent until the Observable is subscribed, which the activities do after choosing
 * a background thread for the work and the main thread for the result.
 */
package com.rallalia.cricketpredictions.cricket_api;

import com.rallalia.cricketpredictions.json.base.BaseResponse;
import com.rallalia.cricketpredictions.json.betting.BettingViewResponse;
import com.rallalia.cricketpredictions.json.betting.BettingsResponse;
import com.rallalia.cricketpredictions.json.comment.CommentResponse;
import com.rallalia.cricketpredictions.json.contactsupport.ContactSupportResponse;
import com.rallalia.cricketpredictions.json.forgot.ForgotResponse;
import com.rallalia.cricketpredictions.json.login.LoginResponse;
import com.rallalia.cricketpredictions.json.matches.MatchesResponse;
import com.rallalia.cricketpredictions.json.matchesview.MatchViewResponse;
import com.rallalia.cricketpredictions.json.pages.PagesResponse;
import com.rallalia.cricketpredictions.json.payments.PlanData;
import com.rallalia.cricketpredictions.json.predictions.PredictionsResponse;
import com.rallalia.cricketpredictions.json.premiummembers.PremiumMembersResponse;
import com.rallalia.cricketpredictions.json.profile.ProfileResponse;
import com.rallalia.cricketpredictions.json.registration.RegistrationResponse;
import com.rallalia.cricketpredictions.json.series.SeriesResponse;
import com.rallalia.cricketpredictions.json.share.ShareResponse;
import com.rallalia.cricketpredictions.json.topmembers.TopMembersResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's HTTP API. Reads are GETs with query parameters, writes are form posts. Calls that
 * need a signed-in user take its access token; an unknown or ended token answers HTTP 401.
 */
public interface CricketAPIService {

    /**
     * Username and password go in the form body rather than the URL.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> login(@Field("api_key") String apiKey, @Field("version") int version,
                                    @Field("username") String username, @Field("password") String password);

    /**
     * Ends the session for the given token; its answer is parsed as the same type as
     * contactSupport's.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<ContactSupportResponse> logout(@Field("api_key") String apiKey, @Field("version") int version,
                                              @Field("access_token") String accessToken);

    /**
     * As a GET, the access token travels in the query string.
     */
    @GET("profile")
    Observable<ProfileResponse> getProfile(@Query("api_key") String apiKey, @Query("version") int version,
                                           @Query("access_token") String accessToken);

    /**
     * Takes only an email and no access token.
     */
    @FormUrlEncoded
    @POST("forgot")
    Observable<ForgotResponse> forgot(@Field("api_key") String apiKey, @Field("version") int version,
                                      @Field("email") String email);

    /** Emails a code to the address; data is the message to show. */
    @FormUrlEncoded
    @POST("register/email-code")
    Observable<BaseResponse> registerEmailVerificationCode(@Field("api_key") String apiKey, @Field("version") int version,
                                                           @Field("email") String email);

    /**
     * Checks the emailed code for the same email; the raw BaseResponse leaves its data untyped.
     */
    @FormUrlEncoded
    @POST("register/verify-email")
    Observable<BaseResponse> registerVerifyEmail(@Field("api_key") String apiKey, @Field("version") int version,
                                                 @Field("email") String email, @Field("code") String code);

    /** Texts a code to the phone number; data is the message to show. */
    @FormUrlEncoded
    @POST("register/phone-code")
    Observable<BaseResponse<String>> registerPhoneVerificationCode(@Field("api_key") String apiKey, @Field("version") int version,
                                                                   @Field("email") String email, @Field("phone") String phone);

    /**
     * Takes the same email and phone as the phone-code call plus the typed code;
     * PhoneVerificationActivity uses only its success flag and errors.
     */
    @FormUrlEncoded
    @POST("register/verify-phone")
    Observable<BaseResponse<String>> registerVerifyPhone(@Field("api_key") String apiKey, @Field("version") int version,
                                                         @Field("email") String email, @Field("phone") String phone,
                                                         @Field("code") String code);

    /**
     * Unlike the other calls it has no api_key; the device is described by android id, device
     * type, brand and model, and the date of birth is sent as a string.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<RegistrationResponse> register(@Field("gcm_token") String gcmToken, @Field("app_token") String appToken,
                                              @Field("version") int version, @Field("username") String username,
                                              @Field("display_name") String displayName, @Field("email") String email,
                                              @Field("password") String password, @Field("date_of_birth") String dateOfBirth,
                                              @Field("android_id") String androidId, @Field("device_type") String deviceType,
                                              @Field("brand") String brand, @Field("model") String model);

    /**
     * SplashActivity stores the per-match and per-month fees from its data.
     */
    @GET("plan")
    Observable<BaseResponse<PlanData>> getPlan(@Query("api_key") String apiKey, @Query("version") int version);

    /** data is the latest app version code. */
    @GET("version")
    Observable<BaseResponse<Integer>> getVersion(@Query("api_key") String apiKey, @Query("version") int version);

    /**
     * Sent with only the key and version, so the answer does not depend on the user.
     */
    @GET("share")
    Observable<ShareResponse> getShare(@Query("api_key") String apiKey, @Query("version") int version);

    @GET("pages")
    Observable<PagesResponse> getPages(@Query("api_key") String apiKey, @Query("version") int version);

    /**
     * Like getShare, it takes no access token.
     */
    @GET("premium-members")
    Observable<PremiumMembersResponse> getPremiumMembers(@Query("api_key") String apiKey, @Query("version") int version);

    /**
     * The sender's name and email are typed fields, not taken from an access token.
     */
    @FormUrlEncoded
    @POST("contact")
    Observable<ContactSupportResponse> contactSupport(@Field("api_key") String apiKey, @Field("version") int version,
                                                      @Field("full_name") String fullName, @Field("email") String email,
                                                      @Field("message") String message);

    /** type is "live", "upcoming" or "completed"; seriesId 0 means every series. */
    @GET("matches")
    Observable<MatchesResponse> getMatches(@Query("api_key") String apiKey, @Query("version") int version,
                                           @Query("type") String type, @Query("series_id") int seriesId,
                                           @Query("page") int page);

    /**
     * Shares MatchesResponse with getMatches but takes only the query text: no type, series or
     * page.
     */
    @GET("matches/search")
    Observable<MatchesResponse> searchMatches(@Query("api_key") String apiKey, @Query("version") int version,
                                              @Query("query") String query);

    /**
     * Has no paging parameter, unlike getMatches.
     */
    @GET("series")
    Observable<SeriesResponse> getSeries(@Query("api_key") String apiKey, @Query("version") int version);

    /**
     * Unlike the match list, a single match is fetched with the user's access token.
     */
    @GET("match")
    Observable<MatchViewResponse> getMatchView(@Query("api_key") String apiKey, @Query("version") int version,
                                               @Query("id") int matchId, @Query("access_token") String accessToken);

    /** type is "prediction", "tips" or "comment"; replies come with their parent's type. */
    @GET("match/comments")
    Observable<PredictionsResponse> getMatchComments(@Query("api_key") String apiKey, @Query("version") int version,
                                                     @Query("id") int matchId, @Query("type") String type,
                                                     @Query("access_token") String accessToken);

    /** requestType is "comment", "comment-on-prediction" or "comment-on-tips". */
    @FormUrlEncoded
    @POST("match/comment")
    Observable<CommentResponse> postMatchComment(@Field("api_key") String apiKey, @Field("version") int version,
                                                 @Field("parent_id") int parentId, @Field("access_token") String accessToken,
                                                 @Field("message") String message, @Field("match_id") int matchId,
                                                 @Field("request_type") String requestType);

    /** contentType is "guide" or "strategy"; categoryId 0 means every category. */
    @GET("bettings")
    Observable<BettingsResponse> getBettings(@Query("api_key") String apiKey, @Query("version") int version,
                                             @Query("type") String contentType, @Query("category_id") int categoryId);

    /**
     * The betting counterpart of getMatchView: one item by id, with the user's token.
     */
    @GET("betting")
    Observable<BettingViewResponse> getBettingView(@Query("api_key") String apiKey, @Query("version") int version,
                                                   @Query("id") int id, @Query("access_token") String accessToken);

    /**
     * Unlike getMatchComments it takes no type parameter.
     */
    @GET("betting/comments")
    Observable<PredictionsResponse> getBettingComments(@Query("api_key") String apiKey, @Query("version") int version,
                                                       @Query("id") int id, @Query("access_token") String accessToken);

    /**
     * Mirrors postMatchComment, with content_id in place of match_id.
     */
    @FormUrlEncoded
    @POST("betting/comment")
    Observable<CommentResponse> postBettingComment(@Field("api_key") String apiKey, @Field("version") int version,
                                                   @Field("parent_id") int parentId, @Field("access_token") String accessToken,
                                                   @Field("message") String message, @Field("content_id") int contentId,
                                                   @Field("request_type") String requestType);

    /**
     * Takes no page and no token.
     */
    @GET("top-members")
    Observable<TopMembersResponse> getTopMembers(@Query("api_key") String apiKey, @Query("version") int version);

    /** matchId 0 buys a month of access; data is the message to show. */
    @FormUrlEncoded
    @POST("payment")
    Observable<BaseResponse<String>> pay(@Field("api_key") String apiKey, @Field("version") int version,
                                         @Field("access_token") String accessToken, @Field("match_id") int matchId);
}
