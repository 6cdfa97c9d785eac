// Part of the stand-in backend (see StandInServer): an offer's detail (its views, the user's state
// of it, its detail by id for a notification), the mall's offers after parking, and "my feed": the
// user's active and redeemed deals, favourite shops with their filters, the events the user is
// going to, and the user's booked visits. Routes that other screens share (the offers
// of a mall, a parking's details) are put only where no other part answers them.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.BiFunction;

class OfferDetailApi {
    static void register(StandInServer s) {
        // The offer's view log.
        s.routes.put("api/MarketHub/OfferViewed", (q, u) -> {
            if (s.find("offers", "OfferID", text(q, "OfferID")) == null) {
                return fail("Offer not found");
            }
            JsonObject view = new JsonObject();
            for (String field : new String[]{"ConsumerID", "OfferID", "DeviceID"}) {
                view.addProperty(field, text(q, field));
            }
            s.table("offerviews").add(view);
            return ok("");
        });

        // The user's state of the offer: 0 none, 1 activated, 2 redeemed.
        s.routes.put("api/MarketHub/IsConsumerInterestedThisOffer", (q, u) -> {
            if (s.find("offers", "OfferID", text(q, "OfferID")) == null) {
                return fail("Offer not found");
            }
            return ok("", new JsonPrimitive(state(s, s.user(q, u), text(q, "OfferID"))));
        });

        // One offer in full, as a notification opens it.
        s.routes.put("api/Retailerv1/GetOfferDetailsV1", (q, u) -> {
            JsonObject offer = s.find("offers", "OfferID", text(q, "OfferID"));
            if (offer == null) {
                return fail("This offer is no longer available");
            }
            JsonObject user = s.user(q, u);
            JsonObject row = offerRow(s, offer, user, q);
            row.addProperty("StarRating", number(row, "StarRating"));
            row.addProperty("Is_OfferLike", likes(s, offer, user) > 0 ? 1 : 0);
            row.addProperty("OfferLikeCount", likes(s, offer, null));
            return ok("", row);
        });

        // The offers of a mall (after parking): all of them, or by rating (1), floor (2) or expiry (3).
        BiFunction<JsonObject, JsonObject, JsonObject> mallOffers = (q, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject offer : s.table("offers")) {
                JsonObject shop = s.find("shops", "ShopID", text(offer, "ShopID"));
                if (shop != null && text(shop, "MHID").equals(text(q, "MHID"))
                        && (number(q, "CategoryID") == 0 || text(offer, "CategoryID").equals(text(q, "CategoryID")))) {
                    rows.add(offerRow(s, offer, s.user(q, u), q));
                }
            }
            int filter = (int) number(q, "FilterTypeID");
            double value = number(q, "FilterValue");
            if (filter == 1 && value > 0) {
                rows.removeIf(r -> number(r, "StarRating") < value);
            } else if (filter == 2 && value > 0) {
                rows.removeIf(r -> !text(s.find("shops", "ShopID", text(r, "ShopID")), "FloorID").equals(text(q, "FilterValue")));
            } else if (filter == 3) {
                rows.sort(Comparator.comparing(r -> text(r, "ValidTill")));
            }
            if (rows.isEmpty() && number(q, "CurrentPageIndex") == 0) {
                JsonObject reply = fail(s.find("malls", "MHID", text(q, "MHID")) == null ? "Mall not found" : "No offers in this mall right now");
                reply.add("Result", new JsonArray());
                reply.addProperty("Value", "");
                return reply;
            }
            JsonObject reply = StandInServer.page(rows, q);
            reply.addProperty("Value", ParkingApi.navigation(s, text(q, "MHID")));
            return reply;
        };
        s.routes.put("api/MarketHub/MarketHubOffers", mallOffers);

