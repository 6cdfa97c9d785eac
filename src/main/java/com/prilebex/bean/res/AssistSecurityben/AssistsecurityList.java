package com.prilebex.bean.res.AssistSecurityben;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the security assistance type; the screen reads Result[0] only.
 */
public class AssistsecurityList implements Serializable {
    private String Status;
    private String Message;
    private List<Result> Result;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public List<com.prilebex.bean.res.AssistSecurityben.Result> getResult() {
        return Result;
    }
}
