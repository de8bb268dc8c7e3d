package au.com.velrolix.android.ampshoppingcentre.user;

import android.content.Context;
import android.content.SharedPreferences;

import au.com.velrolix.android.ampshoppingcentre.R;
import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentreSignInPopup;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserFavourite;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserInterest;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserSocial;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.UserSubscription;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.AMPShoppingCentre;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.InterestItem;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.Subscription;
import au.com.velrolix.android.ampshoppingcentre.user.apimodel.User;
import au.com.velrolix.android.ampshoppingcentre.util.Helper;
import au.com.velrolix.android.ampshoppingcentre.util.Installation;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;
import au.com.velrolix.android.ampshoppingcentre.util.WebkitCookieManagerProxy;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.net.CookieManager;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Controller for dealing with user data.
 */
public class UserController {
    private static UserController _instance;

    private static Context mContext;
    private Realm mRealm;

    private AMPUserAPIClient mApiClient;

    private static final String PREF_USERNAME = "username";
    private static final String PREF_PASSWORD = "password";
    private static final String PREF_TYPE = "type";
    private static final String PREFERENCES = "amp";

    /**
     * Constructor.
     */
    public UserController() {
        mApiClient = new AMPUserAPIClient();
    }

    /**
     * Attempts to log the user in with the provided information. The credentials are saved for auto login.
     * @param username User's username.
     * @param password User's Password.
     * @param type API Type
     * @return Observable containing the login result.
     */
    public Observable<AMPShoppingCentre> attemptLogin(String username, String password, String type) {
        String shoppingCentreID = mContext.getString(R.string.centre_id); //get the shopping centre ID from the strings.xml file

        String androidID = Installation.id(mContext);

        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_USERNAME, username);
        editor.putString(PREF_PASSWORD, password);
        editor.putString(PREF_TYPE, type);
        editor.apply();

