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

/**
 * Modal dialog built from dialog_call. The caller fills in the title, calling message and dismiss
 * text, and each setter also makes its view visible.
 */
public class CallDialog extends Dialog {



    private TextView mTxtTitle ,mtxtDismiss ,mtxtDealmessage;
    private Button mBtnRight;
    private ImageView mRightCross , mimg_share;
    private TextView mBtnLeft,mtxtDealmessagedesc , mtxtLeftResend;


    public CallDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public CallDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context ctx) {
        setContentView(R.layout.dialog_call);
        // Back presses are ignored, so the dialog closes only when code dismisses it.
        setCancelable(false);

        //If you want customize dialog dim values.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the dialog to 60% black.
        lp.dimAmount=0.6f;
        getWindow().setAttributes(lp);
        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mtxtDismiss = (TextView)findViewById(R.id.txtDismiss);
        mtxtDealmessage =(TextView) findViewById(R.id.txtDealmessage);

        FontTypeFace.setTypeFace(ctx, mTxtTitle,mtxtDismiss,
                mtxtDealmessage);

    }

    /**
     * Returns the message view so the caller can style it or attach a listener.
     */
    public TextView setCalling(String message) {
        mtxtDealmessage.setText(message);
        mtxtDealmessage.setVisibility(View.VISIBLE);
        return mtxtDealmessage;
    }

    public TextView setDismiss(String message) {
        mtxtDismiss.setText(message);
        mtxtDismiss.setVisibility(View.VISIBLE);
        return mtxtDismiss;
    }

    public TextView setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
        return mTxtTitle;
    }

}
