/*
 * Declares one store call for each kind of list, and each call writes the given list through a
 * DBMallHandler that the caller supplies. Because the handler is passed in, a caller can open one
 * handler and reuse it for several calls, as MallDataStoreService does. In that class each helper
 * object receives only one of these calls.
 */
package wellelix.fiftyone.luck.DataBase;

import android.content.Context;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.TabCategory.Result;

import java.util.List;

public interface MallDataStore {
    void storeMallInDB(List<com.prilebex.bean.res.NearMall.Result> mListShoppingMall, Context context, DBMallHandler dbMallHandler);
    void storeMallshopsInDB(List<com.prilebex.bean.res.Shop.Result> mListOfShopsMall, Context context, DBMallHandler dbMallHandler);
    void storeOfferInDB(List<InstantOffers> mListOfOfferMall, Context context, DBMallHandler dbMallHandler);
    void storeCategoryInDB(List<Result> Categorylist, Context context, DBMallHandler dbMallHandler);
    void storeCityNameInDB(List<com.prilebex.bean.res.City.Result> CityList, Context context, DBMallHandler dbMallHandler);
    void storeEventListInDB(List<com.prilebex
            .bean.res.ProfileOffer.Result> EventList, Context context, DBMallHandler dbMallHandler);
}
