/*
 * Holds one shopping centre's record as a Realm object. It has text fields for contact details,
 * social links, map references, management copy and legal text, plus to-many lists of child
 * records such as opening hours, holiday hours, banners, services, FAQs and tourism entries for
 * each language. Every member is a plain field with a matching getter and setter. No method
 * derives, checks or combines values, so callers decide what a null or empty field means. Because
 * the class extends RealmObject, each field name becomes a column of the Centre schema. Renaming,
 * adding or removing a field changes that schema and needs a Realm migration.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Each list field links to rows of another Realm class instead of embedding them. Reading a list
 * from a managed Centre follows those links in the database.
 */
public class Centre extends RealmObject {

    private String name;
    private String address1;
    private String address2;
    private String postcode;
    private String state;
    private String phone;
    private String email;
    private String web;
    /**
     * The two Facebook links are stored independently. Nothing here falls back from one to the
     * other, so a caller that wants a platform-specific link must choose it and handle a null
     * itself.
     */
    private String facebook_url;
    private String facebook_url_ios;
    private String twitter_url;
    private String instagram_url;
    private String pinterest_url;
    private String fax;
    private String parking;
    /**
     * The map reference and the map image are kept as raw strings with no format enforced. A
     * caller that parses them as a URL or coordinates must handle malformed or null values.
     */
    private String googlemap;
    private String googlemapimage;
    private String privacypolicy;
    /**
     * The management copy and its image are separate columns. Setting one does not touch the
     * other, so they can fall out of step.
     */
    private String centremanagementcopy;
    private String centremanagementimage;
    private String legal;

    /**
     * Holds the regular opening hours as an ordered list of Day rows. A RealmList keeps the order
     * of its elements, so any weekday ordering depends on how the list was filled.
     */
    private RealmList<Day> hours;

    private RealmList<Avatar> avatars;
    private RealmList<Interest> interests;
    /**
     * Holiday hours are kept apart from the regular hours. No method here merges them or decides
     * which one applies on a given date.
     */
    private RealmList<HolidayDay> holidayHours;
    private RealmList<ContactPreference> contact_preferences;
    private RealmList<SocialMediaType> social_media_types;
    private RealmList<Subscription> subscriptions;
    private RealmList<SignupQuestion> signup_questions;
    private RealmList<ServiceBooking> serviceBookings;

    /**
     * Each CentreService carries its own sortOrder, which may not match its position in this list.
     * Callers that need the display order must sort by that field.
     */
    private RealmList<CentreService> services;

    private RealmList<Banner> banners;
    private RealmList<FeedbackInfo> feedbackInfo;
    private RealmList<GiftCard> giftCards;
    private RealmList<Career> careers;
    private RealmList<FAQ> faqs;
    private RealmList<LocationAndParking> locationsAndParking;
    /**
     * Each language has its own class and list. Adding a language means adding a new model class,
     * a field here, an accessor pair and a schema migration.
     */
    private RealmList<TourismAndVisitors> tourismAndVisitors;
    private RealmList<TourismAndVisitorsArabic> tourismAndVisitorsArabic;
    private RealmList<TourismAndVisitorsChinese> tourismAndVisitorsChinese;
    private RealmList<TourismAndVisitorsJapanese> tourismAndVisitorsJapanese;
    private RealmList<TourismAndVisitorsKorean> tourismAndVisitorsKorean;
    /**
     * Like the other list fields, this stays null on an unmanaged Centre until its setter is
     * called.
     */
    private RealmList<AskExpert> askExperts;

    /**
     * Realm needs a public no-argument constructor to create instances and its generated proxies.
     * Removing this constructor, or adding one with arguments and no empty one, breaks the model.
     */
    public Centre() {
    }

    public String getParking() {
        return parking;
    }

    /**
     * On a managed Centre, this and every other setter must run inside a Realm write transaction,
     * or Realm throws. On an unmanaged instance, the setter only assigns the Java field.
     */
    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public RealmList<Interest> getInterests() {
        return interests;
    }

