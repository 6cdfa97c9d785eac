/*
 * A general Serializable entry with Name, ID, Description, KeywordID and Keyword text fields and
 * an isSeleted flag, each with a bare getter and setter. It is the element type of the
 * MovieInstructionsListResponse result list and of the MyMovieVoucherData terms list, so a change
 * here affects both.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class CommonResult implements Serializable {

    private String Name;
    private String ID;
    private String Description;

    /**
     * KeywordID and Keyword sit beside ID and Name independently; nothing links them or checks
     * them against each other.
     */
    private String KeywordID;
    private String Keyword;

    private boolean isSeleted;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getKeywordID() {
        return KeywordID;
    }

    public void setKeywordID(String keywordID) {
        KeywordID = keywordID;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}
