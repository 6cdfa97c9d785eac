/*
 * Pairs an int user ID with an email address string; the accessors store and return both
 * unchanged, without any format check.
 */
package wellelix.fiftyone.luck.retrofit.request.model;

public class EmailRequest {
    private int UserID;

    private String EmailID;

    public int getUserID ()
    {
        return UserID;
    }

    public void setUserID (int UserID)
    {
        this.UserID = UserID;
    }

    public String getEmailID ()
    {
        return EmailID;
    }

    public void setEmailID (String EmailID)
    {
        this.EmailID = EmailID;
    }
}
