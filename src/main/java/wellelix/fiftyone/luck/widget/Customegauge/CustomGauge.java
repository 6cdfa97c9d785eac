package wellelix.fiftyone.luck.widget.Customegauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import wellelix.fiftyone.luck.R;

/**
 * Arc gauge open at the bottom: a 270 degree track from lower left to lower right, filled
 * clockwise by the share of the range from start value to end value that the value has reached.
 * Values outside the range draw an empty or a full arc.
 */
public class CustomGauge extends View {

    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private int mStartValue;
    private int mEndValue;
    private int mValue;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mTrackColor;
    private final int mFillColor;

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mTrackColor = ContextCompat.getColor(context, R.color.low_gray);
        mFillColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    public void setStartValue(int startValue) {
        mStartValue = startValue;
        invalidate();
    }

    public void setEndValue(int endValue) {
        mEndValue = endValue;
        invalidate();
    }

    public void setValue(int value) {
        mValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval, so the oval is inset by half its width.
        float inset = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        mRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getPaddingLeft() + size - inset, getPaddingTop() + size - inset);
        mPaint.setColor(mTrackColor);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE, false, mPaint);

        float fraction = mEndValue == mStartValue ? 0
                : (float) (mValue - mStartValue) / (mEndValue - mStartValue);
        mPaint.setColor(mFillColor);
        canvas.drawArc(mRect, START_ANGLE, SWEEP_ANGLE * Math.max(0, Math.min(1, fraction)), false, mPaint);
    }
}
