/*
 * Shows a non-cancelable dialog from the dialog_sharemovie layout with a title, left and right
 * buttons, a close area that appears after a delay, and a popup container that can slide in. init
 * inflates the layout, dims the window, caches the views and sets fonts. The setters re-id and
 * return views, setCrossId schedules the close area, and setAnimation attaches an entry animation.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ShareMoveDialog extends Dialog {
    private TextView mTxtTitle;
    private RelativeLayout re_cross, rel_popup;
    private Button mBtnRight, mBtnLeft;
    private TextView mtxtDealmessage, mtxtDismiss;
    private TextView mtxtDealmessagedesc;
    private TextView mtxtLeftResend;
    private ImageView mimg_share, mRightCross;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so that
     * thread must have one. The delayed show in setCrossId runs there.
     */
    private Handler handler = new Handler();
    private static final long CROSS_SHOW_DELAY = 1500;


    public ShareMoveDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public ShareMoveDialog(Context context, int themResId) {
        // Unlike the one-argument constructor, this one applies the theme that is passed in.
        super(context, themResId);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_sharemovie);
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f; //Dim level. 0.0 - no dim, 1.0 - completely opaque
        getWindow().setAttributes(lp);

        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnleft);
        re_cross = (RelativeLayout) findViewById(R.id.re_cross);
        rel_popup = (RelativeLayout) findViewById(R.id.rel_popup);

        FontTypeFace.setTypeFace(context, mBtnLeft, mBtnRight);
        FontTypeFace.setTypeFaceBold(context, mTxtTitle);
    }

    public TextView SetTextTitle(String sTitle) {
        mTxtTitle.setText(sTitle);
        return mTxtTitle;
    }

    public Button setRightButton(int nRightBtnID) {
        mBtnRight.setId(nRightBtnID);
        return mBtnRight;
    }

    public Button setLeftbutton(int nLeftBtnID) {
        mBtnLeft.setId(nLeftBtnID);
        return mBtnLeft;
    }

    /**
     * Hides the close area at once and shows it CROSS_SHOW_DELAY ms later; a call at time 0 makes
     * it visible at about 1500 ms. Each call posts one more delayed show.
     */
    public RelativeLayout setCrossId(int nCrossId) {
        re_cross.setId(nCrossId);
        re_cross.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                re_cross.setVisibility(View.VISIBLE);
            }
        }, CROSS_SHOW_DELAY);

        return re_cross;
    }


    public void setAnimation(boolean bAnimate) {
        if (bAnimate) {
            Animation bottomUp = AnimationUtils.loadAnimation(getContext(),
                    R.anim.bottom_up);
            // Replaces whatever duration the resource defines with 1000 ms.
            bottomUp.setDuration(1000);

            // View.setAnimation only attaches the animation, which runs when the view is next
            // drawn. Calling this before show() therefore plays it as the popup appears.
            rel_popup.setAnimation(bottomUp);
        }
    }


}
