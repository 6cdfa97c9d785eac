package wellelix.fiftyone.luck.Contact_List;

import android.content.Context;

/**
 * Local store of the device contacts' e-mail addresses for the invite screens, one row per
 * address (Shop: id, name, address = e-mail address, country). MyWebRequestService fills it.
 */
public class DBHandlerEmail extends DBHandler {

    public DBHandlerEmail(Context context) {
        super(context, "emailsInfo");
    }
}
