/*
 * Serializable pair of strings, FID and FloorType; setFID needs this. because its parameter
 * shadows the field.
 */
package com.prilebex.bean.res.ShopFilter;

import java.io.Serializable;

public class FloorList implements Serializable {
    private String FID;
    private String FloorType;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFloorType() {
        return FloorType;
    }

    public void setFloorType(String floorType) {
        FloorType = floorType;
    }
}