        // My deals: the activated (FilterType 1) or redeemed (2) ones, latest first.
        s.routes.put("api/MarketHub/GetConsumerOfferInterestV2", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            String status = number(q, "FilterType") == 2 ? "2" : "1";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject interest : s.table("offerinterests")) {
                JsonObject offer = s.find("offers", "OfferID", text(interest, "OfferID"));
                if (offer != null && text(interest, "ConsumerID").equals(text(user, "ConsumerID")) && text(interest, "Status").equals(status)) {
                    JsonObject row = offerRow(s, offer, user, q);
                    row.addProperty("Is_ShopFavourite", text(row, "Is_ShopFavourite").equals("1") ? "true" : "false");
                    row.addProperty("Is_OfferRedeemed", status.equals("2") ? "true" : "false");
                    row.addProperty("OfferRedeemDate", text(interest, "RedeemDate"));
                    row.addProperty("OfferRedeemTime", text(interest, "RedeemTime"));
                    rows.add(0, row);
                }
            }
            if (rows.isEmpty() && number(q, "CurrentPageIndex") == 0) {
                return fail(status.equals("2") ? "You have not redeemed any deals yet" : "You have no active deals yet");
            }
            return StandInServer.page(rows, q);
        });

        // The filters of my favourite shops: the malls and categories they are in, offers, ratings.
        s.routes.put("api/MarketHub/FilterData", (q, u) -> {
            List<JsonObject> shops = favouriteShops(s, s.user(q, u));
            JsonObject reply = ok("");
            reply.add("Mall", items(s, shops, "MHID", "malls", "MHID", "MarketHubName"));
            reply.add("Category", items(s, shops, "ShopCategoryID", "categories", "CatID", "CategoryName"));
            reply.add("Offer", array(List.of(item(1, "With offers"), item(2, "Without offers"))));
            List<JsonObject> ratings = new ArrayList<>();
            for (int stars = 5; stars >= 1; stars--) {
                ratings.add(item(stars, stars == 5 ? "5 stars" : stars + " stars and above"));
            }
            reply.add("Rating", array(ratings));
            return reply;
        });

        // My favourite shops, filtered by mall (1), offers (2), rating (3) or category (4).
        s.routes.put("api/MarketHub/GetConsumerFavouriteShopsV2", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            int type = (int) number(q, "FilterTypeID");
            String value = text(q, "FilterValue");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : favouriteShops(s, user)) {
                int offers = s.where("offers", o -> text(o, "ShopID").equals(text(shop, "ShopID"))).size();
                if ((type == 1 && !text(shop, "MHID").equals(value)) || (type == 2 && (offers > 0) != value.equals("1"))
                        || (type == 3 && number(shop, "StarRating") < number(q, "FilterValue")) || (type == 4 && !text(shop, "ShopCategoryID").equals(value))) {
                    continue;
                }
                JsonObject row = shop.deepCopy();
                row.addProperty("CategoryName", text(s.find("categories", "CatID", text(shop, "ShopCategoryID")), "CategoryName"));
                row.addProperty("MarketHubName", text(s.find("malls", "MHID", text(shop, "MHID")), "MarketHubName"));
                row.addProperty("OfferCounts", String.valueOf(offers));
                row.addProperty("ShopFavouriteCount", OfferApi.favourites(s, text(shop, "ShopID")));
                row.addProperty("Is_ShopFavourite", "1");
                rows.add(row);
            }
            if (rows.isEmpty() && number(q, "CurrentPageIndex") == 0) {
                return fail(type == 0 ? "You have no favourite stores yet" : "No favourite stores match this filter");
            }
            return StandInServer.page(rows, q);
        });

        // The events I am going to, within Proximity km of the position (when one is sent), by
        // interest (1), end date (2) or name (3); FilterValue 1 turns the order round.
        s.routes.put("api/MarketHub/UserInterestedEvents", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            boolean located = number(q, "Latitude") != 0 || number(q, "Longitude") != 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject interest : s.where("eventinterests", r -> text(r, "ConsumerID").equals(text(user, "ConsumerID")))) {
                JsonObject event = s.find("events", "EventID", text(interest, "EventID"));
                JsonObject mall = event == null ? null : s.find("malls", "MHID", text(event, "MHID"));
                if (mall == null || rows.stream().anyMatch(r -> text(r, "EventID").equals(text(event, "EventID")))) {
                    continue;
                }
                double km = StandInServer.distance(q, mall);
                if (located && number(q, "Proximity") > 0 && km > number(q, "Proximity")) {
                    continue;
                }
                JsonObject row = event.deepCopy();
                row.addProperty("MarketHubName", text(mall, "MarketHubName"));
                row.addProperty("MarketHubAddress", text(mall, "MarketHubAddress"));
                row.addProperty("MobileNo", text(mall, "MobileNo"));
                row.addProperty("StarRating", text(mall, "StarRating"));
                row.addProperty("MallLikesCount", text(mall, "MallLikes"));
                row.addProperty("IsMallLike", "0");
                row.addProperty("InterestedUserCount", String.valueOf(s.where("eventinterests", r -> text(r, "EventID").equals(text(event, "EventID"))).size()));
                row.addProperty("Is_EventInterested", "true");
                row.addProperty("Distance", located ? String.format(Locale.US, "%.1f", km) : "");
                rows.add(row);
            }
            int type = (int) number(q, "FilterType");
            Comparator<JsonObject> order = type == 1 ? Comparator.comparingDouble(r -> -number(r, "InterestedUserCount"))
                    : type == 2 ? Comparator.comparing(r -> text(r, "EndDate")) : Comparator.comparing(r -> text(r, "EventName").toLowerCase(Locale.ROOT));
            rows.sort(number(q, "FilterValue") == 1 ? order.reversed() : order);
            if (rows.isEmpty() && number(q, "CurrentPageIndex") == 0) {
                return fail("You are not going to any events nearby");
            }
            return StandInServer.page(rows, q);
        });

        // The shop visits I have booked, the latest first.
        s.routes.put("api/MarketHub/ConsumerBookAVisitListV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            String id = text(user, "ConsumerID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject visit : s.where("bookedvisits", r -> text(r, "UserID").equals(id) || text(r, "ConsumerID").equals(id))) {
                JsonObject shop = s.find("shops", "ShopID", text(visit, "ShopID"));
                JsonObject mall = s.find("malls", "MHID", text(shop, "MHID"));
                JsonObject row = new JsonObject();
                for (String field : new String[]{"ShopID", "ShopName", "ShopImage", "ShopImagePath", "MobileNo", "PhoneNo"}) {
                    row.addProperty(field, text(shop, field));
                }
                row.addProperty("ShopDescription", text(shop, "ShortDescription"));
                row.addProperty("MarketHubName", text(mall, "MarketHubName"));
                row.addProperty("MarketHubAddress", text(mall, "MarketHubAddress"));
                row.addProperty("Remarks", text(visit, "Remarks"));
                row.addProperty("VisitDate", visit.has("VisitDate") ? text(visit, "VisitDate") : text(visit, "Date"));
                row.addProperty("VisitTime", visit.has("VisitTime") ? text(visit, "VisitTime") : text(visit, "Time"));
                rows.add(0, row);
            }
            if (rows.isEmpty() && number(q, "CurrentPageIndex") == 0) {
                return fail("You have not booked any visits yet");
            }
            return StandInServer.page(rows, q);
        });
    }

    /** The user's state of an offer: "0" none, "1" activated, "2" redeemed. */
    static String state(StandInServer s, JsonObject user, String offerId) {
        for (JsonObject r : s.table("offerinterests")) {
            if (user != null && text(r, "ConsumerID").equals(text(user, "ConsumerID")) && text(r, "OfferID").equals(offerId)) {
                return text(r, "Status");
            }
        }
        return "0";
    }

    private static int likes(StandInServer s, JsonObject offer, JsonObject user) {
        return s.where("offerlikes", r -> text(r, "OfferID").equals(text(offer, "OfferID"))
                && (user == null || text(r, "ConsumerID").equals(text(user, "ConsumerID")))).size();
    }

    /** An offer as OfferApi lists it, with Distance from the request's position when it has one. */
    static JsonObject offerRow(StandInServer s, JsonObject offer, JsonObject user, JsonObject q) {
        JsonObject row = OfferApi.offerRow(s, offer, user);
        row.addProperty("Distance", number(q, "Latitude") != 0 || number(q, "Longitude") != 0 ? String.format(Locale.US, "%.1f", StandInServer.distance(q, row)) : "");
        return row;
    }

    private static List<JsonObject> favouriteShops(StandInServer s, JsonObject user) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject favourite : s.table("shopfavourites")) {
            JsonObject shop = s.find("shops", "ShopID", text(favourite, "ShopID"));
            if (user != null && shop != null && text(favourite, "ConsumerID").equals(text(user, "ConsumerID"))) {
                shops.add(shop);
            }
        }
        return shops;
    }

    private static JsonObject item(int id, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", id);
        item.addProperty("Name", name);
        return item;
    }

    /** The distinct rows of a table that the shops point at (shop field = table key), as filter items. */
    private static JsonArray items(StandInServer s, List<JsonObject> shops, String field, String table, String key, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject shop : shops) {
            String id = text(shop, field);
            JsonObject target = s.find(table, key, id);
            if (target != null && items.stream().noneMatch(i -> text(i, "Id").equals(id))) {
                items.add(item(Integer.parseInt(id), text(target, name)));
            }
        }
        return array(items);
    }
}
