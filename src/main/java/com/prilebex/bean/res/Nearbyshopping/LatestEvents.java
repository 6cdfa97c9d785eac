/*
 * Describes one event from the nearby-shopping response, together with details of the hosting mall
 * such as its name, images, address, rating and like count. Each field is a String behind a plain
 * getter and setter. There is no constructor, so every field is null until set. No value is
 * parsed, so dates, counts and flags reach callers exactly as they were stored.
 */
package com.prilebex.bean.res.Nearbyshopping;

import java.io.Serializable;

public class LatestEvents implements Serializable {
	private String EventID;
	private String EventName;
	private String MHID;
	private String EventImage;
	private String EventDescription;

	/**
	 * StartDate and EndDate are independent text fields; nothing here orders them or checks that
	 * the end comes after the start.
	 */
	private String EndDate;
	private String StartDate;
	private String Distance;
	/**
	 * EventImage and EventImagePath are stored separately, as are MarketHubImage and
	 * MarketHubImagePath, and no code here joins a path with an image name.
	 */
	private String EventImagePath;
	private String InterestedUserCount;
	private String MarketHubImage;
	private String MarketHubImagePath;
	private String MarketHubName;
	private String MallLikesCount;
	/**
	 * IsMallLike and Is_EventInterested are text, not booleans, so any string, including null, can
	 * be stored and returned.
	 */
	private String IsMallLike;
	private String MobileNo;
	private String StarRating;
	private String MarketHubAddress;
	private String EventDuration;
	private String Is_EventInterested;
	/**
	 * StartValue and EventDuration are kept apart from StartDate and EndDate, and no code here
	 * computes a duration from the dates.
	 */
	private String StartValue;
	private String URL;
	
	 
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public String getStartValue() {
		return StartValue;
	}
	public void setStartValue(String startValue) {
		StartValue = startValue;
	}
	public String getIs_EventInterested() {
		return Is_EventInterested;
	}
	public void setIs_EventInterested(String is_EventInterested) {
		Is_EventInterested = is_EventInterested;
	}
	public String getEventDuration() {
		return EventDuration;
	}
	public void setEventDuration(String eventDuration) {
		EventDuration = eventDuration;
	}
	public String getMarketHubAddress() {
		return MarketHubAddress;
	}
	public void setMarketHubAddress(String marketHubAddress) {
		MarketHubAddress = marketHubAddress;
	}
	public String getIsMallLike() {
		return IsMallLike;
	}
	public void setIsMallLike(String isMallLike) {
		IsMallLike = isMallLike;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getStarRating() {
		return StarRating;
	}
	public void setStarRating(String starRating) {
		StarRating = starRating;
	}
	public String getMallLikesCount() {
		return MallLikesCount;
	}
	public void setMallLikesCount(String mallLikesCount) {
		MallLikesCount = mallLikesCount;
	}
	public String getMarketHubImage() {
		return MarketHubImage;
	}
	public void setMarketHubImage(String marketHubImage) {
		MarketHubImage = marketHubImage;
	}
	public String getMarketHubImagePath() {
		return MarketHubImagePath;
	}
	public void setMarketHubImagePath(String marketHubImagePath) {
		MarketHubImagePath = marketHubImagePath;
	}
	public String getEventDescription() {
		return EventDescription;
	}
	public void setEventDescription(String eventDescription) {
		EventDescription = eventDescription;
	}
	public String getEventName() {
		return EventName;
	}
	public void setEventName(String eventName) {
		EventName = eventName;
	}
	public String getEventImage() {
		return EventImage;
	}
	public void setEventImage(String eventImage) {
		EventImage = eventImage;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getMHID() {
		return MHID;
	}
	public void setMHID(String mHID) {
		MHID = mHID;
	}
	/**
	 * InterestedUserCount and MallLikesCount are counts held as text. A caller that adds to one
	 * must parse it and then store the new text back through its setter.
	 */
	public String getInterestedUserCount() {
		return InterestedUserCount;
	}
	public void setInterestedUserCount(String interestedUserCount) {
		InterestedUserCount = interestedUserCount;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public String getEventImagePath() {
		return EventImagePath;
	}
	public void setEventImagePath(String eventImagePath) {
		EventImagePath = eventImagePath;
	}
	public String getMarketHubName() {
		return MarketHubName;
	}
	public void setMarketHubName(String marketHubName) {
		MarketHubName = marketHubName;
	}
	public String getEventID() {
		return EventID;
	}
	public void setEventID(String eventID) {
		EventID = eventID;
	}
}
