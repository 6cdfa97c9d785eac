/*
 * Carries the profile of a logged-in user as one serializable bean: identity and contact data,
 * verification and setup flags, a points balance, notification and search-proximity settings, and
 * transfer details such as account number, IFSC code, beneficiary and amount. The class has no
 * constructor, so every String property starts as null, the int IsContactSave as 0 and the boolean
 * Is_EmailVerified as false until a setter runs. Almost every field has one getter and setter
 * pair. SearchMarketProximity is the exception: it has a second pair that reads and writes the
 * same field.
 */
package com.prilebex.bean.res.UserLogin;

import java.io.Serializable;

public class Result implements Serializable {
    /**
     * This is the only int field, so when left unset it reads as 0, which cannot be told apart
     * from a value explicitly set to 0.
     */
    private int IsContactSave;
    private String Gender;
    /**
     * Most yes/no flags, such as this one and the user-exists, preferences, profile-completed and
     * mobile-verified flags, are Strings, so callers compare text rather than test a boolean; only
     * Is_EmailVerified has a real boolean type.
     */
    private String Is_ReferralCodeUsed;
    private String Is_UserExist;
    private String Is_PreferencesAdded;
    private String IsProfileCompleted;
    /**
     * This is a primitive boolean, so it is never null and reads false both when unset and when
     * set to false.
     */
    private boolean Is_EmailVerified;
    private String CityID;
    private String FriendFollowMessage;
    private String RequestID;
    /**
     * The transaction date, bank details and Amount are stored as plain text with no type or
     * format check, so Amount, like FreedomPoints, must be parsed by the caller before any
     * arithmetic.
     */
    private String TransactionDate;
    private String Remarks;
    private String IFSCCode;
    private String AccountNo;
    private String BankName;
    private String BeneficiaryName;
    private String Amount;
    private String NotificationSettingType;
    private String DateOfBirth;
    /**
     * This field backs two accessor pairs, getSearchMarketProximity/setSearchMarketProximity and
     * getProximityValue/setProximityValue, so a write through either pair is seen by both getters.
     */
    private String SearchMarketProximity;
    private String ConsumerID;
    private String FreedomPoints;
    private String DeviceID;
    private String Email;
    private String RegisteredViaID;
    private String PlatformID;
    /**
     * ProfilePic and ProfilePicPath are separate fields set independently, and nothing in this
     * class combines them into one value.
     */
    private String ProfilePic;
    private String ProfilePicPath;
    private String FirstName;
    private String LastName;
    private String Is_MobileVerified;
    private String MobileNo;


    public int getIsContactSave() {
        return IsContactSave;
    }

    public void setIsContactSave(int isContactSave) {
        IsContactSave = isContactSave;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getIs_ReferralCodeUsed() {
        return Is_ReferralCodeUsed;
    }

    public void setIs_ReferralCodeUsed(String is_ReferralCodeUsed) {
        Is_ReferralCodeUsed = is_ReferralCodeUsed;
    }

    public String getIs_UserExist() {
        return Is_UserExist;
    }

    public String getIs_PreferencesAdded() {
        return Is_PreferencesAdded;
    }

    public void setIs_PreferencesAdded(String is_PreferencesAdded) {
        Is_PreferencesAdded = is_PreferencesAdded;
    }

    public String getIsProfileCompleted() {
        return IsProfileCompleted;
    }

    public void setIsProfileCompleted(String isProfileCompleted) {
        IsProfileCompleted = isProfileCompleted;
    }

    /**
     * This setter for Is_UserExist sits apart from its getter but writes the same field that
     * getIs_UserExist reads.
     */
    public void setIs_UserExist(String is_UserExist) {
        Is_UserExist = is_UserExist;
    }

    /**
     * Returns the primitive flag directly. Its name omits the get/is prefix used by the other
     * getters, so callers must use this exact name.
     */
    public boolean is_EmailVerified() {
        return Is_EmailVerified;
    }

    public void setIs_EmailVerified(boolean is_EmailVerified) {
        Is_EmailVerified = is_EmailVerified;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getFriendFollowMessage() {
        return FriendFollowMessage;
    }

    public void setFriendFollowMessage(String friendFollowMessage) {
        FriendFollowMessage = friendFollowMessage;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public String getTransactionDate() {
        return TransactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        TransactionDate = transactionDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    /**
     * Needs "this." because the parameter has the same name as the field it assigns.
     */
    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getNotificationSettingType() {
        return NotificationSettingType;
    }

    public void setNotificationSettingType(String notificationSettingType) {
        NotificationSettingType = notificationSettingType;
    }

    public String getSearchMarketProximity() {
        return SearchMarketProximity;
    }

    public void setSearchMarketProximity(String searchMarketProximity) {
        SearchMarketProximity = searchMarketProximity;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    /**
     * This alias for getSearchMarketProximity returns the same field, so the two getters always
     * agree.
     */
    public String getProximityValue() {
        return SearchMarketProximity;
    }

    /**
     * This alias for setSearchMarketProximity overwrites the value that both proximity getters
     * return.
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
