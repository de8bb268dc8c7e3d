/*
 * Simple XML binding for one store element. Only id and offers are required, so a store missing
 * either fails to parse. Every other element is optional: a missing string element leaves its
 * field null, and a missing int flag leaves 0. The getters return the fields exactly as parsed.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Store {
    @Element(name = "id")
    private String id;
    /**
     * The categories text is held as one string exactly as sent; nothing here splits it into
     * separate ids.
     */
    @Element(name = "categories", required = false)
    private String categories;
    @Element(name = "name", required = false)
    private String name;
    @Element(name = "image", required = false)
    private String image;
    @Element(name = "phone", required = false)
    private String phone;
    @Element(name = "location", required = false)
    private String location;
    @Element(name = "shop", required = false)
    private String shop;
    @Element(name = "web", required = false)
    private String web;
    @Element(name = "url", required = false)
    private String url;
    @Element(name = "email", required = false)
    private String email;
    @Element(name = "description", required = false)
    private String description;
    @Element(name = "keywords", required = false)
    private String keywords;
    /**
     * A missing hero, giftcard or isfavourite element leaves its int at 0, so an explicit 0 cannot
     * be told apart from an absent element.
     */
    @Element(name = "hero", required = false)
    private int hero;
    @Element(name = "giftcard", required = false)
    private int giftcard;
    @Element(name = "isfavourite", required = false)
    private int isfavourite;
    @Element(name = "hours", required = false)
    private Hours hours;
    /**
     * Unlike hours, this element is required: a store element without an offers child fails to
     * parse, even though the offer list inside may be empty or null.
     */
    @Element(name = "offers")
    private Offers offers;

    public String getId() {
        return id;
    }

    public String getCategories() {
        return categories;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }

    public String getLocation() {
        return location;
    }

    public String getShop() {
        return shop;
    }

    public String getWeb() {
        return web;
    }

    public String getUrl() {
        return url;
    }

    public String getEmail() {
        return email;
    }

    public String getDescription() {
        return description;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getHero() {
        return hero;
    }

    public int getGiftcard() {
        return giftcard;
    }

    public int getIsfavourite() {
        return isfavourite;
    }

    public Hours getHours() {
        return hours;
    }

    public Offers getOffers() {
        return offers;
    }
}
