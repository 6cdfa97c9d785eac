// Part of the stand-in backend (see StandInServer): one shop's page: its details, the
// user's rating, review, alerts and visit bookings, its comments with their likes, its offers and
// the shops like it. The favourite itself is OfferApi's PostShopFavourite.
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ShopDetailApi {
    private static final String DAY = "yyyy-MM-dd";

    static void register(StandInServer s) {
        // The shop with its mall, category, counts and what this user has done with it.
        s.routes.put("api/MarketHub/GetShopDetailsV3", (q, u) -> {
            JsonObject shop = s.find("shops", "ShopID", text(q, "ShopID"));
            if (shop == null) {
                return fail("Shop not found");
            }
            JsonObject user = s.user(q, u);
            String id = text(shop, "ShopID");
            JsonObject mall = s.find("malls", "MHID", text(shop, "MHID"));
            JsonObject result = shop.deepCopy();
            result.addProperty("MarketHubName", text(mall, "MarketHubName"));
            result.addProperty("City", text(mall, "CityName"));
            result.addProperty("State", text(mall, "StateName"));
            result.addProperty("CategoryName", text(s.find("categories", "CatID", text(shop, "ShopCategoryID")), "CategoryName"));
            for (String field : new String[]{"PhoneNo", "MobileNo"}) {
                result.addProperty(field, text(shop, field).isEmpty() ? "null" : text(shop, field));
            }
            for (String field : new String[]{"FacebookUrl", "GooglePlusUrl", "TwitterUrl", "LinkedinUrl", "YouTubeUrl", "Keywords", "ShortDescription", "OpenDays", "OpenTime"}) {
                result.addProperty(field, text(shop, field));
            }
            result.addProperty("ShopUrl", text(shop, "ShopWebsiteUrl"));
            result.addProperty("TotalComments", s.where("shopcomments", c -> text(c, "ShopID").equals(id)).size());
            JsonObject review = mine(s, "shopreviews", user, id);
            result.addProperty("UserRating", (int) number(review, "RatingValue"));
            JsonObject alert = mine(s, "shopalerts", user, id);
            result.addProperty("NotificationSetting", alert == null ? "2" : text(alert, "Notification"));
            favourite(s, result, user, id);
            // The loyalty prompts of the shop's brand, each until the user has done what it asks.
            JsonObject brand = s.find("brands", "BrandID", text(shop, "BrandID"));
            result.addProperty("LikeMessage", text(result, "Is_ShopFavourite").equals("1") ? "" : text(brand, "LikeMessage"));
            result.addProperty("RateMessage", review != null ? "" : text(brand, "RateMessage"));
            return ok("", result);
        });

        s.routes.put("api/MarketHub/GetShopRatingByUser", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            JsonObject result = new JsonObject();
            result.addProperty("Value", String.valueOf((int) number(mine(s, "shopreviews", user, text(q, "ShopID")), "RatingValue")));
            return ok("", result);
        });

        // The shop's rating (the shop named, or the offer's shop) and whether the user has rated it.
        s.routes.put("api/MarketHub/ShopRating", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject offer = s.find("offers", "OfferID", text(q, "OfferID"));
            JsonObject shop = s.find("shops", "ShopID", text(q, "ShopID").isEmpty() ? text(offer, "ShopID") : text(q, "ShopID"));
            if (user == null || shop == null) {
                return fail(user == null ? "User not found" : "Shop not found");
            }
            JsonObject review = mine(s, "shopreviews", user, text(shop, "ShopID"));
            JsonObject reply = ok(review == null ? "Tap the stars to rate " + text(shop, "ShopName")
                    : "You rated " + text(shop, "ShopName") + " " + (int) number(review, "RatingValue") + " stars");
            reply.addProperty("Result", text(shop, "StarRating").isEmpty() ? "0.0" : text(shop, "StarRating"));
            return reply;
        });

        // Alerts from this shop: 1 on, 2 off.
        s.routes.put("api/MarketHub/NotificationSettingForPerticularRetailer", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject shop = s.find("shops", "ShopID", text(q, "ShopID"));
            String value = text(q, "Notification");
            if (user == null || shop == null) {
                return fail(user == null ? "Please login first" : "Shop not found");
            }
            if (!value.equals("1") && !value.equals("2")) {
                return fail("Notification must be 1 (on) or 2 (off)");
            }
            JsonObject row = mine(s, "shopalerts", user, text(shop, "ShopID"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("ConsumerID", text(user, "ConsumerID"));
                row.addProperty("ShopID", text(shop, "ShopID"));
                s.table("shopalerts").add(row);
            }
            row.addProperty("Notification", value);
            return ok(value.equals("1") ? "You will get alerts from " + text(shop, "ShopName") : "Alerts from " + text(shop, "ShopName") + " are off");
        });

        // A shop's offers (or a mall's, when no shop is named); FilterType 3 puts the soonest to end first.
        s.routes.put("api/MarketHub/GetOffersV2", (q, u) -> {
            JsonObject user = s.user(q, u);
            String shopId = text(q, "ShopID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject offer : s.table("offers")) {
                JsonObject shop = s.find("shops", "ShopID", text(offer, "ShopID"));
                boolean inMall = number(q, "MarketHubID") > 0 && text(shop, "MHID").equals(text(q, "MarketHubID"));
                if (shop != null && (shopId.isEmpty() || shopId.equals("0") ? inMall : text(shop, "ShopID").equals(shopId))
                        && (number(q, "CategoryID") <= 0 || text(offer, "CategoryID").equals(text(q, "CategoryID")))) {
                    rows.add(MallApi.offerRow(s, offer, user));
                }
            }
            if (text(q, "FilterType").equals("3")) {
                rows.sort(Comparator.comparing(r -> text(r, "ValidTill")));
            }
            if (rows.isEmpty()) {
                JsonObject reply = fail("No offers in this shop right now");
                reply.add("Result", new JsonArray());
                reply.addProperty("Value", "");
                return reply;
            }
            JsonObject reply = StandInServer.page(rows, q);
            reply.addProperty("Value", "");
            return reply;
        });

        // Other shops of the category, those of the mall named first.
        s.routes.put("api/MarketHub/GetSimilarCategoryShopListV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject shop : s.where("shops", p -> text(p, "ShopCategoryID").equals(text(q, "CategoryID")) && !text(p, "ShopID").equals(text(q, "ShopID")))) {
                JsonObject row = shop.deepCopy();
                row.addProperty("MarketHubName", text(s.find("malls", "MHID", text(shop, "MHID")), "MarketHubName"));
                row.addProperty("OfferCounts", String.valueOf(s.where("offers", o -> text(o, "ShopID").equals(text(shop, "ShopID"))).size()));
                favourite(s, row, user, text(shop, "ShopID"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing(r -> text(r, "MHID").equals(text(q, "MHID")) ? 0 : 1));
            return rows.isEmpty() ? fail("No similar shops found") : StandInServer.page(rows, q);
        });

        // The feedback form for the user of this mobile number: the questions (for four stars or
        // more, then for fewer) and the services to pick from.
        s.routes.put("api/Retailerv1/VerifyConsumerMobile", (q, u) -> {
            JsonObject user = s.find("users", "MobileNo", text(q, "MobileNo"));
            if (user == null) {
                return fail("This mobile number is not registered");
            }
            if (s.find("shops", "ShopID", text(q, "ShopID")) == null) {
                return fail("Shop not found");
            }
            JsonObject result = new JsonObject();
            result.addProperty("ConsumerID", (int) number(user, "ConsumerID"));
            result.addProperty("MobileNo", text(user, "MobileNo"));
            result.add("Quesions", array(s.table("feedbackquestions")));
            result.add("Servicetype", array(s.table("shopservices")));
            return ok("", result);
        });

        // The user's review of the shop (one each; a new one replaces it) and the shop's new average.
        s.routes.put("api/Retailerv1/ShopServiceReviewV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject shop = s.find("shops", "ShopID", text(q, "ShopID"));
            if (user == null || shop == null) {
                return fail(user == null ? "Please login first" : "Shop not found");
            }
            double rating = number(q, "RatingValue");
            if (rating < 1 || rating > 5) {
                return fail("Please rate the shop from 1 to 5 stars");
            }
            List<String> services = new ArrayList<>();
            for (String service : text(q, "RetailerProvideServiceIDs").split(",")) {
                if (s.find("shopservices", "RetailerProvideServiceID", service.trim()) != null && !services.contains(service.trim())) {
                    services.add(service.trim());
                }
            }
            if (services.isEmpty()) {
                return fail("Please select a service");
            }
            String id = text(shop, "ShopID");
            JsonObject review = mine(s, "shopreviews", user, id);
            if (review == null) {
                review = new JsonObject();
                review.addProperty("ConsumerID", text(user, "ConsumerID"));
                review.addProperty("ShopID", id);
                s.table("shopreviews").add(review);
            }
            review.addProperty("RatingValue", String.valueOf((int) rating));
            review.addProperty("RetailerQuesID", text(q, "RetailerQuesID"));
            review.addProperty("RetailerProvideServiceIDs", String.join(",", services));
            double sum = 0;
            List<JsonObject> reviews = s.where("shopreviews", r -> text(r, "ShopID").equals(id));
            for (JsonObject r : reviews) {
                sum += number(r, "RatingValue");
            }
            shop.addProperty("StarRating", String.format(Locale.US, "%.1f", sum / reviews.size()));
            JsonObject reply = ok("Thank you for rating " + text(shop, "ShopName"));
            reply.addProperty("Result", text(shop, "StarRating"));
            return reply;
        });

        s.routes.put("api/MarketHub/ConsumerShopReview", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject shop = s.find("shops", "ShopID", text(q, "ShopID"));
            if (user == null || shop == null) {
                return fail(user == null ? "Please login first" : "Shop not found");
            }
            if (text(q, "Comment").trim().isEmpty()) {
                return fail("Please Enter Your Review");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("ConsumerShopReviewID", s.newId());
            comment.addProperty("ShopID", text(shop, "ShopID"));
            comment.addProperty("MHID", text(shop, "MHID"));
            comment.addProperty("ConsumerID", text(user, "ConsumerID"));
            comment.addProperty("Comment", text(q, "Comment").trim());
            comment.addProperty("CreationDate", new SimpleDateFormat(DAY, Locale.US).format(new Date()));
            s.table("shopcomments").add(comment);
            return ok("Thank you, your comment on " + text(shop, "ShopName") + " is posted");
        });

        // The shop's comments, newest first, with their writers and vote counts.
        s.routes.put("api/MarketHub/GetCosumerComments", (q, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject comment : s.where("shopcomments", c -> text(c, "ShopID").equals(text(q, "ShopID")))) {
                JsonObject writer = s.find("users", "ConsumerID", text(comment, "ConsumerID"));
                JsonObject row = comment.deepCopy();
                String name = (text(writer, "FirstName") + " " + text(writer, "LastName")).trim();
                row.addProperty("Name", name.isEmpty() ? "Shopper" : name);
                row.addProperty("ProfilePic", text(writer, "ProfilePic"));
                row.addProperty("ProfilePicPath", text(writer, "ProfilePicPath"));
                votes(s, row);
                rows.add(0, row);
            }
            return rows.isEmpty() ? fail("No comments yet") : StandInServer.page(rows, q);
        });

        // One vote per user on a comment: a like, or a dislike, which replaces the other.
        s.routes.put("api/MarketHub/AddUpdateLikeDislike", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject comment = s.find("shopcomments", "ConsumerShopReviewID", text(q, "ConsumerShopReviewID"));
            if (user == null || comment == null) {
                return fail(user == null ? "Please login first" : "Comment not found");
            }
            boolean like = text(q, "Is_Liked").equalsIgnoreCase("true");
            JsonObject vote = null;
            for (JsonObject r : s.table("commentvotes")) {
                if (text(r, "ConsumerID").equals(text(user, "ConsumerID")) && text(r, "ConsumerShopReviewID").equals(text(comment, "ConsumerShopReviewID"))) {
                    vote = r;
                }
            }
            if (vote == null) {
                vote = new JsonObject();
                vote.addProperty("ConsumerID", text(user, "ConsumerID"));
                vote.addProperty("ConsumerShopReviewID", text(comment, "ConsumerShopReviewID"));
                s.table("commentvotes").add(vote);
            }
            vote.addProperty("Is_Liked", String.valueOf(like));
            JsonObject counts = new JsonObject();
            counts.addProperty("ConsumerShopReviewID", text(comment, "ConsumerShopReviewID"));
            votes(s, counts);
            JsonObject reply = ok(like ? "You liked this comment" : "You disliked this comment");
            reply.addProperty("Value", text(counts, "LikeCount") + "," + text(counts, "DisLikeCount"));
            return reply;
        });

        // A visit to the shop on a day from today on, at a time or a part of the day; one a day per shop.
        s.routes.put("api/BookAVisit", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject shop = s.find("shops", "ShopID", text(q, "ShopID"));
            if (user == null || shop == null) {
                return fail(user == null ? "Please login first" : "Shop not found");
            }
            SimpleDateFormat day = new SimpleDateFormat(DAY, Locale.US);
            day.setLenient(false);
            Date date;
            try {
                date = day.parse(text(q, "Date"));
            } catch (ParseException e) {
                return fail("Please choose the date of your visit");
            }
            if (text(q, "Date").compareTo(day.format(new Date())) < 0) {
                return fail("Please choose a date from today on");
            }
            if (text(q, "Time").trim().isEmpty()) {
                return fail("Please choose the time of your visit");
            }
            String id = text(user, "ConsumerID");
            if (!s.where("bookedvisits", r -> text(r, "ConsumerID").equals(id) && text(r, "ShopID").equals(text(shop, "ShopID"))
                    && text(r, "VisitDate").equals(text(q, "Date"))).isEmpty()) {
                return fail("You have already booked a visit to " + text(shop, "ShopName") + " on that day");
            }
            JsonObject visit = new JsonObject();
            visit.addProperty("BookedVisitID", s.newId());
            visit.addProperty("ConsumerID", id);
            visit.addProperty("ShopID", text(shop, "ShopID"));
            visit.addProperty("VisitDate", text(q, "Date"));
            visit.addProperty("VisitTime", text(q, "Time").trim());
            visit.addProperty("Remarks", text(q, "Remarks"));
            s.table("bookedvisits").add(visit);
            return ok("Your visit to " + text(shop, "ShopName") + " on " + new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date)
                    + " (" + text(visit, "VisitTime") + ") is booked. Invite your friends to come along!");
        });
    }

    /** The user's row of a table for the shop, or null. */
    private static JsonObject mine(StandInServer s, String table, JsonObject user, String shopId) {
        for (JsonObject r : s.table(table)) {
            if (user != null && text(r, "ConsumerID").equals(text(user, "ConsumerID")) && text(r, "ShopID").equals(shopId)) {
                return r;
            }
        }
        return null;
    }

    private static void favourite(StandInServer s, JsonObject row, JsonObject user, String shopId) {
        row.addProperty("ShopFavouriteCount", String.valueOf(s.where("shopfavourites", r -> text(r, "ShopID").equals(shopId)).size()));
        row.addProperty("Is_ShopFavourite", mine(s, "shopfavourites", user, shopId) != null ? "1" : "0");
    }

    /** The comment's like and dislike counts. */
    private static void votes(StandInServer s, JsonObject row) {
        List<JsonObject> votes = s.where("commentvotes", r -> text(r, "ConsumerShopReviewID").equals(text(row, "ConsumerShopReviewID")));
        long likes = votes.stream().filter(r -> text(r, "Is_Liked").equals("true")).count();
        row.addProperty("LikeCount", String.valueOf(likes));
        row.addProperty("DisLikeCount", String.valueOf(votes.size() - likes));
    }
}
