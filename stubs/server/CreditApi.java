// Part of the stand-in backend (see StandInServer): bill upload for cash-back, the credit ledger,
// points redeemed for vouchers and the vouchers, the games, and the free movie
// ticket with its likes, ratings and whom the user has invited to claim it within the day's quota
// (the invites themselves are InviteApi's). A user's Freedom Points are the "FreedomPoints" of
// the user; every change to them is written to the ledger ("credits"), which the credit screen lists.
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
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class CreditApi {
    static void register(StandInServer s) {
        // Malls that give cash-back on uploaded bills, and the terms.
        s.routes.put("api/MarketHub/BillUploadCashBackMessage", (q, u) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject mall : cashbackMalls(s)) {
                JsonObject row = new JsonObject();
                row.addProperty("MHID", text(mall, "MHID"));
                row.addProperty("MarketHubName", text(mall, "MarketHubName"));
                rows.add(row);
            }
            return rows.isEmpty() ? fail("No mall gives cash-back at present") : ok(text(s.table("cashback").get(0), "Message"), array(rows));
        });
        // The cash-back malls within the user's proximity (or the default one) of the position,
        // nearest first.
        s.routes.put("api/MarketHub/NearMarketList", (q, u) -> {
            JsonObject user = s.user(q, u), near = q.deepCopy();
            near.addProperty("Proximity", number(user, "SearchMarketProximity") > 0 ? text(user, "SearchMarketProximity") : HomeApi.DEFAULT_PROXIMITY);
            List<JsonObject> malls = nearby(cashbackMalls(s), near);
            return malls.isEmpty() ? fail("No mall near you gives cash-back on bills") : ok("", array(malls));
        });
        s.routes.put("api/MarketHub/MarketShops", (q, u) -> {
            List<JsonObject> shops = s.where("shops", r -> text(r, "MHID").equals(text(q, "MHID")));
            shops.sort(Comparator.comparing(r -> text(r, "ShopName")));
            return shops.isEmpty() ? fail("No shops found in this mall") : ok("", array(shops));
        });
        // A bill of a shop of a cash-back mall: kept, and the cash-back credited to the user.
        s.routes.put("api/MarketHub/MallCashBack", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject mall = s.find("malls", "MHID", text(q, "MHID"));
            JsonObject shop = s.find("shops", "ShopID", text(q, "ShopID"));
            double amount = number(q, "BillAmount");
            byte[] image = decode(text(q, "ImageByte"));
            if (user == null) {
                return fail("Please login first");
            }
            if (mall == null || number(mall, "IsBillUpload") != 1) {
                return fail("This mall does not give cash-back on bills");
            }
            if (shop == null || !text(shop, "MHID").equals(text(mall, "MHID"))) {
                return fail("Please select a shop of " + text(mall, "MarketHubName"));
            }
            if (amount <= 0) {
                return fail("Please enter the bill amount");
            }
            if (image.length == 0) {
                return fail("Please upload the bill image");
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("BillID", s.newId());
            bill.addProperty("UserID", text(user, "ConsumerID"));
            bill.addProperty("MHID", text(mall, "MHID"));
            bill.addProperty("ShopID", text(shop, "ShopID"));
            bill.addProperty("BillAmount", amount);
            bill.addProperty("Image", "bill" + text(bill, "BillID") + ".jpg");
            bill.addProperty("ImageSize", image.length);
            bill.addProperty("DeviceID", text(q, "DeviceID"));
            bill.addProperty("Date", LocalDate.now().toString());
            int credit = (int) (amount * number(s.table("cashback").get(0), "Percent") / 100);
            bill.addProperty("Credit", credit);
            s.table("bills").add(bill);
            ledger(s, user, credit, 0, "Bill cash-back", text(shop, "ShopName"), text(mall, "MarketHubName"));
            return ok("Your bill has been uploaded. " + credit + " Freedom credits have been added to your account.");
        });

        // The user's ledger: credits earned and used, newest first, and the balance.
        s.routes.put("api/MarketHub/ConsumerCreditEarnedList", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            List<JsonObject> rows = s.where("credits", r -> text(r, "UserID").equals(text(user, "ConsumerID")));
            Collections.reverse(rows);
            List<JsonObject> earned = new ArrayList<>(), used = new ArrayList<>();
            double totalCredit = 0, totalDebit = 0;
            for (JsonObject row : rows) {
                (number(row, "Credit") != 0 ? earned : used).add(row);
                totalCredit += number(row, "Credit");
                totalDebit += number(row, "Debit");
            }
            JsonObject result = new JsonObject();
            result.add("CreditData", array(earned));
            result.add("DebitData", array(used));
            result.addProperty("TotalCredit", totalCredit);
            result.addProperty("TotalDebit", totalDebit);
            result.addProperty("RemainingCredit", number(user, "FreedomPoints"));
            return ok("", result);
        });

        // The balance, the minimum to redeem and the vouchers to be had.
        s.routes.put("api/MarketHub/GetRedeemDetails", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            JsonObject result = new JsonObject();
            result.addProperty("TotalFreedomPoints", (int) number(user, "FreedomPoints"));
            result.addProperty("MinRedeemPoints", (int) minimum(s));
            JsonObject reply = ok("", result);
            reply.add("RedeemPointType", array(s.table("redeemoptions")));
            return reply;
        });
        // Qty vouchers of Point points each, while the balance holds the minimum and the total.
        s.routes.put("api/MarketHub/ConsumerTransactionforVoucherV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject option = null;
            for (JsonObject row : s.table("redeemoptions")) {
                if (number(row, "RedeemPoint") == number(q, "Point")) {
                    option = row;
                }
            }
            int qty = (int) number(q, "Qty");
            double points = number(user, "FreedomPoints");
            if (user == null) {
                return fail("User not found");
            }
            if (option == null || qty < 1) {
                return fail("Please select a voucher and a quantity");
            }
            if (points < minimum(s)) {
                return fail("You need at least " + (int) minimum(s) + " Freedom Points to redeem");
            }
            int total = qty * (int) number(option, "RedeemPoint");
            if (total > points) {
                return fail("You don't have enough Freedom Points for " + qty + " vouchers of " + text(option, "RedeemPoint"));
            }
            for (int i = 0; i < qty; i++) {
                JsonObject voucher = new JsonObject();
                voucher.addProperty("UserID", text(user, "ConsumerID"));
                voucher.addProperty("VoucherCode", String.format("FRD%08d", s.random.nextInt(100000000)));
                voucher.addProperty("VoucherType", text(option, "VoucherType"));
                voucher.addProperty("Amount", text(option, "Amount"));
                voucher.addProperty("Date", LocalDate.now().toString());
                voucher.addProperty("ValidTill", LocalDate.now().plusDays((long) number(option, "ValidDays")).toString());
                voucher.addProperty("WebsiteURL", text(option, "WebsiteURL"));
                voucher.add("TermAndCondition", array(s.table("voucherterms")));
                s.table("vouchers").add(voucher);
            }
            ledger(s, user, 0, total, "Redeemed for " + qty + " x " + text(option, "VoucherType"), "", "");
            return ok(qty + " x " + text(option, "VoucherType") + " of " + text(option, "Amount") + " added to My Vouchers");
        });
        s.routes.put("api/MarketHub/GetConsumerVoucherList", (q, u) -> {
            JsonObject user = s.user(q, u);
            List<JsonObject> vouchers = s.where("vouchers", r -> user != null && text(r, "UserID").equals(text(user, "ConsumerID")));
            Collections.reverse(vouchers);
            return vouchers.isEmpty() ? fail("You have no vouchers yet") : page(vouchers, q);
        });

        // The games, the best rated first.
        s.routes.put("api/MarketHub/GetFreedomGames", (q, u) -> {
            List<JsonObject> games = new ArrayList<>(s.table("games"));
            games.sort(Comparator.comparingDouble(r -> -number(r, "StarRating")));
            return games.isEmpty() ? fail("No games yet") : ok("", array(games));
        });

        // The movie offer with its days left, its likes and ratings, and the user's like.
        s.routes.put("api/MarketHub/MovieOfferDetails", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject offer = movie(s, q);
            if (offer == null) {
                return fail("Offer not found");
            }
            JsonObject row = OfferApi.offerRow(s, offer, user);
            String id = text(offer, "OfferID");
            row.addProperty("OpenDays", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(text(offer, "ValidTill"))))));
            List<JsonObject> likes = s.where("offerlikes", r -> text(r, "OfferID").equals(id));
            row.addProperty("OfferLikeCount", likes.size());
            row.addProperty("Is_OfferLike", user != null && likes.stream().anyMatch(r -> text(r, "ConsumerID").equals(text(user, "ConsumerID"))) ? 1 : 0);
            row.addProperty("StarRating", s.where("offerratings", r -> text(r, "OfferID").equals(id)).stream()
                    .mapToDouble(r -> number(r, "RatingValue")).average().orElse(0));
            return ok("", row);
        });
        s.routes.put("api/MarketHub/MovieTermAndCondition", (q, u) -> ok("", array(s.table("movieterms"))));
        // Each call turns the user's like of the offer on or off.
        s.routes.put("api/MarketHub/ConsumerLikeOffer", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject offer = s.find("offers", "OfferID", text(q, "OfferID"));
            if (user == null || offer == null) {
                return fail(user == null ? "Please login first" : "Offer not found");
            }
            String id = text(offer, "OfferID"), me = text(user, "ConsumerID");
            boolean on = !s.table("offerlikes").removeIf(r -> text(r, "OfferID").equals(id) && text(r, "ConsumerID").equals(me));
            if (on) {
                JsonObject like = new JsonObject();
                like.addProperty("ConsumerID", me);
                like.addProperty("OfferID", id);
                s.table("offerlikes").add(like);
            }
            JsonObject result = new JsonObject();
            result.addProperty("Is_Like", on ? 1 : 0);
            result.addProperty("LikesCount", s.where("offerlikes", r -> text(r, "OfferID").equals(id)).size());
            return ok(on ? "You like " + text(offer, "OfferName") : "You no longer like " + text(offer, "OfferName"), result);
        });
        // The user's rating of an offer, 1 to 5; a second rating replaces the first.
        s.routes.put("api/MarketHub/OfferRating", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject offer = s.find("offers", "OfferID", text(q, "OfferID"));
            int value = (int) number(q, "RatingValue");
            if (user == null || offer == null) {
                return fail(user == null ? "Please login first" : "Offer not found");
            }
            if (value < 1 || value > 5) {
                return fail("Please rate from 1 to 5 stars");
            }
            String id = text(offer, "OfferID"), me = text(user, "ConsumerID");
            s.table("offerratings").removeIf(r -> text(r, "OfferID").equals(id) && text(r, "ConsumerID").equals(me));
            JsonObject rating = new JsonObject();
            rating.addProperty("ConsumerID", me);
            rating.addProperty("OfferID", id);
            rating.addProperty("RatingValue", value);
            s.table("offerratings").add(rating);
            return ok("Thanks for rating " + text(offer, "OfferName"));
        });

        // Whom the user has invited for the movie offer, and how many invites today's quota leaves
        // (a guest, UserID 0, has invited no one).
        s.routes.put("api/MarketHub/InvitedContactList", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null && number(q, "UserID") != 0 || movie(s, q) == null) {
                return fail(user == null ? "User not found" : "Offer not found");
            }
            JsonArray mobiles = new JsonArray(), emails = new JsonArray();
            for (JsonObject invite : s.where("invites", r -> text(r, "UserID").equals(text(user, "ConsumerID"))
                    && text(r, "Type").equals("2") && text(r, "ShopID").equals(text(q, "OfferID"))
                    && (text(r, "EmailType").equals("2") || text(r, "EmailType").equals("3")))) {
                JsonObject row = new JsonObject();
                boolean byMail = !text(invite, "Email").isEmpty();
                row.addProperty("Id", text(invite, "InviteID"));
                row.addProperty("Name", text(invite, "Name"));
                row.addProperty("Address", text(invite, byMail ? "Email" : "Mobile"));
                row.addProperty("Country", "");
                (byMail ? emails : mobiles).add(row);
            }
            JsonObject reply = ok("");
            reply.addProperty("BalanceLimit", InviteApi.balance(s, user, "2"));
            reply.add("MobileList", mobiles);
            reply.add("EmailList", emails);
            return reply;
        });
    }

    private static List<JsonObject> cashbackMalls(StandInServer s) {
        return s.where("malls", r -> number(r, "IsBillUpload") == 1);
    }

    /** The movie offer (Type 1) the request names by OfferID, or null. */
    private static JsonObject movie(StandInServer s, JsonObject q) {
        JsonObject offer = s.find("offers", "OfferID", text(q, "OfferID"));
        return offer != null && number(offer, "Type") == 1 ? offer : null;
    }

    private static double minimum(StandInServer s) {
        return number(s.table("redeemrules").get(0), "MinRedeemPoints");
    }

    /** Adds credit or takes debit from the user's points, and writes it to the ledger. */
    private static void ledger(StandInServer s, JsonObject user, double credit, double debit, String type, String name, String mall) {
        user.addProperty("FreedomPoints", String.valueOf((int) (number(user, "FreedomPoints") + credit - debit)));
        JsonObject row = new JsonObject();
        row.addProperty("UserID", text(user, "ConsumerID"));
        row.addProperty("Name", name);
        row.addProperty("MarketHubName", mall);
        row.addProperty("Date", LocalDate.now().toString());
        row.addProperty("Credit", credit);
        row.addProperty("Debit", debit);
        row.addProperty("TransactionType", type);
        s.table("credits").add(row);
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
