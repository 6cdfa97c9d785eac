/*
 * Carries a newly signed-up user's profile as a serializable bean, with a smaller field set than
 * the login result and no bank, transaction or city fields: identity and contact data, setup
 * flags, points and search proximity. With no constructor, String fields start as null,
 * IsContactSave as 0 and Is_EmailVerified as false. Fields are declared in scattered blocks
 * between the methods, which Java allows because every instance field is visible to every method
 * whatever its position.
 */
package com.prilebex.bean.res.UserSignup;

import java.io.Serializable;

public class Result implements Serializable {


    /**
     * When left unset this reads as 0, which cannot be told apart from a value explicitly set to
     * 0.
     */
    private int IsContactSave;

     private String FriendFollowMessage;
    /**
     * Like the other Is_ flags except Is_EmailVerified, this is text, so callers compare strings
     * rather than test a boolean.
     */
    private String Is_PreferencesAdded;
    private String IsProfileCompleted;

    public int getIsContactSave() {
        return IsContactSave;
    }

    public void setIsContactSave(int isContactSave) {
        IsContactSave = isContactSave;
    }

    /**
     * This is a primitive, so it is never null and is false by default; it is the only flag with a
     * boolean type.
     */
    private boolean Is_EmailVerified;

    private String Gender;

    /**
     * Returns the same field as is_EmailVerified below. The two names differ only in the case of
     * the first letter, so both always return the same value.
     */
    public boolean Is_EmailVerified() {
        return Is_EmailVerified;
    }

    public void setIs_EmailVerified(boolean is_EmailVerified) {
        Is_EmailVerified = is_EmailVerified;
    }

    public String getGender() {
        return Gender;
    }

    /**
     * Reads SearchMarketProximity, which is declared further down; getProximityValue returns this
     * same field.
     */
    public String getSearchMarketProximity() {
        return SearchMarketProximity;
    }

    public void setSearchMarketProximity(String searchMarketProximity) {
        SearchMarketProximity = searchMarketProximity;
    }

    public boolean is_EmailVerified() {
        return Is_EmailVerified;
    }

    public String getIsProfileCompleted() {
        return IsProfileCompleted;
    }

    public void setIsProfileCompleted(String isProfileCompleted) {
        IsProfileCompleted = isProfileCompleted;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getFriendFollowMessage() {
        return FriendFollowMessage;
    }

    public void setFriendFollowMessage(String friendFollowMessage) {
        FriendFollowMessage = friendFollowMessage;
    }

    private String DateOfBirth;
    /**
     * This field is shared by getSearchMarketProximity/setSearchMarketProximity and
     * getProximityValue/setProximityValue, so a write through either pair shows in both getters.
     */
    private String SearchMarketProximity;
    private String ConsumerID;
    /**
     * Points are held as text, so callers must parse them before any arithmetic.
     */
    private String FreedomPoints;
    private String DeviceID;
    private String Email;
    private String RegisteredViaID;
    private String PlatformID;
    private String ProfilePic;
    private String ProfilePicPath;
    private String FirstName;
    private String LastName;
    private String Is_MobileVerified;
    private String MobileNo;

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    /**
     * This alias accessor returns SearchMarketProximity, the same value as
     * getSearchMarketProximity.
     */
    public String getProximityValue() {
        return SearchMarketProximity;
    }

    /**
     * This alias setter replaces the value that getSearchMarketProximity returns as well.
     */
    public void setProximityValue(String proximityValue) {
        SearchMarketProximity = proximityValue;
    }

    public String getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(String consumerID) {
        ConsumerID = consumerID;
    }

    public String getFreedomPoints() {
        return FreedomPoints;
    }

    public void setFreedomPoints(String freedomPoints) {
        FreedomPoints = freedomPoints;
    }

    public String getProfilePicPath() {
        return ProfilePicPath;
    }

    public void setProfilePicPath(String profilePicPath) {
        ProfilePicPath = profilePicPath;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getRegisteredViaID() {
        return RegisteredViaID;
    }

    public void setRegisteredViaID(String registeredViaID) {
        RegisteredViaID = registeredViaID;
    }

    public String getIs_PreferencesAdded() {
        return Is_PreferencesAdded;
    }

    public void setIs_PreferencesAdded(String is_PreferencesAdded) {
        Is_PreferencesAdded = is_PreferencesAdded;
    }

    public String getPlatformID() {
        return PlatformID;
    }

    public void setPlatformID(String platformID) {
        PlatformID = platformID;
    }

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getIs_MobileVerified() {
        return Is_MobileVerified;
    }

    public void setIs_MobileVerified(String is_MobileVerified) {
        Is_MobileVerified = is_MobileVerified;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
