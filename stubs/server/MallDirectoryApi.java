// Part of the stand-in backend (see StandInServer): the mall directory reached from a mall:
// more malls by name or nearby, the indoor map's shop card, and the mall's assistance
// contacts. The shop-name search in a mall is LegacyApi's. The mall's likes, ratings, floors,
// categories, shops and offers are MallApi's; its rows are used here too.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class MallDirectoryApi {
    /** The kinds of security contact, as the security screen's lists are named. */
    private static final String[] SECURITY_KINDS = {"PoliceStation", "MallSecurityPersonal", "MallAuthority"};

    static void register(StandInServer s) {
        // Malls by name (at least 3 letters) wherever they are, or the malls within the proximity,
        // or the one mall asked for; nearest first, each with its counts, the user's like and
        // rating, and its first offer as the featured one.
        s.routes.put("api/MarketHubV3", (q, u) -> {
            JsonObject user = s.user(q, u);
            String name = text(q, "MarketHubName").trim().toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && name.length() < 3) {
                return fail("Please enter at least 3 letters of the mall's name");
            }
            JsonObject anywhere = q.deepCopy();
            anywhere.addProperty("Proximity", "0");
            List<JsonObject> near;
            if (number(q, "MHID") > 0) {
                near = StandInServer.nearby(s.where("malls", m -> text(m, "MHID").equals(text(q, "MHID"))), anywhere);
            } else if (!name.isEmpty()) {
                near = StandInServer.nearby(s.where("malls", m -> text(m, "MarketHubName").toLowerCase(Locale.ROOT).contains(name)), anywhere);
            } else {
                near = StandInServer.nearby(s.table("malls"), q);
            }
            if (near.isEmpty()) {
                return fail(name.isEmpty() ? "No malls found near you" : "No mall found by the name " + text(q, "MarketHubName").trim());
            }
            List<JsonObject> malls = new ArrayList<>();
            for (JsonObject mall : near) {
                JsonObject row = MallApi.mallRow(s, s.find("malls", "MHID", text(mall, "MHID")), q, user);
                List<JsonObject> offers = MallApi.offersOf(s, text(mall, "MHID"));
                row.add("OfferDetails", offers.isEmpty() ? new JsonObject() : MallApi.offerRow(s, offers.get(0), user));
                malls.add(row);
            }
            return StandInServer.page(malls, q);
        });

        // The shop of the mall that the indoor map names; here the favourite flag is "true"/"false".
        s.routes.put("api/MarketHub/GetShopDetailsByName", (q, u) -> {
            for (JsonObject shop : s.where("shops", p -> text(p, "MHID").equals(text(q, "MHID")))) {
                if (text(shop, "ShopName").equalsIgnoreCase(text(q, "ShopName").trim())) {
                    JsonObject row = MallApi.shopRow(s, shop, s.user(q, u));
                    row.addProperty("Is_ShopFavourite", "1".equals(text(row, "Is_ShopFavourite")) ? "true" : "false");
                    row.addProperty("offerCounts", text(row, "OfferCounts"));
                    return ok("", row);
                }
            }
            return fail("No shop by that name in this mall");
        });

        s.routes.put("api/MarketHub/GetAssistanceType", (q, u) -> ok("", array(s.table("assisttypes"))));

        // The mall's contacts of an assistance type; the security type (6) in its three lists.
        s.routes.put("api/MarketHub/GetNearbyAssistance", (q, u) -> {
            JsonObject type = s.find("assisttypes", "AssistTypeID", text(q, "AssistanceTypeID"));
            JsonObject mall = s.find("malls", "MHID", text(q, "MHID"));
            if (type == null || mall == null) {
                return fail("No such assistance");
            }
            List<JsonObject> rows = s.where("assistance", r -> text(r, "MHID").equals(text(mall, "MHID"))
                    && text(r, "AssistanceTypeID").equals(text(type, "AssistTypeID")));
            if (rows.isEmpty()) {
                return fail("No " + text(type, "AssistType").toLowerCase(Locale.ROOT) + " contacts at " + text(mall, "MarketHubName") + " yet");
            }
            if (!"6".equals(text(type, "AssistTypeID"))) {
                return ok("", array(rows));
            }
            JsonObject security = new JsonObject();
            for (String kind : SECURITY_KINDS) {
                JsonArray contacts = new JsonArray();
                for (JsonObject row : rows) {
                    if (text(row, "Kind").equals(kind)) {
                        JsonObject contact = new JsonObject();
                        contact.addProperty("Name", text(row, "Name"));
                        contact.addProperty("ContactNo", text(row, "ContactNo"));
                        contacts.add(contact);
                    }
                }
                security.add(kind, contacts);
            }
            JsonArray result = new JsonArray();
            result.add(security);
            return ok("", result);
        });
    }
}
