package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * Dialog that shows scrollable text. It can't be cancelled with back, but any touch that reaches
 * onTouchEvent closes it.
 */
public class CustomPopUpWindow extends Dialog {



    private EditText mTxtTitle;
    private LinearLayout mLayout;


    public CustomPopUpWindow(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public CustomPopUpWindow(Context context, int theme) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context ctx) {
        setContentView(R.layout.layout_popup_window);
        setCancelable(false);

        //If you want customize dialog dim values.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.6f;
        getWindow().setAttributes(lp);
        mLayout = (LinearLayout) findViewById(R.id.linear_layout);
        mTxtTitle = (EditText) findViewById(R.id.txt);
        // Lets long text scroll inside the field instead of growing the dialog.
        mTxtTitle.setMovementMethod(new ScrollingMovementMethod());
        mTxtTitle.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(ctx, mTxtTitle);

    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
        // The size is in sp and is applied again on every title change.
        mTxtTitle.setTextSize(16);
    }

    @Override
    public void setTitle(int title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setTextSize(16);

    }

    /**
     * Dialog receives touches that no child view consumed, including ones outside the window. Each
     * one dismisses the popup and is marked handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        System.out.println("@@@@@@@@@@@@");
        dismiss();
        return true;
    }
}
