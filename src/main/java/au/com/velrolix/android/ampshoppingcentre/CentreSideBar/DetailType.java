/*
 * Holds the string keys that name each centre detail section. Sidebar items are tagged with them,
 * and CentreWebView switches on them to choose its heading, so each value must stay distinct.
 */
package au.com.velrolix.android.ampshoppingcentre.CentreSideBar;

public class DetailType {
  public static final String Tourism = "tourism";
  public static final String CentreServices = "services";
  public static final String TradingHours = "tradinghours";
  public static final String GiftCards = "giftcards";
  public static final String LocationParking = "locationandparking";
  public static final String Faqs = "faqs";
  public static final String Contact = "contact";
  public static final String Careers = "careers";
  public static final String Feedback = "feedback";

}
