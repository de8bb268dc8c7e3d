/*
 * Stores one service a centre offers, the row type of Centre's services list. It holds an id, a
 * title, a link, body text and an integer used for ordering, each behind a plain getter and
 * setter.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

public class CentreService extends RealmObject {

    private String serviceId;

    private String title;

    private String url;

    private String body;

    /**
     * The value is a primitive int, so a row never given a value reads as 0, and several rows can
     * share one value. Nothing here sorts by it.
     */
    private int sortOrder;

    /**
     * Realm needs this public no-argument constructor to build instances.
     */
    public CentreService() {
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
