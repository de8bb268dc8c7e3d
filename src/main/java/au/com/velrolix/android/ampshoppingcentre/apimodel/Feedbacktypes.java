/*
 * Each unwrapped feedback element becomes a Feedback; with no such elements the list stays null.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Feedbacktypes {
    @ElementList(entry = "feedback", inline = true, required = false)
    private List<Feedback> feedback;

    public List<Feedback> getFeedback() {
        return feedback;
    }
}
