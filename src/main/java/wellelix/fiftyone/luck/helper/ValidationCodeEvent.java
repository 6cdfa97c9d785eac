/*
 * Holds a single code string, set at construction and read back through getCode.
 */
package wellelix.fiftyone.luck.helper;

public class ValidationCodeEvent
{
    private String code;

    public ValidationCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
