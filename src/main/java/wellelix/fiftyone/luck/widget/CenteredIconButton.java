package wellelix.fiftyone.luck.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that moves its left or right compound drawable next to the centred text, so the icon and
 * label sit together in the middle instead of the icon resting at the edge.
 */
public class CenteredIconButton extends Button {

    private static final int LEFT = 0;

    private static final int RIGHT = 2;

    public CenteredIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CenteredIconButton(Context context) {
        this(context, null);
    }

    public CenteredIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    private Rect textBounds = new Rect();
    private Rect drawableBounds = new Rect();

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Offsets are recomputed only when the view's size or position changed.
        if (!changed) {
            return;
        }
        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            TextPaint textPaint = getPaint();
            textPaint.getTextBounds(text.toString(), 0, text.length(), textBounds);
        } else {
            textBounds.setEmpty();
        }
        // Starts as the content width. For the left drawable it becomes half the space left after
        // the text and the drawable, minus the drawable padding. For example, (300 - (100 + 40) +
        // 0) / 2 - 8 = 72 px to the right. Integer division truncates.
        int centerX = getWidth() - (getPaddingLeft() + getPaddingRight());
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[LEFT];
        if (leftDrawable != null) {
            leftDrawable.copyBounds(drawableBounds);
            drawableBounds.offsetTo(0, drawableBounds.top);
            centerX -= textBounds.width() + drawableBounds.width();
            centerX += getRightPaddingOffset();
            centerX /= 2;
            centerX -= getCompoundDrawablePadding();
            drawableBounds.offset(centerX, 0);
            leftDrawable.setBounds(drawableBounds);
        }
        Drawable rightDrawable = drawables[RIGHT];
        if (rightDrawable != null) {
            rightDrawable.copyBounds(drawableBounds);
            drawableBounds.offsetTo(0, drawableBounds.top);
            // The right drawable gets a negative offset and moves left by the same amount. For
            // example, (140 - 300 + 0) / 2 + 8 = -72.
            centerX = textBounds.width() + drawableBounds.width();
            centerX -= getWidth() - (getPaddingLeft() + getPaddingRight());
            centerX += getLeftPaddingOffset();
            centerX /= 2;
            centerX += getCompoundDrawablePadding();
            drawableBounds.offset(centerX, 0);
            rightDrawable.setBounds(drawableBounds);
        }
    }
}
