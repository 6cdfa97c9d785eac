/*
 * A ListView that throttles item clicks. Each non-null item click listener set on it is wrapped so
 * that it fires at most once in any 1000 ms. The timer is shared across all rows, and setting a
 * listener again starts a fresh timer.
 */
package wellelix.fiftyone.luck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

public class AdvanceListView extends ListView {

    public AdvanceListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AdvanceListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvanceListView(final Context context) {
        super(context);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Null clears the listener instead of wrapping it.
     */
    @Override public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener != null) {
            super.setOnItemClickListener(new OnItemClickListenerWrapper(listener));
        } else {
            super.setOnItemClickListener(null);
        }
    }

    private class OnItemClickListenerWrapper implements OnItemClickListener {

        private static final long DEFAULT_MIN_INTERVAL = 1000L;

        private final OnItemClickListener mListener;

        private long mLastClickTime = 0L;

        public OnItemClickListenerWrapper(final OnItemClickListener listener) {
            mListener = listener;
        }

        @Override public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
            long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            // One timer serves the whole list: if row 5 fires at 3000, a tap on row 2 at 3500 is
            // dropped. Dropped taps do not move mLastClickTime.
            long elapsedTime = currentTimeMillis - mLastClickTime;
            if (elapsedTime > DEFAULT_MIN_INTERVAL) {
                mListener.onItemClick(parent, view, position, id);
                mLastClickTime = currentTimeMillis;
            }
        }
    }
}
