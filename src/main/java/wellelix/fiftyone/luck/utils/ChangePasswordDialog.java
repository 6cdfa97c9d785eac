/*
 * Builds a non-cancelable, dimmed password-change dialog from one layout with a title, three
 * password fields and two buttons, all hidden at first. Each setter or getter both fills or
 * returns its view and makes it visible, so a caller shows only the parts it calls before show().
 * The caller wires click listeners on the returned buttons; since the dialog cannot be cancelled,
 * one of those listeners has to dismiss it.
 */
package wellelix.fiftyone.luck.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;

/**
 * A common dialog view class for change password.
 */
public class ChangePasswordDialog extends Dialog {
    private TextView mTxtTitle;
    private EditText mEdtCrtPwd, mEdtNewPwd, mEdtCnfPwd;
    private Button mBtnLeft, mBtnRight;

    public ChangePasswordDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public ChangePasswordDialog(Context context, int theme) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context) {
        // The layout must be set before the findViewById calls below, which otherwise find no
        // views.
        setContentView(R.layout.change_password_dialog);
        // Back press does not close the dialog.
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims what lies behind the dialog to 60 percent, on a scale where 0 is no dimming and 1
        // is fully dark.
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);

        mTxtTitle = (TextView) findViewById(R.id.dialogtxtTitle);
        mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnLeft);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);

        mEdtCrtPwd = (EditText) findViewById(R.id.current_password);
        mEdtNewPwd = (EditText) findViewById(R.id.new_password);
        mEdtCnfPwd = (EditText) findViewById(R.id.confirm_password);

        mTxtTitle.setVisibility(View.GONE);
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);

        mEdtCrtPwd.setVisibility(View.GONE);
        mEdtNewPwd.setVisibility(View.GONE);
        mEdtCnfPwd.setVisibility(View.GONE);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it. A String argument lands
     * here and fills the layout's title, but any other CharSequence goes to Dialog's version and
     * sets the window title instead.
     */
    public void setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        mTxtTitle.setText(titleId);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Calling this also reveals the field, so use it only for a field the dialog should show,
     * including when reading its text on submit.
     */
    public EditText getCurrentPassword() {
        mEdtCrtPwd.setVisibility(View.VISIBLE);
        return mEdtCrtPwd;
    }

    public EditText getNewPassword() {
        mEdtNewPwd.setVisibility(View.VISIBLE);
        return mEdtNewPwd;
    }

    public EditText getConfirmNewPassword() {
        mEdtCnfPwd.setVisibility(View.VISIBLE);
        return mEdtCnfPwd;
    }

    /**
     * Returns the button so the caller can attach its click listener; the int overloads below take
     * a string resource id instead.
     */
    public Button setLeftButton(String title) {
        mBtnLeft.setText(title);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public Button setLeftButton(int titleId) {
        mBtnLeft.setText(titleId);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public Button setRightButton(String title) {
        mBtnRight.setText(title);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    public Button setRightButton(int titleId) {
        mBtnRight.setText(titleId);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }
}
