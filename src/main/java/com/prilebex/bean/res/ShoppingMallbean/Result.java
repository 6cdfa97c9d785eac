/*
 * Serializable entry for one assist item, carrying assist type, contact, address, floor, help
 * image, ATM, transport and parking strings plus a selection flag. Every field except isSelected
 * starts null; setters store values unchecked and getters return them unchanged.
 */
package com.prilebex.bean.res.ShoppingMallbean;

import java.io.Serializable;

public class Result implements Serializable {
    private String Floor;
    private String Address;
    private String AtmName;
    private String HelplineNo;
    private String TransportInfo;
    private String ContactNo;
    private String AssistTypeID;
    private String AssistType;
    private String ContactPersonName;
    /**
     * HelpImage and HelpImagePath are separate strings set independently; updating one leaves the
     * other as it was.
     */
    private String HelpImage;
    private String HelpImagePath;
    /**
     * isSelected starts as false, so a fresh entry reads as unselected, but setIsSelected accepts
     * null, and unboxing a null from getIsSelected into a boolean throws NullPointerException.
     */
    private Boolean isSelected=false;
    /**
     * ParkingName and ParkingCapacity share one declaration but are independent fields;
     * ParkingCapacity is text, so any counting needs a parse first.
     */
    private String ParkingName,ParkingCapacity;


    public String getParkingCapacity() {
        return ParkingCapacity;
    }


    public void setParkingCapacity(String parkingCapacity) {
        ParkingCapacity = parkingCapacity;
    }


    public String getParkingName() {
        return ParkingName;
    }


    public void setParkingName(String parkingName) {
        ParkingName = parkingName;
    }


    public String getHelpImage() {
        return HelpImage;
    }

    public void setHelpImage(String helpImage) {
        HelpImage = helpImage;
    }

    public String getHelpImagePath() {
        return HelpImagePath;
    }

    public void setHelpImagePath(String helpImagePath) {
        HelpImagePath = helpImagePath;
    }

    public String getFloor() {
        return Floor;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAtmName() {
        return AtmName;
    }

    public void setAtmName(String atmName) {
        AtmName = atmName;
    }

    public String getHelplineNo() {
        return HelplineNo;
    }

    public void setHelplineNo(String helplineNo) {
        HelplineNo = helplineNo;
    }

    public String getTransportInfo() {
        return TransportInfo;
    }

    public void setTransportInfo(String transportInfo) {
        TransportInfo = transportInfo;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getContactPersonName() {
        return ContactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        ContactPersonName = contactPersonName;
    }

    /**
     * Because the type is the Boolean wrapper, the get prefix is what lets JavaBeans introspection
     * see a readable property, here named isSelected.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    /**
     * this. is needed because the parameter shadows the field.
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getAssistTypeID() {
        return AssistTypeID;
    }

    public void setAssistTypeID(String assistTypeID) {
        AssistTypeID = assistTypeID;
    }

    public String getAssistType() {
        return AssistType;
    }

    public void setAssistType(String assistType) {
        AssistType = assistType;
    }
}