        return mApiClient.login(shoppingCentreID, username, password, type, androidID);
    }

    /**
     * Tries to log in using previously saved user data
     * @return Observable of a login attempt, or empty if no saved data exists.
     */
    public Observable<AMPShoppingCentre> attemptAutoLogin() {
        SharedPreferences prefs = getSharedPreferences();
        String username = prefs.getString(PREF_USERNAME, "");
        String password = prefs.getString(PREF_PASSWORD, "");
        String type = prefs.getString(PREF_TYPE, "");

        if (username.isEmpty() || password.isEmpty() || type.isEmpty()) {
            return Observable.empty();
        }

        return attemptLogin(username, password, type);
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Saves the provided User model into the Realm database.
     * @param apiUser User model provided by the AMP API
     */
    public void saveUser(User apiUser) {
        logoutUser(false);

        Realm realm = getRealm();
        realm.beginTransaction();
        au.com.velrolix.android.ampshoppingcentre.realmmodel.User realmUser = realm.createObject(au.com.velrolix.android.ampshoppingcentre.realmmodel.User.class);

        realmUser.setFirstName(Helper.stringOrEmptyFromPossibleNull(apiUser.getFirstName()));
        realmUser.setLastName(Helper.stringOrEmptyFromPossibleNull(apiUser.getLastName()));
        realmUser.setAddress(Helper.stringOrEmptyFromPossibleNull(apiUser.getAddress()));
        realmUser.setCountry(Helper.stringOrEmptyFromPossibleNull(apiUser.getCountry()));
        realmUser.setDob(Helper.stringOrEmptyFromPossibleNull(apiUser.getDob()));
        realmUser.setEmail(Helper.stringOrEmptyFromPossibleNull(apiUser.getEmail()));
        realmUser.setGender(Helper.stringOrEmptyFromPossibleNull(apiUser.getGender()));
        realmUser.setMobile(Helper.stringOrEmptyFromPossibleNull(apiUser.getMobile()));
        realmUser.setPostcode(Helper.stringOrEmptyFromPossibleNull(apiUser.getPostcode()));
        realmUser.setProfilePic(Helper.stringOrEmptyFromPossibleNull(apiUser.getProfilePic()));
        realmUser.setState(Helper.stringOrEmptyFromPossibleNull(apiUser.getState()));
        realmUser.setSuburb(Helper.stringOrEmptyFromPossibleNull(apiUser.getSuburb()));
        realmUser.setTitle(Helper.stringOrEmptyFromPossibleNull(apiUser.getTitle()));
        realmUser.setUnseenNotificationCount(apiUser.getUnseenNotificationCount());

        if (apiUser.getSubscriptions() != null) {
            for (Subscription sub: apiUser.getSubscriptions()) {
                UserSubscription dbSub = realm.createObject(UserSubscription.class);
                dbSub.setId(sub.getId());
                dbSub.setTitle(sub.getTitle());
                realmUser.getSubscriptions().add(dbSub);
            }
        }

        if (apiUser.getInterests() != null) {
            for (InterestItem item: apiUser.getInterests()) {
                UserInterest dbInterest = realm.createObject(UserInterest.class);
                dbInterest.setId(item.getId());
                dbInterest.setTitle(item.getText());
                realmUser.getInterests().add(dbInterest);
            }
        }

        if (apiUser.getSocials() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.user.apimodel.InterestItem item : apiUser.getSocials()) {
                UserSocial dbSocial = realm.createObject(UserSocial.class);
                dbSocial.setId(item.getId());
                dbSocial.setTitle(item.getText());
                realmUser.getSocials().add(dbSocial);
            }
        }

        realm.commitTransaction();
    }

    /**
     * Save the current user data to the server. This data will be taken from what's in the Realm database
     */
    public void updateUserOnServer() {
        au.com.velrolix.android.ampshoppingcentre.realmmodel.User user = getCurrentUser();
        String password = user.getPassword();

        if (user.getPassword() == null || user.getPassword().isEmpty()) {
            password = null;
        }

        mApiClient.saveUser(mContext.getString(R.string.centre_id), user.getFirstName(), user.getLastName(), user.getEmail(), user.getTitle(), user.getDob(), user.getGender(), user.getMobile(), user.getAddress(), user.getSuburb(), user.getState(), user.getPostcode(), password).doOnNext(new Action1<AMPShoppingCentre>() {
            @Override
            public void call(AMPShoppingCentre ampUserModel) {
                Logger.d("Update complete");
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("Error updating " + throwable.getMessage());
            }
        }).onErrorReturn(new Func1<Throwable, AMPShoppingCentre>() {
            @Override
            public AMPShoppingCentre call(Throwable throwable) {
                return null;
            }
        }).subscribe();
    }

    /**
     * Get information about the User from the database.
     * @return Saved Realm user object
     */
    public au.com.velrolix.android.ampshoppingcentre.realmmodel.User getCurrentUser() {
        return getRealm().where(au.com.velrolix.android.ampshoppingcentre.realmmodel.User.class).findFirst();
    }

    /**
     * Log out a user and clear out the database.
     */
    public void logoutUser(boolean deleteSavedUsernamesAndPasswords) {
        Realm realm = getRealm();
        au.com.velrolix.android.ampshoppingcentre.realmmodel.User user = realm.where(au.com.velrolix.android.ampshoppingcentre.realmmodel.User.class).findFirst();

        if (user != null) {
            if (!user.getProfilePic().isEmpty()) {
                Picasso.with(mContext).invalidate(user.getProfilePic());
            }

            realm.beginTransaction();
            user.getSubscriptions().clear();
            user.getFavourites().clear();
            user.getInterests().clear();
            user.getSocials().clear();
            user.deleteFromRealm();

            realm.where(UserFavourite.class).findAll().deleteAllFromRealm();
            realm.where(UserInterest.class).findAll().deleteAllFromRealm();
            realm.where(UserSubscription.class).findAll().deleteAllFromRealm();
            realm.where(UserSocial.class).findAll().deleteAllFromRealm();

            realm.commitTransaction();
        }

        if (deleteSavedUsernamesAndPasswords) {
            //Clear the cookies; saveUser keeps them, as they hold the session of the login it saves
            WebkitCookieManagerProxy cookieManager = (WebkitCookieManagerProxy) CookieManager.getDefault();
            cookieManager.removeAll();

            SharedPreferences prefs = getSharedPreferences();
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(PREF_USERNAME);
            editor.remove(PREF_PASSWORD);
            editor.remove(PREF_TYPE);
            editor.apply();
        }
    }

    /**
     * Sign up a user on the server with the provided information.
     * @param username
     * @param password
     * @param name
     * @param type
     * @return Observable containing the signup result.
     */
    public Observable<AMPShoppingCentre> signupUser(String username, String password, String name, String type) {
        return mApiClient.signup(mContext.getResources().getString(R.string.centre_id), username, password, name, type);
    }

    public Observable<AMPShoppingCentre> signupSocialUser(String username, String password, String name, String type, String socialUserName) {
        return mApiClient.signup(mContext.getResources().getString(R.string.centre_id), username, password, name, type, socialUserName);
    }

    /**
     * Toggle a subscription.
     * @param subscriptionId
     */
    public void toggleSubscription(String subscriptionId) {
        mApiClient.toggleSubscription(mContext.getResources().getString(R.string.centre_id), subscriptionId).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("Could not toggle subscription " + throwable.getMessage());
            }
        }).onErrorReturn(new Func1<Throwable, AMPShoppingCentre>() {
            @Override
            public AMPShoppingCentre call(Throwable throwable) {
                return null;
            }
        }).subscribe();
    }

    public void addSubscription(String pathId) {
        if (getCurrentUser() != null) {
            getRealm().beginTransaction();
            UserSubscription subscription = getRealm().createObject(UserSubscription.class);
            subscription.setId(pathId);
            getCurrentUser().getSubscriptions().add(subscription);
            getRealm().commitTransaction();
        }
    }

    public void removeSubscription(String pathId) {
        if (getCurrentUser() != null) {
            getRealm().beginTransaction();
            getRealm().where(UserSubscription.class).equalTo("id", pathId).findAll().deleteAllFromRealm();
            getRealm().commitTransaction();
        }
    }

    /**
     * Toggle a specific interest on the server
     * @param pathId
     */
    public void toggleInterestOnServer(String pathId) {
        mApiClient.toggleInterest(mContext.getResources().getString(R.string.centre_id), pathId).doOnNext(new Action1<AMPShoppingCentre>() {
            @Override
            public void call(AMPShoppingCentre ampUserModel) {
                Logger.d("Interest toggled");
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("Could not toggle interest" + throwable.getLocalizedMessage());
            }
        }).onErrorReturn(new Func1<Throwable, AMPShoppingCentre>() {
            @Override
            public AMPShoppingCentre call(Throwable throwable) {
                return null;
            }
        }).subscribe();
    }

    /**
     * Add interest
     * @param pathId
     */
    public void addInterest(String pathId) {
        if (getCurrentUser() != null) {
            getRealm().beginTransaction();
            UserInterest userInterest = getRealm().createObject(UserInterest.class);
            userInterest.setId(pathId);
            getCurrentUser().getInterests().add(userInterest);
            getRealm().commitTransaction();
        }
    }

    /**
     * Remove interest
     * @param pathId
     */
    public void removeInterest(String pathId) {
        if (getCurrentUser() != null) {
            getRealm().beginTransaction();
            getRealm().where(UserInterest.class).equalTo("id", pathId).findAll().deleteAllFromRealm();
            getRealm().commitTransaction();
        }
    }

    public void addFavourite(String pathId) {
        if (getCurrentUser() != null) {
            getRealm().beginTransaction();
            UserFavourite uf = getRealm().createObject(UserFavourite.class);
            uf.setNodeId(pathId);
            getCurrentUser().getFavourites().add(uf);
            getRealm().commitTransaction();
        }
    }

    public void removeFavourite(String pathId) {
        if (getCurrentUser() != null) {
            getRealm().beginTransaction();
            getRealm().where(UserFavourite.class).equalTo("nodeId", pathId).findAll().deleteAllFromRealm();
            getRealm().commitTransaction();
        }
    }

    /**
     * Toggles a favourite on the server.
     * @param pathId
     */
    public void toggleFavouriteOnServer(final String pathId) {
        mApiClient.toggleFavourite(mContext.getString(R.string.centre_id), pathId).doOnNext(new Action1<AMPShoppingCentre>() {
            @Override
            public void call(AMPShoppingCentre result) {
                Logger.d("Favourite " + pathId + " toggled.");
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("Could not favourite " + throwable.getMessage());
            }
        }).onErrorReturn(new Func1<Throwable, AMPShoppingCentre>() {
            @Override
            public AMPShoppingCentre call(Throwable throwable) {
                return null;
            }
        }).subscribe();
    }

    /**
     * Toggle the social media for a particular type
     * @param nodeId ID of the social media type to be toggled
     */
    public void toggleSocialMediaType(String nodeId) {
        mApiClient.toggleSocialMedia(mContext.getResources().getString(R.string.centre_id), nodeId).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("Could not toggle social media type " + throwable.getMessage());
            }
        }).onErrorReturn(new Func1<Throwable, AMPShoppingCentre>() {
            @Override
            public AMPShoppingCentre call(Throwable throwable) {
                return null;
            }
        }).subscribe();
    }

    public void addSocial(String id) {
        if (getCurrentUser() != null) {
            getRealm().beginTransaction();
            UserSocial userSocial = getRealm().createObject(UserSocial.class);
            userSocial.setId(id);
            getCurrentUser().getSocials().add(userSocial);
            getRealm().commitTransaction();
        }
    }

    public void removeSocial(String id) {
        if (getCurrentUser() != null) {
            getRealm().beginTransaction();
            getRealm().where(UserSocial.class).equalTo("id", id).findAll().deleteAllFromRealm();
            getRealm().commitTransaction();
        }
    }

    /**
     * Update the profile picture for the current user.
     * @param pathToPicture Local filesystem path to picture
     * @return Observable containing the API result.
     */
    public Observable<AMPShoppingCentre> updateProfilePicture(String pathToPicture) {
        return mApiClient.updateProfilePicture(mContext.getString(R.string.centre_id), pathToPicture);
    }

    /**
     * Make a forgot password API call
     * @param email
     * @return Observable containing the API result.
     */
    public Observable<AMPShoppingCentre> forgotPassword(String email) {
        return mApiClient.forgotPassword(mContext.getString(R.string.centre_id), email);
    }

    /**
     * Get all notifications
     * @return Observable containing the notifications.
     */
    public Observable<au.com.velrolix.android.ampshoppingcentre.user.UserNotificationsModel.AMPShoppingCentre> getNotifications() {
        return  mApiClient.getNotifications(mContext.getString(R.string.centre_id));
    }

    /**
     * Connect an existing logged in user to a social network.
     * @param type Social network code
     * @param socialUsername Social network username for user
     * @param socialId Social network ID for user
     * @return Observable containing the API result.
     */
    public Observable<AMPShoppingCentre> connectSocial(String type, String socialUsername, String socialId) {
        au.com.velrolix.android.ampshoppingcentre.realmmodel.User user = getCurrentUser();
        return mApiClient.connectSocial(mContext.getString(R.string.centre_id), type, user.getEmail(), socialUsername, socialId);
    }

    /**
     * Send resolve one of the questions associated with the current user, based upon the answer that was selected.
     * @param questionId ID of the question to resolve
     * @param answerId ID of the question selected
     */
    public void sendSurveyAnswer(String questionId, String answerId) {
        mApiClient.sendSurveyAnswer(mContext.getString(R.string.centre_id), questionId, answerId).doOnNext(new Action1<AMPShoppingCentre>() {
            @Override
            public void call(AMPShoppingCentre result) {
                Logger.i("Survey answer sent");
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("Could not send survey answer " + throwable.getLocalizedMessage());
            }
        }).onErrorReturn(new Func1<Throwable, AMPShoppingCentre>() {
            @Override
            public AMPShoppingCentre call(Throwable throwable) {
                return null;
            }
        }).subscribe();
    }

    /**
     * Get the sign in popup URL for the current shopping centre.
     * @return Observable with the sign in popup.
     */
    public Observable<AMPShoppingCentreSignInPopup> getSigninPopupURL() {
        return mApiClient.getSigninPopup(mContext.getString(R.string.centre_id));
    }


    //MARK: - Singleton

    /**
     * Get a singlet instance of this controller.
     * @return Instance.
     */
    public static UserController getInstance() {
        if (_instance == null) {
            _instance = new UserController();
        }

        return _instance;
    }

    /**
     * Set context for the app. Should be an application context.
     * @param context Application context.
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    //MARK: - Realm getter

    /**
     * Get an instance of Realm.
     * @return Instance
     */
    private Realm getRealm() {
        if (mRealm == null) {
            mRealm = Realm.getDefaultInstance();
        }

        return mRealm;
    }
}
