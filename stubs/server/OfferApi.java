// Part of the stand-in backend (see StandInServer): nearby offers and brands, the mall and brand
// filters, favourite shops and brand likes; deals are activated by HomeApi. What
// users do is kept in tables of its own ("offerinterests", "shopfavourites", "brandlikes"), which
// every answer joins with the catalogue.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.nearby;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OfferApi {
    static void register(StandInServer s) {
        // Offers near the request's position, nearest first, or by expiry (FilterType 3: value 0
        // soonest first, 1 latest first); FilterType 4 keeps one mall, 5 one brand.
        s.routes.put("api/MarketHub/GetNearestOffersV3", (q, u) -> {
            JsonObject user = s.user(q, u);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject offer : s.table("offers")) {
                rows.add(offerRow(s, offer, user));
            }
            rows = nearby(rows, q);
            int type = (int) number(q, "FilterType"), value = (int) number(q, "FilterValue");
            rows.removeIf(r -> number(q, "MHID") > 0 && !text(r, "MHID").equals(text(q, "MHID"))
                    || number(q, "CategoryID") > 0 && !text(r, "CategoryID").equals(text(q, "CategoryID"))
                    || type == 4 && !text(r, "MHID").equals(String.valueOf(value))
                    || type == 5 && !text(r, "BrandID").equals(String.valueOf(value)));
            if (type == 3) {
                Comparator<JsonObject> byExpiry = Comparator.comparing(r -> text(r, "ValidTill"));
                rows.sort(value == 0 ? byExpiry : byExpiry.reversed());
            }
            return rows.isEmpty() ? fail("No offers found near you") : page(rows, q);
        });

        // The malls near the request's position that have what the screen lists (NearbyType 1
        // offers, 2 events, 3 brands, 5 parking, else any), nearest first, and the brands of their shops
        // (with offers only, for offers).
        s.routes.put("api/MarketHub/NearbyMarketHubBrandListV1", (q, u) -> {
            String type = text(q, "NearbyType");
            JsonArray malls = new JsonArray();
            Map<String, JsonObject> brands = new LinkedHashMap<>();
            for (JsonObject mall : nearby(s.table("malls"), q)) {
                String mhid = text(mall, "MHID");
                List<JsonObject> shops = s.where("shops", r -> text(r, "MHID").equals(mhid)
                        && (!type.equals("1") || !offersOf(s, text(r, "ShopID")).isEmpty()));
                if (type.equals("2") ? s.where("events", r -> text(r, "MHID").equals(mhid)).isEmpty()
                        : type.equals("5") ? s.find("parkinglots", "MHID", mhid) == null
                        : (type.equals("1") || type.equals("3")) && shops.isEmpty()) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("MHID", mhid);
                row.addProperty("MarketHubName", text(mall, "MarketHubName"));
                malls.add(row);
                for (JsonObject shop : shops) {
                    JsonObject brand = s.find("brands", "BrandID", text(shop, "BrandID"));
                    if (brand != null) {
                        brands.put(text(brand, "BrandID"), brand);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("MarketHubList", malls);
            result.add("BrandList", array(new ArrayList<>(brands.values())));
            return ok("", result);
        });

        // Favourite shops and brand likes: each call turns the user's mark on or off.
        s.routes.put("api/MarketHub/PostShopFavourite", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject shop = s.find("shops", "ShopID", text(q, "ShopID"));
            if (user == null) {
                return fail("Please log in first");
            }
            if (shop == null) {
                return fail("Shop not found");
            }
            boolean on = toggle(s, "shopfavourites", "ConsumerID", text(user, "ConsumerID"), "ShopID", text(shop, "ShopID"));
            JsonObject result = new JsonObject();
            result.addProperty("ShopFavouriteCount", favourites(s, text(shop, "ShopID")));
            result.addProperty("Is_ShopFavourite", on ? "1" : "0");
            return ok(text(shop, "ShopName") + (on ? " added to your favourites" : " removed from your favourites"), result);
        });
        s.routes.put("api/MarketHub/PostConsumerLikeBrand", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject brand = s.find("brands", "BrandID", text(q, "BrandID"));
            if (user == null) {
                return fail("Please log in first");
            }
            if (brand == null) {
                return fail("Brand not found");
            }
            boolean on = toggle(s, "brandlikes", "ConsumerID", text(user, "ConsumerID"), "BrandID", text(brand, "BrandID"));
            JsonObject result = new JsonObject();
            result.addProperty("IsLikes", on ? "1" : "0");
            result.addProperty("Likes", likes(s, brand));
            return ok((on ? "You like " : "You no longer like ") + text(brand, "BrandName"), result);
        });

        // Brands with shops near the request's position (FilterType 2: within FilterValue km),
        // in the request's mall or FilterType 1's mall, or named like BrandName; FilterType 3 with
        // value 0 keeps the brands the user likes, with 1 lists all, the most liked first.
        s.routes.put("api/MarketHub/BrandsListV3", (q, u) -> {
            JsonObject user = s.user(q, u);
            int type = (int) number(q, "FilterType"), value = (int) number(q, "FilterValue");
            String mhid = type == 1 ? String.valueOf(value) : number(q, "MHID") > 0 ? text(q, "MHID") : "";
            JsonObject near = q.deepCopy();
            near.addProperty("Proximity", type == 2 ? value : mhid.isEmpty() ? number(q, "Proximity") : 0);
            List<JsonObject> shops = nearby(s.where("shops", r -> mhid.isEmpty() || text(r, "MHID").equals(mhid)), near);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject brand : s.table("brands")) {
                String id = text(brand, "BrandID");
                List<JsonObject> its = new ArrayList<>(shops);
                its.removeIf(r -> !text(r, "BrandID").equals(id));
                boolean liked = user != null && s.where("brandlikes", r -> text(r, "ConsumerID").equals(text(user, "ConsumerID")) && text(r, "BrandID").equals(id)).size() > 0;
                if (its.isEmpty() || !text(brand, "BrandName").toLowerCase().contains(text(q, "BrandName").trim().toLowerCase())
                        || type == 3 && value == 0 && !liked) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("ID", id);
                row.addProperty("Name", text(brand, "BrandName"));
                row.addProperty("Image", text(brand, "BrandImage"));
                row.addProperty("ImagePath", text(brand, "BrandImagePath"));
                row.addProperty("IsLikes", liked ? "1" : "0");
                row.addProperty("Likes", likes(s, brand));
                row.addProperty("ShopID", text(its.get(0), "ShopID"));
                row.addProperty("ShopsCount", String.valueOf(its.size()));
                row.addProperty("Distance", text(its.get(0), "Distance"));
                rows.add(row);
            }
            if (type == 3 && value != 0) {
                rows.sort(Comparator.comparingDouble(r -> -number(r, "Likes")));
            }
            return rows.isEmpty() ? fail("No brands found near you") : page(rows, q);
        });
    }

    /** An offer as the app lists it: joined with its shop and mall, and the user's marks. */
    static JsonObject offerRow(StandInServer s, JsonObject offer, JsonObject user) {
        JsonObject row = offer.deepCopy();
        JsonObject shop = s.find("shops", "ShopID", text(offer, "ShopID"));
        JsonObject mall = s.find("malls", "MHID", text(shop, "MHID"));
        for (String field : new String[]{"ShopName", "ShopNo", "FloorType", "ShopAddress", "MobileNo", "PhoneNo", "OpenDays",
                "OpenTime", "StarRating", "MHID", "BrandID", "Latitude", "Longitude"}) {
            row.addProperty(field, text(shop, field));
        }
        row.addProperty("MarketHubName", text(mall, "MarketHubName"));
        JsonObject mine = user == null ? null : s.where("offerinterests", r -> text(r, "OfferID").equals(text(offer, "OfferID"))
                && text(r, "ConsumerID").equals(text(user, "ConsumerID"))).stream().findFirst().orElse(null);
        row.addProperty("InterestedUserCount", String.valueOf((int) number(offer, "InterestedUserCount")));
        row.addProperty("Is_OfferInterested", mine == null ? "0" : text(mine, "Status"));
        row.addProperty("ShopFavouriteCount", favourites(s, text(shop, "ShopID")));
        row.addProperty("Is_ShopFavourite", isFavourite(s, user, text(shop, "ShopID")) ? "1" : "0");
        return row;
    }

    static List<JsonObject> offersOf(StandInServer s, String shopId) {
        return s.where("offers", r -> text(r, "ShopID").equals(shopId));
    }

    static String favourites(StandInServer s, String shopId) {
        return String.valueOf((int) number(s.find("shops", "ShopID", shopId), "ShopFavouriteCount")
                + s.where("shopfavourites", r -> text(r, "ShopID").equals(shopId)).size());
    }

    static boolean isFavourite(StandInServer s, JsonObject user, String shopId) {
        return user != null && !s.where("shopfavourites", r -> text(r, "ShopID").equals(shopId)
                && text(r, "ConsumerID").equals(text(user, "ConsumerID"))).isEmpty();
    }

    static String likes(StandInServer s, JsonObject brand) {
        return String.valueOf((int) number(brand, "BrandLikes")
                + s.where("brandlikes", r -> text(r, "BrandID").equals(text(brand, "BrandID"))).size());
    }

    /** Adds the row (user, item) to the table, or removes it if there; true when now there. */
    private static boolean toggle(StandInServer s, String table, String userField, String userId, String itemField, String itemId) {
        if (s.table(table).removeIf(r -> text(r, userField).equals(userId) && text(r, itemField).equals(itemId))) {
            return false;
        }
        JsonObject row = new JsonObject();
        row.addProperty(userField, userId);
        row.addProperty(itemField, itemId);
        s.table(table).add(row);
        return true;
    }
}
