/*
 * Groups a list of Result shops, a list of InstantOffers, a list of Category entries and a
 * PagingInfo on top of what CommanResponse carries. Each setter keeps the caller's list reference
 * without copying, and each getter returns that same list, so changes through either side are
 * shared; unset fields read as null.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class NearbyShopsListResponse extends CommanResponse
{


    /**
     * A field may share its type's name; inside expressions the name refers to the field.
     */
    private PagingInfo PagingInfo;
    private List<Result> ShopList;
    private List<InstantOffers> OfferList;
    private List<Category> CategotyList;

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        this.PagingInfo = pagingInfo;
    }

    public List<Result> getShopList() {
        return ShopList;
    }

    public void setShopList(List<Result> shopList) {
        this.ShopList = shopList;
    }

    public List<InstantOffers> getOfferList() {
        return OfferList;
    }

    public void setOfferList(List<InstantOffers> offerList) {
        this.OfferList = offerList;
    }

    public List<Category> getCategotyList() {
        return CategotyList;
    }

    public void setCategotyList(List<Category> categotyList) {
        this.CategotyList = categotyList;
    }
}
