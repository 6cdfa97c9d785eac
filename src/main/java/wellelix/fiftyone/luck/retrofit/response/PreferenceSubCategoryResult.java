/*
 * Holds one sub-category's int id and name plus an isSelctable flag that the setter can change.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class PreferenceSubCategoryResult implements Serializable
{
    /**
     * Starts false; its accessors are isSelctable and setSelctable, so the field and its getter
     * share one name.
     */
    private boolean isSelctable ;

    public int getSubcategoryID() {
        return SubcategoryID;
    }

    public void setSubcategoryID(int subcategoryID) {
        SubcategoryID = subcategoryID;
    }

    private int SubcategoryID;

    public String getSubcategoryName() {
        return SubcategoryName;
    }

    public boolean isSelctable() {
        return isSelctable;
    }

    public void setSelctable(boolean selctable) {
        isSelctable = selctable;
    }

    public void setSubcategoryName(String subcategoryName) {
        SubcategoryName = subcategoryName;
    }

    private String SubcategoryName ;
}
