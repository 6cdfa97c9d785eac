package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * Dialog showing a title, a description and a dismiss text.
 */
public class DescriptionDialog extends Dialog {



    private TextView mTxtTitle ,mtxtDismiss , mtxt_desc ,mtxtLeftResend ,mtxtDealmessagedesc;
    private Button mBtnRight;
    private ImageView mRightCross , mimg_share;
    private TextView mBtnLeft ;

    private SeekBar mseekBar;


    public DescriptionDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public DescriptionDialog(Context context, int theme) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context ctx) {
        setContentView(R.layout.dialog_description);
        setCancelable(false);

        //If you want customize dialog dim values.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.6f;
        getWindow().setAttributes(lp);
        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mtxtDismiss = (TextView)findViewById(R.id.txtDismiss);
        mtxt_desc =(TextView) findViewById(R.id.txt_desc);

        FontTypeFace.setTypeFace(ctx, mTxtTitle,mtxtDismiss,
                mtxt_desc);
        // The title goes through both font calls, and the bold one runs last.
        FontTypeFace.setTypeFaceBold(ctx,mTxtTitle);

    }


    public TextView setDismiss(String message) {
        mtxtDismiss.setText(message);
        mtxtDismiss.setVisibility(View.VISIBLE);
        return mtxtDismiss;
    }


    /**
     * Overloads Dialog.setTitle(CharSequence). String arguments set the layout title.
     */
    public TextView setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
        return mTxtTitle;
    }

    /**
     * Unlike the other setters this leaves visibility unchanged, so the description shows only as
     * the layout defines it.
     */
    public TextView setText(String text) {
        mtxt_desc.setText(text);
        return mtxt_desc;
    }

}
