// Part of the stand-in backend (see StandInServer): parking. Keywords pick malls with
// parking near the user; a booking of a slot and time makes a parking record ("parkings", with a
// "notifications" row for the user), which a photo of the ticket checks in; parkings the user
// records by themselves join the same table, and the history lists them all. A mall's parking
// ("parkinglots") has a number of slots a day and a navigation image. The mall's offers after
// parking are OfferDetailApi's.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.nearby;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.page;
import static server.StandInServer.text;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class ParkingApi {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    static void register(StandInServer s) {
        s.routes.put("api/MarketHub/ParkingInstructions", (q, u) -> ok("", array(s.table("parkinginstructions"))));
        s.routes.put("api/MarketHub/ParkingSlot", (q, u) -> ok("", array(s.table("parkingslots"))));

        // Keywords holding the typed text (all for none).
        s.routes.put("api/MarketHub/KeywordListBySearch", (q, u) -> {
            String typed = text(q, "Keyword").trim().toLowerCase();
            List<JsonObject> rows = s.where("keywords", r -> text(r, "Keyword").toLowerCase().contains(typed));
            return rows.isEmpty() ? fail("No keywords found for '" + text(q, "Keyword").trim() + "'") : page(rows, q);
        });

        // Malls within the Proximity of the position (named like MarketHubName), nearest first or
        // (Filtertype 1) best match first: Precent is the share of the chosen keywords (Keyword,
        // ids joined by commas) that their shops carry; IsParkingAvaible is 1 while slots are left today.
        s.routes.put("api/MarketHub/MallListV1", (q, u) -> {
            List<JsonObject> keywords = new ArrayList<>();
            for (String id : text(q, "Keyword").split(",")) {
                JsonObject keyword = s.find("keywords", "KeywordID", id.trim());
                if (keyword != null) {
                    keywords.add(keyword);
                }
            }
            String name = text(q, "MarketHubName").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject mall : nearby(s.table("malls"), q)) {
                if (!text(mall, "MarketHubName").toLowerCase().contains(name)) {
                    continue;
                }
                String mhid = text(mall, "MHID");
                List<JsonObject> shops = s.where("shops", r -> text(r, "MHID").equals(mhid));
                int matched = 0;
                for (JsonObject keyword : keywords) {
                    if (shops.stream().anyMatch(shop -> words(s, shop).contains(text(keyword, "Keyword").toLowerCase()))) {
                        matched++;
                    }
                }
                mall.addProperty("Precent", (keywords.isEmpty() ? 0 : Math.round(100f * matched / keywords.size())) + "%");
                mall.addProperty("IsParkingAvaible", slotsLeft(s, mhid) > 0 ? 1 : 0);
                mall.addProperty("ShopsCount", String.valueOf(shops.size()));
                mall.addProperty("OfferCount", String.valueOf(offersOf(s, mhid).size()));
                mall.addProperty("EventsCount", String.valueOf(s.where("events", r -> text(r, "MHID").equals(mhid)).size()));
                rows.add(mall);
            }
            if (number(q, "Filtertype") == 1) {
                rows.sort(Comparator.comparingDouble(r -> -Double.parseDouble(text(r, "Precent").replace("%", ""))));
            }
            return rows.isEmpty() ? fail("No malls found near you") : page(rows, q);
        });

        // Books ParkingSlots hours (an id of "parkingslots") at the mall from Time today.
        s.routes.put("api/MarketHub/SaveParkingDetails", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject mall = s.find("malls", "MHID", text(q, "MHID"));
            JsonObject slot = s.find("parkingslots", "ID", text(q, "ParkingSlots"));
            if (user == null) {
                return fail("Please login first");
            }
            if (mall == null) {
                return fail("Please choose a mall");
            }
            if (s.find("parkinglots", "MHID", text(mall, "MHID")) == null) {
                return fail(text(mall, "MarketHubName") + " has no parking to book");
            }
            if (slot == null) {
                return fail("Please choose how many hours you will park");
            }
            if (text(q, "Time").trim().isEmpty()) {
                return fail("Please choose when you will arrive");
            }
            if (slotsLeft(s, text(mall, "MHID")) <= 0) {
                return fail("Sorry, the parking at " + text(mall, "MarketHubName") + " is full today");
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject parking = parking(s, user, mall, "booked", now);
            parking.addProperty("ParkingSlots", text(slot, "ID"));
            parking.addProperty("ParkingTime", text(q, "Time").trim());
            parking.addProperty("CheckInStatus", "0");
            parking.addProperty("Description", "Booked for " + text(slot, "Name") + " from " + text(q, "Time").trim());
            s.table("parkings").add(parking);

            JsonObject note = new JsonObject();
            note.addProperty("NotificationHistoryID", s.newId());
            note.addProperty("ConsumerID", text(user, "ConsumerID"));
            note.addProperty("NotificationHistoryTypeID", 14);
            note.addProperty("HistoryType", "Parking");
            note.addProperty("Description", "Your parking at " + text(mall, "MarketHubName") + " is booked for " + text(slot, "Name")
                    + " from " + text(q, "Time").trim());
            note.addProperty("NotificationDate", now.format(DATE));
            note.addProperty("NotificationTime", now.format(TIME));
            note.addProperty("MarketHubName", text(mall, "MarketHubName"));
            note.addProperty("MHID", (int) number(mall, "MHID"));
            for (String field : new String[]{"ShopID", "OfferID", "EventID", "InvitedID", "Type", "Points"}) {
                note.addProperty(field, 0);
            }
            note.addProperty("ParkingID", (int) number(parking, "ParkingID"));
            note.addProperty("Is_Read", false);
            note.addProperty("Is_Accept", false);
            note.addProperty("Image", text(mall, "MarketHubImage"));
            note.addProperty("ImagePath", text(mall, "MarketHubImagePath"));
            s.table("notifications").add(note);

            JsonObject reply = ok(text(note, "Description"));
            reply.addProperty("ParkingID", text(parking, "ParkingID"));
            return reply;
        });

        s.routes.put("api/MarketHub/ParkingDetailsByID", (q, u) -> {
            JsonObject parking = s.find("parkings", "ParkingID", text(q, "ParkingID"));
            if (parking == null || u != null && !owns(u, parking)) {
                return fail("Parking not found");
            }
            JsonObject result = new JsonObject();
            for (String field : new String[]{"MHID", "CheckInDate", "CheckInTime"}) {
                result.addProperty(field, text(parking, field));
            }
            result.addProperty("MarketHubName", text(s.find("malls", "MHID", text(parking, "MHID")), "MarketHubName"));
            if (text(parking, "CheckInStatus").equals("0")) {
                result.addProperty("CheckInDate", text(parking, "ParkingDate"));
                result.addProperty("CheckInTime", text(parking, "ParkingTime"));
            }
            return ok("", result);
        });

        // The ticket's photo checks the booking in; the reply names the mall's offers and the way to the parking.
        s.routes.put("api/MarketHub/ParkingTicketUpload", (q, u) -> {
            JsonObject parking = s.find("parkings", "ParkingID", text(q, "ParkingID"));
            if (parking == null) {
                return fail("Parking not found");
            }
            if (text(q, "Image").trim().isEmpty()) {
                return fail("Please upload a photo of your parking ticket");
            }
            if (!keepImage(s, parking, "ticket", text(q, "Image"))) {
                return fail("The ticket photo could not be read, please try again");
            }
            LocalDateTime now = LocalDateTime.now();
            parking.addProperty("CheckInStatus", "1");
            parking.addProperty("CheckInDate", now.format(DATE));
            parking.addProperty("CheckInTime", now.format(TIME));
            parking.addProperty("Latitude", number(q, "Latitude"));
            parking.addProperty("Longitude", number(q, "Longitude"));
            JsonObject reply = ok("Ticket uploaded: you are checked in at " + text(parking, "MarketHubName"));
            reply.addProperty("OffersCount", offersOf(s, text(parking, "MHID")).size());
            reply.addProperty("NavigationImage", text(parking, "NavigationImagePath") + text(parking, "NavigationImage"));
            return reply;
        });

        s.routes.put("api/MarketHub/PrivilegeParkingDetails", (q, u) -> {
            JsonObject parking = s.find("parkings", "ParkingID", text(q, "ParkingID"));
            if (parking == null || u != null && !owns(u, parking)) {
                return fail("Parking not found");
            }
            JsonObject mall = s.find("malls", "MHID", text(parking, "MHID"));
            JsonObject result = new JsonObject();
            for (String field : new String[]{"ParkingID", "MarketHubName", "MHID", "Address", "ParkingSlots"}) {
                result.addProperty(field, text(parking, field));
            }
            boolean in = !text(parking, "CheckInStatus").equals("0");
            result.addProperty("CheckInDate", text(parking, in ? "CheckInDate" : "ParkingDate"));
            result.addProperty("CheckInTime", text(parking, in ? "CheckInTime" : "ParkingTime"));
            result.addProperty("Latitude", number(mall, "Latitude"));
            result.addProperty("Longitude", number(mall, "Longitude"));
            result.addProperty("Distance", String.format(Locale.US, "%.1f km", StandInServer.distance(q, mall)));
            result.addProperty("Image", text(parking, "NavigationImage"));
            result.addProperty("ImagePath", text(parking, "NavigationImagePath"));
            return ok("", result);
        });

        // The user's parkings, booked and recorded, the latest first.
        s.routes.put("api/MarketHub/ConsumerParkingInfoHistoryV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("Please login first");
            }
            List<JsonObject> rows = s.where("parkings", r -> owns(user, r));
            rows.sort(Comparator.comparingDouble(r -> -number(r, "ParkingID")));
            return ok("", array(rows));
        });

        // A parking the user records: the mall, what it cost, where the car is and a photo.
        s.routes.put("api/MarketHub/ConsumerParkingInfo", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject mall = s.find("malls", "MHID", text(q, "MHID"));
            if (user == null) {
                return fail("Please login first");
            }
            if (mall == null) {
                return fail("Please choose the mall where you parked");
            }
            if (text(q, "Description").trim().isEmpty()) {
                return fail("Please Enter Parking Info.");
            }
            double amount;
            try {
                amount = text(q, "Amount").trim().isEmpty() ? 0 : Double.parseDouble(text(q, "Amount").trim());
            } catch (NumberFormatException e) {
                return fail("Please enter a valid amount");
            }
            JsonObject parking = parking(s, user, mall, "recorded", LocalDateTime.now());
            parking.addProperty("CheckInStatus", "1");
            parking.addProperty("CheckInDate", text(parking, "ParkingDate"));
            parking.addProperty("CheckInTime", text(parking, "ParkingTime"));
            parking.addProperty("Amount", amount);
            parking.addProperty("Description", text(q, "Description").trim());
            if (!text(q, "Image").trim().isEmpty() && !keepImage(s, parking, "parking", text(q, "Image"))) {
                return fail("The photo could not be read, please try again");
            }
            s.table("parkings").add(parking);
            return ok("Your parking at " + text(mall, "MarketHubName") + " is saved");
        });
    }

    /** The parking is the user's (by ConsumerID, or UserID as other parts may keep it). */
    private static boolean owns(JsonObject user, JsonObject parking) {
        String id = text(user, "ConsumerID");
        return text(parking, "ConsumerID").equals(id) || text(parking, "UserID").equals(id);
    }

    /** A new parking record of the user at the mall, made now. */
    private static JsonObject parking(StandInServer s, JsonObject user, JsonObject mall, String type, LocalDateTime now) {
        JsonObject lot = s.find("parkinglots", "MHID", text(mall, "MHID"));
        JsonObject parking = new JsonObject();
        parking.addProperty("ParkingID", s.newId());
        parking.addProperty("ConsumerID", text(user, "ConsumerID"));
        parking.addProperty("Type", type);
        parking.addProperty("MHID", text(mall, "MHID"));
        parking.addProperty("MarketHubName", text(mall, "MarketHubName"));
        parking.addProperty("Address", text(mall, "MarketHubAddress") + ", " + text(mall, "Locality"));
        parking.addProperty("ParkingDate", now.format(DATE));
        parking.addProperty("ParkingTime", now.format(TIME));
        parking.addProperty("ParkingSlots", "0");
        parking.addProperty("CheckInDate", "");
        parking.addProperty("CheckInTime", "");
        parking.addProperty("Amount", 0.0);
        parking.addProperty("Image", "");
        parking.addProperty("ImagePath", "/Images/Parking/");
        parking.addProperty("NavigationImage", text(lot, "NavigationImage"));
        parking.addProperty("NavigationImagePath", text(lot, "NavigationImagePath"));
        return parking;
    }

    /** Keeps the Base64 photo in "parkingimages" as the record's Image; false when it isn't Base64. */
    private static boolean keepImage(StandInServer s, JsonObject parking, String kind, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return false;
        }
        String name = kind + "-" + text(parking, "ParkingID") + ".jpg";
        JsonObject image = new JsonObject();
        image.addProperty("Image", name);
        image.addProperty("Data", Base64.getEncoder().encodeToString(bytes));
        s.table("parkingimages").removeIf(r -> text(r, "Image").equals(name));
        s.table("parkingimages").add(image);
        parking.addProperty("Image", name);
        return true;
    }

    /** Slots of the mall's parking not yet booked today (0 when it has none). */
    static int slotsLeft(StandInServer s, String mhid) {
        JsonObject lot = s.find("parkinglots", "MHID", mhid);
        String today = LocalDateTime.now().format(DATE);
        return lot == null ? 0 : (int) number(lot, "Slots") - s.where("parkings", r -> text(r, "MHID").equals(mhid)
                && text(r, "Type").equals("booked") && text(r, "ParkingDate").equals(today)).size();
    }

    /** The address of the picture of the way to the mall's parking, "" when it has none. */
    static String navigation(StandInServer s, String mhid) {
        JsonObject lot = s.find("parkinglots", "MHID", mhid);
        return lot == null ? "" : s.url() + text(lot, "NavigationImagePath") + text(lot, "NavigationImage");
    }

    static List<JsonObject> offersOf(StandInServer s, String mhid) {
        return s.where("offers", o -> text(s.find("shops", "ShopID", text(o, "ShopID")), "MHID").equals(mhid));
    }

    /** What a shop is known by: its name, brand, category and keywords, in lower case. */
    static String words(StandInServer s, JsonObject shop) {
        return String.join(" ", text(shop, "ShopName"), text(s.find("brands", "BrandID", text(shop, "BrandID")), "BrandName"),
                text(s.find("categories", "CatID", text(shop, "ShopCategoryID")), "CategoryName"), text(shop, "Keywords")).toLowerCase();
    }
}
