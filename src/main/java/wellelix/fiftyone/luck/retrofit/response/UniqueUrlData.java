/*
 * Holds one item's image, image path, likes, shop count, name, type and ID, all as Strings, with a
 * getter and a setter for each.
 */
package wellelix.fiftyone.luck.retrofit.response;

import java.io.Serializable;

public class UniqueUrlData implements Serializable {
    private String Image;
    /**
     * Likes and ShopsCount are stored as text, so a count must be parsed before any arithmetic. A
     * non-numeric value fails only at that parse.
     */
    private String Likes;
    private String ShopsCount;
    private String Name;
    private String Type;
    private String ID;
    private String ImagePath;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getLikes() {
        return Likes;
    }

    public void setLikes(String likes) {
        Likes = likes;
    }

    public String getShopsCount() {
        return ShopsCount;
    }

    public void setShopsCount(String shopsCount) {
        ShopsCount = shopsCount;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the field's name, ID, so only the this. prefix makes the value reach the
     * field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }
}
