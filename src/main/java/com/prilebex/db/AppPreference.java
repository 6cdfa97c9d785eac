/*
 * Stores the app's user, session, location, survey and screen flags in one private
 * SharedPreferences file, each value under its own fixed key string. Callers reach it only through
 * getInstance, which builds one shared instance from the application context on first use. Every
 * setter writes through a single shared editor and commits at once, so the value is on disk before
 * the setter returns. Every getter reads straight from the preferences and falls back to a per-key
 * default when nothing is stored. clearAllData wipes the file and writes back a few keys depending
 * on the reason given.
 */
package com.prilebex.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.prilebex.AppContext;
import com.prilebex.utils.LogUtils;

/**
 * This Class Handles Application Specific Values.
 */
public class AppPreference {
    /**
     * Created lazily by getInstance and reused after that; it stays null until the first call and
     * nothing in this class resets it.
     */
    private static AppPreference INSTANCE = null;
    /**
     * The key strings below are what is actually written to disk, and a few differ from their
     * field names (mAdjSurveyQue stores under "mAdjQue", mPushNotId under "mPushId"). Changing any
     * string means the getter no longer finds values saved under the old key and returns its
     * default instead.
     */
    private final String mRegisterThrough = "mRegisterThrough";
    private final String mPrimarySurvey = "mPrimarySurvey";
    private final String mPrimarySurveyQue = "mPrimarySurveyQue";
    private final String mPrimarySurveyRes = "mPrimarySurveyRes";
    private final String mPrimarySurveyOk = "mPrimarySurveyOk";
    private final String mUserStatus = "mUserStatus";
    private final String mUserID = "mUserID";
    private final String mAccessToken = "mAccessToken";
    private final String mPushNotiEnable = "mPushNotiEnable";
    private final String mCurrentLocation = "mCurrentLocation";
    private final String mUserName = "mUserName";
    private final String mUserFirstName = "mUserFirstName";
    private final String mUserLastName = "mUserLastName";
    private final String mAdjSurvey = "mAdjSurvey";
    private final String mAdjSurveyQue = "mAdjQue";
    private final String mAdjSurveyRes = "mAdjRes";
    private final String mAdjSurveyOk = "mAdjSurveyOk";
    private final String mImagePath = "mImagePath";
    private final String mStack = "mStack";
    private final String mPushNotId = "mPushId";
    private final String mNotification = "mNotification";
    private final String mSound = "mSound";
    private final String mIs_MobileVerified = "Is_MobileVerified";
    private final String mFreedomPoints = "FreedomPoints";
    private final String mOTP = "mOTP";
    private final String mUserMobileNo = "mUserMobileNo";
    private final String mEmailId = "mEmailId";
    private final String mProximity = "mProximity";
    private final String mMHID = "mMHID";
    private final String mMarketHubName = "MarketHubName";
    private final String mGOHomeOffer = "mGOHomeOffer";
    private final String mOfferCount = "mOfferCount";
    private final String mNextDate = "mNextDate";
    private final String mShopCount = "mShopCount";
    private final String mDOB = "mDOB";
    private final String mFilterTypeID = "mFilterTypeID";
    private final String mFilterValue = "mFilterValue";
    private final String mIsFirstTime = "mIsFirstTime";
    private final String mNotificationSetting = "mNotificationSetting";
    private final String mWalletBalance = "mWalletBalance";
    private final String mSplitAPIAuthtoken = "mSplitAPIAuthtoken";
    private final String mCityName = "mCityName";
    private final String mCityId = "mCityId";
    private final String mCountryName = "mCountryName";
    private final String mCountryId = "mCountryId";
    private final String mStateName = "mStateName";
    private final String mStateId = "mStateId";
    private final String mTutorials = "mTutorials";
    /**
     * Also names the preferences file. Field initializers run before the constructor body, so TAG
     * already holds the simple class name "AppPreference" when the constructor opens the file.
     */
    private String TAG = getClass().getSimpleName();
    private final String misSkip = "misSkip";
    private final String mMallList = "mMallList";
    private final String isHomeOverlayShwoing = "homeoverlayshowing";
    private final String isMallOverlayShwoing = "malloverlayshowing";
    private final String isContactListSave = "miscontactlistsave";
    private final String UserPreferenceSet = "mUserPreferenceSet";
    private final String CitySelected = "mCitySelected";
    private final String DeviceId = "mDeviceId";
    private final String mNext30Date = "mNext30Date";
    private final String mEvents = "mEvents";
    private final String mDialNo = "mDialNo";
    private final String mUploadBill = "mUploadBill";
    private final String mLatitude = "mLatitude";
    private final String mLongitude = "mLongitude";
    private final String mIsSelected = "mIsSelected";
    private final String mLocalDB = "mLocalDB";
    /**
     * Read side: getters query it directly, so they see every write that a setter has committed.
     */
    private SharedPreferences mPrefs;
    /**
     * One editor is shared by all setters, so each commit also applies anything else pending on
     * it, including a clear() queued by clearAllData.
     */
    private SharedPreferences.Editor mPrefsEditor;
    private AppPreference(Context context) {
        // Opening the same file name with MODE_PRIVATE returns the same app-private file on every
        // start, which is what lets values persist between runs.
        this.mPrefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        this.mPrefsEditor = this.mPrefs.edit();
    }

