/*
 * Realm-stored record of one favourite, identified only by a node id string that User keeps in a
 * list.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.RealmObject;

public class UserFavourite extends RealmObject {

    private String nodeId;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
