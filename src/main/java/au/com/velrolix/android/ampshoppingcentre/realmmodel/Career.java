/*
 * Realm-persisted careers record. careerId and sortOrder are write-only here, while title, body
 * and url each have a getter and a setter.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One careers entry.
 */
public class Career extends RealmObject {

    private String careerId;

    private String title;

    /**
     * The body is stored exactly as given, with no formatting or length check in this class.
     */
    private String body;

    private int sortOrder;

    private String url;

    public void setCareerId(String careerId) {
        this.careerId = careerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
