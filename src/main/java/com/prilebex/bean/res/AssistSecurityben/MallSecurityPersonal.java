package com.prilebex.bean.res.AssistSecurityben;

import java.io.Serializable;

/**
 * A member of the mall's security staff to call.
 */
public class MallSecurityPersonal implements Serializable {
    private String Name;
    private String ContactNo;

    public String getName() {
        return Name;
    }

    public String getContactNo() {
        return ContactNo;
    }
}
