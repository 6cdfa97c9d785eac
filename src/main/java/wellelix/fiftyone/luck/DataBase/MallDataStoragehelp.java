/*
 * Declares two calls: one saves a fetched mall response into local storage, and the other clears
 * that stored data.
 */
package wellelix.fiftyone.luck.DataBase;

import android.content.Context;

import wellelix.fiftyone.luck.retrofit.response.NearbyMallListSqlResponse;

public interface MallDataStoragehelp {
    void allMallDataStoreInDB(NearbyMallListSqlResponse mListShoppingMall, Context context);
    void offLineDataDeleted(Context context);
}
