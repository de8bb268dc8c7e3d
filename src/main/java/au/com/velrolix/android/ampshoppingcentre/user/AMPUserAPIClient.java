/*
 * Sends a shopping-centre user's account actions to the same backend as the feed client. These
 * cover sign-in, sign-up, email checks, profile edits, picture upload, toggling favourites,
 * subscriptions, interests and social networks, feedback, notifications, survey answers and
 * sign-in popup content. The constructor wraps a default OkHttp client in a Retrofit RestAdapter
 * with a SimpleXML converter and creates the inner AMP proxy. Each public method forwards its
 * arguments, sometimes adding fixed values or wrapping a file, and returns the Observable
 * unchanged, so nothing is sent until the caller subscribes.
 */
package au.com.velrolix.android.ampshoppingcentre.user;

import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentreSignInPopup;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.AMPShoppingCentre;

import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.SimpleXMLConverter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

public class AMPUserAPIClient {

    /**
     * Uses the same property name and default as the feed client, so setting amp.api.url points
     * both clients at the same host.
     */
    private static final String API_URL = System.getProperty("amp.api.url", "https://backend.example/cmspages");

    interface AMP {

        @FormUrlEncoded
        @POST("/mobileauthenticate.aspx")
        Observable<AMPShoppingCentre> login(
            @Field("key") String key,
            @Field("username") String username,
            @Field("password") String password,
            @Field("type") String type,
            @Field("includeUser") String includeUser,
            @Field("deviceId") String deviceId
        );

        @FormUrlEncoded
        @POST("/mobileusercreate.aspx")
        Observable<AMPShoppingCentre> signup(
                @Field("key") String key,
                @Field("username") String username,
                @Field("password") String password,
                @Field("name") String name,
                @Field("type") String type,
                @Field("socialusername") String socialUserName
        );

        @FormUrlEncoded
        @POST("/MobileUserCheckEmailAddress.aspx")
        Observable<AMPShoppingCentre> checkEmailExists(
                @Field("key") String key,
                @Field("username") String username
        );

        @FormUrlEncoded
        @POST("/mobileuserupdatefavourite.aspx")
        Observable<AMPShoppingCentre> toggleFavourite(
                @Field("key") String key,
                @Field("nodeid") String nodeId
        );

        @FormUrlEncoded
        @POST("/mobileuserupdatesubscription.aspx")
        Observable<AMPShoppingCentre> toggleSubscription(
                @Field("key") String key,
                @Field("nodeid") String nodeId
        );

        @FormUrlEncoded
        @POST("/mobileuserupdateinterest.aspx")
        Observable<AMPShoppingCentre> toggleInterest(
                @Field("key") String key,
                @Field("nodeid") String nodeId
        );

        @FormUrlEncoded
        @POST("/mobileuserupdatesocialnetworkUsed.aspx")
        Observable<AMPShoppingCentre> toggleSocialMediaType(
                @Field("key") String key,
                @Field("nodeId") String nodeId
        );

        @FormUrlEncoded
        @POST("/mobileuserupdatemainprofile.aspx")
        Observable<AMPShoppingCentre> saveUser(
                @Field("key") String key,
                @Field("firstname") String firstname,
                @Field("lastname") String lastname,
                @Field("email") String email,
                @Field("title") String title,
                @Field("dob") String dob,
                @Field("gender") String gender,
                @Field("mobile") String mobile,
                @Field("address") String address,
                @Field("suburb") String suburb,
                @Field("state") String state,
                @Field("postcode") String postcode,
                @Field("password") String password
        );

        @Multipart
        @POST("/mobileuserupdateuploadprofilepicture.aspx")
        Observable<AMPShoppingCentre> updateProfileImage(
                @Part("key") String authkey,
                @Part("profilepic") TypedFile profilePic
        );

        @FormUrlEncoded
        @POST("/MobileUserForgotPassword.aspx")
        Observable<AMPShoppingCentre> forgotPassword(
                @Field("key") String id,
                @Field("username") String email
        );

        @Multipart
        @POST("/mobilefeedback.aspx")
        Observable<AMPShoppingCentre> submitFeedback(
                @Part("key") String key,
                @Part("experienceLevel") String experienceLevel,
                @Part("feedbackType") String feedbackType,
                @Part("feedbackSubtype") String feedbackSubtype,
                @Part("feedback") String feedback,
                @Part("firstName") String firstName,
                @Part("email") String email,
                @Part("contactMethod") int contactMethod,
                @Part("followup") int followup,
                @Part("upload1") TypedFile photo
        );

        /**
         * Unlike most endpoints here, which share the user apimodel AMPShoppingCentre type, this
         * one maps its XML into the nested class of UserNotificationsModel.
         */
        @FormUrlEncoded
        @POST("/MobileUserNotifications.aspx")
        Observable<au.com.velrolix.android.ampshoppingcentre.user.UserNotificationsModel.AMPShoppingCentre> getNotifications(
                @Field("key") String id
        );

        @FormUrlEncoded
        @POST("/mobileuserupdatesocialnetwork.aspx")
        Observable<AMPShoppingCentre> connectSocial(
                @Field("key") String key,
                @Field("type") String type,
                @Field("username") String username,
                @Field("socialusername") String socialusername,
                @Field("socialid") String socialid
        );

