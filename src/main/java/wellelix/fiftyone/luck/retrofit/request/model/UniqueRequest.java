/*
 * Holds two Strings, Type and UniqueName, with plain accessors. Both stay null until set, and any
 * text is accepted.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class UniqueRequest {
    private String Type;
    private String UniqueName;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUniqueName() {
        return UniqueName;
    }

    public void setUniqueName(String uniqueName) {
        UniqueName = uniqueName;
    }
}
