/*
 * Stores one offer as a Realm object, with an id, title, link, summary, description, terms, a from
 * date and a to date, a favourite marker and a sort position. Public getters and setters never
 * read the fields directly. They call the realmGet$ and realmSet$ methods, which a Realm-managed
 * proxy overrides to read and write the database, while an unmanaged instance just uses these
 * fields.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.OfferRealmProxyInterface;
import io.realm.RealmObject;

public class Offer extends RealmObject implements OfferRealmProxyInterface {

    // class fields
    private String id;

    private String title;

    private String url;

    private String summary;

    private String description;

    /**
     * The terms text is stored whole as one string and is null on an unmanaged instance until it
     * is set.
     */
    private String termsAndConditions;

    /**
     * Both dates are raw strings with no parsing, so nothing here checks that fromDate comes
     * before toDate or that either follows a given format.
     */
    private String fromDate;

    private String toDate;

    /**
     * The favourite marker is held as an int rather than a boolean, and no value is restricted
     * here, so 0, 1 or any other number is stored as given.
     */
    private int isFavourite;

    /**
     * Any int is accepted, and ties or gaps in sortOrder are not checked.
     */
    private int sortOrder;

    //Getters and setters.
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getSummary() {
        return realmGet$summary();
    }

    public void setSummary(String summary) {
        realmSet$summary(summary);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getTermsAndConditions() {
        return realmGet$termsAndConditions();
    }

    public void setTermsAndConditions(String termsAndConditions) {
        realmSet$termsAndConditions(termsAndConditions);
    }

    public String getFromDate() {
        return realmGet$fromDate();
    }

    public void setFromDate(String fromDate) {
        realmSet$fromDate(fromDate);
    }

    public String getToDate() {
        return realmGet$toDate();
    }

    public void setToDate(String toDate) {
        realmSet$toDate(toDate);
    }

    /**
     * Returns the raw int; no boolean helper exists here, so callers that need a yes or no must
     * compare the value themselves.
     */
    public int getIsFavourite() {
        return realmGet$isFavourite();
    }

    /**
     * This writes straight through to the stored field. On a managed object, Realm requires it to
     * run inside a write transaction, as with every other setter in these models.
     */
    public void setIsFavourite(int isFavourite) {
        realmSet$isFavourite(isFavourite);
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    // Realm proxy accessors.
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$fromDate() {
        return fromDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$isFavourite() {
        return isFavourite;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public String realmGet$termsAndConditions() {
        return termsAndConditions;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$toDate() {
        return toDate;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$fromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public void realmSet$termsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$toDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

}
