/*
 * Simple XML binding for one question: id is required, while title, type, caption and the nested
 * answers element are optional and stay null when absent.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Question {
    /**
     * This is the only mandatory element here, so Simple rejects a question element that has no
     * id.
     */
    @Element(name = "id")
    private String id;
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "type", required = false)
    private String type;
    @Element(name = "caption", required = false)
    private String caption;
    @Element(name = "answers", required = false)
    private Answers answers;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCaption() {
        return caption;
    }

    public Answers getAnswers() {
        return answers;
    }
}
