// Part of the stand-in backend (see StandInServer): invites and contacts. The phone
// book the app uploads ("contacts", by user or by device), invites by SMS and e-mail within each
// type's daily allowance ("invites", "invitelimits"; Type 1 the app, 2 a shop or an offer, whose
// id comes as ShopID), the points a new contact earns the inviter (the user's FreedomPoints and
// the ledger "credits"), and friends followed and poked ("follows", "notifications").
package server;

import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class InviteApi {
    static void register(StandInServer s) {
        // The phone book, as the app reads it from the device.
        s.routes.put("api/MarketHub/SaveConsumerContactList", (q, u) -> {
            JsonObject user = s.user(q, u);
            int saved = save(s, user == null ? "0" : text(user, "ConsumerID"), text(q, "DeviceID"), list(q, "MobileContactList"));
            return ok(saved + " contacts saved");
        });
        s.routes.put("api/MarketHub/ConsumerContactList", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            String key = text(q, "SearchBy").toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject contact : contacts(s, user, text(q, "DeviceID"))) {
                if (text(contact, "Name").toLowerCase(Locale.ROOT).contains(key) || text(contact, "MobileNo").contains(key)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Name", text(contact, "Name"));
                    row.addProperty("MobileNo", text(contact, "MobileNo"));
                    row.addProperty("Email", "");
                    row.addProperty("ImageBitmap", "");
                    rows.add(row);
                }
            }
            return page(rows, q);
        });

        // Invites: a number typed or picked (V1), e-mail addresses, and contacts picked from lists (V2).
        s.routes.put("api/Authenticate/InviteViaMobileV1", (q, u) -> {
            JsonArray people = new JsonArray();
            for (JsonObject mobile : list(q, "Mobile")) {
                JsonObject person = new JsonObject();
                person.addProperty("Mobile", text(mobile, "Mobile"));
                people.add(person);
            }
            return send(s, s.user(q, u), text(q, "Type").isEmpty() ? "1" : text(q, "Type"), text(q, "ShopID"), "1", people);
        });
        s.routes.put("api/Authenticate/InviteViaEmail", (q, u) -> send(s, s.user(q, u), "1", "0", "0", q.has("Emails") ? q.getAsJsonArray("Emails") : new JsonArray()));
        s.routes.put("api/Authenticate/InviteViaMobileV2", (q, u) -> send(s, s.user(q, u), text(q, "Type"), text(q, "ShopID"), text(q, "EmailType"),
                q.has("Emails") && q.get("Emails").isJsonArray() ? q.getAsJsonArray("Emails") : new JsonArray()));
        s.routes.put("api/MarketHub/DailyInvitationLimit", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            int limit = (int) number(limits(s, "2"), "Limit"), left = balance(s, user, "2");
            JsonObject result = new JsonObject();
            result.addProperty("Limit", limit);
            result.addProperty("TotalSentToday", limit - left);
            result.addProperty("BalanceLimit", left);
            result.addProperty("Message", left > 0 ? "You can send " + left + " more invites today" : "Your invite limit for today is complete");
            return ok("", result);
        });

        // Friends: the phone book with who is on the app and who is followed; follow, poke, follow all.
        s.routes.put("api/MarketHub/FreedomFollowerListV2", (q, u) -> {
            JsonObject user = s.user(q, u);
            return user == null ? fail("User not found") : friends(s, user, text(q, "DeviceID"), "");
        });
        s.routes.put("api/MarketHub/FreedomFollowerListV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            List<JsonObject> listed = list(q, "MobileContactList");
            save(s, text(user, "ConsumerID"), "", listed);
            int followed = 0;
            if (text(q, "Type").equals("2")) {
                for (JsonObject contact : listed) {
                    JsonObject friend = member(s, text(contact, "MobileNo"));
                    if (friend != null && friend != user && follow(s, user, friend, text(contact, "Name"), true)) {
                        followed++;
                    }
                }
            }
            return friends(s, user, "", text(q, "Type").equals("2") ? "You now follow " + followed + " more friends" : listed.size() + " contacts saved");
        });
        s.routes.put("api/MarketHub/PostFriendsFollowV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject friend = member(s, text(q, "MobileNo"));
            String name = text(q, "FriendName");
            if (user == null) {
                return fail("User not found");
            }
            if (friend == null || friend == user) {
                return fail(name + " is not on the app yet. Invite them instead.");
            }
            if (text(q, "Type").equals("2")) {
                notify(s, friend, 10, "Friend poked", name(user) + " poked you. Let's go shopping!");
                return ok("You poked " + name);
            }
            boolean follow = !following(s, user, friend);
            follow(s, user, friend, name, follow);
            JsonObject result = new JsonObject();
            result.addProperty("FriendName", name);
            result.addProperty("MobileNo", text(q, "MobileNo"));
            result.addProperty("Is_Follow", String.valueOf(follow));
            result.addProperty("Is_MobileVerified", text(friend, "Is_MobileVerified"));
            return ok(follow ? "You are now following " + name : "You no longer follow " + name, result);
        });
        s.routes.put("api/MarketHub/FriendsFollowAll", (q, u) -> {
            int followed = 0, asked = 0;
            for (JsonObject row : list(q, "FriendsFollow")) {
                JsonObject user = s.find("users", "ConsumerID", text(row, "UserID")), friend = member(s, text(row, "MobileNo"));
                if (user == null) {
                    return fail("User not found");
                }
                if (friend != null && friend != user) {
                    followed += follow(s, user, friend, text(row, "FriendName"), true) ? 1 : 0;
                } else if (friend == null && !text(row, "smsTemplate").isEmpty()) {
                    message(s, text(row, "MobileNo"), "", text(row, "smsTemplate"));
                    asked++;
                }
            }
            return ok("You now follow " + followed + " more friends; " + asked + " asked to join");
        });
    }

    private static List<JsonObject> list(JsonObject q, String field) {
        List<JsonObject> rows = new ArrayList<>();
        if (q.has(field) && q.get(field).isJsonArray()) {
            for (JsonElement row : q.getAsJsonArray(field)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The last ten digits of a number, so that "+91 98000-00001" and "9800000001" are one. */
    private static String digits(String mobile) {
        String digits = mobile.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static JsonObject member(StandInServer s, String mobile) {
        String digits = digits(mobile);
        List<JsonObject> users = s.where("users", r -> digits.length() == 10 && digits(text(r, "MobileNo")).equals(digits));
        return users.isEmpty() ? null : users.get(0);
    }

    private static String name(JsonObject user) {
        String name = (text(user, "FirstName") + " " + text(user, "LastName")).trim();
        return name.isEmpty() ? "Your friend" : name;
    }

    /** Adds the contacts not yet kept for the user (or the device), by number; returns how many were added. */
    private static int save(StandInServer s, String userId, String deviceId, List<JsonObject> listed) {
        int added = 0;
        for (JsonObject contact : listed) {
            String mobile = text(contact, "MobileNo").trim();
            if (digits(mobile).length() < 10 || !s.where("contacts", r -> (text(r, "UserID").equals(userId) && !userId.equals("0")
                    || !deviceId.isEmpty() && text(r, "DeviceID").equals(deviceId)) && digits(text(r, "MobileNo")).equals(digits(mobile))).isEmpty()) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("UserID", userId);
            row.addProperty("DeviceID", deviceId);
            row.addProperty("Name", text(contact, "Name"));
            row.addProperty("MobileNo", mobile);
            s.table("contacts").add(row);
            added++;
        }
        return added;
    }

    /** The user's contacts (uploaded as the user, or from the device), one per number, by name, without the user. */
    private static List<JsonObject> contacts(StandInServer s, JsonObject user, String deviceId) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        seen.add(digits(text(user, "MobileNo")));
        for (JsonObject row : s.where("contacts", r -> text(r, "UserID").equals(text(user, "ConsumerID"))
                || !deviceId.isEmpty() && text(r, "DeviceID").equals(deviceId))) {
            if (!seen.contains(digits(text(row, "MobileNo")))) {
                seen.add(digits(text(row, "MobileNo")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(r -> text(r, "Name").toLowerCase(Locale.ROOT)));
        return rows;
    }

    /**
     * The user's contacts with Is_Followed "2" (followed), "1" (on the app) or "0" (not on it), and
     * FollowAll 1 while someone on the app is not followed, else 2 while someone can be invited, else 0.
     */
    private static JsonObject friends(StandInServer s, JsonObject user, String deviceId, String message) {
        JsonArray rows = new JsonArray();
        int followAll = 0;
        for (JsonObject contact : contacts(s, user, deviceId)) {
            JsonObject friend = member(s, text(contact, "MobileNo"));
            boolean followed = friend != null && following(s, user, friend);
            JsonObject row = new JsonObject();
            row.addProperty("Name", text(contact, "Name"));
            row.addProperty("MobileNo", text(contact, "MobileNo"));
            if (friend != null && !text(friend, "ProfilePic").isEmpty()) {
                row.addProperty("Image", text(friend, "ProfilePic"));
                row.addProperty("ImagePath", text(friend, "ProfilePicPath"));
            }
            row.addProperty("Is_ExistOnApp", friend != null ? 1 : 0);
            row.addProperty("Is_Followed", followed ? "2" : friend != null ? "1" : "0");
            row.addProperty("Follower", friend != null);
            rows.add(row);
            followAll = friend != null && !followed ? 1 : followAll == 0 && friend == null ? 2 : followAll;
        }
        JsonObject reply = ok(message, rows);
        reply.addProperty("FollowAll", followAll);
        return reply;
    }

    private static boolean following(StandInServer s, JsonObject user, JsonObject friend) {
        return !s.where("follows", r -> text(r, "UserID").equals(text(user, "ConsumerID")) && text(r, "FriendID").equals(text(friend, "ConsumerID"))).isEmpty();
    }

    /** Follows or unfollows; a new follow tells the friend. Returns whether anything changed. */
    private static boolean follow(StandInServer s, JsonObject user, JsonObject friend, String name, boolean follow) {
        if (following(s, user, friend) == follow) {
            return false;
        }
        if (follow) {
            JsonObject row = new JsonObject();
            row.addProperty("UserID", text(user, "ConsumerID"));
            row.addProperty("FriendID", text(friend, "ConsumerID"));
            row.addProperty("FriendName", name);
            row.addProperty("MobileNo", text(friend, "MobileNo"));
            s.table("follows").add(row);
            notify(s, friend, 9, "Following", name(user) + " is now following you");
        } else {
            s.table("follows").removeIf(r -> text(r, "UserID").equals(text(user, "ConsumerID")) && text(r, "FriendID").equals(text(friend, "ConsumerID")));
        }
        return true;
    }

    private static void notify(StandInServer s, JsonObject user, int type, String kind, String description) {
        JsonObject note = new JsonObject();
        note.addProperty("NotificationHistoryID", s.newId());
        note.addProperty("UserID", text(user, "ConsumerID"));
        note.addProperty("NotificationHistoryTypeID", type);
        note.addProperty("HistoryType", kind);
        note.addProperty("Description", description);
        note.addProperty("NotificationDate", LocalDate.now().toString());
        note.addProperty("NotificationTime", LocalTime.now().format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
        for (String field : new String[]{"MHID", "ShopID", "OfferID", "EventID", "ParkingID", "InvitedID", "Type", "Points"}) {
            note.addProperty(field, 0);
        }
        note.addProperty("Is_Read", false);
        note.addProperty("Is_Accept", false);
        s.table("notifications").add(note);
    }

    private static void message(StandInServer s, String mobile, String email, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("To", mobile.isEmpty() ? email : mobile);
        out.addProperty(mobile.isEmpty() ? "Subject" : "Message", text);
        s.table(mobile.isEmpty() ? "mails" : "sms").add(out);
    }

    private static JsonObject limits(StandInServer s, String type) {
        return s.find("invitelimits", "Type", type);
    }

    /** The invites of the type the user may still send today. */
    static int balance(StandInServer s, JsonObject user, String type) {
        String today = LocalDate.now().toString();
        return Math.max(0, (int) number(limits(s, type), "Limit") - s.where("invites", r -> text(r, "UserID").equals(text(user, "ConsumerID"))
                && text(r, "Type").equals(type) && text(r, "Date").equals(today)).size());
    }

    /**
     * Invites each person ({Name, Mobile, Email}) not yet invited for the same thing and not on the
     * app, by SMS or e-mail with the user's referral code, within the day's allowance of the type;
     * each new one earns the type's points.
     */
    private static JsonObject send(StandInServer s, JsonObject user, String type, String shopId, String emailType, JsonArray people) {
        // A type-2 invite is to a movie offer when it goes by EmailType 2 (SMS) or 3 (e-mail), else to a shop.
        boolean movie = emailType.equals("2") || emailType.equals("3");
        JsonObject shop = type.equals("2") && !movie ? s.find("shops", "ShopID", shopId) : null;
        JsonObject offer = type.equals("2") && movie ? s.find("offers", "OfferID", shopId) : null;
        if (user == null) {
            return fail("Please login first");
        }
        if (limits(s, type) == null || type.equals("2") && shop == null && offer == null) {
            return fail("Invalid invite");
        }
        if (people.size() == 0) {
            return fail("Please select at least one contact");
        }
        int left = balance(s, user, type);
        if (people.size() > left) {
            return fail(left > 0 ? "You can send only " + left + " more invites today" : "Your invite limit for today is complete");
        }
        String what = shop != null ? text(shop, "ShopName") : offer != null ? text(offer, "OfferName") : "the Freedom app";
        int sent = 0, members = 0;
        for (JsonElement element : people) {
            JsonObject person = element.getAsJsonObject();
            String mobile = text(person, "Mobile").trim(), email = text(person, "Email").trim();
            boolean byMail = mobile.isEmpty();
            if (!byMail && member(s, mobile) != null) {
                members++;
                continue;
            }
            if (byMail ? !email.contains("@") : digits(mobile).length() < 10) {
                continue;
            }
            if (!s.where("invites", r -> text(r, "UserID").equals(text(user, "ConsumerID")) && text(r, "Type").equals(type) && text(r, "ShopID").equals(shopId)
                    && (byMail ? text(r, "Email").equalsIgnoreCase(email) : digits(text(r, "Mobile")).equals(digits(mobile)))).isEmpty()) {
                continue;
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("InviteID", s.newId());
            invite.addProperty("UserID", text(user, "ConsumerID"));
            invite.addProperty("Type", type);
            invite.addProperty("ShopID", shopId);
            invite.addProperty("EmailType", emailType);
            invite.addProperty("Name", text(person, "Name").trim());
            invite.addProperty("Mobile", mobile);
            invite.addProperty("Email", email);
            invite.addProperty("Date", LocalDate.now().toString());
            s.table("invites").add(invite);
            message(s, mobile, email, name(user) + " invites you to " + what + ". Join with code " + text(user, "UniqueCode") + ": http://link.example/app");
            sent++;
        }
        if (sent == 0) {
            return fail(members > 0 ? "These friends are already on the app" : "You have already invited these friends");
        }
        int points = sent * (int) number(limits(s, type), "Points");
        user.addProperty("FreedomPoints", String.valueOf((int) number(user, "FreedomPoints") + points));
        JsonObject credit = new JsonObject();
        credit.addProperty("UserID", text(user, "ConsumerID"));
        credit.addProperty("Name", what);
        credit.addProperty("MarketHubName", shop != null ? text(s.find("malls", "MHID", text(shop, "MHID")), "MarketHubName") : "");
        credit.addProperty("Date", LocalDate.now().toString());
        credit.addProperty("Credit", points);
        credit.addProperty("Debit", 0);
        credit.addProperty("TransactionType", "Invited " + sent + " friends");
        s.table("credits").add(credit);
        double total = number(user, "FreedomPoints"), minimum = s.table("redeemrules").isEmpty() ? 0 : number(s.table("redeemrules").get(0), "MinRedeemPoints");
        JsonObject result = new JsonObject();
        result.addProperty("StatusMessage", "Invites sent to " + sent + " friends");
        result.addProperty("Points", "+" + points);
        result.addProperty("Message", "Freedom Points earned. You now have " + (int) total + ".");
        result.addProperty("RedeemMessage", total < minimum ? "Collect " + (int) (minimum - total) + " more points to redeem" : "");
        return ok("Invitation sent to " + sent + " friends", result);
    }
}
