/*
 * Realm record of one Japanese tourism and visitors entry: id, title, body and sort position. It
 * has setters only and, unlike TourismAndVisitors, no url field.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

/**
 * One tourism and visitors entry in Japanese.
 */
public class TourismAndVisitorsJapanese extends RealmObject {

    private String tourismId;

    private String title;

    private String body;

    private int sortOrder;

    public void setTourismId(String tourismId) {
        this.tourismId = tourismId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
