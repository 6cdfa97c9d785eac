/*
 * Defines fixed string keys as constants inside the nested Property interface, with no state or
 * methods. Each constant's value is spelled exactly like its identifier, so the name read in code
 * is the literal text it stands for.
 */
package com.prilebex.utils;

public class ServiceProperty {

	/**
	 * Fields of an interface are implicitly public, static and final, so these are compile-time
	 * constants copied into the classes that use them; changing a value means recompiling every
	 * such class.
	 */
	public interface Property {
		
		String Status = "Status";
		
		String Proximity = "Proximity";

		String CitrusTransactionID = "CitrusTransactionID";
		String TransReferenceID = "TransReferenceID";
		String RequestID = "RequestID";
		String DeviceID = "DeviceID";

		
		String Mode = "Mode";
		String Email = "Email";
		String FirstName = "FirstName";
		String LastName = "LastName";
		String UserList = "UserList";
		String CurrentPageIndex = "CurrentPageIndex";
		String PageSize = "PageSize";
		String Mobile = "Mobile";
		String Url = "Url";
		
		/**
		 * MobileNo and Mobile are two different keys with different text, as are MHID and
		 * MarketHubID further down, so one cannot stand in for the other.
		 */
		String MobileNo = "MobileNo";

		String RefCode = "RefCode";
		String AccountNo = "AccountNo";
		String BankName = "BankName";
		String IFSCCode = "IFSCCode";
		String RegisteredViaID = "RegisteredViaID";
		String MallDirectory = "MallDirectory";
		String Gender = "Gender";
		String UniqueCode = "UniqueCode";
		String UserID = "UserID";
		String ProfilePic = "ProfilePic";
		String isNotification = "isNotification";
		/**
		 * These two keep lower-case, underscore spelling; string keys compare case-sensitively, so
		 * renaming a field for style must leave its value unchanged.
		 */
		String access_key = "access_key";
		String secret_key = "secret_key";

		String Keyword = "Keyword";
		String Comment = "Comment";
		String RetailerQuesID = "RetailerQuesID";
		String BeneficiaryName = "BeneficiaryName";
		String Remarks = "Remarks";
		String Amount = "Amount";

		String Date = "Date";
		String DateOfBirth = "DateOfBirth";
		String MarketHubID = "MarketHubID";
		String OfferID = "OfferID";
		String Mall_Search = "Mall_Search";
		String Name = "Name";
		String SearchData = "SearchData";
		String Type = "Type";
		String ConsumerID = "ConsumerID";
		String ShopID = "ShopID";
		String CountryID = "CountryID";

		String Time = "Time";
		String CampaignCode = "CampaignCode";
		String CategoryID = "CategoryID";
		String Title = "Title";
		String Description = "Description";
		String Image = "Image";
		String IconUrl = "IconUrl";
		String Total = "Total";
		String ImgBitMap = "ImgBitMap";
		String Notification = "Notification";

		String Is_MobileVerified = "Is_MobileVerified";
		String MarketHubName = "MarketHubName";
		String Likes = "Likes";

		String Latitude = "Latitude";
		String Longitude = "Longitude";
		String FilterValue = "FilterValue";

		String MHID = "MHID";
		String StateID = "StateID";
		String CityID = "CityID";
		String CategoryFor = "CategoryFor";
		String ShopName = "ShopName";
		String BrandName = "BrandName";
		String MapID = "MapID";
		
		String BrandID = "BrandID";
		String MerchantID = "MerchantID";
		String PartnerID = "PartnerID";
		/**
		 * Id is a bare key, separate from specific ones such as UserID or ShopID.
		 */
		String Id = "Id";
		String NearbyType = "NearbyType";
		String FilterType = "FilterType";
		String RetailerProvideServiceIDs = "RetailerProvideServiceIDs";
		String Password = "Password";
		String EventID = "EventID";


		String RatingValue = "RatingValue";
	}
	
}
