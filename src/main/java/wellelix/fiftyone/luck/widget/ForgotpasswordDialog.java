/*
 * A modal dialog with a title, two buttons and an email field, all hidden until a setter fills and
 * reveals them. Callers show only the parts they need. The button setters return the Button so the
 * caller can attach its own click handling, and getEditText likewise reveals and returns the input
 * field. setCancelable(false) stops the back key and outside touches from closing it, so closing
 * depends on the caller's own handling, such as a button that calls dismiss.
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

public class ForgotpasswordDialog extends Dialog {

    private TextView mTxtTitle;
    private Button mBtnLeft;
    private Button mBtnRight;
    private EditText mEdtText;


    public ForgotpasswordDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public ForgotpasswordDialog(Context context, int themeResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    /**
     * Runs from both constructors. The lookups must come after setContentView, because
     * findViewById only searches the inflated layout. Hiding every part here means a new dialog
     * shows nothing optional until a setter reveals it.
     */
    private void init(Context context) {
        setContentView(R.layout.dialog_forgot_password);
        setCancelable(false);

        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        // Dims the screen behind the dialog to 0.6. The attributes are written back with
        // setAttributes because changing the copy alone has no effect on the window.
        wlmp.dimAmount = 0.6f;
        getWindow().setAttributes(wlmp);

        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnLeft);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mEdtText = (EditText) findViewById(R.id.edtemailid);
        mTxtTitle.setVisibility(View.GONE);
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);
        mEdtText.setVisibility(View.GONE);


        // Fonts are applied to all four views while they are still hidden, so revealing one later
        // needs no extra styling.
        FontTypeFace.setTypeFace(context, mTxtTitle, mBtnLeft, mBtnRight, mEdtText);
    }

    /**
     * @param text : String
     */
    public void setTitle(String text) {
        mTxtTitle.setText(text);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    /**
     * @param id : String resource id
     */
    @Override
    public void setTitle(int id) {
        mTxtTitle.setText(id);
        mTxtTitle.setVisibility(View.VISIBLE);
    }

    /**
     * @return email edit text, made visible
     */
    public EditText getEditText() {
        // Calling this is what makes the field appear, so even a caller that only wants to read
        // the text will reveal it.
        mEdtText.setVisibility(View.VISIBLE);
        return mEdtText;
    }

    /**
     * @param text :Text string
     * @return left button
     */
    public Button setLeftButton(String text) {
        mBtnLeft.setText(text);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    /**
     * @param id : Left button text resource id
     * @return left button
     */
    public Button setLeftButton(int id) {
        mBtnLeft.setText(id);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    /**
     * @param text: Right button text
     * @return right button
     */
    public Button setRightButton(String text) {
        mBtnRight.setText(text);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }

    /**
     * @param id : Right button text resource Id
     * @return right button
     */
    public Button setRightButton(int id) {
        mBtnRight.setText(id);
        mBtnRight.setVisibility(View.VISIBLE);
        return mBtnRight;
    }
}
