/*
 * Binds one result entry of a search response into four public text fields.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets a result carry extra children that are ignored; every mapped child is
 * optional and stays null when absent.
 */
@Root(name = "result", strict = false)
public class SearchResult {

    @Element(name = "title", required = false)
    public String title;
    @Element(name = "id", required = false)
    public String id;
    @Element(name = "url", required = false)
    public String url;
    @Element(name = "type", required = false)
    public String type;
}
