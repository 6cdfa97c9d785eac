// Part of the stand-in backend (see StandInServer): stores nearby with their categories and
// premium offers, the dump the app keeps for offline use, the shops of a brand and of a
// category, and trending stores. Favourites and likes are OfferApi's.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.page;
import static server.StandInServer.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class ShopApi {
    static void register(StandInServer s) {
        // The "Stores nearby" tab: a page of shops (of the chosen categories), the categories of
        // every shop nearby, and their premium offers.
        s.routes.put("api/MarketHub/GetNearByShops", (q, u) -> {
            JsonObject user = s.user(q, u);
            List<JsonObject> all = place(s, s.table("shops"), q);
            if (all.isEmpty()) {
                JsonObject reply = fail("No stores found near you. Explore stores in another city or country.");
                reply.addProperty("Value", "1");
                return reply;
            }
            List<String> chosen = Arrays.asList(text(q, "Category").replace(" ", "").split(","));
            List<JsonObject> shops = new ArrayList<>();
            List<JsonObject> offers = new ArrayList<>();
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject shop : all) {
                JsonObject row = shop(s, shop, user);
                if (text(q, "Category").isEmpty() || chosen.contains(text(shop, "ShopCategoryID"))) {
                    shops.add(row);
                }
                JsonObject category = s.find("categories", "CatID", text(shop, "ShopCategoryID"));
                if (category != null && categories.stream().noneMatch(c -> text(c, "CategoryTypeID").equals(text(category, "CatID")))) {
                    JsonObject type = new JsonObject();
                    type.addProperty("CategoryTypeID", text(category, "CatID"));
                    type.addProperty("CategoryType", text(category, "CategoryName"));
                    type.addProperty("Image", text(category, "Image"));
                    type.addProperty("ImagePath", text(category, "ImagePath"));
                    categories.add(type);
                }
                for (JsonObject offer : s.where("offers", o -> text(o, "ShopID").equals(text(shop, "ShopID")) && text(o, "IsPremium").equals("1"))) {
                    offers.add(offer(s, offer, row, user));
                }
            }
            JsonObject reply = page(shops, q);
            reply.add("ShopList", reply.remove("Result"));
            reply.add("OfferList", array(offers));
            reply.add("CategotyList", array(categories));
            reply.addProperty("Value", "");
            return reply;
        });

        // What the app keeps for offline use: a page of the malls nearby, with their shops, offers
        // and events.
        s.routes.put("api/MarketHubSqlLiteV4", (q, u) -> {
            JsonObject user = s.user(q, u);
            List<JsonObject> malls = new ArrayList<>();
            for (JsonObject mall : place(s, s.table("malls"), q)) {
                String mhid = text(mall, "MHID");
                mall.addProperty("ShopsCount", String.valueOf(s.where("shops", r -> text(r, "MHID").equals(mhid)).size()));
                mall.addProperty("OfferCount", String.valueOf(s.where("offers", o -> text(shopOf(s, o), "MHID").equals(mhid)).size()));
                mall.addProperty("EventsCount", String.valueOf(s.where("events", e -> text(e, "MHID").equals(mhid)).size()));
                mall.addProperty("IsMallLike", "0");
                mall.addProperty("UserRatingValue", "0");
                malls.add(mall);
            }
            if (malls.isEmpty()) {
                return fail("No malls found near you");
            }
            JsonObject reply = page(malls, q);
            List<JsonObject> shops = new ArrayList<>(), offers = new ArrayList<>(), events = new ArrayList<>();
            reply.getAsJsonArray("Result").forEach(m -> {
                JsonObject mall = m.getAsJsonObject();
                for (JsonObject shop : s.where("shops", r -> text(r, "MHID").equals(text(mall, "MHID")))) {
                    JsonObject row = shop(s, shop, user);
                    row.addProperty("Distance", text(mall, "Distance"));
                    shops.add(row);
                    for (JsonObject offer : s.where("offers", o -> text(o, "ShopID").equals(text(shop, "ShopID")))) {
                        offers.add(offer(s, offer, row, user));
                    }
                }
                for (JsonObject event : s.where("events", e -> text(e, "MHID").equals(text(mall, "MHID")))) {
                    JsonObject row = event.deepCopy();
                    for (String field : new String[]{"MarketHubName", "MarketHubAddress", "MobileNo", "StarRating", "Distance", "MallLikes"}) {
                        row.addProperty(field.equals("MallLikes") ? "MallLikesCount" : field, text(mall, field));
                    }
                    row.addProperty("InterestedUserCount", String.valueOf((int) number(event, "InterestedUserCount")));
                    row.addProperty("Is_EventInterested", String.valueOf(user != null && !s.where("eventinterests", i -> text(i, "EventID")
                            .equals(text(event, "EventID")) && text(i, "ConsumerID").equals(text(user, "ConsumerID"))).isEmpty()));
                    row.addProperty("IsMallLike", "0");
                    events.add(row);
                }
            });
            reply.add("Result1", array(shops));
            reply.add("InstantOffers", array(offers));
            reply.add("Eventlist", array(events));
            reply.add("PremiumOffer", array(new ArrayList<>()));
            return reply;
        });

        // The shops of a brand (in the mall asked for, else nearby), with the brand's loyalty
        // prompt: the like message is offered until the user likes the brand.
        s.routes.put("api/MarketHub/BrandsRetailersV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject brand = s.find("brands", "BrandID", text(q, "BrandID"));
            if (brand == null) {
                return fail("Brand not found");
            }
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : place(s, s.where("shops", r -> text(r, "BrandID").equals(text(brand, "BrandID"))), q)) {
                shops.add(shop(s, shop, user));
            }
            if (shops.isEmpty()) {
                return fail("No " + text(brand, "BrandName") + " stores found near you");
            }
            boolean likes = user != null && !s.where("brandlikes", l -> text(l, "BrandID").equals(text(brand, "BrandID"))
                    && text(l, "ConsumerID").equals(text(user, "ConsumerID"))).isEmpty();
            JsonObject rule = new JsonObject();
            rule.addProperty("IsLikes", likes ? "1" : "0");
            rule.addProperty("LikeMessage", likes ? "" : text(brand, "LikeMessage"));
            rule.addProperty("RateMessage", text(brand, "RateMessage"));
            JsonObject reply = page(shops, q);
            reply.add("LoyalityRule", rule);
            return reply;
        });

        // The shops of a category (in the mall asked for, else nearby); category 0 is every
        // category, the users' favourites first (trending stores).
        s.routes.put("api/MarketHub/CategoryRetailersV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            String category = id(q, "CategoryID");
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : place(s, s.where("shops", r -> category.isEmpty() || text(r, "ShopCategoryID").equals(category)), q)) {
                shops.add(shop(s, shop, user));
            }
            if (shops.isEmpty()) {
                return fail("No stores found in this category near you");
            }
            if (category.isEmpty()) {
                shops.sort(Comparator.comparingDouble(r -> -number(r, "ShopFavouriteCount")));
            }
            return page(shops, q);
        });
    }

    /**
     * Copies of the rows (shops or malls) where the request looks: in its mall (MHID), else in the
     * place it names (as the malls nearby are chosen), else within Proximity of its position
     * (anywhere when it sends none); nearest first, each with Distance ("" with no position).
     */
    static List<JsonObject> place(StandInServer s, List<JsonObject> rows, JsonObject q) {
        String mhid = id(q, "MHID");
        boolean located = number(q, "Latitude") != 0 || number(q, "Longitude") != 0;
        List<JsonObject> placed = StandInServer.nearby(rows, located && mhid.isEmpty() && !HomeApi.place(q) ? q : HomeApi.unlimited(q));
        placed.removeIf(r -> !mhid.isEmpty() && !text(r, "MHID").equals(mhid) || !HomeApi.inPlace(s, s.find("malls", "MHID", text(r, "MHID")), q));
        placed.forEach(r -> r.addProperty("Distance", located ? text(r, "Distance") : ""));
        return placed;
    }

    /** A request's id, "" when it is absent or 0 (meaning any). */
    static String id(JsonObject q, String field) {
        String value = text(q, field);
        return value.equals("0") ? "" : value;
    }

    static JsonObject shopOf(StandInServer s, JsonObject offer) {
        return s.find("shops", "ShopID", text(offer, "ShopID"));
    }

    /** A shop as the lists show it: its mall, category, offers and favourites (the user's too). */
    static JsonObject shop(StandInServer s, JsonObject shop, JsonObject user) {
        JsonObject row = shop.deepCopy();
        String id = text(shop, "ShopID");
        JsonObject mall = s.find("malls", "MHID", text(shop, "MHID"));
        List<JsonObject> offers = s.where("offers", o -> text(o, "ShopID").equals(id));
        row.addProperty("MarketHubName", text(mall, "MarketHubName"));
        row.addProperty("CityName", text(mall, "CityName"));
        row.addProperty("City", text(mall, "CityName"));
        row.addProperty("State", text(mall, "StateName"));
        row.addProperty("CategoryName", text(s.find("categories", "CatID", text(shop, "ShopCategoryID")), "CategoryName"));
        row.addProperty("OfferCounts", String.valueOf(offers.size()));
        row.addProperty("OfferID", offers.isEmpty() ? "" : text(offers.get(0), "OfferID"));
        row.addProperty("OfferDescription", offers.isEmpty() ? "" : text(offers.get(0), "OfferDescription"));
        row.addProperty("ShopFavouriteCount", OfferApi.favourites(s, id));
        row.addProperty("Is_ShopFavourite", OfferApi.isFavourite(s, user, id) ? "1" : "0");
        row.addProperty("BrandLikes", OfferApi.likes(s, s.find("brands", "BrandID", text(shop, "BrandID"))));
        row.addProperty("ContactPerson", "");
        row.addProperty("Distance", text(shop, "Distance"));
        return row;
    }

    /** An offer as OfferApi lists it, at its shop's distance. */
    static JsonObject offer(StandInServer s, JsonObject offer, JsonObject shop, JsonObject user) {
        JsonObject row = OfferApi.offerRow(s, offer, user);
        row.addProperty("Distance", text(shop, "Distance"));
        return row;
    }
}
