/*
 * Shows a dimmed popup from the dialog_loadmoney layout that Back and outside taps cannot close.
 * It holds a title, an amount field, one button and a close image. The field, the button and the
 * image start hidden and appear only when the caller reaches them through their accessor, so one
 * layout serves both a plain notice and an input prompt. Each accessor returns its view so the
 * caller can read it or wire it up.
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

public class LoadMoneyDialog extends Dialog {

    private TextView mTxtTitle;
    private Button mBtnLeft;
    private EditText mEdtText;
    private ImageView mRightCross;
    public LoadMoneyDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }



    public LoadMoneyDialog(Context context, int themeResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context){
        setContentView(R.layout.dialog_loadmoney);
        setCancelable(false);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0.60f;
        getWindow().setAttributes(wlp);

        mTxtTitle = (TextView) findViewById(R.id.title);
        mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnLeft);
        mEdtText = (EditText) findViewById(R.id.edt_amount);
        mRightCross = (ImageView) findViewById(R.id.RightCross);

        // The title is not hidden here; it keeps the layout's visibility until setTitle forces it
        // visible.
        mBtnLeft.setVisibility(View.GONE);
        mEdtText.setVisibility(View.GONE);
        mRightCross.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(context, mTxtTitle, mBtnLeft, mEdtText);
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

    /**
     * Getting the field also reveals it, so calling this is what makes the amount input appear.
     */
    public EditText getEditText(){
        mEdtText.setVisibility(View.VISIBLE);
        return mEdtText;
    }


    /**
     * The String overload sets the label; the int overload below replaces the view id and keeps
     * the label from the layout.
     */
    public Button setLeftButton(String text){
        mBtnLeft.setText(text);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public Button setLeftButton(int id){
        mBtnLeft.setId(id);
        mBtnLeft.setVisibility(View.VISIBLE);
        return mBtnLeft;
    }

    public ImageView setRightImageButton(int id){
        // Here the int is an image resource for the close image, not a view id.
        mRightCross.setImageResource(id);
        mRightCross.setVisibility(View.VISIBLE);
        return mRightCross;
    }



}
