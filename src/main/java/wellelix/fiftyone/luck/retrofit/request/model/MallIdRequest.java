/*
 * Wraps a single int hub ID, which reads back as 0 if setMHID is never called.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class MallIdRequest {
    private int MHID;

    public int getMHID ()
    {
        return MHID;
    }

    public void setMHID (int MHID)
    {
        this.MHID = MHID;
    }
}
