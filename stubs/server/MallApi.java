// Part of the stand-in backend (see StandInServer): one mall explored: its tabs,
// floors and shop categories, the home tab's mall with its brands, offers, events, trending shops
// and categories, likes and ratings of the mall, going to an event, and the mall's shops, offers
// and categories as the tabs page and filter them.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.text;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

class MallApi {
    static void register(StandInServer s) {
        // The mall's tabs: home, trending stores, offers and events where it has any, categories and the directory.
        s.routes.put("api/MarketHub/MarketHubCategories", (q, u) -> {
            JsonObject mall = s.find("malls", "MHID", text(q, "MHID"));
            if (mall == null) {
                return fail("Mall not found");
            }
            String mhid = text(mall, "MHID");
            List<JsonObject> tabs = new ArrayList<>();
            tabs.add(tab("1", "Home"));
            if (!trending(s, mhid).isEmpty()) {
                tabs.add(tab("2", "Trending Stores"));
            }
            if (!offersOf(s, mhid).isEmpty()) {
                tabs.add(tab("3", "Offers"));
            }
            if (!s.where("events", e -> text(e, "MHID").equals(mhid)).isEmpty()) {
                tabs.add(tab("4", "Events"));
            }
            tabs.add(tab("5", "Category"));
            tabs.add(tab("6", "Directory"));
            return ok("", array(tabs));
        });

        // The mall's floors; none is an empty list, so that the app forgets another mall's floors.
        s.routes.put("api/MarketHub/GetFloorsV1", (q, u) -> {
            List<JsonObject> floors = new ArrayList<>();
            for (JsonObject floor : s.where("floors", f -> text(f, "MHID").equals(text(q, "MHID")))) {
                JsonObject row = new JsonObject();
                row.addProperty("FID", text(floor, "FID"));
                row.addProperty("FloorType", text(floor, "FloorType"));
                floors.add(row);
            }
            return ok(floors.isEmpty() ? "No floors found for this mall" : "", array(floors));
        });

        // Categories of the mall's shops (CategoryFor 1) or of its offers (2); all of them without a mall.
        s.routes.put("api/MarketHub/GetShopCategories", (q, u) -> {
            String mhid = text(q, "MarketHubID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject category : s.table("categories")) {
                String id = text(category, "CatID");
                List<JsonObject> shops = s.where("shops", p -> text(p, "ShopCategoryID").equals(id) && (number(q, "MarketHubID") == 0 || text(p, "MHID").equals(mhid)));
                long offers = offersOf(s, mhid).stream().filter(o -> text(o, "CategoryID").equals(id)).count();
                if (number(q, "MarketHubID") > 0 && (text(q, "CategoryFor").equals("2") ? offers == 0 : shops.isEmpty())) {
                    continue;
                }
                rows.add(category(category, shops.size(), ""));
            }
            return rows.isEmpty() ? fail("No categories found") : ok("", array(rows));
        });

        // The categories of the mall's shops, or of the shops within the proximity without a mall.
        s.routes.put("api/MarketHub/CatagoriesList", (q, u) -> {
            List<JsonObject> shops = number(q, "MHID") > 0 ? StandInServer.nearby(s.where("shops", p -> text(p, "MHID").equals(text(q, "MHID"))), unlimited(q))
                    : StandInServer.nearby(s.table("shops"), q);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject category : s.table("categories")) {
                List<JsonObject> in = new ArrayList<>();
                shops.stream().filter(p -> text(p, "ShopCategoryID").equals(text(category, "CatID"))).forEach(in::add);
                if (!in.isEmpty()) {
                    rows.add(category(category, in.size(), text(in.get(0), "Distance")));
                }
            }
            return rows.isEmpty() ? fail("No categories found near you") : ok("", array(rows));
        });

