/*
 * Builds a modal dialog from the dialog_settings layout with a title, a description, cancel and
 * settings labels, an optional right button, a resend label and two images. Neither the back key
 * nor an outside touch closes it, so it ends only when handlers the caller attaches to the
 * returned views call dismiss(). init inflates the layout, centres and dims the window, caches
 * every view and applies regular or bold fonts. The setters then relabel, re-id or reveal single
 * views and return them.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SettingsDialog extends Dialog{
    private TextView mTxtTitle;
    private Button mBtnRight;
    private TextView mtxtDismiss ,mtxt_settings, mtitle_desc;
    private TextView mtxtLeftResend;
    private ImageView mimg_share, mRightCross;

    public SettingsDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public SettingsDialog(Context context, int themResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context)
    {
        setContentView(R.layout.dialog_settings);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        lp.gravity = Gravity.CENTER;
        // dimAmount takes effect only while FLAG_DIM_BEHIND is set. The flag is OR-ed into the
        // existing flags so the others are kept.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(lp);

        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mtxtDismiss = (TextView)findViewById(R.id.txt_cancel);
        mtitle_desc = (TextView)findViewById(R.id.title_desc);
        mtxt_settings = (TextView)findViewById(R.id.txt_settings);
        mtxtLeftResend = (TextView)findViewById(R.id.txtLeftResend);
        mRightCross = (ImageView)findViewById(R.id.RightCross);
        mimg_share = (ImageView)findViewById(R.id.img_share);

        // The right button starts hidden, and either setRightButton overload reveals it.
        mBtnRight.setVisibility(View.GONE);
        FontTypeFace.setTypeFace(context, mBtnRight,mtxtLeftResend, mtitle_desc);
        FontTypeFace.setTypeFaceBold(context, mtxtDismiss, mtxt_settings, mTxtTitle);
    }

    /**
     * Re-ids the label without touching its visibility, unlike the setters that show their view.
     */
    public TextView setCancelId(int nId)
    {
        mtxtDismiss.setId(nId);
        return mtxtDismiss;
    }
    public TextView setLeftResend (String sTitle)
    {
        mtxtLeftResend.setText(sTitle);
        mtxtLeftResend.setVisibility(View.VISIBLE);
        return mtxtLeftResend;
    }
    public TextView setSettingsId(int nID)
    {
        mtxt_settings.setId(nID);
        return mtxt_settings;
    }
    public TextView setLeftResend (int nStrId)
    {
        mtxtLeftResend.setText(nStrId);
        mtxtLeftResend.setVisibility(View.VISIBLE);
        return mtxtLeftResend;
    }

    public Button setRightButton(String sText) {
        mBtnRight.setText(sText);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    public Button setRightButton(int nStrId) {
        mBtnRight.setText(nStrId);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    /**
     * Sets the cross image from a drawable resource and reveals it. Its id stays as the layout
     * gave it, so listeners must go on the returned view.
     */
    public ImageView setRightImageButton(int nDrawableId){
        mRightCross.setImageResource(nDrawableId);
        mRightCross.setVisibility(View.VISIBLE);
        return mRightCross;
    }
    public ImageView setShareImageButton(int nID)
    {
        mimg_share.setId(nID);
        mimg_share.setVisibility(View.VISIBLE);
        return mimg_share;
    }




}
