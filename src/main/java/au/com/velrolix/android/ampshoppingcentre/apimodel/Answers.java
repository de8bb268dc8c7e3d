/*
 * inline = true takes item elements straight from the parent without a wrapper; if there are none,
 * the list is null.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Answers {
    @ElementList(entry = "item", inline = true, required = false)
    private List<AnswerItem> item;

    public List<AnswerItem> getItem() {
        return item;
    }
}
