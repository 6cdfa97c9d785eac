/*
 * Shows a transparent-backed, dimmed loading popup from the dialog_progres_bar_home layout; Back
 * and outside taps can close it. A message can be set from text or from a string resource, and it
 * becomes visible when set. The constructors store the context before calling init, which needs it
 * for the font. onCreate clears the window background once the dialog is created, and dismiss acts
 * only while the dialog is showing.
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

public class ProgressBarDialogHome extends Dialog {
    private TextView mTxtMessage;
    private Context context;
    public ProgressBarDialogHome(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        // This is assigned before init, which reads it for FontTypeFace; with the order swapped,
        // the field would still be null there.
        this.context=context;

        init();
    }

    public ProgressBarDialogHome(Context context, int themeResId) {
        super(context, R.style.AdvanceDialogTheme);
        this.context=context;

        init();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background after super.onCreate leaves only the layout's own drawing
        // visible over the 60 percent dim.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(){
        setContentView(R.layout.dialog_progres_bar_home);
        setCancelable(true);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0.60f;
        getWindow().setAttributes(wlp);

        mTxtMessage = (TextView) findViewById(R.id.dialogProgress_txtMessage);

        FontTypeFace.setTypeFace(context, mTxtMessage);
    }

    public void setMessage(String message){
        mTxtMessage.setText(message);
        // The message view is revealed only once text is set, so the spinner can appear with no
        // caption.
        mTxtMessage.setVisibility(View.VISIBLE);
    }

    public void setMessage(int message){
        mTxtMessage.setText(message);
        mTxtMessage.setVisibility(View.VISIBLE);
    }
    @Override public void dismiss() {
        // The guard makes repeated or late dismiss calls harmless when the user has already
        // cancelled the dialog.
        if (isShowing()) {
            super.dismiss();
        }
    }

}
