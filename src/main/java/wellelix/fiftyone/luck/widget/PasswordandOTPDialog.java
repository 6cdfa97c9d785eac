/*
 * Shows a dimmed prompt from the dialog_passwordotp layout that Back and outside taps cannot
 * close. It has a title, an edtemailid field, a password field, an or label, a resend text, two
 * buttons and a close image. init hides the buttons, the edtemailid field, the close image and the
 * resend text, and the setter or getter for each of these reveals it while returning the view. The
 * password field and the or label are never hidden or shown here, so they keep the layout's
 * visibility, and getPasswordEditText only hands the field back.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class PasswordandOTPDialog extends Dialog {

    private TextView mTxtTitle;
    private Button mBtnLeft,mBtnRight;
    private EditText mEdtText,medt_password;
    private ImageView mRightCross;
    private TextView mtxtLeftResend,mtxt_or;
    public PasswordandOTPDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }



    public PasswordandOTPDialog(Context context, int themeResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context){
        setContentView(R.layout.dialog_passwordotp);
        setCancelable(false);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0.60f;
        getWindow().setAttributes(wlp);

        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnLeft);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mEdtText = (EditText) findViewById(R.id.edtemailid);
        mRightCross = (ImageView) findViewById(R.id.RightCross);
        mtxtLeftResend = (TextView) findViewById(R.id.txtLeftResend);
        medt_password = (EditText) findViewById(R.id.edt_password);
        mtxt_or = (TextView) findViewById(R.id.txt_or);

        // The title is left as the layout declares; setTitle only forces it visible.
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mEdtText.setVisibility(View.GONE);
        mRightCross.setVisibility(View.GONE);
        mtxtLeftResend.setVisibility(View.GONE);

        // The password field and the or label get the face too, even though init leaves their
        // visibility alone.
        FontTypeFace.setTypeFace(context, mTxtTitle, mBtnLeft, mBtnRight, mEdtText,mtxtLeftResend,medt_password,mtxt_or);
    }

    public void setTitle(String title){
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int message){
        mTxtTitle.setText(message);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    public TextView setLeftResend(String title){
        mtxtLeftResend.setText(title);
        mtxtLeftResend.setVisibility(View.VISIBLE);

        return mtxtLeftResend;
    }

    /**
     * Reveals the resend text without changing it, so it shows the text set earlier or the layout
     * default.
     */
    public TextView setLeftRsendVisible(){
        mtxtLeftResend.setVisibility(View.VISIBLE);

        return mtxtLeftResend;
    }

    public TextView setLeftResend(int message){
        mtxtLeftResend.setText(message);
        mtxtLeftResend.setVisibility(View.VISIBLE);

        return mtxtLeftResend;
    }


    public EditText getEditText(){
        mEdtText.setVisibility(View.VISIBLE);
        return mEdtText;
    }

    public EditText getPasswordEditText(){

        return medt_password;
    }

    public Button setLeftButton(String text){
        mBtnLeft.setText(text);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    /**
     * In this dialog the int is a string resource for the label, not a view id. The button keeps
     * its layout id, so listeners must be attached to the returned view.
     */
    public Button setLeftButton(int id){
        mBtnLeft.setText(id);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public Button setRightButton(String text){
        mBtnRight.setText(text);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    /**
     * As with the left button, the int names a label resource and the view id is unchanged.
     */
    public Button setRightButton(int id){
        mBtnRight.setText(id);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    public ImageView setRightImageButton(int id){
        // The int is a drawable resource for the close image.
        mRightCross.setImageResource(id);
        mRightCross.setVisibility(View.VISIBLE);
        return mRightCross;
    }



}