    /**
     * Replaces the whole list rather than merging into it. On an unmanaged Centre, the given list
     * object itself is stored, so later changes by the caller show up here.
     */
    public void setInterests(RealmList<Interest> interests) {
        this.interests = interests;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    /**
     * Accessor names keep the underscores of their field names. A rename here without renaming the
     * field would no longer match the column the value is stored in.
     */
    public String getTwitter_url() {
        return twitter_url;
    }

    public void setTwitter_url(String twitter_url) {
        this.twitter_url = twitter_url;
    }

    public String getFacebook_url_ios() {
        return facebook_url_ios;
    }

    public void setFacebook_url_ios(String facebook_url_ios) {
        this.facebook_url_ios = facebook_url_ios;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCentremanagementimage() {
        return centremanagementimage;
    }

    public void setCentremanagementimage(String centremanagementimage) {
        this.centremanagementimage = centremanagementimage;
    }

    public String getInstagram_url() {
        return instagram_url;
    }

    public void setInstagram_url(String instagram_url) {
        this.instagram_url = instagram_url;
    }

    public RealmList<SocialMediaType> getSocial_media_types() {
        return social_media_types;
    }

    public void setSocial_media_types(RealmList<SocialMediaType> social_media_types) {
        this.social_media_types = social_media_types;
    }

    public RealmList<ContactPreference> getContact_preferences() {
        return contact_preferences;
    }

    public void setContact_preferences(RealmList<ContactPreference> contact_preferences) {
        this.contact_preferences = contact_preferences;
    }

    public RealmList<Banner> getBanners() {
        return banners;
    }

    /**
     * Passing null clears the reference. On an unmanaged Centre, a later getBanners then returns
     * null, so readers must check for it.
     */
    public void setBanners(RealmList<Banner> banners) {
        this.banners = banners;
    }

    public String getGooglemap() {
        return googlemap;
    }

    public void setGooglemap(String googlemap) {
        this.googlemap = googlemap;
    }

    public RealmList<CentreService> getServices() {
        return services;
    }

    public void setServices(RealmList<CentreService> services) {
        this.services = services;
    }

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public RealmList<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(RealmList<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public RealmList<FeedbackInfo> getFeedbackInfo() {
        return feedbackInfo;
    }

    public void setFeedbackInfo(RealmList<FeedbackInfo> feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    public String getPinterest_url() {
        return pinterest_url;
    }

    public void setPinterest_url(String pinterest_url) {
        this.pinterest_url = pinterest_url;
    }

    public String getGooglemapimage() {
        return googlemapimage;
    }

    public void setGooglemapimage(String googlemapimage) {
        this.googlemapimage = googlemapimage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFacebook_url() {
        return facebook_url;
    }

    public void setFacebook_url(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public String getCentremanagementcopy() {
        return centremanagementcopy;
    }

    public void setCentremanagementcopy(String centremanagementcopy) {
        this.centremanagementcopy = centremanagementcopy;
    }

    public RealmList<SignupQuestion> getSignup_questions() {
        return signup_questions;
    }

    public void setSignup_questions(RealmList<SignupQuestion> signup_questions) {
        this.signup_questions = signup_questions;
    }

    public RealmList<Avatar> getAvatars() {
        return avatars;
    }

    public void setAvatars(RealmList<Avatar> avatars) {
        this.avatars = avatars;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing Day entries through it
     * changes this Centre, and on a managed object that needs a write transaction.
     */
    public RealmList<Day> getHours() {
        return hours;
    }

    public void setHours(RealmList<Day> hours) {
        this.hours = hours;
    }

    /**
     * Holiday entries come back in their stored order. Nothing here sorts them by date or drops
     * past holidays.
     */
    public RealmList<HolidayDay> getHolidayHours() {
        return holidayHours;
    }

    public void setHolidayHours(RealmList<HolidayDay> holidayHours) {
        this.holidayHours = holidayHours;
    }

    public RealmList<GiftCard> getGiftCards() {
        return giftCards;
    }

    public void setGiftCards(RealmList<GiftCard> giftCards) {
        this.giftCards = giftCards;
    }

    public RealmList<Career> getCareers() {
        return careers;
    }

    public void setCareers(RealmList<Career> careers) {
        this.careers = careers;
    }

    public RealmList<LocationAndParking> getLocationsAndParking() {
        return locationsAndParking;
    }

    public void setLocationsAndParking(RealmList<LocationAndParking> locationsAndParking) {
        this.locationsAndParking = locationsAndParking;
    }

    public RealmList<TourismAndVisitors> getTourismAndVisitors() {
        return tourismAndVisitors;
    }

    public void setTourismAndVisitors(RealmList<TourismAndVisitors> tourismAndVisitors) {
        this.tourismAndVisitors = tourismAndVisitors;
    }

    /**
     * Each language list is read separately. A caller picking a language must choose the getter
     * itself, and there is no fallback to the default list if one is empty or null.
     */
    public RealmList<TourismAndVisitorsArabic> getTourismAndVisitorsArabic() {
        return tourismAndVisitorsArabic;
    }

    public void setTourismAndVisitorsArabic(RealmList<TourismAndVisitorsArabic> tourismAndVisitorsArabic) {
        this.tourismAndVisitorsArabic = tourismAndVisitorsArabic;
    }

    public RealmList<TourismAndVisitorsChinese> getTourismAndVisitorsChinese() {
        return tourismAndVisitorsChinese;
    }

    public void setTourismAndVisitorsChinese(RealmList<TourismAndVisitorsChinese> tourismAndVisitorsChinese) {
        this.tourismAndVisitorsChinese = tourismAndVisitorsChinese;
    }

    public RealmList<TourismAndVisitorsJapanese> getTourismAndVisitorsJapanese() {
        return tourismAndVisitorsJapanese;
    }

    public void setTourismAndVisitorsJapanese(RealmList<TourismAndVisitorsJapanese> tourismAndVisitorsJapanese) {
        this.tourismAndVisitorsJapanese = tourismAndVisitorsJapanese;
    }

    public RealmList<TourismAndVisitorsKorean> getTourismAndVisitorsKorean() {
        return tourismAndVisitorsKorean;
    }

    public void setTourismAndVisitorsKorean(RealmList<TourismAndVisitorsKorean> tourismAndVisitorsKorean) {
        this.tourismAndVisitorsKorean = tourismAndVisitorsKorean;
    }

    public RealmList<FAQ> getFaqs() {
        return faqs;
    }

    public void setFaqs(RealmList<FAQ> faqs) {
        this.faqs = faqs;
    }

    public RealmList<ServiceBooking> getServiceBookings() {
        return serviceBookings;
    }

    /**
     * Replaces the booking list as a whole. On an unmanaged Centre, later changes to the caller's
     * list are seen here because the same object is kept.
     */
    public void setServiceBookings(RealmList<ServiceBooking> serviceBookings) {
        this.serviceBookings = serviceBookings;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    /**
     * Returns the last of the list fields. Like the others, it is null on an unmanaged Centre
     * until its setter is called.
     */
    public RealmList<AskExpert> getAskExperts() {
        return askExperts;
    }

    public void setAskExperts(RealmList<AskExpert> askExperts) {
        this.askExperts = askExperts;
    }
}