        @FormUrlEncoded
        @POST("/MobileUserUpdateSignUpQuestions.aspx")
        Observable<AMPShoppingCentre> sendSurveyAnswer(
                @Field("key") String key,
                @Field("questionid") String questionid,
                @Field("answerid") String answerid
        );

        @GET("/mobileusersignincontent.aspx")
        Observable<AMPShoppingCentreSignInPopup> getSignInPopup(
                @Query("key") String key
        );

    }

    private RestAdapter restAdapter;

    private AMP amp;

    public AMPUserAPIClient() {

        // No timeouts are set on this client, so OkHttp's own defaults apply.
        OkHttpClient client = new OkHttpClient();

        restAdapter = new RestAdapter.Builder()
                .setConverter(new SimpleXMLConverter())
                .setEndpoint(API_URL)
                .setClient(new OkClient(client))
                .build();

        amp = restAdapter.create(AMP.class);
    }

    /**
     * Always sends the literal "1" as includeUser, uses deviceType as the type field, and sends
     * the centre id as key.
     */
    public Observable<AMPShoppingCentre> login(String centreId, String email, String password, String deviceType, String deviceId) {

        return amp.login(centreId, email, password, deviceType, "1", deviceId);

    }

    /**
     * Sign-up without a social account sends an empty socialusername, so the field is present but
     * blank. The overload below lets a social sign-up pass a real username.
     */
    public Observable<AMPShoppingCentre> signup(String centreId, String email, String password, String name, String deviceType) {
        return amp.signup(centreId, email, password, name, deviceType, "");
    }

    public Observable<AMPShoppingCentre> signup(String centreId, String email, String password, String name, String deviceType, String socialUserName) {
        return amp.signup(centreId, email, password, name, deviceType, socialUserName);
    }

    public Observable<AMPShoppingCentre> checkEmailExists(String key, String email) {
        return amp.checkEmailExists(key, email);
    }

    /**
     * Each toggle sends only the key and a node id, with no on/off value. The resulting state is
     * therefore decided by the server, not by this client.
     */
    public Observable<AMPShoppingCentre> toggleFavourite(String key, String nodeId) {
        return amp.toggleFavourite(key, nodeId);
    }

    public Observable<AMPShoppingCentre> toggleSubscription(String key, String nodeId) {
           return amp.toggleSubscription(key, nodeId);
    }

    public Observable<AMPShoppingCentre> toggleInterest(String key, String nodeId) {
        return amp.toggleInterest(key, nodeId);
    }

    /**
     * The form field here is spelled nodeId with a capital I, while the other toggles send
     * lowercase nodeid.
     */
    public Observable<AMPShoppingCentre> toggleSocialMedia(String key, String nodeId) {
        return amp.toggleSocialMediaType(key, nodeId);
    }

    public Observable<AMPShoppingCentre> saveUser(String key, String firstname, String lastname, String email, String title, String dob, String gender, String mobile, String address, String suburb, String state, String postcode, String password) {
        return amp.saveUser(key, firstname, lastname, email, title, dob, gender, mobile, address, suburb, state, postcode, password);
    }

    /**
     * The file is always labelled image/jpeg. Creating the TypedFile does not read the file; it is
     * only read when the request body is written after subscription. A missing path therefore
     * fails at that point and reaches the subscriber through onError.
     */
    public Observable<AMPShoppingCentre> updateProfilePicture(String key, String path) {

        TypedFile file = new TypedFile("image/jpeg", new File(path));
        return amp.updateProfileImage(key, file);

    }

    /**
     * The centre id goes in the key field and the email in the username field.
     */
    public Observable<AMPShoppingCentre> forgotPassword(String centreId, String email) {
        return amp.forgotPassword(centreId, email);
    }

    public Observable<AMPShoppingCentre> submitFeedback(String key, String experienceLevel, String feedbackType, String feedbackSubtype, String feedback, String name, String email, int followup, File photo) {

        // The photo is optional. When photo is null, file stays null and Retrofit leaves out the
        // upload1 part, so the feedback is posted without an attachment.
        TypedFile file = null;
        if (photo != null) {
            file = new TypedFile("image/jpeg", photo);
        }

        // The name fills the firstName part, the contact method is always sent as 1, and followup
        // is passed through unchanged.
        return amp.submitFeedback(key, experienceLevel, feedbackType, feedbackSubtype, feedback, name, email, 1, followup, file);
    }

    public Observable<au.com.velrolix.android.ampshoppingcentre.user.UserNotificationsModel.AMPShoppingCentre> getNotifications(String key) {
        return amp.getNotifications(key);
    }

    public Observable<AMPShoppingCentre> connectSocial(String key, String type, String username, String socialusername, String socialid) {
        return amp.connectSocial(key, type, username, socialusername, socialid);
    }

    /**
     * Sends one question and answer pair per call, so answering several questions takes several
     * requests.
     */
    public Observable<AMPShoppingCentre> sendSurveyAnswer(String key, String questionid, String answerid) {
        return amp.sendSurveyAnswer(key, questionid, answerid);
    }

    /**
     * The key goes in the query string, and the XML response is parsed into
     * AMPShoppingCentreSignInPopup rather than the shared user type.
     */
    public Observable<AMPShoppingCentreSignInPopup> getSigninPopup(String key) {
        return amp.getSignInPopup(key);
    }

}
