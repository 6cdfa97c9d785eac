/*
 * Holds one row of a parking history list: twelve String fields and one double Amount, each with a
 * getter and setter that read or store the field directly. No field is validated or derived from
 * another, so Image and ImagePath, or NavigationImage and NavigationImagePath, stay independent
 * unless the caller keeps them in step.
 */
package com.prilebex.bean.res.response;

import java.io.Serializable;

public class ParkingHistoryResponseResultList implements Serializable {
	/**
	 * Identifiers such as MHID and ParkingID, and the CheckInStatus value, are text, so
	 * comparisons need equals rather than numeric checks.
	 */
	String ParkingDate, ParkingTime, Image, ImagePath, Description, Address,
			MarketHubName, NavigationImage, NavigationImagePath, MHID, ParkingID, CheckInStatus;
	/**
	 * Amount is the only numeric field and reads 0.0 when never set.
	 */
	double Amount;

	public String getParkingID() {
		return ParkingID;
	}

	public void setParkingID(String parkingID) {
		ParkingID = parkingID;
	}

	public String getMHID() {
		return MHID;
	}

	public void setMHID(String MHID) {
		this.MHID = MHID;
	}

	public String getCheckInStatus() {
		return CheckInStatus;
	}

	public void setCheckInStatus(String checkInStatus) {
		CheckInStatus = checkInStatus;
	}

	public String getNavigationImagePath() {
		return NavigationImagePath;
	}

	public void setNavigationImagePath(String navigationImagePath) {
		NavigationImagePath = navigationImagePath;
	}

	public String getNavigationImage() {
		return NavigationImage;
	}

	public void setNavigationImage(String navigationImage) {
		NavigationImage = navigationImage;
	}

	public String getMarketHubName() {
		return MarketHubName;
	}

	public void setMarketHubName(String marketHubName) {
		MarketHubName = marketHubName;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	/**
	 * This getter sits apart from its setter but reads the same ImagePath field that setImagePath
	 * writes.
	 */
	public String getImagePath() {
		return ImagePath;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getParkingDate() {
		return ParkingDate;
	}

	public void setParkingDate(String parkingDate) {
		ParkingDate = parkingDate;
	}

	public String getParkingTime() {
		return ParkingTime;
	}

	public void setParkingTime(String parkingTime) {
		ParkingTime = parkingTime;
	}
}
