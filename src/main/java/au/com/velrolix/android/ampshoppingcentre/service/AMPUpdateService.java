/*
 * Downloads one shopping centre's data from the remote API and replaces the local Realm copy of
 * it, as an IntentService that handles each queued update intent in turn. startActionUpdateData
 * queues the intent, and onHandleIntent starts three requests for the same centre id and zips
 * their results. The zipped results are written in a fixed order: centre details, then stores with
 * store categories, then content categories, each step with its own Realm instance and
 * transactions. Old rows are deleted before new ones are created, so a rerun replaces data rather
 * than adding to it. The outcome, success or final failure, is announced by posting a
 * DataUpdatedEvent on EventBus.bus.
 */
package au.com.velrolix.android.ampshoppingcentre.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentre;
import au.com.velrolix.android.ampshoppingcentre.apimodel.AMPShoppingCentreStore;
import au.com.velrolix.android.ampshoppingcentre.apimodel.AnswerItem;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Answers;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Avatars;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Banners;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Careers;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Centre_services;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Contact_preferences;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Faqs;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Feedback;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Feedbackinfo;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Giftcards;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Holiday_hours;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Hours;
import au.com.velrolix.android.ampshoppingcentre.apimodel.InterestItem;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Interests;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Locationandparking;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Offers;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Question;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Questiontypes;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Service_booking;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Signup_questions;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Social_media_types;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Subscriptions;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Tourismandvisitors;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Tourismandvisitorsarabic;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Tourismandvisitorschinese;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Tourismandvisitorsjapanese;
import au.com.velrolix.android.ampshoppingcentre.apimodel.Tourismandvisitorskorean;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.AskExpert;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Avatar;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Banner;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Career;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Categories;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Category;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Centre;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.CentreService;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.ContactPreference;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Day;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.FAQ;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.FeedbackInfo;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.GiftCard;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.HolidayDay;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Interest;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.LocationAndParking;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Offer;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.ServiceBooking;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.SignupQuestion;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.SignupQuestionAnswer;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.SocialMediaType;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Store;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.StoreCategories;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.StoreCategory;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Stores;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.Subscription;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.TourismAndVisitors;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.TourismAndVisitorsArabic;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.TourismAndVisitorsChinese;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.TourismAndVisitorsJapanese;
import au.com.velrolix.android.ampshoppingcentre.realmmodel.TourismAndVisitorsKorean;
import au.com.velrolix.android.ampshoppingcentre.util.EventBus;
import au.com.velrolix.android.ampshoppingcentre.util.Logger;

