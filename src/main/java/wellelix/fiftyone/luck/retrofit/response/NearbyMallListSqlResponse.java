/*
 * Carries several independent lists next to the CommanResponse fields: NearMall results under
 * Result, Shop results under Result1, premium offers and instant offers of the same InstantOffers
 * type, and ProfileOffer results under Eventlist, plus a PagingInfo from this package. Each list
 * has its own getter and setter and stays null until set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class NearbyMallListSqlResponse extends CommanResponse {


    private PagingInfo PagingInfo;
    /**
     * Result1 and Result hold different types, Shop.Result and NearMall.Result, so the two cannot
     * be swapped or merged without conversion.
     */
    private List<com.prilebex.bean.res.Shop.Result> Result1;
    private List<com.prilebex.bean.res.NearMall.Result> Result;
    private List<InstantOffers> PremiumOffer;
    /**
     * The field InstantOffers shares its name with its element type, yet in List<InstantOffers>
     * the name still means the imported type, because Java keeps type names and field names apart.
     */
    private List<InstantOffers> InstantOffers;
    private List<com.prilebex.bean.res.ProfileOffer.Result> Eventlist;

    public List<InstantOffers> getPremiumOffer() {
        return PremiumOffer;
    }

    public void setPremiumOffer(List<InstantOffers> premiumOffer) {
        PremiumOffer = premiumOffer;
    }

    public List<com.prilebex.bean.res.NearMall.Result> getResult() {
        return Result;
    }

    public void setResult(List<com.prilebex.bean.res.NearMall.Result> result) {
        Result = result;
    }

    public List<com.prilebex.bean.res.Shop.Result> getResult1() {
        return Result1;
    }

    public void setResult1(List<com.prilebex.bean.res.Shop.Result> result1) {
        Result1 = result1;
    }

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        PagingInfo = pagingInfo;
    }

    public List<InstantOffers> getInstantOffers() {
        return InstantOffers;
    }

    public void setInstantOffers(List<InstantOffers> instantOffers) {
        InstantOffers = instantOffers;
    }

    public List<com.prilebex.bean.res.ProfileOffer.Result> getEventlist() {
        return Eventlist;
    }

    public void setEventlist(List<com.prilebex.bean.res.ProfileOffer.Result> eventlist) {
        Eventlist = eventlist;
    }
}
