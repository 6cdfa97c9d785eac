/*
 * A non-cancellable dialog with up to three stacked buttons and one text line, all hidden until a
 * setter fills and reveals them. Each setter returns its view so the caller can attach click
 * handling. The selector variants also replace the button background with a drawable resource, and
 * the three-argument forms set a text colour too. The context is stored because those variants
 * load drawables through its resources after construction.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ImageUploadDialog extends Dialog {

    /**
     * Kept for the drawable lookups in the selector setters.
     */
    private Context mContext;
    private Button mBtnTop;
    private Button mBtnMid;
    private Button mBtnBottom;
    private TextView mTxt;

    /**
     * @param context : Context
     */
    public ImageUploadDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        mContext = context;
        init();
    }

    /**
     * @param context : Context
     * @param themeResId : Theme Id
     */
    public ImageUploadDialog(Context context, int themeResId) {
        super(context, R.style.AdvanceDialogTheme);
        mContext = context;
        init();
    }

    /**
     * This method is used to initiate all views
     */
    private void init() {
        // The layout must be set before the findViewById calls below, which search only the
        // inflated content.
        setContentView(R.layout.dialog_image_upload);
        setCancelable(false);

        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        // Dims the screen behind the dialog to 0.6. The attributes take effect only once written
        // back through setAttributes.
        wlmp.dimAmount = 0.6f;
        getWindow().setAttributes(wlmp);

        mBtnTop = (Button) findViewById(R.id.btn_top);
        mBtnMid = (Button) findViewById(R.id.btn_mid);
        mBtnBottom = (Button) findViewById(R.id.btn_botton);
        mTxt = (TextView) findViewById(R.id.delete_text_view);

        // All four views start hidden, so the dialog shows only what the setters reveal.
        mBtnTop.setVisibility(View.GONE);
        mBtnMid.setVisibility(View.GONE);
        mBtnBottom.setVisibility(View.GONE);
        mTxt.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(mContext, mBtnBottom, mBtnMid, mBtnTop, mTxt);
    }

    /**
     * Keeps the text view's current colour; the two-argument version also sets it.
     */
    public TextView setTest(String text) {
        mTxt.setText(text);
        mTxt.setVisibility(View.VISIBLE);
        return mTxt;
    }


    public TextView setTest(String text , int color) {
        mTxt.setText(text);
        // color is a packed ARGB value, not a colour resource id; a resource id here would be read
        // as a colour value.
        mTxt.setTextColor(color);
        mTxt.setVisibility(View.VISIBLE);
        return mTxt;
    }

    /**
     * @param text : String
     * @return top button
     */
    public Button setTopButton(String text) {
        mBtnTop.setText(text);
        mBtnTop.setVisibility(View.VISIBLE);
        return mBtnTop;
    }

    public Button setMidButton(String text) {
        mBtnMid.setText(text);
        mBtnMid.setVisibility(View.VISIBLE);
        return mBtnMid;
    }

    /**
     * Like setTopButton, but for the bottom button. The background stays as the layout defines it.
     */
    public Button setBottonButton(String text) {
        mBtnBottom.setText(text);
        mBtnBottom.setVisibility(View.VISIBLE);
        return mBtnBottom;
    }


    public Button setTopBtnSelector(String text, int drawable) {
        mBtnTop.setText(text);
        mBtnTop.setVisibility(View.VISIBLE);
        // drawable is a resource id. Resources.getDrawable throws Resources.NotFoundException for
        // an id that does not exist.
        mBtnTop.setBackground(mContext.getResources().getDrawable(drawable));
        return mBtnTop;
    }

    public Button setMidBtnSelector(String text, int drawable) {
        mBtnMid.setText(text);
        mBtnMid.setVisibility(View.VISIBLE);
        mBtnMid.setBackground(mContext.getResources().getDrawable(drawable));
        return mBtnMid;
    }

    public Button setBottomBtnSelector(String text, int drawable) {
        mBtnBottom.setText(text);
        mBtnBottom.setVisibility(View.VISIBLE);
        mBtnBottom.setBackground(mContext.getResources().getDrawable(drawable));
        return mBtnBottom;
    }


    /**
     * Same as the two-argument form but also sets the text colour, given as a colour value rather
     * than a resource id.
     */
    public Button setTopBtnSelector(String text, int drawable, int color) {
        mBtnTop.setText(text);
        mBtnTop.setTextColor(color);
        mBtnTop.setVisibility(View.VISIBLE);
        mBtnTop.setBackground(mContext.getResources().getDrawable(drawable));
        return mBtnTop;
    }

    public Button setMidBtnSelector(String text, int drawable,int color) {
        mBtnMid.setText(text);
        mBtnMid.setTextColor(color);
        mBtnMid.setVisibility(View.VISIBLE);
        mBtnMid.setBackground(mContext.getResources().getDrawable(drawable));
        return mBtnMid;
    }

    public Button setBottomBtnSelector(String text, int drawable,int color) {
        mBtnBottom.setText(text);
        mBtnBottom.setTextColor(color);
        mBtnBottom.setVisibility(View.VISIBLE);
        mBtnBottom.setBackground(mContext.getResources().getDrawable(drawable));
        return mBtnBottom;
    }
}
