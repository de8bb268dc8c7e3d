package au.com.velrolix.android.ampshoppingcentre.user.apimodel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Reply of the user calls. Login answers with results/result/user, the email check and the
 * picture upload with user; the other calls send an empty root.
 */
@Root(name = "AMPShoppingCentre")
public class AMPShoppingCentre {
    @Element(name = "user", required = false)
    private User user;
    @ElementList(name = "results", entry = "result", required = false)
    private List<Result> results;

    public User getUser() {
        return user;
    }

    public List<Result> getResults() {
        return results;
    }
}
