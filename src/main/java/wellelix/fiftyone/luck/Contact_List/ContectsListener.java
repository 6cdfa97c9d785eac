package wellelix.fiftyone.luck.Contact_List;

/**
 * Callback that receives the contacts data as a single string.
 */
public interface ContectsListener {
    public void contactsListReceived(String data);
}
