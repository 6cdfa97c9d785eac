package com.prilebex.bean.res.Filter;

import java.io.Serializable;

/**
 * One filter choice: a floor (FID, FloorType) from the server, or an entry the screens build
 * themselves (Id, Name, and for countries a dialling Code).
 */
public class Result implements Serializable {
    private String FID;
    private String FloorType;
    private int Id;
    private String Name;
    private String Code;

    public String getFID() {
        return FID;
    }

    public String getFloorType() {
        return FloorType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
