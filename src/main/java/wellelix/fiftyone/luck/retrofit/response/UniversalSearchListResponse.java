/*
 * Groups search output into four independent lists (instant offers, trending stores, nearby stores
 * and Result items) plus paging data, over the CommanResponse base. Any of the lists may be null
 * if it was never set.
 */
package wellelix.fiftyone.luck.retrofit.response;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Nearbyshopping.NearbyStores;
import com.prilebex.bean.res.Nearbyshopping.TrendingStores;
import com.prilebex.bean.res.Shop.Result;
import com.prilebex.bean.res.response.CommanResponse;

import java.util.List;

public class UniversalSearchListResponse extends CommanResponse {
    /**
     * Each field has the same name as its element type. Java reads the name as the type inside
     * List<...> and as the field in expressions, so inside this class a static member of these
     * types must be reached by its fully qualified name.
     */
    private List<InstantOffers> InstantOffers;
    private List<TrendingStores> TrendingStores;
    private List<NearbyStores> NearbyStores;
    private List<Result> Result;
    private PagingInfo PagingInfo;

    public List<InstantOffers> getInstantOffers() {
        return InstantOffers;
    }

    public void setInstantOffers(List<InstantOffers> instantOffers) {
        InstantOffers = instantOffers;
    }

    public List<TrendingStores> getTrendingStores() {
        return TrendingStores;
    }

    public void setTrendingStores(List<TrendingStores> trendingStores) {
        TrendingStores = trendingStores;
    }

    public List<NearbyStores> getNearbyStores() {
        return NearbyStores;
    }

    public void setNearbyStores(List<NearbyStores> nearbyStores) {
        NearbyStores = nearbyStores;
    }

    public List<Result> getResult() {
        return Result;
    }

    public void setResult(List<Result> result) {
        this.Result = result;
    }

    public PagingInfo getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfo pagingInfo) {
        PagingInfo = pagingInfo;
    }
}