    /**
     * AppContext must already hold a context when this is first called, because the constructor
     * calls getSharedPreferences on it straight away.
     */
    public static AppPreference getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppPreference(AppContext.getInstance().getContext());
        }
        return INSTANCE;
    }


    public void setLocalDB(String status) {
        LogUtils.debug("mLocalDB = ", status);
        // Every setter follows this pattern: put into the shared editor, then commit, which writes
        // synchronously; the success flag commit returns is ignored. Passing null to putString
        // removes the key, so the getter then returns its default again.
        mPrefsEditor.putString(mLocalDB, status);
        mPrefsEditor.commit();
    }

    public String getLocalDB() {
        // This key, getIsSelected, latitude, longitude, the user preference flag, state id,
        // country id and wallet balance default to "0" when unset; most other string getters
        // default to "".
        return mPrefs.getString(mLocalDB, "0");
    }


    public void setIsSelected(String status) {
        LogUtils.debug("mIsSelected = ", status);
        mPrefsEditor.putString(mIsSelected, status);
        mPrefsEditor.commit();
    }

    public String getIsSelected() {
        return mPrefs.getString(mIsSelected, "0");
    }


    public void setLatitude(String latitude) {
        LogUtils.debug("mLatitude = ", latitude);
        mPrefsEditor.putString(mLatitude, latitude);
        mPrefsEditor.commit();
    }

    public String getLatitude() {
        // Latitude and longitude here are separate string keys, independent of the combined
        // "lat,lon" value that setCurrentLocation writes, so updating one pair never changes the
        // other.
        return mPrefs.getString(mLatitude, "0");
    }


    public void setLongitude(String logitude) {
        LogUtils.debug("mLongitude = ", logitude);
        mPrefsEditor.putString(mLongitude, logitude);
        mPrefsEditor.commit();
    }

    public String getLongitude() {
        return mPrefs.getString(mLongitude, "0");
    }


    public void setUploadBill(String mUploadBill1) {
        LogUtils.debug("mUploadBill = ", mUploadBill1);
        mPrefsEditor.putString(mUploadBill, mUploadBill1);
        mPrefsEditor.commit();
    }

    public String getUploadBill() {
        // Returns "" until a value is written and again after any clearAllData, which does not
        // write this key back.
        return mPrefs.getString(mUploadBill, "");
    }

    public void setDialNo(String dialno) {
        LogUtils.debug("mDialNo = ", dialno);
        mPrefsEditor.putString(mDialNo, dialno);
        mPrefsEditor.commit();
    }

    public String getDialNo() {
        return mPrefs.getString(mDialNo, "");
    }

    public void setEvents(String eventname) {
        LogUtils.debug("mEvents = ", eventname);
        mPrefsEditor.putString(mEvents, eventname);
        mPrefsEditor.commit();
    }

    public String getEvents() {
        return mPrefs.getString(mEvents, "");
    }


    public void setDeviceId(String devioceId) {
        LogUtils.debug("mDeviceId = ", devioceId);
        mPrefsEditor.putString(DeviceId, devioceId);
        mPrefsEditor.commit();
    }

    public String getDeviceId() {
        // The device id is removed by clearAllData like every key it does not write back, so it
        // reads "" after any clear until set again.
        return mPrefs.getString(DeviceId, "");
    }

    public void setCitySelected(String citySelected) {
        LogUtils.debug("mCitySelected = ", citySelected);
        mPrefsEditor.putString(CitySelected, citySelected);
        mPrefsEditor.commit();
    }

    public String getCitySelected() {
        // Plain string flag with no fixed format checked here; unset reads as "".
        return mPrefs.getString(CitySelected, "");
    }

    public void setUserPreferenceSet(String userPreferenceSet) {
        LogUtils.debug("mUserPreferenceSet = ", userPreferenceSet);
        mPrefsEditor.putString(UserPreferenceSet, userPreferenceSet);
        mPrefsEditor.commit();
    }

    public String getUserPreferenceSet() {
        // clearAllData rewrites this key right after wiping the file, so after a clear it reads
        // "0" or "1" depending on the clear type, never just the unset default.
        return mPrefs.getString(UserPreferenceSet, "0");
    }


    public void setMallList(String mallList) {
        LogUtils.debug("mMallList = ", mallList);
        mPrefsEditor.putString(mMallList, mallList);
        mPrefsEditor.commit();
    }

    public String getMallList() {
        // The whole list is kept as one string and returned exactly as stored; any parsing is left
        // to the caller.
        return mPrefs.getString(mMallList, "");
    }

    public String getTutorials() {
        return mPrefs.getString(mTutorials, "");
    }


    public void setisSkip(String misSkip1) {
        LogUtils.debug("misSkip = ", misSkip1);
        mPrefsEditor.putString(misSkip, misSkip1);
        mPrefsEditor.commit();
    }

    public String getisSkip() {
        return mPrefs.getString(misSkip, "");
    }

    public void setTutorials(String mTutorials) {
        LogUtils.debug("mTutorials = ", mTutorials);
        // The parameter shadows the field, so the key must be taken from this.mTutorials; without
        // "this." the value itself would be used as the key.
        mPrefsEditor.putString(this.mTutorials, mTutorials);
        mPrefsEditor.commit();
    }

    public String getCityId() {
        return mPrefs.getString(mCityId, "");
    }


    public void setCityId(String CityID) {
        LogUtils.debug("mCityId = ", CityID);
        mPrefsEditor.putString(mCityId, CityID);
        mPrefsEditor.commit();
    }

    public String getCityName() {
        return mPrefs.getString(mCityName, "");
    }


    public void setCityName(String CityName) {
        LogUtils.debug("mCityName = ", CityName);
        mPrefsEditor.putString(mCityName, CityName);
        mPrefsEditor.commit();
    }

    public void setCountryName(String CountryName) {
        LogUtils.debug("mCityName = ", CountryName);
        mPrefsEditor.putString(mCountryName, CountryName);
        mPrefsEditor.commit();
    }

    public void setStateName(String StateName) {
        LogUtils.debug("mCityName = ", StateName);
        mPrefsEditor.putString(mStateName, StateName);
        mPrefsEditor.commit();
    }

    public void setCountryId(String mCountryId1) {
        LogUtils.debug("mCityName = ", mCountryId1);
        mPrefsEditor.putString(mCountryId, mCountryId1);
        mPrefsEditor.commit();
    }

    public void setStateId(String mStateId1) {
        LogUtils.debug("mCityName = ", mStateId1);
        mPrefsEditor.putString(mStateId, mStateId1);
        mPrefsEditor.commit();
    }

    public String getCountryName() {
        return mPrefs.getString(mCountryName, "");
    }

    public String getStateName() {
        return mPrefs.getString(mStateName, "");
    }


    public String getStateId() {
        // State and country ids default to "0" while their names default to "", so an unset
        // location reads as id "0" with an empty name.
        return mPrefs.getString(mStateId, "0");
    }

    public String getCountryId() {
        return mPrefs.getString(mCountryId, "0");
    }


    public String getSplitAPIAuthtoken() {
        return this.mPrefs.getString(mSplitAPIAuthtoken, "");
    }

    public void setSplitAPIAuthtoken(String mSplitAPIAuthtoken1) {
        // Only a placeholder reaches the log, not the token, the same as in setOTP and
        // setAccessToken.
        LogUtils.debug("mSplitAPIAuthtoken = ", "<hidden>");
        this.mPrefsEditor.putString(mSplitAPIAuthtoken, mSplitAPIAuthtoken1);
        this.mPrefsEditor.commit();
    }

    public String getWalletBalance() {
        // Kept as text; a caller doing arithmetic must parse it, and the unset default "0" parses
        // cleanly.
        return this.mPrefs.getString(mWalletBalance, "0");
    }

    public void setWalletBalance(String mWalletBalance1) {
        LogUtils.debug("mWalletBalance = ", mWalletBalance1);
        this.mPrefsEditor.putString(mWalletBalance, mWalletBalance1);
        this.mPrefsEditor.commit();
    }

    public String getNotificationSetting() {
        return this.mPrefs.getString(mNotificationSetting, "");
    }

    public void setNotificationSetting(String mNotificationSetting1) {
        LogUtils.debug("mNotificationSetting = ", mNotificationSetting1);
        this.mPrefsEditor.putString(mNotificationSetting, mNotificationSetting1);
        this.mPrefsEditor.commit();
    }

    public boolean getIsFirstTime() {
        // Stored with putBoolean, so it must be read with getBoolean; reading this key as a string
        // would throw ClassCastException. Unset reads as false.
        return this.mPrefs.getBoolean(mIsFirstTime, false);
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws NullPointerException when it is
     * unboxed for putBoolean.
     */
    public void setIsFirstTime(Boolean mIsFirstTime1) {
        LogUtils.debug("mFilterValue = ", mIsFirstTime1);
        this.mPrefsEditor.putBoolean(mIsFirstTime, mIsFirstTime1);
        this.mPrefsEditor.commit();
    }

    public String getFilterValue() {
        return this.mPrefs.getString(mFilterValue, "");
    }

    public void setFilterValue(String mFilterValue1) {
        LogUtils.debug("mFilterValue = ", mFilterValue1);
        this.mPrefsEditor.putString(mFilterValue, mFilterValue1);
        this.mPrefsEditor.commit();
    }

    public String getFilterTypeID() {
        return this.mPrefs.getString(mFilterTypeID, "");
    }

    public void setFilterTypeID(String FilterTypeID) {
        LogUtils.debug("mFilterTypeID = ", FilterTypeID);
        this.mPrefsEditor.putString(mFilterTypeID, FilterTypeID);
        this.mPrefsEditor.commit();
    }

    public String getDOB() {
        return this.mPrefs.getString(mDOB, "");
    }

    public void setDOB(String DOB) {
        LogUtils.debug("mDOB = ", DOB);
        this.mPrefsEditor.putString(mDOB, DOB);
        this.mPrefsEditor.commit();
    }

    public String getNextDate() {
        // The date is stored and returned as the caller's text; no format is checked or parsed
        // here.
        return this.mPrefs.getString(mNextDate, "");
    }

    public void setNextDate(String NextDate) {
        LogUtils.debug("mNextDate = ", NextDate);
        this.mPrefsEditor.putString(this.mNextDate, NextDate);
        this.mPrefsEditor.commit();
    }

    public String getNext30Date() {
        return this.mPrefs.getString(mNext30Date, "");
    }

    public void setNext30Date(String Next30Date) {
        LogUtils.debug("mNext30Date = ", Next30Date);
        this.mPrefsEditor.putString(this.mNext30Date, Next30Date);
        this.mPrefsEditor.commit();
    }

    public String getShopCount() {
        return this.mPrefs.getString(mShopCount, "");
    }

    public void setShopCount(String ShopCount) {
        LogUtils.debug("mShopCount = ", ShopCount);
        this.mPrefsEditor.putString(this.mShopCount, ShopCount);
        this.mPrefsEditor.commit();
    }

    public String getOfferCount() {
        return this.mPrefs.getString(mOfferCount, "");
    }

    public void setOfferCount(String OfferCount) {
        LogUtils.debug("mOfferCount = ", OfferCount);
        this.mPrefsEditor.putString(this.mOfferCount, OfferCount);
        this.mPrefsEditor.commit();
    }

    public String getGOHomeOffer() {
        return this.mPrefs.getString(mGOHomeOffer, "");
    }

    public void setGOHomeOffer(String GOHomeOffer) {
        LogUtils.debug("mGOHomeOffer = ", GOHomeOffer);
        this.mPrefsEditor.putString(this.mGOHomeOffer, GOHomeOffer);
        this.mPrefsEditor.commit();
    }

    public String getMarketHubName() {
        return this.mPrefs.getString(mMarketHubName, "");
    }

    public void setMarketHubName(String marketHubName) {
        LogUtils.debug("mMarketHubName = ", marketHubName);
        this.mPrefsEditor.putString(mMarketHubName, marketHubName);
        this.mPrefsEditor.commit();
    }

    public String getMHID() {
        return this.mPrefs.getString(mMHID, "");
    }

    /** The mall id as the visit reports send it: 0 when no mall is stored. */
    public int getMHIDOrNone() {
        // Reads the stored string twice. For example "" gives 0 and "42" gives 42, while
        // non-numeric text such as "abc" throws NumberFormatException, which is not caught here.
        return getMHID().equals("") ? 0 : Integer.parseInt(getMHID());
    }

    public void setMHID(String MHID) {
        LogUtils.debug("mMHID = ", MHID);
        this.mPrefsEditor.putString(mMHID, MHID);
        this.mPrefsEditor.commit();

    }


    public String getProximity() {
        return this.mPrefs.getString(mProximity, "");
    }

    public void setProximity(String mProximity1) {
        LogUtils.debug("mProximity = ", mProximity1);
        this.mPrefsEditor.putString(mProximity, mProximity1);
        this.mPrefsEditor.commit();
    }

    public String getEmailId() {
        return this.mPrefs.getString(mEmailId, "");
    }

    public void setEmailId(String mEmailId1) {
        LogUtils.debug("mEmailId = ", mEmailId1);
        this.mPrefsEditor.putString(mEmailId, mEmailId1);
        this.mPrefsEditor.commit();
    }

    public String getUserMobileNo() {
        return mPrefs.getString(mUserMobileNo, "");
    }

    public void setUserMobileNo(String mUserMobileNo1) {
        LogUtils.debug("mUserMobileNo = ", mUserMobileNo1);
        mPrefsEditor.putString(mUserMobileNo, mUserMobileNo1);
        mPrefsEditor.commit();
    }

    public String getOTP() {
        // Returned as plain text from the preferences file; unset reads as "".
        return this.mPrefs.getString(mOTP, "");
    }

    public void setOTP(String mOTP1) {
        LogUtils.debug("mOTP = ", "<hidden>");
        this.mPrefsEditor.putString(mOTP, mOTP1);
        this.mPrefsEditor.commit();
    }

    public String getPushId() {
        return this.mPrefs.getString(mPushNotId, "");
    }

    public void setPushId(String pushId) {
        // Prints the id to standard output as well as writing it to the debug log.
        System.out.println("id>>>>" + pushId);
        LogUtils.debug("mPushNotId = ", pushId);
        this.mPrefsEditor.putString(mPushNotId, pushId);
        this.mPrefsEditor.commit();

    }

    public String getUserID() {
        return this.mPrefs.getString(mUserID, "");
    }

    /** The user id as requests send it: 0 for a guest, who has none. */
    public int getUserIdOrGuest() {
        // Works like getMHIDOrNone: "" gives 0 and "1057" gives 1057, while non-numeric text
        // throws NumberFormatException to the caller.
        return getUserID().equals("") ? 0 : Integer.parseInt(getUserID());
    }

    public void setUserID(String userID) {
        LogUtils.debug("setUserID = ", userID);
        this.mPrefsEditor.putString(this.mUserID, userID);
        this.mPrefsEditor.commit();
    }

    public String getFreedomPoints() {
        return this.mPrefs.getString(mFreedomPoints, "");
    }

    public void setFreedomPoints(String mFreedomPoints1) {
        LogUtils.debug("mFreedomPoints = ", mFreedomPoints1);
        this.mPrefsEditor.putString(mFreedomPoints, mFreedomPoints1);
        this.mPrefsEditor.commit();
    }

    public String getIs_MobileVerified() {
        // This key string has no "m" prefix, unlike most others; the getter and setter must keep
        // using the same field.
        return this.mPrefs.getString(mIs_MobileVerified, "");
    }

    public void setIs_MobileVerified(String mIs_MobileVerified1) {
        LogUtils.debug("mIs_MobileVerified = ", mIs_MobileVerified1);
        this.mPrefsEditor.putString(mIs_MobileVerified, mIs_MobileVerified1);
        this.mPrefsEditor.commit();
    }

    public String getUserName() {
        return this.mPrefs.getString(mUserName, "");
    }

    public void setUserName(String userName) {
        LogUtils.debug("mUserName = ", userName);
        this.mPrefsEditor.putString(this.mUserName, userName);
        this.mPrefsEditor.commit();
    }

    public String getUserFirstName() {
        return this.mPrefs.getString(mUserFirstName, "");
    }

    public void setUserFirstName(String userFirstName) {
        LogUtils.debug("mUserFirstName = ", userFirstName);
        this.mPrefsEditor.putString(this.mUserFirstName, userFirstName);
        this.mPrefsEditor.commit();
    }

    public String getUserLastName() {
        return this.mPrefs.getString(mUserLastName, "");
    }

    public void setUserLastName(String userLastName) {
        LogUtils.debug("mUserLastName = ", userLastName);
        this.mPrefsEditor.putString(this.mUserLastName, userLastName);
        this.mPrefsEditor.commit();
    }

    public String getUserStatus() {
        return this.mPrefs.getString(mUserStatus, "");
    }

    public void setUserStatus(String userStatus) {
        LogUtils.debug("mUserStatus = ", userStatus);
        this.mPrefsEditor.putString(this.mUserStatus, userStatus);
        this.mPrefsEditor.commit();
    }

    public String getRegisterThrough() {
        return this.mPrefs.getString(mRegisterThrough, "");
    }

    public void setRegisterThrough(String registerThrough) {
        LogUtils.debug("mRegisterThrough = ", registerThrough);
        this.mPrefsEditor.putString(this.mRegisterThrough, registerThrough);
        this.mPrefsEditor.commit();
    }

    public boolean getPrimarySurvey() {
        // Each primary survey stage (this flag plus Que, Res and Ok) is a separate boolean key
        // defaulting to false. No setter changes another stage, so callers set each stage
        // themselves.
        return this.mPrefs.getBoolean(mPrimarySurvey, false);
    }

    public void setPrimarySurvey(boolean isCompleted) {
        LogUtils.debug("PrimarySurvey = ", isCompleted);
        this.mPrefsEditor.putBoolean(this.mPrimarySurvey, isCompleted);
        this.mPrefsEditor.commit();
    }

    public boolean getPrimarySurveyOk() {
        return this.mPrefs.getBoolean(mPrimarySurveyOk, false);
    }

    public void setPrimarySurveyOk(boolean isCompleted) {
        LogUtils.debug("PrimarySurvey = ", isCompleted);
        this.mPrefsEditor.putBoolean(this.mPrimarySurveyOk, isCompleted);
        this.mPrefsEditor.commit();
    }

    public boolean getPrimarySurveyQue() {
        return this.mPrefs.getBoolean(mPrimarySurveyQue, false);
    }

    public void setPrimarySurveyQue(boolean isCompleted) {
        LogUtils.debug("PrimarySurveyQue = ", isCompleted);
        this.mPrefsEditor.putBoolean(this.mPrimarySurveyQue, isCompleted);
        this.mPrefsEditor.commit();
    }

    public boolean getPrimarySurveyRes() {
        return this.mPrefs.getBoolean(mPrimarySurveyRes, false);
    }

    public void setPrimarySurveyRes(boolean isCompleted) {
        LogUtils.debug("PrimarySurveyRes = ", isCompleted);
        this.mPrefsEditor.putBoolean(this.mPrimarySurveyRes, isCompleted);
        this.mPrefsEditor.commit();
    }

    public String getStack() {
        // Unlike the other string getters, this returns null when nothing is stored (including
        // after setStack(null) or any clear), so callers must check for null before using it.
        return this.mPrefs.getString(mStack, null);
    }

    public void setStack(String stack) {
        LogUtils.debug("mStack = ", stack);
        this.mPrefsEditor.putString(this.mStack, stack);
        this.mPrefsEditor.commit();
    }

    public boolean getAdjSurvey() {
        // The Adj survey keys mirror the primary survey ones: four independent booleans that
        // default to false and are all removed by clearAllData.
        return this.mPrefs.getBoolean(mAdjSurvey, false);
    }

    public void setAdjSurvey(boolean isCompleted) {
        LogUtils.debug("AdjSurvey = ", isCompleted);
        this.mPrefsEditor.putBoolean(this.mAdjSurvey, isCompleted);
        this.mPrefsEditor.commit();
    }

    public boolean getAdjSurveyOk() {
        return this.mPrefs.getBoolean(mAdjSurveyOk, false);
    }

    public void setAdjSurveyOk(boolean isCompleted) {
        LogUtils.debug("AdjSurvey = ", isCompleted);
        this.mPrefsEditor.putBoolean(this.mAdjSurveyOk, isCompleted);
        this.mPrefsEditor.commit();
    }

    public boolean getAdjSurveyQue() {
        return this.mPrefs.getBoolean(mAdjSurveyQue, false);
    }

    public void setAdjSurveyQue(boolean isCompleted) {
        LogUtils.debug("AdjSurveyQue = ", isCompleted);
        this.mPrefsEditor.putBoolean(this.mAdjSurveyQue, isCompleted);
        this.mPrefsEditor.commit();
    }

    public boolean getAdjSurveyRes() {
        return this.mPrefs.getBoolean(mAdjSurveyRes, false);
    }

    public void setAdjSurveyRes(boolean isCompleted) {
        LogUtils.debug("AdjSurveyRes = ", isCompleted);
        this.mPrefsEditor.putBoolean(this.mAdjSurveyRes, isCompleted);
        this.mPrefsEditor.commit();
    }

    public String getAccessToken() {
        // Returns "" before any token is saved and after clearAllData, because the clear removes
        // the token and does not write it back.
        return this.mPrefs.getString(mAccessToken, "");
    }

    public void setAccessToken(String accesstoken) {
        LogUtils.debug("setAccessToken = ", "<hidden>");
        this.mPrefsEditor.putString(this.mAccessToken, accesstoken);
        this.mPrefsEditor.commit();
    }

    public void switchPushNotiEnable() {
        // Reads the current value (false when never set) and stores its opposite, so the first
        // call turns it on and each later call flips it.
        boolean isEnable = (this.isPushNotiEnable() ? false : true);
        LogUtils.debug("switchPushNotiEnable = ", isEnable);
        this.mPrefsEditor.putBoolean(this.mPushNotiEnable, isEnable);
        this.mPrefsEditor.commit();
    }


    public boolean isPushNotiEnable() {
        return this.mPrefs.getBoolean(mPushNotiEnable, false);
    }


    /**
     * Reads the "lat,lon" string written by setCurrentLocation. Index 0 is latitude, index 1
     * longitude. For example, "12.5,77.25" gives latitude 12.5 and longitude 77.25. With nothing
     * stored, the default "0.0,0.0" gives 0,0.
     */
    public Location getCurrentLocation() {
        // The default "0.0,0.0" splits into two parts, so the parses below succeed when nothing
        // has been stored.
        String[] latLon = this.mPrefs.getString(mCurrentLocation, "0.0,0.0").split(",");
        Location loc = new Location("");
        try {
            loc.setLatitude(Double.parseDouble(latLon[0]));
            loc.setLongitude(Double.parseDouble(latLon[1]));
        } catch (NumberFormatException e) {
            loc.setLatitude(0.0d);
            loc.setLongitude(0.0d);
        }
        return loc;
    }


    public void setCurrentLocation(Location loc) {
        LogUtils.debug("setCurrentLocation = ", loc);
        // loc must not be null. Concatenating the doubles gives text such as "12.5,77.25", which
        // getCurrentLocation splits on the comma and parses back with Double.parseDouble.
        this.mPrefsEditor.putString(mCurrentLocation, loc.getLatitude() + "," + loc.getLongitude());
        this.mPrefsEditor.commit();
    }

    public String getImagePath() {
        return this.mPrefs.getString(mImagePath, "");
    }

    public void setImagePath(String imagePath) {
        LogUtils.debug("mImagePath = ", imagePath);
        this.mPrefsEditor.putString(this.mImagePath, imagePath);
        this.mPrefsEditor.commit();
    }


    public void setIsHomeOverlayShowing(String isHomeOverShowing) {
        LogUtils.debug("mIs_MobileVerified = ", isHomeOverShowing);
        // Stored as a string rather than a boolean; clearAllData writes "true" back to this key
        // and the mall overlay key on a normal clear.
        this.mPrefsEditor.putString(isHomeOverlayShwoing, isHomeOverShowing);
        this.mPrefsEditor.commit();
    }

    public String getIsHomeOverlayShowing() {
        return this.mPrefs.getString(isHomeOverlayShwoing, "");
    }


    public void setIsMallOverlayShowing(String isMallOverShowing) {
        LogUtils.debug("mIs_MobileVerified = ", isMallOverShowing);
        this.mPrefsEditor.putString(isMallOverlayShwoing, isMallOverShowing);
        this.mPrefsEditor.commit();
    }

    public String getIsMallOverlayShowing() {
        return this.mPrefs.getString(isMallOverlayShwoing, "");
    }

    public boolean getNotification() {
        // Defaults to true, as getSound does, so both read true until something is written; a
        // clear removes them and they read true again.
        return this.mPrefs.getBoolean(mNotification, true);
    }

    public void setNotification(boolean isNoti) {
        LogUtils.debug("Notification = ", isNoti);
        this.mPrefsEditor.putBoolean(this.mNotification, isNoti);
        this.mPrefsEditor.commit();
    }

    public boolean getSound() {
        return this.mPrefs.getBoolean(mSound, true);
    }

    public void setSound(boolean isSound) {
        LogUtils.debug("Sound = ", isSound);
        this.mPrefsEditor.putBoolean(this.mSound, isSound);
        this.mPrefsEditor.commit();
    }

    /**
     * type must not be null. It is compared ignoring case, so "DeleteAccount" or "deleteaccount"
     * take the first branch and any other text takes the second.
     */
    public void clearAllData(String type) {
        // clear() is only queued on the shared editor. The commit inside the first setter below
        // applies it, removing every key before writing that setter's value, and each later setter
        // commits into the emptied file.
        this.mPrefsEditor.clear();
        if (type.equalsIgnoreCase("DeleteAccount")) {
            // After deleting the account, the only key left is the user preference flag, stored as
            // "0".
            setUserPreferenceSet("0");
        } else {

            // Any other clear keeps the user preference flag at "1", sets both overlay keys to
            // "true" and writes the tutorials key, while the user id, tokens, location and all
            // other values are removed.
            setUserPreferenceSet("1");
            setIsHomeOverlayShowing("true");
            setIsMallOverlayShowing("true");
            setTutorials("Tutorial");
        }
        // Each setter above has already committed, so this final commit has nothing new to write.
        this.mPrefsEditor.commit();
    }

    public void setIsContactsListSave(boolean misContactlist) {
        LogUtils.debug("misContactListSave = ", misContactlist);
        mPrefsEditor.putBoolean(isContactListSave, misContactlist);
        mPrefsEditor.commit();
    }

    public boolean getIsContactsListSave() {
        // Boolean key defaulting to false; clearAllData does not write it back, so it reads false
        // after any clear.
        return mPrefs.getBoolean(isContactListSave, false);
    }

}