import static au.com.velrolix.android.ampshoppingcentre.util.Helper.stringOrEmptyFromPossibleNull;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func3;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AMPUpdateService extends IntentService {

    /**
     * Only intents carrying this action do any work in onHandleIntent. An intent with any other
     * action, or with no action, is handled without doing anything.
     */
    private static final String ACTION_UPDATE_DATA = "au.com.velrolix.android.ampshoppingcentre.service.action.UPDATE_DATA";

    private static final String TAG = AMPUpdateService.class.getSimpleName();

    /**
     * Starts this service to download and persist the centre data. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUpdateData(Context context) {
        // The explicit component targets this service. An IntentService queues each started intent
        // and handles them one at a time on its worker thread, so a second call made while an
        // update is still running waits for it to finish instead of running beside it.
        Intent intent = new Intent(context, AMPUpdateService.class);
        intent.setAction(ACTION_UPDATE_DATA);
        context.startService(intent);
    }

    public AMPUpdateService() {
        // The name passed to the superclass is used to name the IntentService worker thread.
        super("AMPUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent and any unknown action both fall through and do nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE_DATA.equals(action)) {
                AMPAPIClient apiClient = new AMPAPIClient();

                // One id, read from the centre_id string resource, is passed to all three
                // requests. That keeps the centre, its stores and its content categories tied to
                // the same centre.
                String centreId = getResources().getString(au.com.velrolix.android.ampshoppingcentre.R.string.centre_id);
                Observable<AMPShoppingCentre> centreObservable = apiClient.getCentreForCentreId(centreId, "");
                Observable<AMPShoppingCentreStore> centreStoreObservable = apiClient.getStoresAndCategoriesForCentreId(centreId, "");
                Observable<AMPShoppingCentre> contentObservable = apiClient.getContentCategoriesForCentreId(centreId, "");

                // zip waits until each of the three sources has emitted, then calls this function
                // once with the first item from each. If a source errors before all three have
                // emitted, nothing is persisted on that attempt. The function returns null because
                // only its side effects matter, and the empty onNext given to subscribe ignores
                // the value.
                Observable.zip(centreObservable, centreStoreObservable, contentObservable, new Func3<AMPShoppingCentre, AMPShoppingCentreStore, AMPShoppingCentre, Object>() {
                    @Override
                    public Object call(AMPShoppingCentre ampShoppingCentre, AMPShoppingCentreStore ampShoppingCentreStore, AMPShoppingCentre ampContent) {
                        // The centre must be persisted before the stores. The centre builder
                        // deletes every Day object, and store opening hours are also stored as Day
                        // objects. With the two calls swapped, the store hours just written would
                        // be wiped. An exception thrown by any of these three calls becomes an
                        // error in the stream and hands control to retry, while the steps that
                        // already finished stay committed.
                        persistShoppingCentre(ampShoppingCentre);
                        persistStoreCategoriesAndStores(ampShoppingCentreStore);
                        persistCategories(ampContent);
                        return null;
                    }
                })
                        .retry(3)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // doOnSubscribe sits after retry, so this line logs once per
                                // update, not once per attempt. retry(3) resubscribes upstream up
                                // to three more times, and each time it reruns the zip and the
                                // persist calls. An update therefore gets at most four attempts in
                                // all. Because each persist method deletes before it writes, a
                                // rerun replaces rows rather than duplicating them.
                                Logger.i("Update started");
                            }
                        })
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                // Reached only when some attempt finishes without an error.
                                Logger.i("Data updated!");
                                // The null throwable is what tells listeners that the update
                                // succeeded.
                                EventBus.bus.post(new DataUpdatedEvent(null));
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Reached only after retry has given up, that is, after the fourth
                                // failed attempt. getMessage may be null, in which case the log
                                // reads "Error updating null".
                                Logger.e("Error updating "+throwable.getMessage());
                                // The event carries the final throwable so that listeners can tell
                                // failure from success. Data committed by persist steps that
                                // finished before the failure is not rolled back.
                                EventBus.bus.post(new DataUpdatedEvent(throwable));
                            }
                        })
                        // The error is handled in doOnError; without an onError here, subscribe would rethrow it.
                        .subscribe(Actions.empty(), Actions.empty());
            }
        }
    }

    /**
     * First clears every Centre object in a short transaction of its own, then builds the
     * replacement in a second transaction. If the second transaction throws, the deletion stays
     * committed and no Centre remains until a later attempt succeeds. The Realm instance is opened
     * for this call only and closed in the finally block once the build succeeds or fails.
     */
    private void persistShoppingCentre(AMPShoppingCentre centre) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Centre.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();

        // centre.getCentre() must be non-null, because this log line dereferences it before the
        // builder runs.
        Logger.d("Centre downloaded: " + centre.getCentre().getName());
        au.com.velrolix.android.ampshoppingcentre.apimodel.Centre apiCentre = centre.getCentre();

        try {
            // A builder that throws must not leave the write transaction open for the retries.
            realm.executeTransaction(r -> createRealmCentreWithAPICentre(r, apiCentre));
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes the two container classes in one transaction, then creates both replacements in a
     * second one. Categories and stores are therefore committed together or, if either builder
     * throws, neither is.
     */
    private void persistStoreCategoriesAndStores(AMPShoppingCentreStore ampShoppingCentreStore) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(StoreCategories.class).findAll().deleteAllFromRealm();
        realm.where(Stores.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();

        // Both parts are read outside the transaction and captured by the lambda below. A null
        // categories or stores object only fails later, inside the builders.
        au.com.velrolix.android.ampshoppingcentre.apimodel.StoreCategories apiCategories = ampShoppingCentreStore.getCategories();
        au.com.velrolix.android.ampshoppingcentre.apimodel.Stores apiStores = ampShoppingCentreStore.getStores();

        try {
            realm.executeTransaction(r -> {
                createRealmStoreCategoriesWithAPICategories(r, apiCategories);
                createRealmStoresWithAPIStores(r, apiStores);
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Uses the same clear-then-rebuild pattern for the content categories that came from the third
     * request.
     */
    private void persistCategories(AMPShoppingCentre ampContent) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Categories.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();

        au.com.velrolix.android.ampshoppingcentre.apimodel.Categories apiCategories = ampContent.getCategories();

        try {
            realm.executeTransaction(r -> createRealmCategoriesWithAPICategories(r, apiCategories));
        } finally {
            realm.close();
        }
    }

    /**
     * The new container is created before the old StoreCategory rows are deleted. That order works
     * because the fresh container links nothing yet. Each map entry becomes one StoreCategory,
     * with the key as its id and the value as its text, numbered in the map's iteration order. For
     * entries a, b and c the sort orders are 0, 1 and 2. An empty map attaches an empty list.
     */
    private StoreCategories createRealmStoreCategoriesWithAPICategories(Realm realm, au.com.velrolix.android.ampshoppingcentre.apimodel.StoreCategories apiCategories) {
        StoreCategories storeCategories = realm.createObject(StoreCategories.class);
        realm.where(StoreCategory.class).findAll().deleteAllFromRealm(); // remove the old ones
        Map<String,String> categoryMap = apiCategories.getMap();

        int sortOrder = 0;
        RealmList<StoreCategory> categories = new RealmList<>();
        for (Map.Entry<String,String> entry : categoryMap.entrySet()) {
            categories.add(createStoreCategoryFromIdAndTitle(entry.getKey(), entry.getValue(), sortOrder++, realm));
        }

        storeCategories.setCategories(categories);

        return storeCategories;
    }

    /**
     * Offer rows are cleared together with Store rows because offers exist only as links from
     * stores, and Realm does not cascade deletes. The resulting list keeps the order of the API
     * list, and apiStores.getStores() must be non-null.
     */
    private Stores createRealmStoresWithAPIStores(Realm realm, au.com.velrolix.android.ampshoppingcentre.apimodel.Stores apiStores) {
        Stores stores = realm.createObject(Stores.class);
        realm.where(Store.class).findAll().deleteAllFromRealm(); // remove the old ones
        realm.where(Offer.class).findAll().deleteAllFromRealm(); // and the offers they held
        List<au.com.velrolix.android.ampshoppingcentre.apimodel.Store> storesList = apiStores.getStores();

        int sortOrder = 0;
        RealmList<Store> realmStoreList = new RealmList<>();

        for (au.com.velrolix.android.ampshoppingcentre.apimodel.Store store : storesList) {
            realmStoreList.add(createStoreFromApiStore(store, sortOrder++, realm));
        }

        stores.setStores(realmStoreList);

        return stores;
    }

    /**
     * Uses the same replace-then-rebuild steps as the store categories. getCategoryList() must be
     * non-null, and each Category gets its position in that list as its sort order.
     */
    private Categories createRealmCategoriesWithAPICategories(Realm realm, au.com.velrolix.android.ampshoppingcentre.apimodel.Categories apiCategories) {
        Categories realmCategories = realm.createObject(Categories.class);
        realm.where(Category.class).findAll().deleteAllFromRealm(); // remove the old ones

        List<au.com.velrolix.android.ampshoppingcentre.apimodel.Category> categoryList = apiCategories.getCategoryList();

        int sortOrder = 0;
        RealmList<Category> realmCategoryList = new RealmList<>();

        for (au.com.velrolix.android.ampshoppingcentre.apimodel.Category category : categoryList) {
            realmCategoryList.add(createCategoryFromApiCategory(category, sortOrder++, realm));
        }

        realmCategories.setCategories(realmCategoryList);

        return realmCategories;
    }

    /**
     * Copies the scalar fields first, then rebuilds each child list one section at a time. Each
     * section deletes all objects of its child class, since Realm does not cascade the earlier
     * Centre deletion to linked objects. It then restarts sortOrder at 0, converts the API items
     * in order and attaches the list. A null item list always yields an empty list, but which
     * container objects may themselves be null differs from section to section.
     */
    private Centre createRealmCentreWithAPICentre(Realm realm, au.com.velrolix.android.ampshoppingcentre.apimodel.Centre apiCentre) {
        Centre realmCentre = realm.createObject(Centre.class);
        // Every text field passes through stringOrEmptyFromPossibleNull before it reaches its
        // Realm setter.
        realmCentre.setLegal(stringOrEmptyFromPossibleNull(apiCentre.getLegal()));
        realmCentre.setParking(stringOrEmptyFromPossibleNull(apiCentre.getParking()));
        realmCentre.setPhone(stringOrEmptyFromPossibleNull(apiCentre.getPhone()));
        realmCentre.setState(stringOrEmptyFromPossibleNull(apiCentre.getState()));
        realmCentre.setAddress1(stringOrEmptyFromPossibleNull(apiCentre.getAddress1()));
        realmCentre.setAddress2(stringOrEmptyFromPossibleNull(apiCentre.getAddress2()));
        realmCentre.setTwitter_url(stringOrEmptyFromPossibleNull(apiCentre.getTwitter_url()));
        realmCentre.setName(stringOrEmptyFromPossibleNull(apiCentre.getName()));
        realmCentre.setCentremanagementimage(stringOrEmptyFromPossibleNull(apiCentre.getCentremanagementimage()));
        realmCentre.setInstagram_url(stringOrEmptyFromPossibleNull(apiCentre.getInstagram_url()));
        realmCentre.setGooglemap(stringOrEmptyFromPossibleNull(apiCentre.getGooglemap()));
        realmCentre.setPrivacypolicy(stringOrEmptyFromPossibleNull(apiCentre.getPrivacypolicy()));
        realmCentre.setFax(stringOrEmptyFromPossibleNull(apiCentre.getFax()));
        realmCentre.setWeb(stringOrEmptyFromPossibleNull(apiCentre.getWeb()));
        realmCentre.setPostcode(stringOrEmptyFromPossibleNull(apiCentre.getPostcode()));
        realmCentre.setPinterest_url(stringOrEmptyFromPossibleNull(apiCentre.getPinterest_url()));
        realmCentre.setGooglemapimage(stringOrEmptyFromPossibleNull(apiCentre.getGooglemapimage()));
        realmCentre.setEmail(stringOrEmptyFromPossibleNull(apiCentre.getEmail()));
        realmCentre.setFacebook_url(stringOrEmptyFromPossibleNull(apiCentre.getFacebook_url()));
        realmCentre.setFacebook_url_ios(stringOrEmptyFromPossibleNull(apiCentre.getFacebook_url_ios()));
        realmCentre.setCentremanagementcopy(stringOrEmptyFromPossibleNull(apiCentre.getCentremanagementcopy()));

        // Interests

        realm.where(Interest.class).findAll().deleteAllFromRealm();

        // interests must be non-null, since only its item list is null-checked. With three items
        // the sort orders are 0, 1 and 2, because sortOrder++ passes the current value and then
        // increments it.
        Interests interests = apiCentre.getInterests();
        int sortOrder = 0;

        RealmList<Interest> realmInterests = new RealmList<>();

        if (interests.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.InterestItem interestItem : interests.getItem()) {
                realmInterests.add(createInterestFromItem(interestItem, sortOrder++, realm));
            }
        }

        realmCentre.setInterests(realmInterests);

        // Subscriptions

        realm.where(Subscription.class).findAll().deleteAllFromRealm();

        Subscriptions subscriptions = apiCentre.getSubscriptions();
        // sortOrder is reset for each section, so numbering starts again at 0 in every list
        // instead of carrying on from the section before.
        sortOrder = 0;

        RealmList<Subscription> realmSubscriptions = new RealmList<>();

        if (subscriptions.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : subscriptions.getItem()) {
                realmSubscriptions.add(createSubscriptionFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setSubscriptions(realmSubscriptions);

        // Social Media Types

        realm.where(SocialMediaType.class).findAll().deleteAllFromRealm();

        // getSocial_media_types() must be non-null, and the same holds for the banners, contact
        // preferences and avatars containers below.
        Social_media_types socialMediaTypes = apiCentre.getSocial_media_types();
        sortOrder = 0;

        RealmList<SocialMediaType> realmSocialMediaTypes = new RealmList<>();

        if (socialMediaTypes.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : socialMediaTypes.getItem()) {
                realmSocialMediaTypes.add(createSocialMediaTypeFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setSocial_media_types(realmSocialMediaTypes);

        // Banners

        realm.where(Banner.class).findAll().deleteAllFromRealm();

        Banners banners = apiCentre.getBanners();
        sortOrder = 0;

        RealmList<Banner> realmBanners = new RealmList<>();

        if (banners.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : banners.getItem()) {
                realmBanners.add(createBannerFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setBanners(realmBanners);

        // Signup Questions

        realm.where(SignupQuestion.class).findAll().deleteAllFromRealm();
        // Answers are deleted along with the questions because they can only be reached through
        // SignupQuestion, and the question builder creates fresh answers.
        realm.where(SignupQuestionAnswer.class).findAll().deleteAllFromRealm();

        Signup_questions signupQuestions = apiCentre.getSignup_questions();
        sortOrder = 0;

        RealmList<SignupQuestion> realmSignupQuestions = new RealmList<>();

        // getSignup_questions() must be non-null, while its question list may be null.
        if (signupQuestions.getQuestion() != null) {
            for (Question question : signupQuestions.getQuestion()) {
                realmSignupQuestions.add(createSignupQuestionFromQuestion(question, sortOrder++, realm));
            }
        }

        realmCentre.setSignup_questions(realmSignupQuestions);

        // Contact Preferences

        realm.where(ContactPreference.class).findAll().deleteAllFromRealm();

        Contact_preferences contactPreferences = apiCentre.getContact_preferences();
        sortOrder = 0;

        RealmList<ContactPreference> realmContactPreferences = new RealmList<>();

        if (contactPreferences.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : contactPreferences.getItem()) {
                realmContactPreferences.add(createContactPreferenceFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setContact_preferences(realmContactPreferences);

        // Avatars

        realm.where(Avatar.class).findAll().deleteAllFromRealm();

        Avatars avatars = apiCentre.getAvatars();
        sortOrder = 0;

        RealmList<Avatar> realmAvatars = new RealmList<>();

        if (avatars.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : avatars.getItem()) {
                realmAvatars.add(createAvatarFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setAvatars(realmAvatars);

        // Feedback Info

        realm.where(FeedbackInfo.class).findAll().deleteAllFromRealm();

        Feedbackinfo feedbackInfo = apiCentre.getFeedbackinfo();
        sortOrder = 0;

        RealmList<FeedbackInfo> realmFeedbackInformations = new RealmList<>();

        // The feedback entries sit two levels down. Both getFeedbackinfo() and getFeedbacktypes()
        // must be non-null, but the feedback list itself may be null.
        if (feedbackInfo.getFeedbacktypes().getFeedback() != null) {
            for (Feedback feedback : feedbackInfo.getFeedbacktypes().getFeedback()) {
                realmFeedbackInformations.add(createFeedbackInfoFromFeedback(feedback, sortOrder++, realm));
            }
        }

        realmCentre.setFeedbackInfo(realmFeedbackInformations);

        // Hours

        realm.where(Day.class).findAll().deleteAllFromRealm();

        // getServices() must be non-null here and in every later section, and getHours() must be
        // non-null as well. These rows share the Day class with store hours, so the deletion above
        // also removes the store hours left by the previous run.
        Hours hours = apiCentre.getServices().getHours();
        sortOrder = 0;

        RealmList<Day> realmDays = new RealmList<>();

        if (hours.getDay() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Day day : hours.getDay()) {
                realmDays.add(createRealmDayFromDay(day, sortOrder++, realm));
            }
        }

        realmCentre.setHours(realmDays);

        // Holiday Hours

        realm.where(HolidayDay.class).findAll().deleteAllFromRealm();

        // Holiday hours reuse the API Day type but become HolidayDay objects, which also keep a
        // date and a text.
        Holiday_hours holidayHours = apiCentre.getServices().getHolidayHours();
        sortOrder = 0;

        RealmList<HolidayDay> realmHolidayDays = new RealmList<>();

        if (holidayHours.getDay() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Day day : holidayHours.getDay()) {
                realmHolidayDays.add(createHolidayDayFromDay(day, sortOrder++, realm));
            }
        }

        realmCentre.setHolidayHours(realmHolidayDays);


        // Centre Services

        realm.where(CentreService.class).findAll().deleteAllFromRealm();

        Centre_services centreServices = apiCentre.getServices().getCentre_services();
        sortOrder = 0;

        RealmList<CentreService> realmCentreServices = new RealmList<>();

        // From this section on, the container itself may be null as well as its item list, and
        // either case attaches an empty list.
        if (centreServices != null && centreServices.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : centreServices.getItem()) {
                realmCentreServices.add(createCentreServiceFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setServices(realmCentreServices);


        // Giftcards

        realm.where(GiftCard.class).findAll().deleteAllFromRealm();

        Giftcards giftCards = apiCentre.getServices().getGiftcards();
        sortOrder = 0;

        RealmList<GiftCard> realmGiftCards = new RealmList<>();

        if (giftCards != null && giftCards.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : giftCards.getItem()) {
                realmGiftCards.add(createGiftCardFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setGiftCards(realmGiftCards);

        // Careers

        realm.where(Career.class).findAll().deleteAllFromRealm();

        Careers careers = apiCentre.getServices().getCareers();
        sortOrder = 0;

        RealmList<Career> realmCareers = new RealmList<>();

        if (careers != null && careers.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : careers.getItem()) {
                realmCareers.add(createCareerFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setCareers(realmCareers);

        // Locations and parking

        realm.where(LocationAndParking.class).findAll().deleteAllFromRealm();

        Locationandparking locationandparking = apiCentre.getServices().getLocationandparking();
        sortOrder = 0;

        RealmList<LocationAndParking> realmLocationAndParking = new RealmList<>();

        if (locationandparking != null && locationandparking.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : locationandparking.getItem()) {
                realmLocationAndParking.add(createLocationAndParkingFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setLocationsAndParking(realmLocationAndParking);

        // Tourism and visitors

        realm.where(TourismAndVisitors.class).findAll().deleteAllFromRealm();

        Tourismandvisitors tourismandvisitors = apiCentre.getServices().getTourismandvisitors();
        sortOrder = 0;

        RealmList<TourismAndVisitors> realmTourismAndVisitors = new RealmList<>();

        if (tourismandvisitors != null && tourismandvisitors.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : tourismandvisitors.getItem()) {
                realmTourismAndVisitors.add(createTourismAndVisitorsFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setTourismAndVisitors(realmTourismAndVisitors);

        // Tourism and visitors Arabic

        realm.where(TourismAndVisitorsArabic.class).findAll().deleteAllFromRealm();

        RealmList<TourismAndVisitorsArabic> realmTourismAndVisitorsArabic = new RealmList<>();

        // Each language variant creates its list before the null check and only fetches and
        // numbers items inside it. A missing container therefore still clears the old rows and
        // attaches an empty list.
        if (apiCentre.getServices().getTourismandvisitorsarabic() != null) {
            Tourismandvisitorsarabic tourismandvisitorsarabic = apiCentre.getServices().getTourismandvisitorsarabic();
            sortOrder = 0;

            if (tourismandvisitorsarabic.getItem() != null) {
                for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : tourismandvisitorsarabic.getItem()) {
                    realmTourismAndVisitorsArabic.add(createTourismAndVisitorsArabicFromItem(item, sortOrder++, realm));
                }
            }
        }

        realmCentre.setTourismAndVisitorsArabic(realmTourismAndVisitorsArabic);

        // Tourism and visitors Chinese

        realm.where(TourismAndVisitorsChinese.class).findAll().deleteAllFromRealm();

        RealmList<TourismAndVisitorsChinese> realmTourismAndVisitorsChinese = new RealmList<>();

        if (apiCentre.getServices().getTourismandvisitorschinese() != null) {
            Tourismandvisitorschinese tourismandvisitorschinese = apiCentre.getServices().getTourismandvisitorschinese();
            sortOrder = 0;

            if (tourismandvisitorschinese.getItem() != null) {
                for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : tourismandvisitorschinese.getItem()) {
                    realmTourismAndVisitorsChinese.add(createTourismAndVisitorsChineseFromItem(item, sortOrder++, realm));
                }
            }
        }

        realmCentre.setTourismAndVisitorsChinese(realmTourismAndVisitorsChinese);

        // Tourism and visitors Japanese

        realm.where(TourismAndVisitorsJapanese.class).findAll().deleteAllFromRealm();

        RealmList<TourismAndVisitorsJapanese> realmTourismAndVisitorsJapanese = new RealmList<>();

        if (apiCentre.getServices().getTourismandvisitorsjapanese() != null) {
            Tourismandvisitorsjapanese tourismandvisitorsjapanese = apiCentre.getServices().getTourismandvisitorsjapanese();
            sortOrder = 0;

            if (tourismandvisitorsjapanese.getItem() != null) {
                for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : tourismandvisitorsjapanese.getItem()) {
                    realmTourismAndVisitorsJapanese.add(createTourismAndVisitorsJapaneseFromItem(item, sortOrder++, realm));
                }
            }
        }

        realmCentre.setTourismAndVisitorsJapanese(realmTourismAndVisitorsJapanese);
        // Tourism and visitors Korean

        realm.where(TourismAndVisitorsKorean.class).findAll().deleteAllFromRealm();

        RealmList<TourismAndVisitorsKorean> realmTourismAndVisitorsKorean = new RealmList<>();

        if (apiCentre.getServices().getTourismandvisitorskorean() != null) {
            Tourismandvisitorskorean tourismandvisitorskorean = apiCentre.getServices().getTourismandvisitorskorean();
            sortOrder = 0;

            if (tourismandvisitorskorean.getItem() != null) {
                for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : tourismandvisitorskorean.getItem()) {
                    realmTourismAndVisitorsKorean.add(createTourismAndVisitorsKoreanFromItem(item, sortOrder++, realm));
                }
            }
        }

        realmCentre.setTourismAndVisitorsKorean(realmTourismAndVisitorsKorean);

        // FAQs

        realm.where(FAQ.class).findAll().deleteAllFromRealm();

        Faqs faqs = apiCentre.getServices().getFaqs();
        sortOrder = 0;

        RealmList<FAQ> realmFaqs = new RealmList<>();

        // getFaqs() is not null-checked here, unlike the sections on either side, so it must be
        // present.
        if (faqs.getItem() != null) {
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : faqs.getItem()) {
                realmFaqs.add(createFAQFromItem(item, sortOrder++, realm));
            }
        }

        realmCentre.setFaqs(realmFaqs);

        // Service Bookings

        realm.where(ServiceBooking.class).findAll().deleteAllFromRealm();

        RealmList<ServiceBooking> realmServiceBookings = new RealmList<>();

        // Follows the same pattern as the language variants: a missing service_booking container
        // still sets an empty list.
        if (apiCentre.getServices().getService_booking() != null) {
            Service_booking serviceBookings = apiCentre.getServices().getService_booking();
            sortOrder = 0;

            if (serviceBookings.getItem() != null) {
                for (au.com.velrolix.android.ampshoppingcentre.apimodel.Item item : serviceBookings.getItem()) {
                    realmServiceBookings.add(createServiceBookingFromItem(item, sortOrder++, realm));
                }
            }
        }

        realmCentre.setServiceBookings(realmServiceBookings);

        // Ask the Experts

        realm.where(AskExpert.class).findAll().deleteAllFromRealm();

        RealmList<AskExpert> realmAskExperts = new RealmList<>();

        // Short-circuit evaluation stops at the first null among the askexpert object, its
        // question types and their question list, and any of them leaves realmAskExperts empty.
        if (apiCentre.getAskexpert() != null
            && apiCentre.getAskexpert().getQuestiontypes() != null
            && apiCentre.getAskexpert().getQuestiontypes().getQuestion() != null) {

            Questiontypes questionTypes = apiCentre.getAskexpert().getQuestiontypes();
            sortOrder = 0;

            for (Question question : questionTypes.getQuestion()) {
                realmAskExperts.add(createAskExpertFromQuestion(question, sortOrder++, realm));
            }
        }

        realmCentre.setAskExperts(realmAskExperts);

        return realmCentre;
    }

    /**
     * Reads the question's id and caption. The signup builder reads the title and type of the same
     * Question type instead.
     */
    private AskExpert createAskExpertFromQuestion(Question question, int sortOrder, Realm realm) {
        AskExpert askExpert = realm.createObject(AskExpert.class);

        askExpert.setSortOrder(sortOrder);
        askExpert.setQuestionId(stringOrEmptyFromPossibleNull(question.getId()));
        askExpert.setCaption(stringOrEmptyFromPossibleNull(question.getCaption()));

        return askExpert;
    }

    /**
     * The id is copied as it is, and only the title and body go through the string helper.
     */
    private ServiceBooking createServiceBookingFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        ServiceBooking serviceBooking = realm.createObject(ServiceBooking.class);

        serviceBooking.setSortOrder(sortOrder);
        serviceBooking.setId(item.getId());
        serviceBooking.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        serviceBooking.setBody(stringOrEmptyFromPossibleNull(item.getBody()));

        return serviceBooking;
    }

    /**
     * The interest text comes from getText rather than a title, because interests use InterestItem
     * instead of the generic Item.
     */
    private Interest createInterestFromItem(InterestItem interestItem, int sortOrder, Realm realm) {
        Interest interest = realm.createObject(Interest.class);

        interest.setSortOrder(sortOrder);
        interest.setInterestId(interestItem.getId());
        interest.setTitle(stringOrEmptyFromPossibleNull(interestItem.getText()));

        return interest;
    }

    /**
     * The sort order records the item's position in the centre's subscription list, and the id is
     * stored without conversion.
     */
    private Subscription createSubscriptionFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        Subscription subscription = realm.createObject(Subscription.class);

        subscription.setSortOrder(sortOrder);
        subscription.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        subscription.setSubscriptionId(item.getId());

        return subscription;
    }

    /**
     * Keeps only the id and title. Any other fields on the generic Item are dropped.
     */
    private SocialMediaType createSocialMediaTypeFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        SocialMediaType socialMediaType = realm.createObject(SocialMediaType.class);

        socialMediaType.setSortOrder(sortOrder);
        socialMediaType.setSocialMediaTypeId(item.getId());
        socialMediaType.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));

        return socialMediaType;
    }

    /**
     * Keeps the image and URL as well as the title. The URL goes to setURL.
     */
    private Banner createBannerFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        Banner banner = realm.createObject(Banner.class);

        banner.setSortOrder(sortOrder);
        banner.setBannerId(item.getId());
        banner.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        banner.setImage(stringOrEmptyFromPossibleNull(item.getImage()));
        banner.setURL(stringOrEmptyFromPossibleNull(item.getUrl()));

        return banner;
    }

    /**
     * Builds the question and its answers in the same transaction. Answers have their own counter,
     * which starts again at 0 for each question, so two questions with three answers each both
     * number their answers 0, 1 and 2. question.getAnswers() must be non-null, and a null item
     * list leaves the question with no answers.
     */
    private SignupQuestion createSignupQuestionFromQuestion(Question question, int sortOrder, Realm realm) {
        SignupQuestion signupQuestion = realm.createObject(SignupQuestion.class);

        signupQuestion.setSortOrder(sortOrder);
        signupQuestion.setQuestionId(question.getId());
        signupQuestion.setQuestionText(stringOrEmptyFromPossibleNull(question.getTitle()));
        signupQuestion.setQuestionType(stringOrEmptyFromPossibleNull(question.getType()));
        Answers answers = question.getAnswers();

        int answerSortOrder = 0;

        RealmList<SignupQuestionAnswer> signupQuestionAnswers = new RealmList<>();

        if (answers.getItem() != null) {
            for (AnswerItem answerItem : answers.getItem()) {
                // The answer counter is passed first and incremented afterwards, which gives the
                // same numbering as sortOrder++ elsewhere.
                signupQuestionAnswers.add(createAnswerFromItem(answerItem, answerSortOrder, realm));
                answerSortOrder++;
            }
        }

        signupQuestion.setAnswers(signupQuestionAnswers);

        return signupQuestion;
    }

    /**
     * The answer id is copied unconverted, and only the text goes through the helper.
     */
    private SignupQuestionAnswer createAnswerFromItem(AnswerItem answerItem, int sortOrder, Realm realm) {
        SignupQuestionAnswer answer = realm.createObject(SignupQuestionAnswer.class);

        answer.setSortOrder(sortOrder);
        answer.setAnswerId(answerItem.getId());
        answer.setText(stringOrEmptyFromPossibleNull(answerItem.getText()));

        return answer;
    }

    /**
     * Maps the feedback caption to text and its type to subtype.
     */
    private FeedbackInfo createFeedbackInfoFromFeedback(Feedback feedback, int sortOrder, Realm realm) {
        FeedbackInfo feedbackInfo = realm.createObject(FeedbackInfo.class);

        feedbackInfo.setSortOrder(sortOrder);
        feedbackInfo.setFeedbackInfoId(feedback.getId());
        feedbackInfo.setText(stringOrEmptyFromPossibleNull(feedback.getCaption()));
        feedbackInfo.setSubtype(stringOrEmptyFromPossibleNull(feedback.getType()));

        return feedbackInfo;
    }

    /**
     * Keeps the type id and title for each contact option.
     */
    private ContactPreference createContactPreferenceFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        ContactPreference contactPreference = realm.createObject(ContactPreference.class);

        contactPreference.setSortOrder(sortOrder);
        contactPreference.setContactPreferenceTypeId(item.getId());
        contactPreference.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));

        return contactPreference;
    }

    /**
     * Keeps the id, type and URL but no title.
     */
    private Avatar createAvatarFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        Avatar avatar = realm.createObject(Avatar.class);

        avatar.setSortOrder(sortOrder);
        avatar.setItemId(item.getId());
        avatar.setItemType(stringOrEmptyFromPossibleNull(item.getType()));
        avatar.setUrl(stringOrEmptyFromPossibleNull(item.getUrl()));

        return avatar;
    }

    /**
     * Used for both centre hours and store hours. Only open and close are stored, so the sort
     * order is what tells one day from another: 0 is the first day the API sent.
     */
    private Day createRealmDayFromDay(au.com.velrolix.android.ampshoppingcentre.apimodel.Day day, int sortOrder, Realm realm) {
        Day realmDay = realm.createObject(Day.class);

        realmDay.setSortOrder(sortOrder);
        realmDay.setOpen(stringOrEmptyFromPossibleNull(day.getOpen()));
        realmDay.setClose(stringOrEmptyFromPossibleNull(day.getClose()));

        return realmDay;
    }

    /**
     * Adds a date and a text to the open and close times that createRealmDayFromDay keeps.
     */
    private HolidayDay createHolidayDayFromDay(au.com.velrolix.android.ampshoppingcentre.apimodel.Day day, int sortOrder, Realm realm) {
        HolidayDay holidayDay = realm.createObject(HolidayDay.class);

        holidayDay.setSortOrder(sortOrder);
        holidayDay.setOpen(stringOrEmptyFromPossibleNull(day.getOpen()));
        holidayDay.setClose(stringOrEmptyFromPossibleNull(day.getClose()));
        holidayDay.setDate(stringOrEmptyFromPossibleNull(day.getDate()));
        holidayDay.setText(stringOrEmptyFromPossibleNull(day.getText()));

        return holidayDay;
    }

    /**
     * Keeps the title, body and URL under the item's id.
     */
    private CentreService createCentreServiceFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        CentreService centreService = realm.createObject(CentreService.class);

        centreService.setSortOrder(sortOrder);
        centreService.setServiceId(item.getId());
        centreService.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        centreService.setBody(stringOrEmptyFromPossibleNull(item.getBody()));
        centreService.setUrl(stringOrEmptyFromPossibleNull(item.getUrl()));

        return centreService;
    }

    /**
     * Keeps the title and body but no URL.
     */
    private GiftCard createGiftCardFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        GiftCard giftCard = realm.createObject(GiftCard.class);

        giftCard.setSortOrder(sortOrder);
        giftCard.setGiftCardId(item.getId());
        giftCard.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        giftCard.setBody(stringOrEmptyFromPossibleNull(item.getBody()));

        return giftCard;
    }

    /**
     * Keeps the title, body and URL, as the centre service and FAQ builders do.
     */
    private Career createCareerFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        Career career = realm.createObject(Career.class);

        career.setSortOrder(sortOrder);
        career.setCareerId(item.getId());
        career.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        career.setBody(stringOrEmptyFromPossibleNull(item.getBody()));
        career.setUrl(stringOrEmptyFromPossibleNull(item.getUrl()));

        return career;
    }

    /**
     * Stores the id through setId, where the other builders use a type-specific id setter.
     */
    private LocationAndParking createLocationAndParkingFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        LocationAndParking locationAndParking = realm.createObject(LocationAndParking.class);

        locationAndParking.setSortOrder(sortOrder);
        locationAndParking.setId(item.getId());
        locationAndParking.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        locationAndParking.setBody(stringOrEmptyFromPossibleNull(item.getBody()));
        locationAndParking.setUrl(stringOrEmptyFromPossibleNull(item.getUrl()));

        return locationAndParking;
    }

    /**
     * The only tourism builder that keeps a URL. The four language variants below store just the
     * id, title and body.
     */
    private TourismAndVisitors createTourismAndVisitorsFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        TourismAndVisitors tourismAndVisitors = realm.createObject(TourismAndVisitors.class);

        tourismAndVisitors.setSortOrder(sortOrder);
        tourismAndVisitors.setTourismId(item.getId());
        tourismAndVisitors.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        tourismAndVisitors.setBody(stringOrEmptyFromPossibleNull(item.getBody()));
        tourismAndVisitors.setUrl(stringOrEmptyFromPossibleNull(item.getUrl()));

        return tourismAndVisitors;
    }

    /**
     * Same fields as the other language variants; only the Realm class differs.
     */
    private TourismAndVisitorsChinese createTourismAndVisitorsChineseFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        TourismAndVisitorsChinese tourismAndVisitors = realm.createObject(TourismAndVisitorsChinese.class);

        tourismAndVisitors.setSortOrder(sortOrder);
        tourismAndVisitors.setTourismId(item.getId());
        tourismAndVisitors.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        tourismAndVisitors.setBody(stringOrEmptyFromPossibleNull(item.getBody()));

        return tourismAndVisitors;
    }

    /**
     * Same fields as the other language variants; only the Realm class differs.
     */
    private TourismAndVisitorsArabic createTourismAndVisitorsArabicFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        TourismAndVisitorsArabic tourismAndVisitors = realm.createObject(TourismAndVisitorsArabic.class);

        tourismAndVisitors.setSortOrder(sortOrder);
        tourismAndVisitors.setTourismId(item.getId());
        tourismAndVisitors.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        tourismAndVisitors.setBody(stringOrEmptyFromPossibleNull(item.getBody()));

        return tourismAndVisitors;
    }

    /**
     * Same fields as the other language variants; only the Realm class differs.
     */
    private TourismAndVisitorsJapanese createTourismAndVisitorsJapaneseFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        TourismAndVisitorsJapanese tourismAndVisitors = realm.createObject(TourismAndVisitorsJapanese.class);

        tourismAndVisitors.setSortOrder(sortOrder);
        tourismAndVisitors.setTourismId(item.getId());
        tourismAndVisitors.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        tourismAndVisitors.setBody(stringOrEmptyFromPossibleNull(item.getBody()));

        return tourismAndVisitors;
    }

    /**
     * Same fields as the other language variants; only the Realm class differs.
     */
    private TourismAndVisitorsKorean createTourismAndVisitorsKoreanFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        TourismAndVisitorsKorean tourismAndVisitors = realm.createObject(TourismAndVisitorsKorean.class);

        tourismAndVisitors.setSortOrder(sortOrder);
        tourismAndVisitors.setTourismId(item.getId());
        tourismAndVisitors.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        tourismAndVisitors.setBody(stringOrEmptyFromPossibleNull(item.getBody()));

        return tourismAndVisitors;
    }

    /**
     * Keeps the title, body and URL under the FAQ id.
     */
    private FAQ createFAQFromItem(au.com.velrolix.android.ampshoppingcentre.apimodel.Item item, int sortOrder, Realm realm) {
        FAQ faq = realm.createObject(FAQ.class);

        faq.setSortOrder(sortOrder);
        faq.setFaqId(item.getId());
        faq.setTitle(stringOrEmptyFromPossibleNull(item.getTitle()));
        faq.setBody(stringOrEmptyFromPossibleNull(item.getBody()));
        faq.setUrl(stringOrEmptyFromPossibleNull(item.getUrl()));

        return faq;
    }

    /**
     * Copies the store's fields, then rebuilds its hours and offers as child lists. Category,
     * hero, giftcard and the favourite flag are copied without the string helper.
     */
    private Store createStoreFromApiStore(au.com.velrolix.android.ampshoppingcentre.apimodel.Store store, int sortOrder, Realm realm) {
        Store realmStore = realm.createObject(Store.class);

        realmStore.setId(store.getId());
        realmStore.setCategory(store.getCategories());
        realmStore.setName(stringOrEmptyFromPossibleNull(store.getName()));
        realmStore.setImage(stringOrEmptyFromPossibleNull(store.getImage()));
        realmStore.setPhone(stringOrEmptyFromPossibleNull(store.getPhone()));
        realmStore.setLocation(stringOrEmptyFromPossibleNull(store.getLocation()));
        realmStore.setShop(stringOrEmptyFromPossibleNull(store.getShop()));
        realmStore.setWeb(stringOrEmptyFromPossibleNull(store.getWeb()));
        realmStore.setUrl(stringOrEmptyFromPossibleNull(store.getUrl()));
        realmStore.setHero(store.getHero());
        realmStore.setEmail(stringOrEmptyFromPossibleNull(store.getEmail()));
        realmStore.setGiftcard(store.getGiftcard());
        realmStore.setDescription(stringOrEmptyFromPossibleNull(store.getDescription()));
        realmStore.setIsFavourite(store.getIsfavourite());
        realmStore.setKeywords(stringOrEmptyFromPossibleNull(store.getKeywords()));

        RealmList<Day> realmDays = new RealmList<>();

        // A store without Hours gets an empty list. When Hours is present, its day list must be
        // non-null, because it is iterated without a check.
        if (store.getHours() != null) {
            Hours hours = store.getHours();
            int hourSortOrder = 0;
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Day day : hours.getDay()) {
                realmDays.add(createRealmDayFromDay(day, hourSortOrder++, realm));
            }
        }

        realmStore.setHours(realmDays);

        RealmList<Offer> realmOffers = new RealmList<>();

        // store.getOffers() must be non-null, since only its inner list is checked. Offers are
        // numbered from 0 separately for each store.
        if (store.getOffers().getOffers() != null) {
            Offers offers = store.getOffers();
            int offerSortOrder = 0;
            for (au.com.velrolix.android.ampshoppingcentre.apimodel.Offer offer : offers.getOffers()) {
                realmOffers.add(createRealmOfferFromOffer(offer, offerSortOrder++, realm));
            }
        }

        realmStore.setOffers(realmOffers);

        return realmStore;
    }

    /**
     * The from and to dates stay as strings, and nothing here parses them. The favourite flag is
     * copied without the helper.
     */
    private Offer createRealmOfferFromOffer(au.com.velrolix.android.ampshoppingcentre.apimodel.Offer offer, int sortOrder, Realm realm) {
        Offer realmOffer = realm.createObject(Offer.class);

        realmOffer.setSortOrder(sortOrder);
        realmOffer.setId(offer.getId());
        realmOffer.setTitle(stringOrEmptyFromPossibleNull(offer.getTitle()));
        realmOffer.setUrl(stringOrEmptyFromPossibleNull(offer.getUrl()));
        realmOffer.setSummary(stringOrEmptyFromPossibleNull(offer.getSummary()));
        realmOffer.setDescription(stringOrEmptyFromPossibleNull(offer.getDescription()));
        realmOffer.setTermsAndConditions(stringOrEmptyFromPossibleNull(offer.getTermsandconditions()));
        realmOffer.setFromDate(stringOrEmptyFromPossibleNull(offer.getFromdate()));
        realmOffer.setToDate(stringOrEmptyFromPossibleNull(offer.getTodate()));
        realmOffer.setIsFavourite(offer.getIsfavourite());

        return realmOffer;
    }

    /**
     * The id comes from the map key unchanged, and the title goes through the helper.
     */
    private StoreCategory createStoreCategoryFromIdAndTitle(String id, String title, int sortOrder, Realm realm) {
        StoreCategory category = realm.createObject(StoreCategory.class);

        category.setSortOrder(sortOrder);
        category.setCategoryId(id);
        category.setText(stringOrEmptyFromPossibleNull(title));

        return category;
    }

    /**
     * Stores no id, so content categories are told apart only by their sort order and fields.
     */
    private Category createCategoryFromApiCategory(au.com.velrolix.android.ampshoppingcentre.apimodel.Category category, int sortOrder, Realm realm) {
        Category realmCategory = realm.createObject(Category.class);

        realmCategory.setSortOrder(sortOrder);
        realmCategory.setTitle(stringOrEmptyFromPossibleNull(category.getTitle()));
        realmCategory.setSubtitle(stringOrEmptyFromPossibleNull(category.getSubtitle()));
        realmCategory.setImage(stringOrEmptyFromPossibleNull(category.getImage()));
        realmCategory.setUrl(stringOrEmptyFromPossibleNull(category.getUrl()));

        return realmCategory;
    }

    /**
     * Posted once for each handled update. throwable is null after a success and holds the final
     * error once the retries are used up, so subscribers check it for null to tell the two
     * outcomes apart.
     */
    public class DataUpdatedEvent {
        public Throwable throwable;

        public DataUpdatedEvent(Throwable throwable) {
            this.throwable = throwable;
        }
    }
}
