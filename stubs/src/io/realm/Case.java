// Stand-in for Realm (realm-android), written for this project: letter case in string conditions.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
