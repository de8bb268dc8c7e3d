/*
 * Holds the askexpert section of a Centre: one optional questiontypes element, read into
 * Questiontypes.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Askexpert {
    /**
     * Null when the askexpert element has no questiontypes child.
     */
    @Element(name = "questiontypes", required = false)
    private Questiontypes questiontypes;

    public Questiontypes getQuestiontypes() {
        return questiontypes;
    }

    public void setQuestiontypes(Questiontypes questiontypes) {
        this.questiontypes = questiontypes;
    }

    @Override
    public String toString() {
        return "ClassPojo [questiontypes = " + questiontypes + "]";
    }
}
