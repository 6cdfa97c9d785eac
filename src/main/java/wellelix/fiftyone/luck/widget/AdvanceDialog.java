/*
 * A dialog that cannot be cancelled, built from a layout with a title, a message, an input field
 * and two buttons. All five start hidden, and each setter fills one part and makes it visible, so
 * only the parts the caller sets are shown. The button setters and setEditText return their view
 * so the caller can attach listeners or read the input. Every part gets the regular font from
 * FontTypeFace.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class AdvanceDialog extends Dialog {

    private TextView mTxtTitle, mTxtMessage;

    private EditText mEdtText;

    private Button mBtnLeft, mBtnRight;

    public AdvanceDialog(Context context) {
        // Uses AdvanceDialogTheme; the other constructor lets the caller pass its own theme.
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public AdvanceDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_advance);
        // Back presses and outside taps do not close the dialog, so a button listener has to call
        // dismiss.
        setCancelable(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark).
        layoutParams.dimAmount = 0.6f;
        getWindow().setAttributes(layoutParams);

        mTxtTitle = (TextView) findViewById(R.id.dialogAdvance_txtTitle);
        mTxtMessage = (TextView) findViewById(R.id.dialogAdvance_txtMessage);
        mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnLeft);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mEdtText = (EditText) findViewById(R.id.team_name);

        // GONE also removes each part from the layout, so parts that are never set take up no
        // space.
        mTxtTitle.setVisibility(View.GONE);
        mTxtMessage.setVisibility(View.GONE);
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mEdtText.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(context, mTxtTitle, mTxtMessage, mBtnLeft, mBtnRight, mEdtText);
    }

    /**
     * This is an overload, not an override: passing a CharSequence that is not a String selects
     * Dialog.setTitle(CharSequence), which sets the window title and leaves mTxtTitle hidden.
     */
    public void setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int resId) {
        mTxtTitle.setText(resId);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Only makes the field visible and returns it; the caller reads its text from the returned
     * EditText.
     */
    public EditText setEditText() {
        mEdtText.setVisibility(View.VISIBLE);
        return mEdtText;
    }

    public void setMessage(String message) {
        mTxtMessage.setText(message);
        mTxtMessage.setVisibility(View.VISIBLE);
    }

    public void setMessage(int resId) {
        mTxtMessage.setText(resId);
        mTxtMessage.setVisibility(View.VISIBLE);
    }

    public void setTitleAndMessage(int titleResId, int messageResId) {
        mTxtTitle.setText(titleResId);
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtMessage.setText(messageResId);
        mTxtMessage.setVisibility(View.VISIBLE);
    }

    public void setTitleAndMessage(String title, String message) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtMessage.setText(message);
        mTxtMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The button is returned so the caller can attach a click listener, which has to dismiss the
     * dialog because the dialog cannot be cancelled.
     */
    public Button setLeftButton(String title) {
        mBtnLeft.setText(title);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public Button setLeftButton(int resId) {
        mBtnLeft.setText(resId);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public Button setRightButton(String title) {
        mBtnRight.setText(title);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    public Button setRightButton(int resId) {
        mBtnRight.setText(resId);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }
}
