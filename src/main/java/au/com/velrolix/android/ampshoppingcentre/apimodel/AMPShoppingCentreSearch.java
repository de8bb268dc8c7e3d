/*
 * Maps a search response: the AMPShoppingCentre root must contain a searchresults wrapper, and
 * each entry inside it becomes a SearchResult.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "AMPShoppingCentre")
public class AMPShoppingCentreSearch {

    @ElementList(name = "searchresults")
    public List<SearchResult> searchResults;

}
