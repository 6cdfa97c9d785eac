package wellelix.fiftyone.luck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Spinner;

import java.lang.reflect.Field;

public class CustomeSpinner extends Spinner {

    public CustomeSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomeSpinner(Context context) {
        super(context);
    }

    public CustomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomeSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Must run before super so the same-position check sees -1 and the listener fires again.
        ignoreOldSelectionByReflection();
        super.setSelection(position, animate);
    }

    // Resets the private old-selection field so that re-selecting the same item fires the listener again.
    private void ignoreOldSelectionByReflection() {
        try {
            // Walks up Spinner, AbsSpinner and AdapterView to reach the class that declares the
            // field. A subclass of CustomeSpinner would shift this chain by one level.
            Class<?> c = this.getClass().getSuperclass().getSuperclass().getSuperclass();
            Field reqField = c.getDeclaredField("mOldSelectedPosition");
            reqField.setAccessible(true);
            reqField.setInt(this, -1);
        } catch (Exception ex) {
            // If the field can't be found or accessed, this only logs, and reselecting the same
            // item does not notify the listener.
            Log.d("Exception Private", "ex", ex);
        }
    }

    @Override
    public void setSelection(int position) {
        ignoreOldSelectionByReflection();
        super.setSelection(position);
    }
}