        // The mall's home tab: the mall, and its brands, offers, events, trending shops and categories.
        s.routes.put("api/MarketHub/MarketHubBrandsStoresEventsV2", (q, u) -> {
            JsonObject user = s.user(q, u);
            // Without a mall (MHID 0: the old nearby pager), the malls nearby, with the nearest one's tabs.
            List<JsonObject> nearby = number(q, "MHID") > 0 ? List.of() : LegacyApi.chosenFirst(s, q, user);
            JsonObject mall = s.find("malls", "MHID", nearby.isEmpty() ? text(q, "MHID") : text(nearby.get(0), "MHID"));
            if (mall == null) {
                return fail(number(q, "MHID") > 0 ? "Mall not found" : "No malls found near you");
            }
            String mhid = text(mall, "MHID");
            JsonObject detail = mallRow(s, mall, q, user);
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject brand : s.table("brands")) {
                List<JsonObject> shops = s.where("shops", p -> text(p, "MHID").equals(mhid) && text(p, "BrandID").equals(text(brand, "BrandID")));
                if (!shops.isEmpty()) {
                    JsonObject row = brand.deepCopy();
                    row.addProperty("ShopsCount", String.valueOf(shops.size()));
                    row.addProperty("ShopID", text(shops.get(0), "ShopID"));
                    row.addProperty("ShopDetails", shops.size() == 1 ? text(shops.get(0), "ShopName") + ", " + text(shops.get(0), "ShopNo") : "");
                    row.addProperty("MarketHubName", text(mall, "MarketHubName"));
                    row.addProperty("Distance", text(detail, "Distance"));
                    brands.add(row);
                }
            }
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject offer : offersOf(s, mhid)) {
                offers.add(offerRow(s, offer, user));
            }
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject event : s.where("events", e -> text(e, "MHID").equals(mhid))) {
                JsonObject row = event.deepCopy();
                String id = text(event, "EventID");
                row.addProperty("InterestedUserCount", String.valueOf(s.where("eventinterests", r -> text(r, "EventID").equals(id)).size()));
                row.addProperty("Is_EventInterested", user != null && !s.where("eventinterests", r -> text(r, "EventID").equals(id) && text(r, "ConsumerID").equals(text(user, "ConsumerID"))).isEmpty() ? "true" : "false");
                for (String field : new String[]{"MarketHubName", "MarketHubAddress", "IsMallLike", "MobileNo", "StarRating", "Distance"}) {
                    row.addProperty(field, text(detail, field));
                }
                row.addProperty("MallLikesCount", text(detail, "MallLikes"));
                events.add(row);
            }
            List<JsonObject> trending = new ArrayList<>();
            for (JsonObject shop : trending(s, mhid)) {
                JsonObject row = shopRow(s, shop, user);
                row.addProperty("Distance", text(detail, "Distance"));
                trending.add(row);
            }
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject category : s.table("categories")) {
                int count = s.where("shops", p -> text(p, "MHID").equals(mhid) && text(p, "ShopCategoryID").equals(text(category, "CatID"))).size();
                if (count > 0) {
                    stores.add(categoryRow(category, count, text(detail, "Distance")));
                }
            }
            JsonObject result = new JsonObject();
            result.add("MarketHubDetails", array(nearby.isEmpty() ? List.of(detail) : nearby));
            result.add("Brands", array(brands));
            result.add("InstantOffers", array(offers));
            result.add("LatestEvents", array(events));
            result.add("TrendingStores", array(trending));
            result.add("NearbyStores", array(stores));
            return ok("", result);
        });

        // Likes the mall, or takes the like back.
        s.routes.put("api/MarketHub/PostConsumerLikeMarketHub", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject mall = s.find("malls", "MHID", text(q, "MHID"));
            if (user == null) {
                return fail("Please login first");
            }
            if (mall == null) {
                return fail("Mall not found");
            }
            String id = text(user, "ConsumerID");
            List<JsonObject> mine = s.where("malllikes", r -> text(r, "ConsumerID").equals(id) && text(r, "MHID").equals(text(mall, "MHID")));
            boolean like = mine.isEmpty();
            if (like) {
                JsonObject row = new JsonObject();
                row.addProperty("ConsumerID", id);
                row.addProperty("MHID", text(mall, "MHID"));
                s.table("malllikes").add(row);
            } else {
                s.table("malllikes").removeAll(mine);
            }
            mall.addProperty("MallLikes", String.valueOf(Math.max((int) number(mall, "MallLikes") + (like ? 1 : -1), 0)));
            JsonObject result = new JsonObject();
            result.addProperty("Is_MallLike", like ? "1" : "0");
            result.addProperty("MallLikesCount", text(mall, "MallLikes"));
            return ok((like ? "You liked " : "You no longer like ") + text(mall, "MarketHubName"), result);
        });

        // The user's rating of the mall (1 to 5, one per user); the mall's rating is the average
        // of the users' and the one it came with.
        s.routes.put("api/MarketHub/MallRating", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject mall = s.find("malls", "MHID", text(q, "MHID"));
            double value = number(q, "RatingValue");
            if (user == null) {
                return fail("Please login first");
            }
            if (mall == null) {
                return fail("Mall not found");
            }
            if (value < 1 || value > 5) {
                return fail("Please choose a rating from 1 to 5 stars");
            }
            String id = text(user, "ConsumerID"), mhid = text(mall, "MHID");
            s.table("mallratings").removeIf(r -> text(r, "ConsumerID").equals(id) && text(r, "MHID").equals(mhid));
            JsonObject rating = new JsonObject();
            rating.addProperty("ConsumerID", id);
            rating.addProperty("MHID", mhid);
            rating.addProperty("RatingValue", String.valueOf((int) value));
            s.table("mallratings").add(rating);
            if (!mall.has("BaseStarRating")) {
                mall.addProperty("BaseStarRating", text(mall, "StarRating"));
            }
            List<JsonObject> all = s.where("mallratings", r -> text(r, "MHID").equals(mhid));
            double sum = number(mall, "BaseStarRating");
            for (JsonObject r : all) {
                sum += number(r, "RatingValue");
            }
            mall.addProperty("StarRating", String.format(Locale.US, "%.1f", sum / (all.size() + 1)));
            return ok("Thank you for rating " + text(mall, "MarketHubName"), new JsonPrimitive(text(mall, "StarRating")));
        });

        // The user is going to the event.
        s.routes.put("api/MarketHub/PostEventInterest", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject event = s.find("events", "EventID", text(q, "EventID"));
            if (user == null) {
                return fail("Please login first");
            }
            if (event == null) {
                return fail("Event not found");
            }
            String id = text(user, "ConsumerID");
            if (!s.where("eventinterests", r -> text(r, "ConsumerID").equals(id) && text(r, "EventID").equals(text(event, "EventID"))).isEmpty()) {
                return fail("You have already said you are going to this event");
            }
            JsonObject interest = new JsonObject();
            interest.addProperty("ConsumerID", id);
            interest.addProperty("EventID", text(event, "EventID"));
            s.table("eventinterests").add(interest);
            return ok("Thank you for your interest!!! " + text(event, "EventName") + " starts on " + text(event, "StartDate") + ".");
        });

        // The mall's shops (the directory), of a category, filtered: 1 by name (0 A-Z, 1 Z-A),
        // 2 floor, 3 minimum rating, 4 the consumer's favourites, 5 offers (1 with, 2 without), 6 trending.
        s.routes.put("api/MarketHub/GetShopListV2", (q, u) -> {
            JsonObject user = s.user(q, u);
            String mhid = text(q, "MarketHubID");
            String type = text(q, "FilterTypeID"), value = text(q, "FilterValue");
            if (type.equals("4") && user == null) {
                return fail("Please login first");
            }
            List<JsonObject> trending = trending(s, mhid);
            Predicate<JsonObject> filter = p -> {
                switch (type) {
                    case "2": return text(p, "FloorID").equals(value);
                    case "3": return number(p, "StarRating") >= number(q, "FilterValue");
                    case "4": return !s.where("shopfavourites", r -> text(r, "ShopID").equals(text(p, "ShopID")) && text(r, "ConsumerID").equals(text(user, "ConsumerID"))).isEmpty();
                    case "5": return value.equals("0") || offerCount(s, p) > 0 == value.equals("1");
                    case "6": return trending.contains(p);
                    default: return true;
                }
            };
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : s.where("shops", p -> text(p, "MHID").equals(mhid) && (number(q, "CategoryID") == 0 || text(p, "ShopCategoryID").equals(text(q, "CategoryID"))) && filter.test(p))) {
                rows.add(shopRow(s, shop, user));
            }
            if (type.equals("6")) {
                rows.sort(Comparator.comparingInt(r -> trending.indexOf(s.find("shops", "ShopID", text(r, "ShopID")))));
            } else {
                rows.sort(Comparator.comparing(r -> text(r, "ShopName").toLowerCase(Locale.ROOT)));
                if (type.equals("1") && value.equals("1")) {
                    Collections.reverse(rows);
                }
            }
            return StandInServer.page(rows, q);
        });

        // The mall's offers, of a category, filtered: 1 minimum shop rating (0 all), 2 floor, 3 by expiry (0 soonest first).
        s.routes.put("api/MarketHub/GetNearestOffersV2", (q, u) -> {
            JsonObject user = s.user(q, u);
            String type = text(q, "FilterTypeID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject offer : number(q, "MHID") > 0 ? offersOf(s, text(q, "MHID")) : s.table("offers")) {
                JsonObject shop = s.find("shops", "ShopID", text(offer, "ShopID"));
                if (number(q, "CategoryID") > 0 && !text(offer, "CategoryID").equals(text(q, "CategoryID"))
                        || type.equals("1") && number(shop, "StarRating") < number(q, "FilterValue")
                        || type.equals("2") && !text(shop, "FloorID").equals(text(q, "FilterValue"))) {
                    continue;
                }
                rows.add(offerRow(s, offer, user));
            }
            if (type.equals("3")) {
                rows.sort(Comparator.comparing(r -> text(r, "ValidTill")));
                if (text(q, "FilterValue").equals("1")) {
                    Collections.reverse(rows);
                }
            }
            return StandInServer.page(rows, q);
        });
    }

    private static JsonObject tab(String id, String name) {
        JsonObject tab = new JsonObject();
        tab.addProperty("CatID", id);
        tab.addProperty("CategoryName", name);
        return tab;
    }

    private static JsonObject unlimited(JsonObject q) {
        JsonObject copy = q.deepCopy();
        copy.addProperty("Proximity", "0");
        return copy;
    }

    private static JsonObject category(JsonObject category, int shops, String distance) {
        JsonObject row = category.deepCopy();
        row.addProperty("ShopsCount", String.valueOf(shops));
        row.addProperty("Distance", distance);
        return row;
    }

    /** The offers of the mall's shops. */
    static List<JsonObject> offersOf(StandInServer s, String mhid) {
        return s.where("offers", o -> text(s.find("shops", "ShopID", text(o, "ShopID")), "MHID").equals(mhid));
    }

    private static int offerCount(StandInServer s, JsonObject shop) {
        return s.where("offers", o -> text(o, "ShopID").equals(text(shop, "ShopID"))).size();
    }

    /** The mall's shops that have offers, the most liked and sought after first. */
    static List<JsonObject> trending(StandInServer s, String mhid) {
        List<JsonObject> shops = s.where("shops", p -> text(p, "MHID").equals(mhid) && offerCount(s, p) > 0);
        shops.sort(Comparator.comparingInt((JsonObject p) -> -(s.where("shopfavourites", r -> text(r, "ShopID").equals(text(p, "ShopID"))).size()
                + s.where("offerinterests", r -> text(s.find("offers", "OfferID", text(r, "OfferID")), "ShopID").equals(text(p, "ShopID"))).size())));
        return shops;
    }

    /** The mall as the app reads it: its distance from the request, counts, and the user's like and rating. */
    static JsonObject mallRow(StandInServer s, JsonObject mall, JsonObject q, JsonObject user) {
        String mhid = text(mall, "MHID");
        JsonObject row = StandInServer.nearby(List.of(mall), unlimited(q)).get(0);
        if (number(q, "Latitude") == 0 && number(q, "Longitude") == 0) {
            row.addProperty("Distance", "");
        }
        String id = text(user, "ConsumerID");
        row.addProperty("ShopsCount", String.valueOf(s.where("shops", p -> text(p, "MHID").equals(mhid)).size()));
        row.addProperty("OfferCount", String.valueOf(offersOf(s, mhid).size()));
        row.addProperty("EventsCount", String.valueOf(s.where("events", e -> text(e, "MHID").equals(mhid)).size()));
        row.addProperty("MallLikes", String.valueOf((int) number(mall, "MallLikes")));
        row.addProperty("IsMallLike", user != null && !s.where("malllikes", r -> text(r, "MHID").equals(mhid) && text(r, "ConsumerID").equals(id)).isEmpty() ? "1" : "0");
        JsonObject rating = null;
        for (JsonObject r : s.where("mallratings", r -> text(r, "MHID").equals(mhid) && text(r, "ConsumerID").equals(id))) {
            rating = r;
        }
        row.addProperty("UserRatingValue", rating == null ? "0" : text(rating, "RatingValue"));
        row.remove("BaseStarRating");
        return row;
    }

    /** A shop category as the store lists show it, with its count of shops and their distance. */
    static JsonObject categoryRow(JsonObject category, int count, String distance) {
        JsonObject row = new JsonObject();
        row.addProperty("ShopCategoryID", text(category, "CatID"));
        row.addProperty("CategoryName", text(category, "CategoryName"));
        row.addProperty("CategoryImage", text(category, "Image"));
        row.addProperty("CategoryImagePath", text(category, "ImagePath"));
        row.addProperty("IconImage", text(category, "IconImage"));
        row.addProperty("ShopsCount", String.valueOf(count));
        row.addProperty("Distance", distance);
        return row;
    }

    /** The shop as the app reads it, with its mall, category, offers and favourites. */
    static JsonObject shopRow(StandInServer s, JsonObject shop, JsonObject user) {
        JsonObject row = ShopApi.shop(s, shop, user);
        row.addProperty("ContactPerson", text(shop, "ContactPerson"));
        row.addProperty("Type", "");
        return row;
    }

    /** The offer as the app reads it, with its shop and mall and the user's state of it (0 none, 1 activated, 2 redeemed). */
    static JsonObject offerRow(StandInServer s, JsonObject offer, JsonObject user) {
        JsonObject row = OfferApi.offerRow(s, offer, user);
        row.addProperty("Distance", "");
        return row;
    }
}
