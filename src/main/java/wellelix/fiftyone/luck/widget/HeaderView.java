/*
 * A header bar that inflates a fixed layout into itself and exposes a left item, a centred title
 * and a right item. The text and icon setters return the affected TextView so callers can add
 * listeners. The host context is cast to Activity at construction, and setTitle(String),
 * setCreatePlanTitle and setBackPressed rely on it, so the view must sit in an Activity outside
 * design tools. setBackPressed turns the left item into a back control that hides the soft
 * keyboard and then calls the activity's back handling.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.utils.DeviceUtils;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class HeaderView extends FrameLayout {
    private LayoutInflater mInflater;
    private View mView;
    private TextView mTxtTitle;
    private TextView mTxtLeft;
    private TextView mTxtRight;
    /**
     * The clear label is looked up here but is only passed to the font helper.
     */
    private TextView mTxtCreatePlan, headeClear;

    private SearchView msearchView;

    private Activity mContext;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    /**
     * This method is used to initialize header view.
     *
     * @param context
     */
    private void init(Context context) {
        // Clears any existing children so the inflated header is the only child.
        removeAllViews();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout attributes on the layout's root are not applied.
        // The explicit params set next supply a full-width, content-height size instead.
        mView = mInflater.inflate(R.layout.widget_header_view, null);
        mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTxtLeft = (TextView) mView.findViewById(R.id.header_txtLeft);
        mTxtTitle = (TextView) mView.findViewById(R.id.header_txtTitle);
        mTxtRight = (TextView) mView.findViewById(R.id.header_txtRight);
        headeClear = (TextView) mView.findViewById(R.id.header_txtclear);
        msearchView = (SearchView) mView.findViewById(R.id.searchView);
        mTxtCreatePlan = (TextView) mView.findViewById(R.id.header_txt_create_plan);

        addView(mView);

        // To ignore the render in design tool
        if (isInEditMode()) {
            return;
        }

        // Outside edit mode, a non-Activity context throws ClassCastException here.
        mContext = (Activity) context;
    }

    // ********************************************************************************************

    /**
     * @param titleId title id
     */
    public void setTitle(int titleId) {
        // Unlike the String overload, this does not reapply the font.
        mTxtTitle.setText(titleId);
    }

    /**
     * @param title Title string
     */
    public void setTitle(String title) {
        mTxtTitle.setText(title);
        // Reapplies the font on each call, using the Activity captured in init.
        FontTypeFace.setTypeFace(mContext, mTxtTitle);
    }


    /**
     * Switches the header from the create-plan label to a plain visible title, then reapplies
     * fonts to all three labels.
     */
    public void setCreatePlanTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtCreatePlan.setVisibility(View.GONE);
        FontTypeFace.setTypeFace(mContext, mTxtTitle, mTxtCreatePlan, headeClear);
    }

    /**
     * @return Title string
     */
    public String getTitle() {
        // The text is trimmed, so surrounding whitespace set by a caller is not returned.
        return (mTxtTitle.getText().toString().trim());
    }

    /**
     * @param id left text resource id
     * @return left view
     */
    public TextView setLeftText(int id) {
        mTxtLeft.setText(id);
        return mTxtLeft;
    }

    public TextView setLeftText(String txt) {
        mTxtLeft.setText(txt);
        return mTxtLeft;
    }

    /**
     * @param id left text icon resource id
     */
    public TextView setLeftIcon(int id) {
        // Only the left slot gets a drawable. The zeros clear the top, right and bottom slots, so
        // any icon there is removed.
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        return mTxtLeft;
    }

    /**
     * @param textResource text resource
     * @param iconResource icon resource
     */
    public TextView setLeftTextIcon(int textResource, int iconResource) {
        mTxtLeft.setText(textResource);
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
        return mTxtLeft;
    }

    public TextView setLeftTextIcon(String text, int iconResource) {
        mTxtLeft.setText(text);
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
        return mTxtLeft;
    }

    /**
     * @param id right text resource id
     * @return right view
     */
    public TextView setRightText(int id) {
        mTxtRight.setText(id);
        return mTxtRight;
    }

    public TextView setRightText(String text) {
        mTxtRight.setText(text);
        return mTxtRight;
    }

    /**
     * @param id right text icon resource id
     */
    public TextView setRightIcon(int id) {
        // The icon also goes in the left slot of the right item, before its text, not after it.
        mTxtRight.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        return mTxtRight;
    }

    /**
     * @param textResource text resource id
     * @param iconResource icon resource id
     */
    public TextView setRightTextIcon(int textResource, int iconResource) {
        mTxtRight.setText(textResource);
        mTxtRight.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
        return mTxtRight;
    }

    public TextView setRightTextIcon(String text, int iconResource) {
        mTxtRight.setText(text);
        mTxtRight.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
        return mTxtRight;
    }

    /**
     * Returns the right view without changing its text or visibility.
     */
    public TextView getRightText() {
        return mTxtRight;
    }

    // ********************************************************************************************

    /**
     * This method is used to make header back navigation
     */
    public void setBackPressed() {
        mTxtLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        // Replaces any listener previously attached to the left item.
        mTxtLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before onBackPressed runs, while the activity is still
                // active.
                DeviceUtils.hideSoftKeyboard(mContext);
                mContext.onBackPressed();
            }
        });
    }
}
