package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * Dialog announcing an activated deal. The title and description follow the layout. The message,
 * share image, right button and dismiss text stay hidden until their setters run.
 */
public class DealActivatedDialog extends Dialog {



    private TextView mTxtTitle ,mtxtDismiss ,mtxtDealmessage;
    private Button mBtnRight;
    private ImageView mRightCross , mimg_share;
    private TextView mBtnLeft,mtxtDealmessagedesc , mtxtLeftResend;

    private RelativeLayout re_cross;
    public DealActivatedDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public DealActivatedDialog(Context context, int theme) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context ctx) {
        setContentView(R.layout.dialog_dealactivated);
        setCancelable(false);

        //If you want customize dialog dim values.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.6f;
        getWindow().setAttributes(lp);
        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mtxtDismiss = (TextView)findViewById(R.id.txtDismiss);
        mtxtDealmessage =(TextView) findViewById(R.id.txtDealmessage);
        mtxtDealmessagedesc =(TextView) findViewById(R.id.txtDealmessagedesc);
        mimg_share = (ImageView) findViewById(R.id.img_share);
        re_cross = (RelativeLayout) findViewById(R.id.re_cross);
        mtxtLeftResend = (TextView) findViewById(R.id.txtLeftResend);
        mBtnLeft = (TextView) findViewById(R.id.dialogAdvance_btnLeft);
        mRightCross = (ImageView) findViewById(R.id.RightCross);

        // Hidden until set, so an unused part takes no space.
        mBtnRight.setVisibility(View.GONE);
        mtxtDismiss.setVisibility(View.GONE);

        mimg_share.setVisibility(View.GONE);
        mtxtDealmessage.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(ctx, mtxtDismiss,
                mBtnRight,mtxtLeftResend,mtxtDealmessage,mtxtDealmessagedesc);
        // The title gets the bold face, while the other texts get the regular one.
        FontTypeFace.setTypeFaceBold(ctx,mTxtTitle);

    }

    /**
     * Each setter sets the text, makes the view visible, and returns it so the caller can attach
     * listeners.
     */
    public TextView setActiveMessage(String message) {
        mtxtDealmessage.setText(message);
        mtxtDealmessage.setVisibility(View.VISIBLE);
        return mtxtDealmessage;
    }

    public TextView setDismiss(String message) {
        mtxtDismiss.setText(message);
        mtxtDismiss.setVisibility(View.VISIBLE);
        return mtxtDismiss;
    }


    public TextView setLeftResend(String message) {
        mtxtLeftResend.setText(message);
        mtxtLeftResend.setVisibility(View.VISIBLE);
        return mtxtLeftResend;

    }

    public TextView setLeftResend(int message) {
        mtxtLeftResend.setText(message);
        mtxtLeftResend.setVisibility(View.VISIBLE);
        return mtxtLeftResend;

    }


    public TextView setLeftButton(String message) {
        mBtnLeft.setText(message);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public TextView setLeftButton(int message) {
        mBtnLeft.setText(message);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }


    public Button setRightButton(String message) {
        mBtnRight.setText(message);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    public Button setRightButton(int message) {
        mBtnRight.setText(message);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }
    public ImageView setRightImageButton(int resId) {
        mRightCross.setImageResource(resId);
        mRightCross.setVisibility(View.VISIBLE);
        return mRightCross;
    }

    /**
     * resId is used as the share image's view id, not as a drawable. The caller matches on this id
     * when handling clicks.
     */
    public ImageView setShareImageButton(int resId) {
        mimg_share.setId(resId);
        mimg_share.setVisibility(View.VISIBLE);
        return mimg_share;
    }


    /**
     * Overloads Dialog.setTitle(CharSequence). String arguments set the layout title, not the
     * window title.
     */
    public TextView setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
        return mTxtTitle;
    }

    public TextView setDesc(String desc) {
        mtxtDealmessagedesc.setText(desc);
        mtxtDealmessagedesc.setVisibility(View.VISIBLE);
        return mtxtDealmessagedesc;
    }

    /**
     * Replaces the close area's view id with resId and returns the view so the caller can attach a
     * listener.
     */
    public RelativeLayout setId(int resId) {
        re_cross.setId(resId);
        return re_cross;
    }
}
