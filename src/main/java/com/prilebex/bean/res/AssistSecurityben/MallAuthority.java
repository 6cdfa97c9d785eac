package com.prilebex.bean.res.AssistSecurityben;

import java.io.Serializable;

/**
 * A mall authority to call.
 */
public class MallAuthority implements Serializable {
    private String Name;
    private String ContactNo;

    public String getName() {
        return Name;
    }

    public String getContactNo() {
        return ContactNo;
    }
}
