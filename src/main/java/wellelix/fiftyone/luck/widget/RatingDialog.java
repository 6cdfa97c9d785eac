/*
 * Shows a dimmed rating prompt from the dialog_rating layout that Back and outside taps cannot
 * close. It has a title, a mall name line, a rating caption, a star bar, a dismiss text and a
 * right button. Text setters fill their view, force it visible and return it. setRating sets the
 * stars, and setRatingId gives the bar a caller-chosen id. init hides nothing, so views start as
 * the layout declares them.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class RatingDialog extends Dialog {

    private TextView mTxtTitle;
    private Button mBtnRight;
    private TextView mBtnLeft;
    private ImageView mRightCross;
    private TextView mtxtDealmessage,mtxtDealmessagedesc,mtxtDismiss,mtxtLeftResend,mtxt_mallname,mtxt_RateTitle;
    private ImageView  mimg_share;
    private RatingBar mrate_star;
    public RatingDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }



    public RatingDialog(Context context, int themeResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context){
        setContentView(R.layout.dialog_rating);
        setCancelable(false);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0.60f;
        getWindow().setAttributes(wlp);

        mTxtTitle = (TextView) findViewById(R.id.title);

        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mtxtDismiss = (TextView) findViewById(R.id.txtDismiss);

        mtxt_mallname = (TextView) findViewById(R.id.txt_mallname);
        mtxt_RateTitle = (TextView) findViewById(R.id.txt_RateTitle);
        mrate_star = (RatingBar) findViewById(R.id.rate_star);

        FontTypeFace.setTypeFace(context, mTxtTitle,mtxtDismiss,mtxt_mallname,mtxt_RateTitle,mrate_star);
    }

    /**
     * The dismiss text becomes visible with the given label; the caller attaches its own click
     * listener to the returned view, since none is set here.
     */
    public TextView setDismiss(String text){
        mtxtDismiss.setText(text);
        mtxtDismiss.setVisibility(View.VISIBLE);
        return mtxtDismiss;

    }
    public TextView setTitle(String text){
        mTxtTitle.setText(text);
        mTxtTitle.setVisibility(View.VISIBLE);
        return mTxtTitle;

    }
    public TextView setMallTitle(String text){
        mtxt_mallname.setText(text);
        mtxt_mallname.setVisibility(View.VISIBLE);
        return mtxt_mallname;

    }

    /**
     * The boxed Float is unboxed for RatingBar.setRating, so a null argument throws
     * NullPointerException. A value of 3.5f shows three and a half stars when the bar's step size
     * allows halves.
     */
    public RatingBar setRating(Float rating){
        mrate_star.setRating(rating);
        return mrate_star;

    }

    public  RatingBar setRatingId(int id){
        // Replacing the id lets a caller's shared listener identify the bar, and lookups by
        // rate_star stop finding it.
        mrate_star.setId(id);
        return mrate_star;

    }

}
