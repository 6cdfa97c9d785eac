package wellelix.fiftyone.luck.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;

/**
 * Popup menu shown under an anchor view. Items are laid out in the order added, in a row or a
 * column by the orientation given (a LinearLayout orientation: 0 horizontal, 1 vertical). A tap
 * on an item reports its position and action id, then closes the popup; a touch outside closes it
 * too. Either way the dismiss listener runs.
 */
public class QuickAction {

    private final Context mContext;
    private final LinearLayout mTrack;
    private final PopupWindow mWindow;
    private OnActionItemClickListener mItemClickListener;

    public QuickAction(Context context, int orientation) {
        mContext = context;
        mTrack = new LinearLayout(context);
        mTrack.setOrientation(orientation);
        mWindow = new PopupWindow(mTrack, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is what lets a touch outside the window dismiss it.
        mWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        mWindow.setOutsideTouchable(true);
    }

    public void addActionItem(final ActionItem action) {
        final int pos = mTrack.getChildCount();
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        TextView item = new TextView(mContext);
        item.setText(action.getTitle());
        item.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        item.setCompoundDrawablesWithIntrinsicBounds(action.getIcon(), null, null, null);
        item.setCompoundDrawablePadding(padding);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
                }
                mWindow.dismiss();
            }
        });
        mTrack.addView(item);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    public void show(View anchor) {
        mWindow.showAsDropDown(anchor);
    }

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }
}
