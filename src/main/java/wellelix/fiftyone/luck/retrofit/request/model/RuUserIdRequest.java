/*
 * Holds three int IDs, for a user, an event and an offer; any ID left unset reads back as 0, and
 * the class does not distinguish that from a real ID of 0.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class RuUserIdRequest {
    private int UserID;

    private int EventID;

    private int OfferID;

    public int getOfferID() {
        return OfferID;
    }

    public void setOfferID(int offerID) {
        OfferID = offerID;
    }

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int eventID) {
        EventID = eventID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
