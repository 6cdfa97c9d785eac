/*
 * Describes one published plan: mall details plus a contact list and three nested lists of events,
 * offers and shops built from the Nearbyshopping types. Each field is reached only through its own
 * getter and setter, with no validation, defaults or copying. The getters return the stored lists
 * themselves, so edits made through them change this object. Java serialization of an instance
 * works only if every nested list and all its elements are serializable at run time.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Nearbyshopping.LatestEvents;
import com.prilebex.bean.res.Nearbyshopping.TrendingStores;

import java.io.Serializable;
import java.util.List;

public class ShoppingPlanPublishedResult implements Serializable {
    private List<ContactResult> Contact;
    private String PlanID;
    /**
     * MallName and Name are separate fields with separate setters, and nothing keeps them in step.
     */
    private String MallName;
    private String Name;
    private String MHID;
    private String MarketHubImagePath;
    private String MarketHubImage;
    private String MallFeatures;
    private String MarketHubAddress;
    /**
     * The events, offers and shops lists stay null until set, so code that loops over them must
     * handle null as well as an empty list.
     */
    private List<LatestEvents> Events;
    private List<InstantOffers> Offers;
    private List<TrendingStores> Shops;

    public String getMallFeatures() {
        return MallFeatures;
    }

    public void setMallFeatures(String mallFeatures) {
        MallFeatures = mallFeatures;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String mallName) {
        MallName = mallName;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String planID) {
        this.PlanID = planID;
    }

    public String getMHID() {
        return MHID;
    }

    /**
     * The this. prefix is needed because the parameter is spelled exactly like the field.
     */
    public void setMHID(String MHID) {
        this.MHID = MHID;
    }

    public List<ContactResult> getContact() {
        return Contact;
    }

    public void setContact(List<ContactResult> contact) {
        Contact = contact;
    }

    public String getMarketHubImagePath() {
        return MarketHubImagePath;
    }

    public void setMarketHubImagePath(String marketHubImagePath) {
        MarketHubImagePath = marketHubImagePath;
    }

    public List<LatestEvents> getEvents() {
        return Events;
    }

    public void setEvents(List<LatestEvents> events) {
        Events = events;
    }

    public List<InstantOffers> getOffers() {
        return Offers;
    }

    public void setOffers(List<InstantOffers> offers) {
        Offers = offers;
    }

    public List<TrendingStores> getShops() {
        return Shops;
    }

    public void setShops(List<TrendingStores> shops) {
        Shops = shops;
    }

    public String getMarketHubImage() {
        return MarketHubImage;
    }

    public void setMarketHubImage(String marketHubImage) {
        MarketHubImage = marketHubImage;
    }

    public String getMarketHubAddress() {
        return MarketHubAddress;
    }

    public void setMarketHubAddress(String marketHubAddress) {
        MarketHubAddress = marketHubAddress;
    }


}
