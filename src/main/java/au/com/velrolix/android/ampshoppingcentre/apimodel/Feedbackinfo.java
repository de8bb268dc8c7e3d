/*
 * feedbacktypes is required here, so a document without that element fails to parse.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Feedbackinfo {
    @Element(name = "feedbacktypes")
    private Feedbacktypes feedbacktypes;

    public Feedbacktypes getFeedbacktypes() {
        return feedbacktypes;
    }
}
