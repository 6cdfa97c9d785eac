package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * Dialog with a title, an optional comment field and an optional right button. The field and the
 * button stay hidden until the caller asks for them.
 */
public class CommentDialog extends Dialog {



    private TextView mTxtTitle;
    private Button mBtnLeft, mBtnRight;
    private RelativeLayout mre_cross;
    private EditText mEdtText;

    public CommentDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public CommentDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context ctx) {
        setContentView(R.layout.dialog_comment);
        setCancelable(false);

        //If you want customize dialog dim values.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.6f;
        getWindow().setAttributes(lp);
        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mEdtText = (EditText) findViewById(R.id.edt_comment);
        mre_cross = (RelativeLayout) findViewById(R.id.re_cross);

        // Hidden by default. setRightButton and getEditText make them visible.
        mBtnRight.setVisibility(View.GONE);
        mEdtText.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(ctx, mTxtTitle, mBtnLeft, mBtnRight,
                mEdtText);

    }

    /**
     * Replaces the close area's view id with resId and returns the view so the caller can attach a
     * listener.
     */
    public RelativeLayout setId(int resId) {
        mre_cross.setId(resId);
        return mre_cross;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). String arguments set the layout title, and other
     * CharSequence types still reach the window title.
     */
    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }

    @Override
    public void setTitle(int title) {
        mTxtTitle.setText(title);
    }

    /**
     * This also shows the field, so even a read-only call makes it visible.
     */
    public EditText getEditText() {
        mEdtText.setVisibility(View.VISIBLE);
        return mEdtText;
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


}
