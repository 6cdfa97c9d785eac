/*
 * Adds to CommanResponse a list of User objects and a PagingInfo. PagingInfo is neither imported
 * nor qualified, so by Java's rules it resolves to the class of that name in this same package,
 * not the com.prilebex Shop one used by other responses.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.User;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.ArrayList;

public class ContactListResponse extends CommanResponse {


    private ArrayList<User> Result;
    private PagingInfo PagingInfo;

    public ArrayList<User> getResult() {
        return Result;
    }

    public void setResult(ArrayList<User> result) {
        Result = result;
    }

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        PagingInfo = pagingInfo;
    }
}
