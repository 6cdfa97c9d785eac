// Part of the stand-in backend (see StandInServer): the global search, its nearby suggestions and
// the keyword search of the voice search.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.nearby;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class SearchApi {
    static void register(StandInServer s) {
        // Inside a mall (MHID other than "" and "0") only its shops; elsewhere shops and malls
        // near the request's position. An empty answer keeps Status success and TotalCount 0.
        s.routes.put("api/MarketHub/GlobalSearch", (q, u) -> page(search(s, q), q));
        s.routes.put("api/MarketHub/UniversalSearchByKeywordV1", (q, u) -> {
            List<JsonObject> rows = search(s, q);
            return rows.isEmpty() ? fail("Nothing found for '" + text(q, "Keyword").trim() + "'") : page(rows, q);
        });
        s.routes.put("api/MarketHub/GetUniversalSearchDataV2", (q, u) -> {
            List<JsonObject> rows = search(s, q);
            return rows.isEmpty() ? fail("Nothing found near you") : page(rows, q);
        });

        // Suggestions before a keyword is typed: offers, the most favoured shops and the
        // categories near the request's position (or in its mall), PageSize of each.
        s.routes.put("api/MarketHub/SearchNearByData", (q, u) -> {
            JsonObject user = s.user(q, u);
            String mhid = number(q, "MHID") > 0 ? text(q, "MHID") : "";
            JsonObject near = q.deepCopy();
            if (!mhid.isEmpty()) {
                near.addProperty("Proximity", 0);
            }
            int size = Math.max((int) number(q, "PageSize"), 1);
            List<JsonObject> offers = new ArrayList<>();
            for (JsonObject offer : s.table("offers")) {
                offers.add(OfferApi.offerRow(s, offer, user));
            }
            offers = nearby(offers, near);
            offers.removeIf(r -> !mhid.isEmpty() && !text(r, "MHID").equals(mhid));
            List<JsonObject> shops = nearby(s.where("shops", r -> mhid.isEmpty() || text(r, "MHID").equals(mhid)), near);
            List<JsonObject> trending = new ArrayList<>();
            for (JsonObject shop : shops) {
                JsonObject row = shop.deepCopy();
                String id = text(shop, "ShopID");
                row.addProperty("MarketHubName", text(s.find("malls", "MHID", text(shop, "MHID")), "MarketHubName"));
                row.addProperty("CityName", text(s.find("malls", "MHID", text(shop, "MHID")), "CityName"));
                List<JsonObject> its = OfferApi.offersOf(s, id);
                row.addProperty("OfferCounts", String.valueOf(its.size()));
                row.addProperty("OfferID", its.isEmpty() ? "" : text(its.get(0), "OfferID"));
                row.addProperty("OfferDescription", its.isEmpty() ? "" : text(its.get(0), "OfferDescription"));
                row.addProperty("ShopFavouriteCount", OfferApi.favourites(s, id));
                row.addProperty("Is_ShopFavourite", OfferApi.isFavourite(s, user, id) ? "1" : "0");
                trending.add(row);
            }
            trending.sort(Comparator.comparingDouble(r -> -number(r, "ShopFavouriteCount") * 10 - number(r, "StarRating")));
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject category : s.table("categories")) {
                List<JsonObject> its = new ArrayList<>(shops);
                its.removeIf(r -> !text(r, "ShopCategoryID").equals(text(category, "CatID")));
                if (!its.isEmpty()) {
                    categories.add(MallApi.categoryRow(category, its.size(), text(its.get(0), "Distance")));
                }
            }
            JsonObject reply = ok("");
            reply.add("InstantOffers", array(offers.subList(0, Math.min(size, offers.size()))));
            reply.add("TrendingStores", array(trending.subList(0, Math.min(size, trending.size()))));
            reply.add("NearbyStores", array(categories.subList(0, Math.min(size, categories.size()))));
            return reply;
        });
    }

    /**
     * Shops whose name, brand, category, mall or keywords hold the request's Keyword, and malls
     * whose name, locality or city hold it, as search rows, nearest first.
     */
    static List<JsonObject> search(StandInServer s, JsonObject q) {
        String keyword = text(q, "Keyword").trim().toLowerCase();
        String mhid = number(q, "MHID") > 0 ? text(q, "MHID") : "";
        JsonObject near = q.deepCopy();
        if (!mhid.isEmpty()) {
            near.addProperty("Proximity", 0);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : nearby(s.where("shops", r -> mhid.isEmpty() || text(r, "MHID").equals(mhid)), near)) {
            JsonObject mall = s.find("malls", "MHID", text(shop, "MHID"));
            String words = String.join(" ", text(shop, "ShopName"), text(s.find("brands", "BrandID", text(shop, "BrandID")), "BrandName"),
                    text(s.find("categories", "CatID", text(shop, "ShopCategoryID")), "CategoryName"), text(mall, "MarketHubName"),
                    text(shop, "Keywords"));
            if (words.toLowerCase().contains(keyword)) {
                rows.add(row(text(shop, "ShopName"), text(mall, "MarketHubName"), "Shop", text(shop, "ShopID"), shop,
                        text(shop, "ShopImage"), text(shop, "ShopImagePath"), OfferApi.offersOf(s, text(shop, "ShopID")).size(),
                        text(shop, "ShopAddress")));
            }
        }
        if (mhid.isEmpty()) {
            for (JsonObject mall : nearby(s.table("malls"), q)) {
                String words = String.join(" ", text(mall, "MarketHubName"), text(mall, "Locality"), text(mall, "CityName"));
                if (words.toLowerCase().contains(keyword)) {
                    int offers = 0;
                    for (JsonObject shop : s.where("shops", r -> text(r, "MHID").equals(text(mall, "MHID")))) {
                        offers += OfferApi.offersOf(s, text(shop, "ShopID")).size();
                    }
                    rows.add(row(text(mall, "MarketHubName"), text(mall, "Locality") + ", " + text(mall, "CityName"), "Mall", "0", mall,
                            text(mall, "MarketHubImage"), text(mall, "MarketHubImagePath"), offers, text(mall, "MarketHubAddress")));
                }
            }
            rows.sort(Comparator.comparingDouble(r -> number(r, "Distance")));
        }
        return rows;
    }

    private static JsonObject row(String name, String byname, String kind, String shopId, JsonObject place, String image,
                                  String imagePath, int offers, String address) {
        JsonObject row = new JsonObject();
        row.addProperty("Name", name);
        row.addProperty("Byname", byname);
        row.addProperty("CategoryName", kind);
        row.addProperty("ShopID", shopId);
        row.addProperty("MHID", text(place, "MHID"));
        row.addProperty("ImageName", image);
        row.addProperty("ImagePath", imagePath);
        row.addProperty("Distance", text(place, "Distance"));
        row.addProperty("OfferCounts", String.valueOf(offers));
        row.addProperty("Address", address);
        return row;
    }
}
