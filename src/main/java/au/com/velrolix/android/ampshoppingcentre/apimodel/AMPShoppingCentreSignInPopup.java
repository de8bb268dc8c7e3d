/*
 * Maps a sign-in popup response whose AMPShoppingCentre root may carry one signinresults element,
 * which is read into SignInPopupResult.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AMPShoppingCentre")
public class AMPShoppingCentreSignInPopup {

    /**
     * Left null when the response has no signinresults element, so callers of getResult must check
     * for null.
     */
    @Element(name = "signinresults", required = false)
    SignInPopupResult result;

    public SignInPopupResult getResult() {
        return result;
    }

    public void setResult(SignInPopupResult result) {
        this.result = result;
    }
}
