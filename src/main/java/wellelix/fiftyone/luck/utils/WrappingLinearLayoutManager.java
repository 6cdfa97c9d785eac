/*
 * A LinearLayoutManager that sizes the RecyclerView to fit its content. On every measure pass
 * onMeasure asks measureScrapChild for each adapter position; that method binds and measures the
 * item and writes its size into the shared mMeasuredDimension buffer, which onMeasure then reads.
 * Sizes are summed along the orientation axis, and the first item sets the cross-axis size.
 * Vertical scrolling is turned off in both orientations.
 */
package wellelix.fiftyone.luck.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrappingLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch {width, height} pair reused for every item; it is only meaningful right after
     * measureScrapChild returns.
     */
    private int[] mMeasuredDimension = new int[2];

    public WrappingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
        int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every item is bound and measured on each pass, so the cost of measuring grows with the
        // adapter size.
        int count = getItemCount();

        for (int i = 0; i < count; i++) {
            if (this.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // Items get an unspecified width, so each takes its natural width: items 100, 120
                // and 80 wide give a total width of 300, with the height taken from item 0.
                measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    heightSpec, mMeasuredDimension);
                width += mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                measureScrapChild(recycler, i, widthSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);

                height += mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }

        // Only EXACTLY replaces the content size. AT_MOST and UNSPECIFIED keep the sum even when
        // it is larger than the limit: content 900 high under AT_MOST 600 is reported as 900.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Binds the view for position and measures it against the given parent specs, less padding and
     * decoration insets. It writes the size including margins and insets into measuredDimension,
     * then gives the view back to the recycler. A GONE item counts as 0 x 0.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
        int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        if (view.getVisibility() == View.GONE) {
            measuredDimension[0] = 0;
            measuredDimension[1] = 0;
            return;
        }
        // For adding Item Decor Insets to view
        super.measureChildWithMargins(view, 0, 0);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
            getPaddingLeft() + getPaddingRight() + getDecoratedLeft(view) + getDecoratedRight(view), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
            getPaddingTop() + getPaddingBottom() + getDecoratedTop(view) + getDecoratedBottom(view), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        measuredDimension[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
        measuredDimension[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;
        // Returning the view lets the real layout pass reuse it.
        recycler.recycleView(view);
    }

    @Override public boolean canScrollVertically() {
        return false;
    }

}
