/*
 * Describes one account profile stored locally as a Realm object. It holds text fields for the
 * user's name, contact details, address and date of birth, plus a counter of unseen notifications.
 * Four lists link it to separate subscription, interest, favourite and social records. All access
 * goes through the paired getters and setters, which Realm can route to its own storage once the
 * object is managed.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Because the class extends RealmObject, each non-static field becomes a stored column. When an
 * instance is managed by a Realm, setter calls must run inside a write transaction.
 */
public class User extends RealmObject {

    private String firstName;

    private String lastName;

    private String email;

    private String profilePic;

    private String title;

    /**
     * The date of birth is kept as free text, so no format or range is checked here. Whatever
     * string the setter receives is the value that gets stored.
     */
    private String dob;

    private String gender;

    private String mobile;

    private String address;

    private String suburb;

    private String state;

    private String postcode;

    private String country;

    /**
     * This is a primitive int, so a fresh user reads as 0 rather than null. The setter accepts any
     * int, including negative values.
     */
    private int unseenNotificationCount;

    /**
     * Each RealmList links to other Realm objects instead of copying their values. On a User
     * created with new and not yet saved, these lists stay null until a setter assigns one.
     */
    private RealmList<UserSubscription> subscriptions;

    private RealmList<UserInterest> interests;

    private RealmList<UserFavourite> favourites;

    private RealmList<UserSocial> socials;

    private String password;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getUnseenNotificationCount() {
        return unseenNotificationCount;
    }

    public void setUnseenNotificationCount(int unseenNotificationCount) {
        this.unseenNotificationCount = unseenNotificationCount;
    }

    public RealmList<UserSubscription> getSubscriptions() {
        return subscriptions;
    }

    /**
     * This replaces the whole list reference. To add or remove a single entry on a managed user,
     * change the list returned by the getter inside a write transaction instead.
     */
    public void setSubscriptions(RealmList<UserSubscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public RealmList<UserInterest> getInterests() {
        return interests;
    }

    public void setInterests(RealmList<UserInterest> interests) {
        this.interests = interests;
    }

    public RealmList<UserFavourite> getFavourites() {
        return favourites;
    }

    public void setFavourites(RealmList<UserFavourite> favourites) {
        this.favourites = favourites;
    }

    public RealmList<UserSocial> getSocials() {
        return socials;
    }

    public void setSocials(RealmList<UserSocial> socials) {
        this.socials = socials;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
