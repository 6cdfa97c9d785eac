/*
 * Adds to CommanResponse an int BalanceLimit and two lists of Shop entries from the Contact_List
 * package, one under MobileList and one under EmailList. BalanceLimit reads 0 and both lists stay
 * null until their setters run, and each getter returns the stored list itself.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

import wellelix.fiftyone.luck.Contact_List.Shop;

public class MovieInvitedResponse extends CommanResponse {

    private int BalanceLimit;
    private List<Shop> MobileList;
    private List<Shop> EmailList;

    public List<Shop> getMobileList() {
        return MobileList;
    }

    public int getBalanceLimit() {
        return BalanceLimit;
    }

    public void setBalanceLimit(int balanceLimit) {
        BalanceLimit = balanceLimit;
    }

    public void setMobileList(List<Shop> mobileList) {
        MobileList = mobileList;
    }

    public List<Shop> getEmailList() {
        return EmailList;
    }

    public void setEmailList(List<Shop> EmailList) {
        this.EmailList = EmailList;
    }

}
