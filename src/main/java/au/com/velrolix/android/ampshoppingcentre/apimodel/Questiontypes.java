/*
 * Simple XML binding that gathers the inline question elements into a list, which may be null when
 * none appear.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Questiontypes {
    @ElementList(entry = "question", inline = true, required = false)
    private List<Question> question;

    public List<Question> getQuestion() {
        return question;
    }
}
