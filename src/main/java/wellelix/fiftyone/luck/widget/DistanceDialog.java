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
 * Dialog with a seek bar ranging from 0 to 100 and a separate value label.
 */
public class DistanceDialog extends Dialog {



    private TextView mTxtTitle ,mtxtDismiss , mtxtvalue ,mtxtLeftResend ,mtxtDealmessagedesc;
    private Button mBtnRight;
    private ImageView mRightCross , mimg_share;
    private TextView mBtnLeft ;

    private SeekBar mseekBar;


    public DistanceDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public DistanceDialog(Context context, int theme) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context ctx) {
        setContentView(R.layout.dialog_distance);
        setCancelable(false);

        //If you want customize dialog dim values.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.6f;
        getWindow().setAttributes(lp);
        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mtxtDismiss = (TextView)findViewById(R.id.txtDismiss);
        mseekBar = (SeekBar)findViewById(R.id.seekBar);
        mtxtvalue = (TextView) findViewById(R.id.txtvalue);

        FontTypeFace.setTypeFace(ctx, mTxtTitle,mtxtDismiss,
                mtxtvalue);

        // Progress is set before the max, so it must fit the default maximum of 100. A larger
        // start value would be clamped before the new max applies.
        mseekBar.setProgress(10);
        mseekBar.setMax(100);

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


    /**
     * Replaces the seek bar's view id with resId and returns it so the caller can attach a change
     * listener.
     */
    public SeekBar setSeekBarId(int resId) {
        mseekBar.setId(resId);
        return mseekBar;
    }

    /**
     * Nothing here links the label to the seek bar. The caller updates the text when the progress
     * changes.
     */
    public TextView setText(String text) {
        mtxtvalue.setText(text);
        return mtxtvalue;
    }

    /**
     * The seek bar clamps progress to the range 0 to 100. Values outside it are stored as the
     * nearest bound.
     */
    public SeekBar setProgress(int progress){
        mseekBar.setProgress(progress);
        return mseekBar;
    }

}
