/*
 * Turns a shop-filter Result into groups for an expandable list. The constructor copies the
 * Result's four lists into static fields, and the static getData reads them. getData must
 * therefore run after an instance has been built, and the latest construction applies to every
 * caller.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;

import com.prilebex.bean.res.ShopFilter.Alphabets;
import com.prilebex.bean.res.ShopFilter.FavouriteShops;
import com.prilebex.bean.res.ShopFilter.FloorList;
import com.prilebex.bean.res.ShopFilter.Ratings;
import com.prilebex.bean.res.ShopFilter.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListDataPump {
    private static Context mContext;
    private static Result mdata;
    private static List<FloorList> mFloorList;
    private static List<Alphabets> malphabetses;
    private static List<Ratings> mratingses;
    private static List<FavouriteShops> mfavouriteShopses;

    public ExpandableListDataPump(Context context, Result data) {
        mdata = data;
        mFloorList = data.getFloorList();
        malphabetses = data.getAlphabets();
        mratingses = data.getRatings();
        mfavouriteShopses = data.getFavouriteShops();
    }


    /**
     * Each group gets one child holding its whole list's toString text, keyed "Floor", "A to Z",
     * "Rating" and "Favourite", and HashMap keeps no order among them. The favourites list goes
     * through String.valueOf, so a null list gives "null", while a null in the other three throws
     * NullPointerException.
     */
    public static HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();

        List<String> floor = new ArrayList<String>();
        floor.add(mFloorList.toString());


        List<String> alphabetse = new ArrayList<String>();
        alphabetse.add(malphabetses.toString());

        List<String> ratings = new ArrayList<String>();
        ratings.add(mratingses.toString());

        List<String> favouriteShopses = new ArrayList<String>();
        favouriteShopses.add(String.valueOf(mfavouriteShopses));

        expandableListDetail.put("Floor", floor);
        expandableListDetail.put("A to Z", alphabetse);
        expandableListDetail.put("Rating", ratings);
        expandableListDetail.put("Favourite", favouriteShopses);
        return expandableListDetail;
    }
}
