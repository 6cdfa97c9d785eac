// Part of the stand-in backend (see StandInServer): the home hub's counts and the nearby malls
// with their brands and premium offers, and the activation of an offer.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeApi {
    /** The proximity (km) a user who has chosen none gets. */
    static final String DEFAULT_PROXIMITY = "30";

    static void register(StandInServer s) {
        // Shops and offers within the default proximity of the position.
        s.routes.put("api/MarketHub/GetNearestRetailerAndOffersCount", (q, u) -> {
            JsonObject near = q.deepCopy();
            near.addProperty("Proximity", DEFAULT_PROXIMITY);
            List<JsonObject> shops = StandInServer.nearby(s.table("shops"), near);
            JsonObject result = new JsonObject();
            result.addProperty("RetailerCount", String.valueOf(shops.size()));
            result.addProperty("OfferCount", String.valueOf(s.where("offers", o -> shops.stream().anyMatch(p -> text(p, "ShopID").equals(text(o, "ShopID")))).size()));
            result.addProperty("DefaultAproximity", DEFAULT_PROXIMITY);
            return ok("", result);
        });

        // The user's counts for the side menu: what the user has saved, and the credit.
        s.routes.put("api/MarketHub/ConsumerOfferInterestedCountV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            String id = text(user, "ConsumerID");
            JsonObject result = new JsonObject();
            result.addProperty("interestedOfferCount", count(s, "offerinterests", id, "1"));
            result.addProperty("OffersRedeemedCount", count(s, "offerinterests", id, "2"));
            result.addProperty("BlockEventCount", count(s, "eventinterests", id, null));
            result.addProperty("ShopLikeCount", count(s, "shopfavourites", id, null));
            result.addProperty("BookedVisitCount", count(s, "bookedvisits", id, null));
            result.addProperty("NotificationHistoryCount", count(s, "notifications", id, null));
            result.addProperty("ShoppingPlanCount", count(s, "shoppingplans", id, null));
            result.addProperty("FreedomPoints", (int) number(user, "FreedomPoints"));
            return ok("", result);
        });

        // Malls of the chosen city (or state, or country), else within the proximity of the
        // position, nearest first; with the brands that have shops in them and their premium offers.
        s.routes.put("api/MarketHubV5", (q, u) -> {
            JsonObject user = s.user(q, u);
            List<JsonObject> malls = StandInServer.nearby(s.where("malls", m -> inPlace(s, m, q)), place(q) ? unlimited(q) : q);
            if (number(q, "Latitude") == 0 && number(q, "Longitude") == 0) {
                // No position: the place's malls by name, with no distance.
                malls.sort(Comparator.comparing(m -> text(m, "MarketHubName")));
                malls.forEach(m -> m.addProperty("Distance", ""));
            }
            if (malls.isEmpty() && number(q, "CurrentPageIndex") == 0) {
                JsonObject reply = fail("No malls found near you. Explore the malls of another place.");
                reply.addProperty("Value", "1");
                reply.add("Result", array(List.of()));
                reply.add("Brands", array(List.of()));
                reply.add("PremiumOffer", array(List.of()));
                return reply;
            }
            Map<String, JsonObject> mallById = new LinkedHashMap<>();
            for (JsonObject mall : malls) {
                List<JsonObject> shops = shopsOf(s, text(mall, "MHID"));
                mall.addProperty("ShopsCount", String.valueOf(shops.size()));
                mall.addProperty("OfferCount", String.valueOf(s.where("offers", o -> shops.stream().anyMatch(p -> text(p, "ShopID").equals(text(o, "ShopID")))).size()));
                mall.addProperty("EventsCount", String.valueOf(s.where("events", e -> text(e, "MHID").equals(text(mall, "MHID"))).size()));
                mallById.put(text(mall, "MHID"), mall);
            }
            JsonObject reply = StandInServer.page(malls, q);
            reply.add("Brands", array(brands(s, mallById)));
            reply.add("PremiumOffer", array(premiumOffers(s, mallById, user)));
            reply.addProperty("Value", "");
            return reply;
        });

        // Activates an offer for the user: one activation each, while stocks last.
        s.routes.put("api/MarketHub/PostOfferInterest", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject offer = s.find("offers", "OfferID", text(q, "OfferID"));
            if (user == null) {
                return fail("Please login first");
            }
            if (offer == null) {
                return fail("Offer not found");
            }
            String id = text(user, "ConsumerID");
            if (!s.where("offerinterests", r -> text(r, "ConsumerID").equals(id) && text(r, "OfferID").equals(text(offer, "OfferID"))).isEmpty()) {
                return fail("You have already activated this offer");
            }
            if (number(offer, "Stocks") < 1) {
                return fail("Sorry, this offer is out of stock");
            }
            JsonObject interest = new JsonObject();
            interest.addProperty("ConsumerID", id);
            interest.addProperty("OfferID", text(offer, "OfferID"));
            interest.addProperty("Status", "1");
            s.table("offerinterests").add(interest);
            offer.addProperty("Stocks", String.valueOf((int) number(offer, "Stocks") - 1));
            offer.addProperty("InterestedUserCount", String.valueOf((int) number(offer, "InterestedUserCount") + 1));
            JsonObject shop = s.find("shops", "ShopID", text(offer, "ShopID"));
            return ok("Deal activated: " + text(offer, "OfferName") + " at " + text(shop, "ShopName") + ". Show this at the store to avail it.");
        });
    }

    /** Whether the request names a city, state or country ("0" or "" names none). */
    static boolean place(JsonObject q) {
        return number(q, "CityID") > 0 || number(q, "StateID") > 0 || number(q, "CountryID") > 0;
    }

    static JsonObject unlimited(JsonObject q) {
        JsonObject copy = q.deepCopy();
        copy.addProperty("Proximity", "0");
        return copy;
    }

    /** The mall lies in the place the request names (the most precise of city, state, country), or any mall when it names none. */
    static boolean inPlace(StandInServer s, JsonObject mall, JsonObject q) {
        JsonObject city = s.find("cities", "CityID", text(mall, "CityID"));
        JsonObject state = s.find("states", "StateID", text(city, "StateID"));
        if (number(q, "CityID") > 0) {
            return text(mall, "CityID").equals(text(q, "CityID"));
        }
        if (number(q, "StateID") > 0) {
            return text(city, "StateID").equals(text(q, "StateID"));
        }
        if (number(q, "CountryID") > 0) {
            return text(state, "CountryID").equals(text(q, "CountryID"));
        }
        return true;
    }

    private static List<JsonObject> shopsOf(StandInServer s, String mhid) {
        return s.where("shops", p -> text(p, "MHID").equals(mhid));
    }

    /** Brands with shops in the malls, by their nearest shop: a single shop is named, else the count. */
    private static List<JsonObject> brands(StandInServer s, Map<String, JsonObject> malls) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject brand : s.table("brands")) {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject mall : malls.values()) {
                for (JsonObject shop : shopsOf(s, text(mall, "MHID"))) {
                    if (text(shop, "BrandID").equals(text(brand, "BrandID"))) {
                        shops.add(shop);
                    }
                }
            }
            if (shops.isEmpty()) {
                continue;
            }
            JsonObject nearest = shops.get(0);
            JsonObject mall = malls.get(text(nearest, "MHID"));
            JsonObject row = brand.deepCopy();
            row.addProperty("ShopsCount", String.valueOf(shops.size()));
            row.addProperty("ShopID", text(nearest, "ShopID"));
            row.addProperty("ShopDetails", shops.size() == 1 ? text(nearest, "ShopName") + ", " + text(nearest, "ShopNo") : "");
            row.addProperty("MarketHubName", text(mall, "MarketHubName"));
            row.addProperty("Distance", text(mall, "Distance"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> number(r, "Distance")));
        return rows;
    }

    /** The premium offers of the malls' shops, nearest first, with the user's state of each (0 none, 1 activated, 2 redeemed). */
    private static List<JsonObject> premiumOffers(StandInServer s, Map<String, JsonObject> malls, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mall : malls.values()) {
            for (JsonObject shop : shopsOf(s, text(mall, "MHID"))) {
                for (JsonObject offer : s.where("offers", o -> text(o, "IsPremium").equals("1") && text(o, "ShopID").equals(text(shop, "ShopID")))) {
                    JsonObject row = offer.deepCopy();
                    for (String field : new String[]{"ShopName", "ShopNo", "FloorType", "ShopAddress", "MobileNo", "PhoneNo", "OpenDays", "OpenTime", "StarRating"}) {
                        row.addProperty(field, text(shop, field));
                    }
                    row.addProperty("MHID", text(mall, "MHID"));
                    row.addProperty("MarketHubName", text(mall, "MarketHubName"));
                    row.addProperty("Distance", text(mall, "Distance"));
                    row.addProperty("InterestedUserCount", String.valueOf((int) number(offer, "InterestedUserCount")));
                    List<JsonObject> fans = s.where("shopfavourites", r -> text(r, "ShopID").equals(text(shop, "ShopID")));
                    row.addProperty("ShopFavouriteCount", String.valueOf(fans.size()));
                    row.addProperty("Is_ShopFavourite", user != null && fans.stream().anyMatch(r -> text(r, "ConsumerID").equals(text(user, "ConsumerID"))) ? "1" : "0");
                    JsonObject interest = null;
                    for (JsonObject r : s.table("offerinterests")) {
                        if (user != null && text(r, "ConsumerID").equals(text(user, "ConsumerID")) && text(r, "OfferID").equals(text(offer, "OfferID"))) {
                            interest = r;
                        }
                    }
                    row.addProperty("Is_OfferInterested", interest == null ? "0" : text(interest, "Status"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The user's rows of a table (by ConsumerID or UserID), of the given Status when one is given. */
    private static String count(StandInServer s, String table, String userId, String status) {
        return String.valueOf(s.where(table, r -> (text(r, "ConsumerID").equals(userId) || text(r, "UserID").equals(userId))
                && (status == null || text(r, "Status").equals(status))).size());
    }
}
