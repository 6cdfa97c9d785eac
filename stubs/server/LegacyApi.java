// Part of the stand-in backend (see StandInServer): the older mall screens: the malls
// near the user and a mall chosen from them, a mall's offers and events with their filters, the
// shop-name search and the nearby offer count (the rest of a mall, its likes and ratings are
// MallApi's), and the user's shopping interests. Routes that other screens share are put only where
// no other part answers them.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class LegacyApi {
    static void register(StandInServer s) {
        // The malls within the proximity of the position (or of the place the request names),
        // nearest first; with MHID (after a tap on a mall) that mall comes first.
        s.routes.put("api/MarketHubV4", (q, u) -> malls(s, q, u));
        s.routes.put("api/MarketHub/GetMarketHubBySearchClick", (q, u) -> malls(s, q, u));

        // A mall's shops whose name holds the text.
        s.routes.putIfAbsent("api/MarketHub/SearchShopByName", (q, u) -> {
            String name = text(q, "searchByShopName").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : s.where("shops", p -> text(p, "MHID").equals(text(q, "MarketHubID")) && text(p, "ShopName").toLowerCase(Locale.ROOT).contains(name))) {
                JsonObject row = ShopApi.shop(s, shop, s.user(q, u));
                row.addProperty("ImageName", text(shop, "ShopImage"));
                row.addProperty("ImagePath", text(shop, "ShopImagePath"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing(r -> text(r, "ShopName")));
            return rows.isEmpty() && number(q, "CurrentPageIndex") == 0 ? fail("No shop named \"" + text(q, "searchByShopName").trim() + "\" in this mall") : page(rows, q);
        });

        // A mall's offers, by interest (FilterType 1), end date (2) or name (3); FilterValue 1
        // turns the order round.
        s.routes.put("api/MarketHub/GetOffersV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : s.where("shops", p -> text(p, "MHID").equals(text(q, "MarketHubID"))
                    && (ShopApi.id(q, "ShopID").isEmpty() || text(p, "ShopID").equals(text(q, "ShopID"))))) {
                for (JsonObject offer : OfferApi.offersOf(s, text(shop, "ShopID"))) {
                    if (ShopApi.id(q, "CategoryID").isEmpty() || text(offer, "CategoryID").equals(text(q, "CategoryID"))) {
                        rows.add(OfferApi.offerRow(s, offer, user));
                    }
                }
            }
            int type = (int) number(q, "FilterType");
            Comparator<JsonObject> order = type == 1 ? Comparator.comparingDouble(r -> -number(r, "InterestedUserCount"))
                    : type == 2 ? Comparator.comparing(r -> text(r, "ValidTill")) : Comparator.comparing(r -> text(r, "OfferName").toLowerCase(Locale.ROOT));
            rows.sort(number(q, "FilterValue") == 1 ? order.reversed() : order);
            if (rows.isEmpty() && number(q, "CurrentPageIndex") == 0) {
                return fail(s.find("malls", "MHID", text(q, "MarketHubID")) == null ? "Mall not found" : "No offers in this mall right now");
            }
            return page(rows, q);
        });

        // The shopping interests a user can choose from, by category.
        s.routes.put("api/MarketHub/PreferenceCategory", (q, u) -> ok("", array(s.table("preferencecategories"))));

        // The user's chosen interests (", "-joined ids of at least three), which replace the earlier ones.
        s.routes.put("api/MarketHub/ConsumerPreferenceCategory", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("Please login first");
            }
            List<String> known = new ArrayList<>(), chosen = new ArrayList<>();
            for (JsonObject category : s.table("preferencecategories")) {
                category.getAsJsonArray("SubCategories").forEach(sub -> known.add(text(sub.getAsJsonObject(), "SubcategoryID")));
            }
            for (String sub : text(q, "CategoryIDs").split(",")) {
                if (known.contains(sub.trim()) && !chosen.contains(sub.trim())) {
                    chosen.add(sub.trim());
                }
            }
            if (chosen.size() < 3) {
                return fail("Please choose at least 3 interests");
            }
            String id = text(user, "ConsumerID");
            s.table("consumerpreferences").removeIf(r -> text(r, "ConsumerID").equals(id));
            for (String sub : chosen) {
                JsonObject row = new JsonObject();
                row.addProperty("ConsumerID", id);
                row.addProperty("SubcategoryID", sub);
                s.table("consumerpreferences").add(row);
            }
            user.addProperty("Is_PreferencesAdded", "1");
            return ok("Your " + chosen.size() + " interests are saved");
        });

        // The offers of the shops within the default proximity of the position.
        s.routes.putIfAbsent("api/MarketHub/GetNearestOffersCount", (q, u) -> {
            JsonObject near = q.deepCopy();
            near.addProperty("Proximity", HomeApi.DEFAULT_PROXIMITY);
            List<JsonObject> shops = StandInServer.nearby(s.table("shops"), near);
            return ok("", new JsonPrimitive(String.valueOf(s.where("offers", o -> shops.stream().anyMatch(p -> text(p, "ShopID").equals(text(o, "ShopID")))).size())));
        });
    }

    /** The malls of MarketHubV4 and GetMarketHubBySearchClick, paged. */
    private static JsonObject malls(StandInServer s, JsonObject q, JsonObject u) {
        List<JsonObject> malls = chosenFirst(s, q, s.user(q, u));
        if (malls.isEmpty() && number(q, "CurrentPageIndex") == 0) {
            JsonObject reply = fail(ShopApi.id(q, "MHID").isEmpty() ? "No malls found near you" : "Mall not found");
            reply.add("Result", new JsonArray());
            return reply;
        }
        return page(malls, q);
    }

    /** The malls near the request (see ShopApi.place), the one it names (MHID) first, as MallApi gives a mall. */
    static List<JsonObject> chosenFirst(StandInServer s, JsonObject q, JsonObject user) {
        String mhid = ShopApi.id(q, "MHID");
        JsonObject near = q.deepCopy();
        near.remove("MHID");
        List<JsonObject> malls = new ArrayList<>();
        JsonObject chosen = s.find("malls", "MHID", mhid);
        if (!mhid.isEmpty()) {
            if (chosen == null) {
                return malls;
            }
            malls.add(MallApi.mallRow(s, chosen, q, user));
        }
        for (JsonObject mall : ShopApi.place(s, s.table("malls"), near)) {
            if (!text(mall, "MHID").equals(mhid)) {
                malls.add(MallApi.mallRow(s, s.find("malls", "MHID", text(mall, "MHID")), q, user));
            }
        }
        return malls;
    }
}
