/*
 * A Button that drops rapid repeat clicks. Each non-null listener set on it is wrapped so that it
 * runs at most once in any 1000 ms. Each wrapper has its own last-click time, so setting a
 * listener again starts a fresh timer.
 */
package wellelix.fiftyone.luck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class AdvanceButton extends Button {

    public AdvanceButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AdvanceButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvanceButton(final Context context) {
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
    @Override public void setOnClickListener(final OnClickListener listener) {
        if (listener != null) {
            super.setOnClickListener(new OnClickListenerWrapper(listener));
        } else {
            super.setOnClickListener(null);
        }
    }

    private class OnClickListenerWrapper implements OnClickListener {

        private static final long DEFAULT_MIN_INTERVAL = 1000L;

        private final OnClickListener mListener;

        private long mLastClickTime = 0L;

        public OnClickListenerWrapper(final OnClickListener listener) {
            mListener = listener;
        }

        @Override public void onClick(final View v) {
            // The time comes from the uptime clock used by animations. Only a click that fires
            // moves mLastClickTime, so clicks that are dropped do not extend the wait. For
            // example, after a click fires at 5000, a click at 5800 is dropped and one at 6001
            // fires.
            long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            long elapsedTime = currentTimeMillis - mLastClickTime;
            if (elapsedTime > DEFAULT_MIN_INTERVAL) {
                mListener.onClick(v);
                mLastClickTime = currentTimeMillis;
            }
        }
    }
}
