package com.prilebex.bean.res.AssistSecurityben;

import java.io.Serializable;

/**
 * A police station to call.
 */
public class PoliceStation implements Serializable {
    private String Name;
    private String ContactNo;

    public String getName() {
        return Name;
    }

    public String getContactNo() {
        return ContactNo;
    }
}
