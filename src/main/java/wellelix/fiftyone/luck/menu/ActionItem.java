package wellelix.fiftyone.luck.menu;

import android.graphics.drawable.Drawable;

/**
 * One row of a QuickAction: the id handed back on a tap, the label, and an optional icon (null
 * for none) shown before the label.
 */
public class ActionItem {

    private int actionId;
    private String title;
    private Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
