/*
 * Collects the parent's day elements directly, without a wrapper; no days gives null, not an empty
 * list.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Holiday_hours {
    @ElementList(entry = "day", inline = true, required = false)
    private List<Day> day;

    public List<Day> getDay() {
        return day;
    }
}
