/*
 * Realm-persisted store that holds the store's strings and flags, plus RealmLists of Day rows for
 * hours and Offer rows for offers. Most strings have both getter and setter; keywords, hero and
 * isFavourite are write-only here, while giftcard can be read. StoreTradingHoursFragment walks
 * getHours in order and pairs each Day with a weekday name by position.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One store of the centre. category holds the comma-separated ids of its StoreCategory rows;
 * hero is 1 for a store shown in the trading-hours pager.
 */
public class Store extends RealmObject {

    private String id;

    /**
     * The ids are kept as one string; splitting them on commas is left to whatever reads it.
     */
    private String category;

    private String name;

    private String image;

    private String phone;

    private String location;

    private String shop;

    private String web;

    private String url;

    private String email;

    private String description;

    private String keywords;

    /**
     * hero, like isFavourite and keywords, has no getter in this class, so it is written but never
     * read back through it.
     */
    private int hero;

    private int giftcard;

    /**
     * Stored as an int rather than a boolean; this class has no getter for it.
     */
    private int isFavourite;

    /**
     * Order matters here: StoreTradingHoursFragment labels the nth Day with the nth day name. The
     * list must therefore run in weekday order and hold no more days than there are names.
     */
    private RealmList<Day> hours;

    private RealmList<Offer> offers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setHero(int hero) {
        this.hero = hero;
    }

    public int getGiftcard() {
        return giftcard;
    }

    public void setGiftcard(int giftcard) {
        this.giftcard = giftcard;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public RealmList<Day> getHours() {
        return hours;
    }

    public void setHours(RealmList<Day> hours) {
        this.hours = hours;
    }

    public RealmList<Offer> getOffers() {
        return offers;
    }

    public void setOffers(RealmList<Offer> offers) {
        this.offers = offers;
    }
}
