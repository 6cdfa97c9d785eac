package com.prilebex.utils;

import com.prilebex.bean.res.Filter.Result;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;

import java.util.List;
import java.util.Map;

/**
 * Fixed keys and values shared between screens at run time.
 */
public class Constants {

    /**
     * NotificationHistoryTypeID values of the notification history.
     */
    public static final int KEY_NOTIFICATION_MALL = 1;
    public static final int KEY_NOTIFICATION_OFFER = 2;
    public static final int KEY_NOTIFICATION_OFFERSGRAP = 3;
    public static final int KEY_NOTIFICATION_EVENT = 4;
    public static final int KEY_NOTIFICATION_FREEDOM_EVENT = 5;
    public static final int KEY_NOTIFICATION_BOOKED_VISIT = 6;
    public static final int KEY_NOTIFICATION_BOOKVISIT_INVITE = 7;
    public static final int KEY_NOTIFICATION_SHOPLIKE = 8;
    public static final int KEY_NOTIFICATION_FOLLOWING = 9;
    public static final int KEY_NOTIFICATION_FRIEND_POKED = 10;
    public static final int KEY_NOTIFICATION_INVITE_FRIEND = 11;
    public static final int KEY_NOTIFICATION_ACCEPT_REJECT = 12;
    public static final int KEY_NOTIFICATION_SHOPPING_PLAN = 13;
    public static final int KEY_NOTIFICATION_BOOKED_PARKING = 14;

    /**
     * Invite type of a plain app invite, sent as Type.
     */
    public static final int KEY_SIMPLE_INVITE = 1;

    /**
     * Proximity in km used when the user has stored none; replaced by the server's value.
     */
    public static String DefaultAproximity = "30";
    public static int FreedomPoints;
    public static String mReferralCode;
    public static String mDailNo = "";
    public static List<Result> mCountryList;
    public static boolean ispermissionenabled;
    public static String ServiceName;
    public static Map<String, String> seachKeywordList;
    public static List<InstantOffers> mOffers;

    /**
     * Parking: the booking shown by the details screen and the ticket upload in progress
     * (TicketUploaded 0 none, 1 waiting to upload, 2 uploaded).
     */
    public static int BOOKING_ID;
    public static int TicketUploaded;
    public static String mBookingId;
    public static double mLat;
    public static double mLong;
    public static String mImage;
}
