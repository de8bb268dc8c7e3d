/*
 * Binds a centre's services section: each child element, such as careers, gift cards, regular and
 * holiday hours, FAQs, visitor information in several languages, service booking, and location and
 * parking, is read into its own type, while media_reference is kept as text. Every mapped element
 * is optional, so any field may be null after parsing, and callers must check before use. Fields
 * are reached through getter and setter pairs, and toString gives a one-line text form.
 */
package au.com.velrolix.android.ampshoppingcentre.apimodel;

import org.simpleframework.xml.Element;

public class Services {
    /**
     * A missing careers element leaves null rather than failing, as for every element in this
     * class.
     */
    @Element(name = "careers", required = false)
    private Careers careers;

    @Element(name = "giftcards", required = false)
    private Giftcards giftcards;

    @Element(name = "centre_services", required = false)
    private Centre_services centre_services;
    /**
     * Regular hours; holiday hours sit in a separate element.
     */
    @Element(name = "hours", required = false)
    private Hours hours;
    /**
     * The field name differs from the XML name holiday_hours; the annotation decides what is read,
     * and the accessors use the field name.
     */
    @Element(name = "holiday_hours", required = false)
    private Holiday_hours holidayHours;
    @Element(name = "faqs", required = false)
    private Faqs faqs;
    /**
     * Base visitor information; the arabic, chinese, japanese and korean variants are separate
     * optional elements with their own types, so each language can be present or missing on its
     * own.
     */
    @Element(name = "tourismandvisitors", required = false)
    private Tourismandvisitors tourismandvisitors;
    @Element(name = "tourismandvisitorsarabic", required = false)
    private Tourismandvisitorsarabic tourismandvisitorsarabic;
    @Element(name = "tourismandvisitorschinese", required = false)
    private Tourismandvisitorschinese tourismandvisitorschinese;
    @Element(name = "service_booking", required = false)
    private Service_booking service_booking;
    @Element(name = "locationandparking", required = false)
    private Locationandparking locationandparking;
    /**
     * The only plain-text child here; everything else maps to a nested type.
     */
    @Element(name = "media_reference", required = false)
    private String media_reference;
    @Element(name = "tourismandvisitorsjapanese", required = false)
    private Tourismandvisitorsjapanese tourismandvisitorsjapanese;
    @Element(name = "tourismandvisitorskorean", required = false)
    private Tourismandvisitorskorean tourismandvisitorskorean;

    /**
     * Accessors appear in a different order from the fields; each simply returns or replaces one
     * field.
     */
    public Tourismandvisitorschinese getTourismandvisitorschinese() {
        return tourismandvisitorschinese;
    }

    public void setTourismandvisitorschinese(Tourismandvisitorschinese tourismandvisitorschinese) {
        this.tourismandvisitorschinese = tourismandvisitorschinese;
    }

    public Careers getCareers() {
        return careers;
    }

    public void setCareers(Careers careers) {
        this.careers = careers;
    }

    public Tourismandvisitorskorean getTourismandvisitorskorean() {
        return tourismandvisitorskorean;
    }

    public void setTourismandvisitorskorean(Tourismandvisitorskorean tourismandvisitorskorean) {
        this.tourismandvisitorskorean = tourismandvisitorskorean;
    }

    public Giftcards getGiftcards() {
        return giftcards;
    }

    public void setGiftcards(Giftcards giftcards) {
        this.giftcards = giftcards;
    }

    public Centre_services getCentre_services() {
        return centre_services;
    }

    public void setCentre_services(Centre_services centre_services) {
        this.centre_services = centre_services;
    }

    public Hours getHours() {
        return hours;
    }

    public void setHours(Hours hours) {
        this.hours = hours;
    }

    public Faqs getFaqs() {
        return faqs;
    }

    public void setFaqs(Faqs faqs) {
        this.faqs = faqs;
    }

    public Tourismandvisitors getTourismandvisitors() {
        return tourismandvisitors;
    }

    public void setTourismandvisitors(Tourismandvisitors tourismandvisitors) {
        this.tourismandvisitors = tourismandvisitors;
    }

    public Tourismandvisitorsarabic getTourismandvisitorsarabic() {
        return tourismandvisitorsarabic;
    }

    public void setTourismandvisitorsarabic(Tourismandvisitorsarabic tourismandvisitorsarabic) {
        this.tourismandvisitorsarabic = tourismandvisitorsarabic;
    }

    public Service_booking getService_booking() {
        return service_booking;
    }

    public void setService_booking(Service_booking service_booking) {
        this.service_booking = service_booking;
    }

    public Locationandparking getLocationandparking() {
        return locationandparking;
    }

    public void setLocationandparking(Locationandparking locationandparking) {
        this.locationandparking = locationandparking;
    }

    public String getMedia_reference() {
        return media_reference;
    }

    public void setMedia_reference(String media_reference) {
        this.media_reference = media_reference;
    }

    public Tourismandvisitorsjapanese getTourismandvisitorsjapanese() {
        return tourismandvisitorsjapanese;
    }

    public void setTourismandvisitorsjapanese(Tourismandvisitorsjapanese tourismandvisitorsjapanese) {
        this.tourismandvisitorsjapanese = tourismandvisitorsjapanese;
    }

    /**
     * Accessors for the field bound to holiday_hours, named after the Java field rather than the
     * XML element.
     */
    public Holiday_hours getHolidayHours() {
        return holidayHours;
    }

    public void setHolidayHours(Holiday_hours holidayHours) {
        this.holidayHours = holidayHours;
    }

    /**
     * Joins fields as name = value in a fixed order that differs from declaration order; unset
     * values show as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [tourismandvisitorschinese = " + tourismandvisitorschinese + ", careers = " + careers + ", tourismandvisitorskorean = " + tourismandvisitorskorean + ", giftcards = " + giftcards + ", centre_services = " + centre_services + ", hours = " + hours + ", faqs = " + faqs + ", tourismandvisitors = " + tourismandvisitors + ", tourismandvisitorsarabic = " + tourismandvisitorsarabic + ", service_booking = " + service_booking + ", locationandparking = " + locationandparking + ", media_reference = " + media_reference + ", tourismandvisitorsjapanese = " + tourismandvisitorsjapanese + "]";
    }
}
