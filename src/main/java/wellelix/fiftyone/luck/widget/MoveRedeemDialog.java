/*
 * Shows a dimmed popup from the dialog_movieredeem layout that Back and outside taps cannot close.
 * It has a title, a points total, a points description, an insufficient-balance line, two buttons
 * and a close area. Text setters each fill one view and return it, and the id setters give the
 * buttons and the close area caller-chosen ids for a shared click listener. init hides nothing, so
 * every view starts as the layout declares it, and setInsufficientTitle is the only method here
 * that changes visibility.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class MoveRedeemDialog extends Dialog {

    private TextView mTxtTitle;
    private Button mBtnRight;
    private Button mBtnLeft;
    private RelativeLayout re_cross;
    private TextView mtxt_total,mtxt_points_message,mtxt_insufficient;
    private TextView mtxtDismiss,mtxtLeftResend;
    private ImageView mRightCross,mimg_share;
public MoveRedeemDialog(Context context) {
    super(context, R.style.AdvanceDialogTheme);
    init(context);
    }

    public MoveRedeemDialog(Context context, int themeResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context){
        setContentView(R.layout.dialog_movieredeem);
        setCancelable(false);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0.60f;
        getWindow().setAttributes(wlp);

        mTxtTitle = (TextView) findViewById(R.id.title);

        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnleft);
        re_cross = (RelativeLayout) findViewById(R.id.re_cross);
        mtxt_total = (TextView) findViewById(R.id.txt_total);
        mtxt_points_message = (TextView) findViewById(R.id.txt_points_message);
        mtxt_insufficient = (TextView) findViewById(R.id.txt_insufficient);

        // The buttons and the description get the regular face, and the title and the total get
        // the bold one.
        FontTypeFace.setTypeFace(context, mBtnLeft,mBtnRight,mtxt_points_message);
        FontTypeFace.setTypeFaceBold(context,mTxtTitle,mtxt_total);
    }

    /**
     * A String argument picks this overload, which fills the layout's title view. A CharSequence
     * argument still reaches Dialog.setTitle and sets the window title.
     */
    public TextView setTitle(String text){
        mTxtTitle.setText(text);
        return mTxtTitle;

    }

    public TextView setPointsTitle(String text){
        mtxt_total.setText(text);
        return mtxt_total;

    }

    public TextView setPointsDescTitle(String text){

        mtxt_points_message.setText(text);
        return mtxt_points_message;

    }

    /**
     * text must not be null, because length() is called on it.
     */
    public TextView setInsufficientTitle(String text){

        // Non-empty text stores and shows the message and hides the right button.
        if (text.length()>0) {
            mtxt_insufficient.setText(text);
            mtxt_insufficient.setVisibility(View.VISIBLE);
            mBtnRight.setVisibility(View.GONE);
        }
        // With empty text, the line and the right button keep their earlier state. For example,
        // setInsufficientTitle("") after a non-empty call leaves the right button gone.
        return mtxt_insufficient;

    }
    public Button setRightButton(int id){
        // The caller's id replaces dialogAdvance_btnRight, so later lookups by that layout id no
        // longer find this button.
        mBtnRight.setId(id);
        return mBtnRight;
    }

    public Button setLeftbutton(int id){
        mBtnLeft.setId(id);
        return mBtnLeft;
    }

    public RelativeLayout setCrossId(int id) {
        re_cross.setId(id);
        return re_cross;
    }

}
