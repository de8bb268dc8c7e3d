/*
 * Upgrades a stored Realm schema in version steps, each of which adds a string url field to
 * certain model classes.
 */
package au.com.velrolix.android.ampshoppingcentre.realmmodel;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Each step tests the current version, and the increment lets a store at version 0 fall
        // through into the next step. For example, oldVersion 0 adds url to CentreService and then
        // to the four classes below. oldVersion 1 runs only the second step, and oldVersion 2 or
        // higher changes nothing.
        if (oldVersion == 0) {
            RealmObjectSchema centreServiceSchema = schema.get("CentreService");
            centreServiceSchema.addField("url", String.class);
            oldVersion++;
        }

        if (oldVersion == 1) {
            RealmObjectSchema careerSchema = schema.get("Career");
            careerSchema.addField("url", String.class);

            RealmObjectSchema parkingSchema = schema.get("LocationAndParking");
            parkingSchema.addField("url", String.class);

            RealmObjectSchema tourismSchema = schema.get("TourismAndVisitors");
            tourismSchema.addField("url", String.class);

            RealmObjectSchema faqSchema = schema.get("FAQ");
            faqSchema.addField("url", String.class);
        }
    }
}
