/*
 * A themed dialog whose optional parts (right and left buttons, dismiss and resend texts, a close
 * image and a share image) are revealed one at a time by setters. init sets the layout, blocks
 * user cancelling and dims the screen behind. Each setter then fills one view, makes it visible
 * and returns it, so the caller can attach listeners before show().
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class UberDialog extends Dialog {

    private TextView mTxtTitle,mBtnLeft,mtxtDismiss,mtxtLeftResend,mtxtDealmessage,mtxtDealmessagedesc;
    private ImageView mRightCross,mimg_share;
    private Button mBtnRight;

    public UberDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        // Both constructors end in init, so every instance gets the same layout and window setup.
        init(context);
    }

    public UberDialog(Context context, int theme) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_uber);
        // With these two calls neither the back key nor a tap outside closes the dialog; code must
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.6 darkens the activity behind
        // by 60 percent.
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);

        mTxtTitle = (TextView) findViewById(R.id.title);

        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);

        mtxtDismiss = (TextView) findViewById(R.id.txtDismiss);
        mtxtLeftResend = (TextView) findViewById(R.id.txtLeftResend);
        mBtnLeft = (TextView) findViewById(R.id.dialogAdvance_btnLeft);
        mRightCross = (ImageView) findViewById(R.id.RightCross);
        mimg_share = (ImageView) findViewById(R.id.img_share);



        // Only the right button is hidden here; the other views keep the visibility set in
        // dialog_uber until a setter shows them.
        mBtnRight.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(context, mTxtTitle,mtxtDismiss,mBtnRight,mtxtLeftResend);
    }



    public TextView setDismiss(String caption){
        mtxtDismiss.setText(caption);
        mtxtDismiss.setVisibility(View.VISIBLE);
        return mtxtDismiss;
    }

    public TextView setLeftResend(String caption) {
        mtxtLeftResend.setText(caption);
        mtxtLeftResend.setVisibility(View.VISIBLE);
        return mtxtLeftResend;
    }

    public TextView setLeftResend(int captionId) {
        mtxtLeftResend.setText(captionId);
        mtxtLeftResend.setVisibility(View.VISIBLE);
        return mtxtLeftResend;
    }

    public TextView setLeftButton(String caption) {
        mBtnLeft.setText(caption);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public TextView setLeftButton(int captionId) {
        mBtnLeft.setText(captionId);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }




    public Button setRightButton(String caption) {
        mBtnRight.setText(caption);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    public Button setRightButton(int captionId) {
        mBtnRight.setText(captionId);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    /**
     * drawableId is an image resource, not a view id.
     */
    public ImageView setRightImageButton(int drawableId) {
       mRightCross.setImageResource(drawableId);
       mRightCross.setVisibility(View.VISIBLE);

        return mRightCross;
    }


    public ImageView setShareImageButton(int viewId) {
        // Replaces the view's own id with viewId, so afterwards it is found by viewId rather than
        // by R.id.img_share.
        mimg_share.setId(viewId);
        mimg_share.setVisibility(View.VISIBLE);


        return mimg_share;
    }


}
