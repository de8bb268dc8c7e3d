/*
 * Binds a centre element into string details (contact, address, legal text, social links, map
 * images) and nested sections such as services, banners, subscriptions and signup questions. The
 * XML name of each value comes from its annotation, not from the field name, so renaming a field
 * does not change what is read. Most elements are required: only centremanagementimage, googlemap,
 * centremanagementcopy and askexpert may be absent and stay null. Values are read and replaced
 * through plain getter and setter pairs, and toString builds a single-line text form.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Centre {
    /**
     * Required by default: if the legal element is missing, reading the whole response fails
     * instead of leaving this field null.
     */
    @Element(name = "legal")
    private String legal;
    @Element(name = "parking")
    private String parking;
    /**
     * Stored as text, so formatting such as spaces or a leading plus sign is kept as it arrives.
     */
    @Element(name = "phone")
    private String phone;
    /**
     * Interests is required here, so the response must contain an interests element for the centre
     * to be read at all.
     */
    @Element(name = "interests")
    private Interests interests;
    @Element(name = "state")
    private String state;
    @Element(name = "address1")
    private String address1;
    @Element(name = "address2")
    private String address2;
    /**
     * The field keeps the XML spelling, underscores included, so the element name and the field
     * name match.
     */
    @Element(name = "twitter_url")
    private String twitter_url;
    /**
     * Kept alongside facebook_url as a second required Facebook link; both must be present in the
     * response.
     */
    @Element(name = "facebook_url_ios")
    private String facebook_url_ios;
    @Element(name = "name")
    private String name;
    /**
     * Optional: when the element is absent the field stays null, so callers of
     * getCentremanagementimage must handle null.
     */
    @Element(name = "centremanagementimage", required = false)
    private String centremanagementimage;
    /**
     * Avatars is a required nested section read into its own type.
     */
    @Element(name = "avatars")
    private Avatars avatars;
    @Element(name = "instagram_url")
    private String instagram_url;
    /**
     * Read as one nested object, separate from the individual social URL strings above and below.
     */
    @Element(name = "social_media_types")
    private Social_media_types social_media_types;
    @Element(name = "banners")
    private Banners banners;
    /**
     * Optional like centremanagementimage, while googlemapimage below is required.
     */
    @Element(name = "googlemap", required = false)
    private String googlemap;
    /**
     * Services holds the centre's service sections; unlike this field, every element inside
     * Services is optional.
     */
    @Element(name = "services")
    private Services services;
    @Element(name = "privacypolicy")
    private String privacypolicy;
    @Element(name = "fax")
    private String fax;
    /**
     * Subscriptions, contact_preferences, feedbackinfo and signup_questions are required nested
     * sections too.
     */
    @Element(name = "subscriptions")
    private Subscriptions subscriptions;
    @Element(name = "contact_preferences")
    private Contact_preferences contact_preferences;
    @Element(name = "web")
    private String web;
    /**
     * Kept as text, so leading zeros or letters survive parsing unchanged.
     */
    @Element(name = "postcode")
    private String postcode;
    @Element(name = "feedbackinfo")
    private Feedbackinfo feedbackinfo;
    @Element(name = "pinterest_url")
    private String pinterest_url;
    /**
     * Required, unlike googlemap, so a response without googlemapimage cannot be read.
     */
    @Element(name = "googlemapimage")
    private String googlemapimage;
    @Element(name = "signup_questions")
    private Signup_questions signup_questions;
    @Element(name = "email")
    private String email;
    @Element(name = "facebook_url")
    private String facebook_url;
    /**
     * Optional; pairs with centremanagementimage and is null when absent.
     */
    @Element(name = "centremanagementcopy", required = false)
    private String centremanagementcopy;
    /**
     * Optional; when present it is read into Askexpert, whose own questiontypes child may also be
     * missing.
     */
    @Element(name = "askexpert", required = false)
    private Askexpert askexpert;

    /**
     * Plain accessors follow; each getter returns the stored value as parsed, and each setter
     * replaces it without checks.
     */
    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Interests getInterests() {
        return interests;
    }

    public void setInterests(Interests interests) {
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

    public Avatars getAvatars() {
        return avatars;
    }

    public void setAvatars(Avatars avatars) {
        this.avatars = avatars;
    }

    public String getInstagram_url() {
        return instagram_url;
    }

    public void setInstagram_url(String instagram_url) {
        this.instagram_url = instagram_url;
    }

    public Social_media_types getSocial_media_types() {
        return social_media_types;
    }

    public void setSocial_media_types(Social_media_types social_media_types) {
        this.social_media_types = social_media_types;
    }

    public Banners getBanners() {
        return banners;
    }

    public void setBanners(Banners banners) {
        this.banners = banners;
    }

    public String getGooglemap() {
        return googlemap;
    }

    public void setGooglemap(String googlemap) {
        this.googlemap = googlemap;
    }

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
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

    public Subscriptions getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(Subscriptions subscriptions) {
        this.subscriptions = subscriptions;
    }

    public Contact_preferences getContact_preferences() {
        return contact_preferences;
    }

    public void setContact_preferences(Contact_preferences contact_preferences) {
        this.contact_preferences = contact_preferences;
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

    public Feedbackinfo getFeedbackinfo() {
        return feedbackinfo;
    }

    public void setFeedbackinfo(Feedbackinfo feedbackinfo) {
        this.feedbackinfo = feedbackinfo;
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

    public Signup_questions getSignup_questions() {
        return signup_questions;
    }

    public void setSignup_questions(Signup_questions signup_questions) {
        this.signup_questions = signup_questions;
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

    /**
     * Lists the fields as name = value in declaration order; nested objects appear through their
     * own toString, and unset values print as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [legal = " + legal + ", parking = " + parking + ", phone = " + phone + ", interests = " + interests + ", state = " + state + ", address1 = " + address1 + ", address2 = " + address2 + ", twitter_url = " + twitter_url + ", facebook_url_ios = " + facebook_url_ios + ", name = " + name + ", centremanagementimage = " + centremanagementimage + ", avatars = " + avatars + ", instagram_url = " + instagram_url + ", social_media_types = " + social_media_types + ", banners = " + banners + ", googlemap = " + googlemap + ", services = " + services + ", privacypolicy = " + privacypolicy + ", fax = " + fax + ", subscriptions = " + subscriptions + ", contact_preferences = " + contact_preferences + ", web = " + web + ", postcode = " + postcode + ", feedbackinfo = " + feedbackinfo + ", pinterest_url = " + pinterest_url + ", googlemapimage = " + googlemapimage + ", signup_questions = " + signup_questions + ", email = " + email + ", facebook_url = " + facebook_url + ", centremanagementcopy = " + centremanagementcopy + "]";
    }

    /**
     * Placed after toString but follows the same plain accessor pattern; returns null when the
     * response had no askexpert element.
     */
    public Askexpert getAskexpert() {
        return askexpert;
    }

    public void setAskexpert(Askexpert askexpert) {
        this.askexpert = askexpert;
    }
}
