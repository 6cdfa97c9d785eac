/*
 * Holds like information as two ints, Is_Like and LikesCount, with plain accessors; both read 0
 * until set, and nothing limits Is_Like to particular values.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class LikeData implements Serializable {

    private int Is_Like;
    private int LikesCount;

    public int getIs_Like() {
        return Is_Like;
    }

    public void setIs_Like(int is_Like) {
        Is_Like = is_Like;
    }

    public int getLikesCount() {
        return LikesCount;
    }

    public void setLikesCount(int likesCount) {
        LikesCount = likesCount;
    }
}
