// Part of the stand-in backend (see StandInServer): shopping plans with friends:
// the instructions ("planinstructions"), the malls whose shops carry the chosen keywords (the
// dictionary "keywords" and its search are ParkingApi's, and so is what a shop is known by), and
// the plans ("shoppingplans") with their members ("planmembers": the creator, IsAdmin 1, and the
// friends invited by mobile number, StatusValue 0 pending, 1 accepted, 2 declined). A published
// plan is shown to its friends and notified to those who use the app ("notifications").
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

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class PlanApi {
    static void register(StandInServer s) {
        s.routes.put("api/MarketHub/Instructions", (q, u) -> ok("", array(s.table("planinstructions"))));

        // Malls within Proximity whose shops carry any of the keywords (ids, comma-separated),
        // with the share of them matched; nearest first, or (Filtertype 1) best match first.
        s.routes.put("api/MarketHub/MallList", (q, u) -> {
            Set<String> wanted = ids(text(q, "Keyword"));
            String name = text(q, "MarketHubName").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject mall : nearby(s.table("malls"), q)) {
                String mhid = text(mall, "MHID");
                long matched = wanted.stream().filter(k -> !shopsWith(s, mhid, Set.of(k)).isEmpty()).count();
                if (matched == 0 || !text(mall, "MarketHubName").toLowerCase().contains(name)) {
                    continue;
                }
                List<JsonObject> shops = s.where("shops", r -> text(r, "MHID").equals(mhid));
                mall.addProperty("Precent", Math.round(100.0 * matched / wanted.size()) + "% match");
                mall.addProperty("ShopsCount", String.valueOf(shops.size()));
                mall.addProperty("OfferCount", String.valueOf(s.where("offers", o -> shops.stream().anyMatch(p -> text(p, "ShopID").equals(text(o, "ShopID")))).size()));
                mall.addProperty("EventsCount", String.valueOf(s.where("events", e -> text(e, "MHID").equals(mhid)).size()));
                rows.add(mall);
            }
            if (number(q, "Filtertype") == 1) {
                rows.sort(Comparator.comparingDouble(r -> -Double.parseDouble(text(r, "Precent").split("%")[0])));
            }
            return rows.isEmpty() ? fail("No malls near you carry these keywords") : page(rows, q);
        });

        // A new plan at the mall for the date and time, with the user and the invited numbers;
        // answers with what the mall holds for the keywords.
        s.routes.put("api/MarketHub/SaveShoppingPlan", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject mall = s.find("malls", "MHID", text(q, "MHID"));
            if (user == null) {
                return fail("Please login first");
            }
            if (mall == null) {
                return fail("Please choose a mall for your plan");
            }
            JsonObject plan = new JsonObject();
            plan.addProperty("PlanID", s.newId());
            plan.addProperty("ConsumerID", text(user, "ConsumerID"));
            plan.addProperty("PlanName", "Shopping at " + text(mall, "MarketHubName"));
            for (String field : new String[]{"MHID", "Date", "Time", "Keyword", "DeviceID"}) {
                plan.addProperty(field, text(q, field));
            }
            plan.addProperty("Published", "0");
            s.table("shoppingplans").add(plan);
            addMember(s, plan, text(user, "MobileNo"), 1);
            for (String mobile : ids(text(q, "MobileNo"))) {
                if (!mobile.equals(text(user, "MobileNo"))) {
                    addMember(s, plan, mobile, 0);
                }
            }
            String mhid = text(mall, "MHID");
            List<JsonObject> shops = shopsWith(s, mhid, ids(text(q, "Keyword")));
            JsonObject result = new JsonObject();
            result.addProperty("PlanID", text(plan, "PlanID"));
            result.addProperty("MallName", text(mall, "MarketHubName"));
            result.addProperty("Name", text(plan, "PlanName"));
            for (String field : new String[]{"MHID", "MarketHubImage", "MarketHubImagePath", "MarketHubAddress", "MallFeatures"}) {
                result.addProperty(field, text(mall, field));
            }
            List<JsonObject> friends = members(s, plan);
            friends.removeIf(r -> number(r, "IsAdmin") == 1);
            result.add("Contact", array(friends));
            JsonArray events = new JsonArray();
            s.where("events", e -> text(e, "MHID").equals(mhid)).forEach(e -> events.add(EventApi.eventRow(s, e, user)));
            result.add("Events", events);
            JsonArray offers = new JsonArray(), stores = new JsonArray();
            for (JsonObject shop : shops.isEmpty() ? s.where("shops", r -> text(r, "MHID").equals(mhid)) : shops) {
                OfferApi.offersOf(s, text(shop, "ShopID")).forEach(o -> offers.add(OfferApi.offerRow(s, o, user)));
            }
            for (JsonObject shop : shops) {
                JsonObject store = shop.deepCopy();
                store.addProperty("MarketHubName", text(mall, "MarketHubName"));
                store.addProperty("OfferCounts", String.valueOf(OfferApi.offersOf(s, text(shop, "ShopID")).size()));
                store.addProperty("ShopFavouriteCount", OfferApi.favourites(s, text(shop, "ShopID")));
                store.addProperty("Is_ShopFavourite", OfferApi.isFavourite(s, user, text(shop, "ShopID")) ? "1" : "0");
                stores.add(store);
            }
            result.add("Offers", offers);
            result.add("Shops", stores);
            JsonArray plans = new JsonArray();
            plans.add(result);
            return ok("", plans);
        });

        // Names and publishes the plan, drops the friends taken off it, and tells the others.
        s.routes.put("api/MarketHub/ShoppingplanChangeStatus", (q, u) -> {
            JsonObject plan = s.find("shoppingplans", "PlanID", text(q, "PlanID"));
            if (plan == null) {
                return fail("Plan not found");
            }
            if (!text(q, "PlanName").trim().isEmpty()) {
                plan.addProperty("PlanName", text(q, "PlanName").trim());
            }
            Set<String> removed = ids(text(q, "MobileNo"));
            s.table("planmembers").removeIf(r -> text(r, "PlanID").equals(text(plan, "PlanID"))
                    && number(r, "IsAdmin") == 0 && removed.contains(text(r, "MobileNo")));
            JsonObject creator = s.find("users", "ConsumerID", text(plan, "ConsumerID"));
            JsonObject mall = s.find("malls", "MHID", text(plan, "MHID"));
            for (JsonObject member : members(s, plan)) {
                JsonObject friend = s.find("users", "MobileNo", text(member, "MobileNo"));
                if (friend == null || number(member, "IsAdmin") == 1) {
                    continue;
                }
                JsonObject note = new JsonObject();
                note.addProperty("NotificationHistoryID", s.newId());
                note.addProperty("UserID", text(friend, "ConsumerID"));
                note.addProperty("NotificationHistoryTypeID", 13);
                note.addProperty("HistoryType", "Shopping plan");
                note.addProperty("Description", name(creator) + " invited you to " + text(plan, "PlanName") + " at "
                        + text(mall, "MarketHubName") + " on " + text(plan, "Date") + " at " + text(plan, "Time"));
                note.addProperty("NotificationDate", LocalDate.now().toString());
                note.addProperty("NotificationTime", LocalTime.now().format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
                note.addProperty("MarketHubName", text(mall, "MarketHubName"));
                note.addProperty("MHID", (int) number(mall, "MHID"));
                for (String field : new String[]{"ShopID", "OfferID", "EventID", "ParkingID", "Type", "Points"}) {
                    note.addProperty(field, 0);
                }
                note.addProperty("InvitedID", (int) number(plan, "PlanID"));
                note.addProperty("Is_Read", false);
                note.addProperty("Is_Accept", false);
                note.addProperty("Image", text(mall, "MarketHubImage"));
                note.addProperty("ImagePath", text(mall, "MarketHubImagePath"));
                s.table("notifications").add(note);
            }
            plan.addProperty("Published", "1");
            return ok("Your shopping plan " + text(plan, "PlanName") + " is published");
        });

        // The plans the user made, and the published ones the user is invited to, newest first.
        s.routes.put("api/MarketHub/ShoppingPlanList", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("Please login first");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject plan : s.table("shoppingplans")) {
                JsonObject me = member(s, plan, user);
                boolean mine = text(plan, "ConsumerID").equals(text(user, "ConsumerID"));
                if (!mine && (me == null || !text(plan, "Published").equals("1"))) {
                    continue;
                }
                JsonObject mall = s.find("malls", "MHID", text(plan, "MHID"));
                JsonObject row = new JsonObject();
                row.addProperty("PlanID", text(plan, "PlanID"));
                row.addProperty("PlanName", text(plan, "PlanName"));
                row.addProperty("PlanDate", text(plan, "Date") + ", " + text(plan, "Time"));
                for (String field : new String[]{"MHID", "MarketHubName", "MarketHubImage", "MarketHubImagePath", "MarketHubAddress"}) {
                    row.addProperty(field, text(mall, field));
                }
                row.addProperty("Isadmin", mine ? "1" : "0");
                row.addProperty("StatusValue", mine ? 1 : (int) number(me, "StatusValue"));
                row.add("Contact", array(members(s, plan)));
                rows.add(0, row);
            }
            return rows.isEmpty() ? fail("You have no shopping plans yet") : page(rows, q);
        });

        // A friend accepts (Status 1) or declines (2) the plan; its creator deletes it
        // (PlanDeleteStatus 1). Value is the new status; none when nothing changed.
        s.routes.put("api/MarketHub/AcceptRejectPlan", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject plan = s.find("shoppingplans", "PlanID", text(q, "PlanID"));
            if (user == null || plan == null) {
                return fail(user == null ? "Please login first" : "Plan not found");
            }
            JsonObject reply;
            if (number(q, "PlanDeleteStatus") == 1) {
                if (!text(plan, "ConsumerID").equals(text(user, "ConsumerID"))) {
                    return fail("Only the plan's creator can delete it");
                }
                s.table("shoppingplans").remove(plan);
                s.table("planmembers").removeIf(r -> text(r, "PlanID").equals(text(plan, "PlanID")));
                reply = ok("Your shopping plan " + text(plan, "PlanName") + " is deleted");
            } else {
                JsonObject me = member(s, plan, user);
                int status = (int) number(q, "Status");
                if (me == null || number(me, "IsAdmin") == 1) {
                    return fail("You are not invited to this plan");
                }
                if (status != 1 && status != 2) {
                    return fail("Please accept or decline the plan");
                }
                me.addProperty("StatusValue", String.valueOf(status));
                reply = ok(status == 1 ? "You have joined " + text(plan, "PlanName") : "You have declined " + text(plan, "PlanName"));
            }
            reply.addProperty("Value", number(q, "PlanDeleteStatus") == 1 ? "1" : text(q, "Status"));
            return reply;
        });
    }

    /** The comma-separated values of a field, trimmed, without blanks or repeats. */
    private static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : list.split(",")) {
            if (!id.isBlank()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The mall's shops known by any of the keywords (ids of "keywords"). */
    private static List<JsonObject> shopsWith(StandInServer s, String mhid, Set<String> keywords) {
        List<String> words = new ArrayList<>();
        for (String id : keywords) {
            JsonObject keyword = s.find("keywords", "KeywordID", id);
            if (keyword != null) {
                words.add(text(keyword, "Keyword").toLowerCase());
            }
        }
        return s.where("shops", shop -> text(shop, "MHID").equals(mhid) && words.stream().anyMatch(ParkingApi.words(s, shop)::contains));
    }

    private static void addMember(StandInServer s, JsonObject plan, String mobile, int admin) {
        JsonObject friend = s.find("users", "MobileNo", mobile);
        JsonObject member = new JsonObject();
        member.addProperty("Id", s.newId());
        member.addProperty("PlanID", text(plan, "PlanID"));
        member.addProperty("MobileNo", mobile);
        member.addProperty("Name", friend == null ? mobile : name(friend));
        member.addProperty("image", text(friend, "ProfilePic"));
        member.addProperty("Image_path", text(friend, "ProfilePicPath"));
        member.addProperty("IsAdmin", admin);
        member.addProperty("StatusValue", String.valueOf(admin));
        member.addProperty("Type", "");
        s.table("planmembers").add(member);
    }

    /** The plan's members as the app lists them, with their answer in words. */
    private static List<JsonObject> members(StandInServer s, JsonObject plan) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : s.where("planmembers", r -> text(r, "PlanID").equals(text(plan, "PlanID")))) {
            JsonObject row = member.deepCopy();
            row.addProperty("Status", new String[]{"Invited", "Going", "Not going"}[(int) number(member, "StatusValue")]);
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject member(StandInServer s, JsonObject plan, JsonObject user) {
        return s.where("planmembers", r -> text(r, "PlanID").equals(text(plan, "PlanID"))
                && !text(user, "MobileNo").isEmpty() && text(r, "MobileNo").equals(text(user, "MobileNo"))).stream().findFirst().orElse(null);
    }

    private static String name(JsonObject user) {
        String name = (text(user, "FirstName") + " " + text(user, "LastName")).trim();
        return name.isEmpty() ? text(user, "MobileNo") : name;
    }
}
