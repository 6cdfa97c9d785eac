// Part of the stand-in backend (see StandInServer): start, sign-in, profile, settings, places,
// deep links and the visits the screens report ("useractivity").
package server;

import static server.StandInServer.array;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.text;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

class AccountApi {
    private static final String[] PROFILE_FIELDS = {"FirstName", "LastName", "Email", "MobileNo", "DateOfBirth", "Gender",
            "RegisteredViaID", "DeviceID", "PlatformID", "SocialPlatformName", "SocialUserUniqueID"};

    static void register(StandInServer s) {
        s.routes.put("api/MarketHub/CountryCode", (q, u) -> ok("", array(s.table("countries"))));
        s.routes.put("api/MarketHub/State", (q, u) -> ok("", array(s.where("states", r -> text(r, "CountryID").equals(text(q, "CountryID"))))));
        s.routes.put("api/MarketHub/City", (q, u) -> ok("", array(s.where("cities", r -> text(r, "StateID").equals(text(q, "StateID"))))));
        s.routes.put("api/MarketHub/GetCityV1", (q, u) -> ok("", array(s.where("cities", c -> s.find("malls", "CityID", text(c, "CityID")) != null))));
        s.routes.put("api/MarketHub/HelpScreen", (q, u) -> ok("", array(s.where("help", r -> text(r, "Type").equals(text(q, "Type"))))));
        s.routes.put("api/Authenticate/CheckUpdate", (q, u) -> ok("", s.table("app").get(0)));

        // Sign-in by mobile number: an OTP is made for the number, and the right OTP signs the
        // number's user in (made on first use).
        s.routes.put("api/Authenticate/GenerateRegOTPV1", (q, u) -> {
            if (text(q, "MobileNo").length() < 10) {
                return fail("Please enter a valid mobile number");
            }
            s.table("otps").removeIf(r -> text(r, "MobileNo").equals(text(q, "MobileNo")));
            JsonObject otp = new JsonObject();
            otp.addProperty("MobileNo", text(q, "MobileNo"));
            otp.addProperty("OTP", String.format("%06d", s.random.nextInt(1000000)));
            s.table("otps").add(otp);
            // The SMS as the SMS retriever hands it to the app.
            JsonObject sms = new JsonObject();
            sms.addProperty("To", text(q, "countryMobileCode") + text(q, "MobileNo"));
            sms.addProperty("Message", "<#> " + text(otp, "OTP") + " is your OTP to sign in.");
            s.table("sms").add(sms);
            return ok("OTP sent to " + text(q, "MobileNo"), array(List.of()));
        });
        s.routes.put("api/Authenticate/VerifyRegOTP", (q, u) -> {
            JsonObject otp = s.find("otps", "MobileNo", text(q, "MobileNo"));
            if (otp == null || !text(otp, "OTP").equals(text(q, "OTP"))) {
                return fail("Invalid OTP, please try again");
            }
            s.table("otps").remove(otp);
            JsonObject user = s.find("users", "MobileNo", text(q, "MobileNo"));
            if (user == null) {
                // A user signed in by e-mail verifies a number of theirs; else a new user.
                user = s.user(q, u);
            }
            if (user == null) {
                user = newUser(s);
                user.addProperty("DeviceID", text(q, "DeviceID"));
            }
            user.addProperty("MobileNo", text(q, "MobileNo"));
            user.addProperty("countryMobileCode", text(q, "countryMobileCode"));
            user.addProperty("Is_MobileVerified", "true");
            return signedIn(s, user, "Mobile number verified");
        });
        s.routes.put("api/Authenticate/UseUniqueCode", (q, u) -> {
            JsonObject user = s.user(q, u);
            JsonObject referrer = s.find("users", "UniqueCode", text(q, "UniqueCode"));
            if (user == null || referrer == null || referrer == user) {
                return fail("Invalid referral code");
            }
            user.addProperty("Is_ReferralCodeUsed", "1");
            referrer.addProperty("FreedomPoints", String.valueOf((int) StandInServer.number(referrer, "FreedomPoints") + 50));
            return ok("Referral code applied");
        });
        s.routes.put("api/Authenticate/SkipUniqueCode", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            user.addProperty("Is_ReferralCodeUsed", "1");
            return ok("");
        });

