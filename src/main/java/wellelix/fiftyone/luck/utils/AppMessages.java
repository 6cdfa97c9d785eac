/*
 * Holds the app's user-facing texts as string constants: validation prompts for sign-up, login,
 * password, payment and upload forms, plus short names for screens and features. They are static
 * final String values initialised with literals, so Java inlines them into each class that reads
 * them. A changed text therefore reaches a class only when that class is recompiled. Several
 * constants share identical text, so changing one leaves its twin unchanged.
 */
package wellelix.fiftyone.luck.utils;

public class AppMessages {

    public static final String NO_MOBILE_NO = "Please Enter Mobile No";
    /**
     * The ten-digit rule lives only in this wording; nothing in this class checks a number, so the
     * text has to follow whatever length the form accepts.
     */
    public static final String INVALID_MOBILE_NO = "Please Enter 10 digit Mobile No";
    public static final String MOBILE_VERIFICATION = "Mobile Verification";
    public static final String NO_GENDER = "Please select Gender";
    public static final String PASSWORD_DONOT_MATCH = "Password Mismatch";
    /**
     * REQ_USER_FName and REQ_USER_LName carry the same text as NO_FIRSTNAME and NO_LASTNAME below.
     * They are separate constants, so editing one pair does not change the other.
     */
    public static final String REQ_USER_FName = "Please Enter Your First Name";
    public static final String REQ_USER_LName = "Please Enter Your Last Name";
    public static final String REQ_CHK_TERM_CONDITION = "Please Check the Terms and Condition";
    public static final String REQ_USER_DOB = "Please Enter Your Date of Birth";

