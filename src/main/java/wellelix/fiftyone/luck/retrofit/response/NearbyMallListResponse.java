/*
 * Gathers four parts beside the CommanResponse fields: premium offers and brands from the
 * Nearbyshopping package, a list of NearMall Result entries, and a PagingInfo from this same
 * package. Each part has a plain getter and setter and stays null until set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.NearMall.Result;
import com.prilebex.bean.res.Nearbyshopping.Brands;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class NearbyMallListResponse extends CommanResponse {

    private List<InstantOffers> PremiumOffer;
    private PagingInfo PagingInfo;
    private List<Result> Result;
    /**
     * The field Brands shares its name with the imported Brands type; the fully qualified name in
     * getBrands and setBrands refers to that same imported type, so the accessors match the field.
     */
    private List<Brands> Brands;

    public List<com.prilebex.bean.res.Nearbyshopping.Brands> getBrands() {
        return Brands;
    }

    public void setBrands(List<com.prilebex.bean.res.Nearbyshopping.Brands> brands) {
        Brands = brands;
    }

    public List<InstantOffers> getPremiumOffer() {
        return PremiumOffer;
    }

    public void setPremiumOffer(List<InstantOffers> premiumOffer) {
        PremiumOffer = premiumOffer;
    }

    public List<Result> getResult() {
        return Result;
    }

    public void setResult(List<Result> result) {
        Result = result;
    }

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        PagingInfo = pagingInfo;
    }
}
