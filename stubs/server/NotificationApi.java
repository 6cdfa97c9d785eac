// Part of the stand-in backend (see StandInServer): the user's notification history (listed,
// viewed, cleared, a movie invite accepted or declined), the device's contacts kept for the user,
// and the retried upload of a parking ticket. Notifications sent to a mobile number
// (invites, news) become the user's once the user signs in with that number. The ticket upload,
// which the parking screens share, is put only where no other part answers it.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.text;

import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.BiFunction;

class NotificationApi {
    static void register(StandInServer s) {
        // The side menu's counts (answered before this is registered) include the notifications
        // sent to the user's number.
        BiFunction<JsonObject, JsonObject, JsonObject> counts = s.routes.get("api/MarketHub/ConsumerOfferInterestedCountV1");
        if (counts != null) {
            s.routes.put("api/MarketHub/ConsumerOfferInterestedCountV1", (q, u) -> {
                mine(s, s.user(q, u));
                return counts.apply(q, u);
            });
        }

        // The user's notifications, latest first, with the mall each names.
        s.routes.put("api/MarketHub/ConsumerNotificationHistory", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            List<JsonObject> rows = mine(s, user);
            rows.sort(Comparator.comparing((JsonObject r) -> text(r, "NotificationDate")).thenComparing(NotificationApi::time).reversed());
            JsonObject result = new JsonObject();
            result.add("NotificationHistory", array(rows));
            result.getAsJsonArray("NotificationHistory").forEach(e -> {
                JsonObject row = e.getAsJsonObject();
                row.addProperty("MarketHubName", text(s.find("malls", "MHID", text(row, "MHID")), "MarketHubName"));
            });
            return ok("", result);
        });

        s.routes.put("api/MarketHub/NotificationViewed", (q, u) -> {
            JsonObject row = one(s, s.user(q, u), "NotificationHistoryID", text(q, "NotificationHistoryID"));
            if (row == null) {
                return fail("Notification not found");
            }
            row.addProperty("Is_Read", true);
            return ok("Viewed");
        });

        s.routes.put("api/MarketHub/ClearAllNotificationHistory", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            s.table("notifications").removeAll(mine(s, user));
            return ok("Notifications cleared");
        });

        // A movie invite: accepted, it stays with the invite's points given to the user;
        // declined, it goes.
        s.routes.put("api/MarketHub/AcceptRejectMovieInvite", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject invite = one(s, user, "InvitedID", text(q, "ID"));
            if (invite == null || !text(invite, "Type").equals("1")) {
                return fail("Invite not found");
            }
            if (invite.get("Is_Accept").getAsBoolean()) {
                return fail("You have already accepted this invite");
            }
            if (text(q, "Status").equals("2")) {
                s.table("notifications").remove(invite);
                return ok("Invite declined");
            }
            int points = (int) number(invite, "Points");
            invite.addProperty("Is_Accept", true);
            invite.addProperty("Is_Read", true);
            user.addProperty("FreedomPoints", String.valueOf((int) number(user, "FreedomPoints") + points));
            JsonObject reply = ok("Invite accepted: " + points + " points added");
            reply.addProperty("Value", String.valueOf(points));
            return reply;
        });

    }

    /** The user's notifications: those kept for the user and those sent to the user's number, now the user's. */
    static List<JsonObject> mine(StandInServer s, JsonObject user) {
        if (user == null) {
            return List.of();
        }
        String id = text(user, "ConsumerID"), mobile = text(user, "MobileNo");
        List<JsonObject> rows = s.where("notifications", r -> text(r, "ConsumerID").equals(id)
                || (text(r, "ConsumerID").isEmpty() && !mobile.isEmpty() && text(r, "MobileNo").equals(mobile)));
        rows.forEach(r -> r.addProperty("ConsumerID", id));
        return rows;
    }

    /** The time of day a notification was sent ("08:20 PM"). */
    private static LocalTime time(JsonObject row) {
        try {
            return LocalTime.parse(text(row, "NotificationTime"), DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
        } catch (DateTimeParseException e) {
            return LocalTime.MIDNIGHT;
        }
    }

    private static JsonObject one(StandInServer s, JsonObject user, String field, String value) {
        for (JsonObject row : mine(s, user)) {
            if (text(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }
}