    public static final String NO_FIRSTNAME = "Please Enter Your First Name";
    public static final String NO_LASTNAME = "Please Enter Your Last Name";
    public static final String NO_USERNAME = "Please Enter Your Username";
    /**
     * NO_USER_NAME and NO_EMAIL both ask for an email, while NO_USERNAME just above asks for a
     * username.
     */
    public static final String NO_USER_NAME = "Please Enter Your Email";
    public static final String NO_EMAIL = "Please Enter Your Email";
    public static final String ALPHANUMERIC_ETHNICITY = "Ethnicity Must Contain Alphabets Only";
    public static final String INVALID_MOBILE_DISIT ="Invalid Mobile no";
    public static final String NO_PASSWORD = "Please Enter Your Password";
    public static final String NO_ETHINICITY = "Please Enter Your Ethinicity";
    public static final String NO_ETHNICITY = "Please Enter Your Ethnicity";
    public static final String INVALID_EMAIL = "Invalid Email Address";
    /**
     * Both password texts describe the same rule: alphanumeric, with a length from 6 to 15. Keep
     * the two in step if the limits change.
     */
    public static final String INVALID_PASSWORD = "Password Must Contain Alphanumeric Character And Minimum Length 6 & Maximum Length 15.";
    public static final String INVALID_CONFIRM_PASSWORD = "Confirm Password Must Contain Alphanumeric Character And Minimum Length 6 & Maximum Length 15.";
    public static final String INVALID_COUNTRY = "Please select country";
    public static final String NO_CNF_PASSWORD = "Please Enter Confirm Password";
    public static final String WRONG_PASSWORD = "Wrong Password";
    /**
     * The mismatch messages come in several wordings: PASSWORD_DONOT_MATCH above, this one and
     * PASSWORD_NOT_MATCHED, plus NEW_PASSWORD_NOT_MATCHED further down for changing a password.
     */
    public static final String CONFIRM_PASSWORD_MATCH = "Your Confirm Password Must be Same";
    public static final String PASSWORD_NOT_MATCHED = "Password doesnt Match";
    public static final String USER_NOT_EXIST = "User doesn't exist";
    public static final String DUPLICATE_EMAIL = "Duplicate Email Address";
    public static final String NO_CONFIRM_PASSWORD = "Please Confirm Your Password";
    public static final String PERSONAL_INFO_TERM_CONDITION = "Please Accept The Terms & Conditions";
    public static final String REGISTRATION_DETAILS_SAVED = "Personal Details Saved";
    public static final String NO_OTP = "Please Enter OTP";
    /**
     * Its text accepts either an OTP or a password, unlike NO_OTP and NO_PASSWORD, which each name
     * a single field.
     */
    public static final String REQ_AT_LEAST_ONE = "Please Enter OTP OR Password";
    public static final String NO_OTP_VALID = "InValid OTP";
    public static final String ACCOUNT_NOT_VERIFIED = "Account is not Verified";
    public static final String Login_Internet_Connection = "Please Connect To The Internet To Log In";
    public static final String UPLOAD_IMAGE = "Please Upload Bill image";
    public static final String NO_AGE = "Please Enter Your Age";
    public static final String NO_VALID_AGE = "Please Enter Valid Age";
    public static final String NO_LOCATION = "Please Enter Your Location";
    public static final String NO_TERM_CONDITION = "Please Accept Terms & Conditions";
    /**
     * The 250 here is only wording; this class defines no size limit for images.
     */
    public static final String SMALL_SIZE_IMAGE = "Image height width less than 250";
    public static final String NO_INTERNET = "Please Check Your Internet Connection";
    public static final String NO_MESSAGE = "Please Enter Message";
    public static final String INVALID_EMAIL_SPACE = "Please Remove Space";
    public static final String INVALID_RECEIVER_EMAIL = "Invalid Reciever Email Id";
    public static final String INVALID_SENDER_EMAIL = "Invalid Sender Email Id";
    public static final String NO_RECIEVER_EMAILID = "Please Enter Reciever Email";
    public static final String NO_SENDER_EMAILID = "Please Enter Sender Email";
    /**
     * This is a success notice rather than a prompt, and its value ends with a trailing space that
     * any concatenation keeps.
     */
    public static final String Citrus_pay = "Your amount has been sent successfully ";
    public static final String REQ_Enter_amount = "Please Enter Amount";
    public static final String NO_SUBJECT = "Please Enter Subject";
    public static final String NO_PROFILE_PIC = "Please add an image you would feel comfortable sharing with others.";
    /**
     * From here to ASSIST the values read as screen or feature names rather than prompts. Several
     * of them end in "visited", and CITY is upper-case while the rest use mixed case.
     */
    public static final String CITY = "CITY";
    public static final String COUNTRY = "Country visited";
    public static final String NEAR_BY_SHOPPING_VISITED = "Near by Shopping visited";
    public static final String GLOBAL_SEARCH_VISITED = "Global Search visited";
    public static final String STAY_LOGGED_IN = "Please Check Stay Logged In";
    public static final String NO_LEFT_CIRCLE = "Please complete this question.";
    public static final String Server_Busy = "Server Is Busy, Please Try Again";
    public static final String EXPLORE_SHOPPING_MALL_VISITED = "Explore Shopping Mall visited";
    public static final String OFFER_DETAILS = "Offer Details";
    public static final String ABOUT_US = "About us";
    public static final String TUTORIAL_HELP = "Tutorial Help";
    public static final String FRIENDLIST = "Friends List";
    public static final String HELP = "Help";
    public static final String SHOPPINGLIST = "Shopping List";
    public static final String EVENTS = "Events";
    public static final String MALL_EVENTS_DETAILS = "Mall Events Details";
    public static final String SHOP_DETAILS = "Shop Details";
    public static final String MOVIE_DETAILS = "Movie Details";
    public static final String SEARCH_KEYWORD = "Search Keyword";
    public static final String ASSIST = "Assist";
    //Star Parking
    public static final String BILL_AMOUNT = "You can't edit store name";
    /**
     * STORE_NAME and PARKING_MALL_NAME say that a field is fixed, while NO_MALL_NAME, NO_SHOP and
     * NO_TEAM_NAME are required-field prompts ending with a period.
     */
    public static final String STORE_NAME = "You can't edit store name";
    public static final String PARKING_MALL_NAME = "You can't edit mall name";
    public static final String NO_MALL_NAME = "Please select Mall Name.";
    public static final String NO_SHOP = "Please Enter Shop Name.";
    public static final String NO_TEAM_NAME = "Please Enter Team Name.";
    //Add Parking info
    public static final String ADD_PARKING_INFO = "Add Parking info";
    public static final String PARKING_INFO_EMPTYY ="Please Enter Parking Info.";
    public static final String UPLOAD_PARKING_IMAGE = "Please Upload Parking Ticket image";
    //Upload Bill
    public static final String UPLOAD_BILL = "Upload Bill";
    // Change Password
    public static final String NO_CURRENT_PASSWORD = "Please Enter Your Current Password";
    public static final String NO_NEW_PASSWORD = "Please Enter New Password";
    public static final String NEW_PASSWORD_NOT_MATCHED = "New Password & Confirm Password Does Not Match";
    //Add Comment
    public static final String NO_COMMENT ="Please Enter Your Review";

}
