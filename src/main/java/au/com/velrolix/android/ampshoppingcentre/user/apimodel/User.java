/*
 * Simple XML mapping of the user element that the user calls return. Each element is optional, so
 * each reply fills only the fields it sends. The text fields missing from a reply stay null, the
 * int fields stay 0, and the lists stay null. The subscriptions, interests and socials lists
 * expect their entries as item elements.
 */
package au.com.velrolix.android.ampshoppingcentre.user.apimodel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Every element is optional: the login reply carries the profile, the email check only
 * emailavailable (0 = taken) and the picture upload only url.
 */
public class User {
    @Element(name = "firstname", required = false)
    private String firstname;
    @Element(name = "lastname", required = false)
    private String lastname;
    @Element(name = "address", required = false)
    private String address;
    @Element(name = "country", required = false)
    private String country;
    @Element(name = "dob", required = false)
    private String dob;
    @Element(name = "email", required = false)
    private String email;
    @Element(name = "gender", required = false)
    private String gender;
    @Element(name = "mobile", required = false)
    private String mobile;
    @Element(name = "postcode", required = false)
    private String postcode;
    @Element(name = "profilepic", required = false)
    private String profilepic;
    @Element(name = "state", required = false)
    private String state;
    @Element(name = "suburb", required = false)
    private String suburb;
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "url", required = false)
    private String url;
    /**
     * When the element is absent this is 0, which is the same value as having no unseen
     * notifications.
     */
    @Element(name = "unseennotificationcount", required = false)
    private int unseennotificationcount;
    /**
     * When the element is absent this is also 0, which reads the same as taken. Only a reply that
     * sends a nonzero value shows the email as free.
     */
    @Element(name = "emailavailable", required = false)
    private int emailavailable;
    /**
     * Each item entry maps to the apimodel Subscription, so a subscription without an id fails the
     * whole parse.
     */
    @ElementList(name = "subscriptions", entry = "item", required = false)
    private List<Subscription> subscriptions;
    @ElementList(name = "interests", entry = "item", required = false)
    private List<InterestItem> interests;
    /**
     * Socials reuse InterestItem, so each social item needs an id and may have text.
     */
    @ElementList(name = "socials", entry = "item", required = false)
    private List<InterestItem> socials;

    /**
     * The getter names follow camel case, while the XML names come from the annotations, so
     * renaming a getter does not change the parsing.
     */
    public String getFirstName() {
        return firstname;
    }

    public String getLastName() {
        return lastname;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getProfilePic() {
        return profilepic;
    }

    public String getState() {
        return state;
    }

    public String getSuburb() {
        return suburb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getUnseenNotificationCount() {
        return unseennotificationcount;
    }

    public int getEmailAvailable() {
        return emailavailable;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public List<InterestItem> getInterests() {
        return interests;
    }

    public List<InterestItem> getSocials() {
        return socials;
    }
}