        // Sign-in by e-mail and password.
        s.routes.put("api/Authenticate/login", (q, u) -> {
            JsonObject user = s.find("users", "Email", text(q, "UserName"));
            if (user == null || text(user, "Password").isEmpty() || !text(user, "Password").equals(text(q, "Password"))) {
                return fail("Invalid email or password");
            }
            return signedIn(s, user, "Login successful");
        });
        s.routes.put("api/Authenticate/ForgotPassword", (q, u) -> {
            JsonObject user = s.find("users", "Email", text(q, "Email"));
            if (user == null) {
                return fail("This email is not registered");
            }
            user.addProperty("Password", String.format("%08d", s.random.nextInt(100000000)));
            mail(s, user, "Your new password");
            return ok("A new password has been sent to " + text(user, "Email"));
        });
        // The OTP gate of the older screens: the app compares the typed OTP with Result.OTPCode.
        s.routes.put("api/Authenticate/GenerateOTPV1", (q, u) -> {
            JsonObject result = new JsonObject();
            result.addProperty("OTPCode", String.format("%06d", s.random.nextInt(1000000)));
            result.addProperty("Message", "OTP sent to " + text(q, "MobileNo"));
            return ok("", result);
        });
        s.routes.put("api/Authenticate/VerifyOTP", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            user.addProperty("MobileNo", text(q, "MobileNo"));
            user.addProperty("Is_MobileVerified", "true");
            return ok("Mobile number verified");
        });

        // Registration and profile: the form's fields are kept; a picture sent as base64 is stored
        // under a name of the user's.
        s.routes.put("api/Authenticate/RegisterV3", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null && !text(q, "SocialUserUniqueID").isEmpty()) {
                user = s.find("users", "SocialUserUniqueID", text(q, "SocialUserUniqueID"));
            }
            JsonObject owner = s.find("users", "Email", text(q, "Email"));
            if (owner != null && owner != user) {
                return fail("This email is already registered");
            }
            if (user == null) {
                user = newUser(s);
            }
            saveProfile(user, q);
            user.addProperty("IsProfileCompleted", "1");
            return signedIn(s, user, "Profile saved");
        });
        s.routes.put("api/Authenticate/EditConsumerDetailsV3", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null) {
                return fail("User not found");
            }
            if (!text(q, "MobileNo").isEmpty() && !text(q, "MobileNo").equals(text(user, "MobileNo"))) {
                user.addProperty("Is_MobileVerified", "false");
            }
            saveProfile(user, q);
            JsonObject reply = ok("Profile updated", array(List.of(profile(user))));
            return reply;
        });
        s.routes.put("api/MarketHub/GetConsumerDetails", (q, u) -> {
            JsonObject user = s.user(q, u);
            return user == null ? fail("User not found") : ok("", array(List.of(profile(user))));
        });
        s.routes.put("api/Authenticate/ChangePassword", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null || !text(user, "Password").equals(text(q, "OldPassword"))) {
                return fail("Old password is not correct");
            }
            user.addProperty("Password", text(q, "NewPassword"));
            return ok("Password changed");
        });
        s.routes.put("api/Authenticate/EmailVerificationUrl", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user == null || text(user, "Email").isEmpty()) {
                return fail("No email to verify");
            }
            mail(s, user, "Verify your email");
            return ok("A verification link has been sent to " + text(user, "Email"));
        });
        s.routes.put("api/Authenticate/IsEmailIDVerified", (q, u) -> {
            // Verified only for the address the user's verification was made for.
            JsonObject user = s.user(q, u);
            return user != null && text(user, "Is_EmailVerified").equals("true") && text(user, "Email").equalsIgnoreCase(text(q, "EmailID"))
                    ? ok("Email verified") : fail("Email not verified");
        });
        s.routes.put("api/Authenticate/UpdateConsumerEmailID", (q, u) -> {
            JsonObject user = s.user(q, u);
            if (user != null && text(user, "Email").isEmpty()) {
                user.addProperty("Email", text(q, "EmailID"));
            }
            return ok("");
        });
        s.routes.put("api/Authenticate/DeleteAccount", (q, u) -> {
            JsonObject user = s.user(q, u);
            return user != null && s.table("users").remove(user) ? ok("Your account has been deleted") : fail("User not found");
        });

        // Settings and places kept with the user.
        s.routes.put("api/Authenticate/UpdateProximityValue", (q, u) -> set(s.user(q, u), "SearchMarketProximity", text(q, "ProximityValue")));
        s.routes.put("api/MarketHub/PostPushNotificationSetting", (q, u) -> set(s.user(q, u), "NotificationSettingType", text(q, "NotificationSettingID")));
        s.routes.put("api/Authenticate/GcmRegisterationID", (q, u) -> set(s.user(q, u), "PushToken", text(q, "GcmRegisterationID")));
        s.routes.put("api/Authenticate/ConsumerCityUpdateV1", (q, u) -> {
            JsonObject user = s.user(q, u);
            for (String field : new String[]{"CityID", "StateID", "CountryID", "Latitude", "Longitude"}) {
                set(user, field, text(q, field));
            }
            return user == null ? fail("User not found") : ok("Location saved");
        });
        // A visit that a screen reports (BaseActivity.TrackUserActivity), kept as sent; a guest's has UserID 0.
        s.routes.put("api/MarketHub/UserActivity", (q, u) -> {
            JsonObject visit = new JsonObject();
            for (String field : new String[]{"UserID", "VisitedEntityID", "VisitedEntityType", "Keyword", "Latitude", "Longitude", "CityID"}) {
                visit.add(field, q.get(field));
            }
            s.table("useractivity").add(visit);
            return ok("");
        });
        s.routes.put("api/Authenticate/GenerateUniqueCode", (q, u) -> {
            JsonObject user = s.user(q, u);
            return user == null ? fail("User not found") : ok("", new JsonPrimitive(text(user, "UniqueCode")));
        });

        // Deep links: a brand by id ("b"), else a shop, a mall or a brand by name. A brand of one
        // shop answers with that shop's id, which the app opens as the shop.
        s.routes.put("api/Retailerv1/UniqueURL", (q, u) -> {
            String name = text(q, "UniqueName").replace('-', ' ');
            JsonObject result = new JsonObject();
            boolean byId = text(q, "Type").equals("b");
            JsonObject shop = byId ? null : s.find("shops", "ShopName", name);
            JsonObject mall = byId ? null : s.find("malls", "MarketHubName", name);
            JsonObject brand = byId ? s.find("brands", "BrandID", text(q, "UniqueName")) : shop != null || mall != null ? null : s.find("brands", "BrandName", name);
            if (brand != null) {
                List<JsonObject> shops = s.where("shops", r -> text(r, "BrandID").equals(text(brand, "BrandID")));
                result.addProperty("Type", "b");
                result.addProperty("ID", shops.size() == 1 ? text(shops.get(0), "ShopID") : text(brand, "BrandID"));
                result.addProperty("Name", text(brand, "BrandName"));
                result.addProperty("Image", text(brand, "BrandImage"));
                result.addProperty("ImagePath", text(brand, "BrandImagePath"));
                result.addProperty("Likes", text(brand, "BrandLikes"));
                result.addProperty("ShopsCount", String.valueOf(shops.size()));
            } else if (shop != null) {
                result.addProperty("Type", "s");
                result.addProperty("ID", text(shop, "ShopID"));
                result.addProperty("Name", text(shop, "ShopName"));
            } else if (mall != null) {
                result.addProperty("Type", "m");
                result.addProperty("ID", text(mall, "MHID"));
                result.addProperty("Name", text(mall, "MarketHubName"));
            } else {
                return fail("Link not found");
            }
            return ok("", result);
        });
    }

    private static JsonObject newUser(StandInServer s) {
        JsonObject user = new JsonObject();
        user.addProperty("ConsumerID", s.newId());
        user.addProperty("UniqueCode", "REF" + text(user, "ConsumerID"));
        for (String field : new String[]{"FirstName", "LastName", "Email", "MobileNo", "DateOfBirth", "Gender", "CityID", "ProfilePic", "ProfilePicPath", "Password"}) {
            user.addProperty(field, "");
        }
        user.addProperty("Is_MobileVerified", "false");
        user.addProperty("Is_EmailVerified", false);
        user.addProperty("IsProfileCompleted", "0");
        user.addProperty("Is_PreferencesAdded", "1");
        user.addProperty("Is_ReferralCodeUsed", "0");
        user.addProperty("RegisteredViaID", "1");
        user.addProperty("SearchMarketProximity", "30");
        user.addProperty("NotificationSettingType", "1");
        user.addProperty("FreedomPoints", "0");
        user.addProperty("FriendFollowMessage", "");
        s.table("users").add(user);
        return user;
    }

    private static void saveProfile(JsonObject user, JsonObject request) {
        if (request.has("Email") && !text(request, "Email").equalsIgnoreCase(text(user, "Email"))) {
            user.addProperty("Is_EmailVerified", false);
        }
        for (String field : PROFILE_FIELDS) {
            if (request.has(field) && !request.get(field).isJsonNull()) {
                user.addProperty(field, text(request, field));
            }
        }
        if (text(request, "ProfilePic").length() > 100) {
            user.addProperty("ProfilePic", "user" + text(user, "ConsumerID") + ".jpg");
            user.addProperty("ProfilePicPath", "/Images/Profile/");
        }
    }

    /** The user as the app stores it: everything but the secrets and the profile fields not given (null to the app). */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        for (String secret : new String[]{"Password", "Token", "PushToken", "UniqueCode"}) {
            profile.remove(secret);
        }
        for (String field : PROFILE_FIELDS) {
            if (text(profile, field).isEmpty()) {
                profile.remove(field);
            }
        }
        return profile;
    }

    private static JsonObject signedIn(StandInServer s, JsonObject user, String message) {
        user.addProperty("Token", s.newToken());
        JsonObject reply = ok(message, array(List.of(profile(user))));
        reply.addProperty("AuthToken", text(user, "Token"));
        return reply;
    }

    private static JsonObject set(JsonObject user, String field, String value) {
        if (user == null) {
            return fail("User not found");
        }
        user.addProperty(field, value);
        return ok("Saved");
    }

    private static void mail(StandInServer s, JsonObject user, String subject) {
        JsonObject mail = new JsonObject();
        mail.addProperty("To", text(user, "Email"));
        mail.addProperty("Subject", subject);
        s.table("mails").add(mail);
    }
}
