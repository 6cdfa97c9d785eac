// Part of the stand-in backend (see StandInServer): the malls' events: the nearby
// and in-mall event lists with their sorts and filters, views ("eventviews"), and one event's
// details for a notification. "I am going" ("eventinterests") and mall likes ("malllikes") are
// MallApi's; the events the user is going to, OfferDetailApi's.
package server;

import static server.StandInServer.fail;
import static server.StandInServer.nearby;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.text;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class EventApi {
    /** Dates as the event screens show them, e.g. "20 Dec 2026"; the detail screen cuts "20 Dec" from it. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);

    static void register(StandInServer s) {
        // Events near the request's position (of its mall, or without a position, at any distance),
        // by FilterType: 1 interested count (value 0 most first, 1 fewest first), 2 end date
        // (0 soonest first, 1 latest first), 3 name (0 A-Z, 1 Z-A), 4 the mall FilterValue, 5 within
        // FilterValue km.
        s.routes.put("api/MarketHub/GetMarketHubEventsV2", (q, u) -> {
            JsonObject user = s.user(q, u);
            int type = (int) number(q, "FilterType"), value = (int) number(q, "FilterValue");
            String mhid = number(q, "MHID") > 0 ? text(q, "MHID") : type == 4 ? String.valueOf(value) : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject event : s.where("events", e -> mhid.isEmpty() || text(e, "MHID").equals(mhid))) {
                rows.add(eventRow(s, event, user));
            }
            JsonObject near = q.deepCopy();
            boolean located = number(q, "Latitude") != 0 || number(q, "Longitude") != 0;
            near.addProperty("Proximity", !located ? 0 : type == 5 ? value : number(q, "MHID") > 0 ? 0 : number(q, "Proximity"));
            rows = nearby(rows, near);
            sort(rows, type, value);
            return rows.isEmpty() ? fail("No events found near you") : page(rows, q);
        });

        s.routes.put("api/MarketHub/EventViewed", (q, u) -> {
            JsonObject event = s.find("events", "EventID", text(q, "EventID"));
            if (event == null) {
                return fail("Event not found");
            }
            JsonObject view = new JsonObject();
            view.addProperty("UserID", text(s.user(q, u), "ConsumerID"));
            view.addProperty("EventID", text(event, "EventID"));
            view.addProperty("DeviceID", text(q, "DeviceID"));
            s.table("eventviews").add(view);
            return ok("");
        });

        // One event for the notification screen: numbers as numbers, the user's interest as 1 or 0.
        s.routes.put("api/Retailerv1/EventDetails", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject event = s.find("events", "EventID", text(q, "EventID"));
            if (event == null) {
                return fail("Event not found");
            }
            JsonObject row = eventRow(s, event, user);
            row.addProperty("EventID", (int) number(event, "EventID"));
            row.addProperty("MHID", (int) number(event, "MHID"));
            row.addProperty("ShopID", 0);
            row.addProperty("ShopName", "");
            row.addProperty("ValidTill", text(row, "EndDate"));
            row.addProperty("StarRating", number(row, "StarRating"));
            row.addProperty("MallLikesCount", (int) number(row, "MallLikesCount"));
            row.addProperty("Is_OfferInterested", going(s, user, text(event, "EventID")) ? 1 : 0);
            return ok("", row);
        });
    }

    /** An event as the lists show it: with its mall (place, phone, rating, likes) and the user's marks. */
    static JsonObject eventRow(StandInServer s, JsonObject event, JsonObject user) {
        JsonObject row = event.deepCopy();
        JsonObject mall = s.find("malls", "MHID", text(event, "MHID"));
        for (String field : new String[]{"MarketHubName", "MarketHubAddress", "MobileNo", "StarRating", "Latitude", "Longitude",
                "MarketHubImage", "MarketHubImagePath"}) {
            row.addProperty(field, text(mall, field));
        }
        String id = text(event, "EventID");
        row.addProperty("StartDate", day(text(event, "StartDate")));
        row.addProperty("EndDate", day(text(event, "EndDate")));
        row.addProperty("MallLikesCount", String.valueOf((int) number(mall, "MallLikes")));
        row.addProperty("IsMallLike", user != null && !s.where("malllikes", r -> text(r, "MHID").equals(text(mall, "MHID"))
                && text(r, "ConsumerID").equals(text(user, "ConsumerID"))).isEmpty() ? "1" : "0");
        row.addProperty("InterestedUserCount", String.valueOf(s.where("eventinterests", r -> text(r, "EventID").equals(id)).size()));
        row.addProperty("Is_EventInterested", going(s, user, id) ? "true" : "false");
        return row;
    }

    static boolean going(StandInServer s, JsonObject user, String eventId) {
        return user != null && !s.where("eventinterests", r -> text(r, "EventID").equals(eventId)
                && text(r, "ConsumerID").equals(text(user, "ConsumerID"))).isEmpty();
    }

    /** A date of the store (yyyy-MM-dd) as the event screens show it. */
    private static String day(String date) {
        return LocalDate.parse(date).format(DAY);
    }

    private static void sort(List<JsonObject> rows, int type, int value) {
        Comparator<JsonObject> order = type == 1 ? Comparator.comparingDouble(r -> -number(r, "InterestedUserCount"))
                : type == 2 ? Comparator.comparing(r -> LocalDate.parse(text(r, "EndDate"), DAY))
                : type == 3 ? Comparator.comparing(r -> text(r, "EventName").toLowerCase()) : null;
        if (order != null) {
            rows.sort(value == 0 ? order : order.reversed());
        }
    }
}
