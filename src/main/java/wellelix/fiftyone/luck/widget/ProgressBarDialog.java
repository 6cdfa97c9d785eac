/*
 * Shows a dimmed loading popup from the dialog_progres_bar layout with an optional message; Back
 * and outside taps can close it. The context is stored before init because init passes it to
 * FontTypeFace. onCreate runs when the dialog is first created and replaces the window background
 * with a transparent one, so only the layout's content is drawn. dismiss is guarded, so calling it
 * while the dialog is not showing does nothing.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ProgressBarDialog extends Dialog {

    private TextView mTxtMessage;
    private Context context;
    public ProgressBarDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        this.context=context;

        init();
    }

    public ProgressBarDialog(Context context, int themeResId) {
        super(context, R.style.AdvanceDialogTheme);
        this.context=context;

        init();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(){
        setContentView(R.layout.dialog_progres_bar);
        // Unlike the prompts, Back and outside taps may close this dialog, so callers cannot
        // assume it stays up until they dismiss it.
        setCancelable(true);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0.60f;
        getWindow().setAttributes(wlp);

        mTxtMessage = (TextView) findViewById(R.id.dialogProgress_txtMessage);

        FontTypeFace.setTypeFace(context, mTxtMessage);
    }

    public void setMessage(String message){
        mTxtMessage.setText(message);
        mTxtMessage.setVisibility(View.VISIBLE);
    }

    public void setMessage(int message){
        mTxtMessage.setText(message);
        mTxtMessage.setVisibility(View.VISIBLE);
    }
    @Override public void dismiss() {
        // Skipping super when the dialog is not showing lets callers dismiss without checking
        // first, for example after the user has already cancelled it.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
