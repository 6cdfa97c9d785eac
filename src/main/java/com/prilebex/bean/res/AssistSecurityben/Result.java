package com.prilebex.bean.res.AssistSecurityben;

import java.io.Serializable;
import java.util.List;

/**
 * A mall's security contacts, in three lists.
 */
public class Result implements Serializable {
    private List<PoliceStation> PoliceStation;
    private List<MallSecurityPersonal> MallSecurityPersonal;
    private List<MallAuthority> MallAuthority;

    public List<com.prilebex.bean.res.AssistSecurityben.PoliceStation> getPoliceStation() {
        return PoliceStation;
    }

    public List<com.prilebex.bean.res.AssistSecurityben.MallSecurityPersonal> getMallSecurityPersonal() {
        return MallSecurityPersonal;
    }

    public List<com.prilebex.bean.res.AssistSecurityben.MallAuthority> getMallAuthority() {
        return MallAuthority;
    }
}
