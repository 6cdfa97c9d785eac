/*
 * Builds a cancelable dialog from the dialog_refcode layout, which holds a title, a text field and
 * two buttons, and hands those views to the caller. The constructor runs init once to inflate the
 * layout, dim the window behind, cache the views and pass them to FontTypeFace. Every setter works
 * on those cached views, so none may be called before construction finishes.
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

public class RefCodeDialog extends Dialog{
    private TextView mTxtTitle;
    private Button mbtn_skip, mbtn_send;
    private EditText mEdtText;
    private ImageView mimg_speak;


    public RefCodeDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public RefCodeDialog(Context context, int themResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context)
    {
        // Must run before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.dialog_refcode);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f; //Dim level. 0.0 - no dim, 1.0 - completely opaque
        getWindow().setAttributes(lp);

        mTxtTitle = (TextView) findViewById(R.id.title);
        mbtn_skip = (Button) findViewById(R.id.btn_skip);
        mbtn_send = (Button) findViewById(R.id.btn_send);
        mEdtText = (EditText)findViewById(R.id.edt_refcode);



        FontTypeFace.setTypeFace(context, mTxtTitle, mEdtText, mbtn_skip, mbtn_send);
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence). The text therefore
     * goes to the layout's title view, which is also made visible, rather than to the window
     * title.
     */
    public void setTitle(String sTitle) {
        mTxtTitle.setText(sTitle);
        mTxtTitle.setVisibility(View.VISIBLE);

    }

    @Override
    public void setTitle(int nStrID) {
        mTxtTitle.setText(nStrID);
        mTxtTitle.setVisibility(View.VISIBLE);
    }
    public EditText getEditText()
    {

        return mEdtText;
    }
    public EditText  sethintEditText(String sText){
        mEdtText.setHint(sText);
        mEdtText.setVisibility(View.VISIBLE);
        return mEdtText;
    }
    /**
     * Replaces the button's layout id with nId and returns the button, so the caller can attach a
     * listener and recognise it by that id. setSend works the same way.
     */
    public Button setSkip(int nId)
    {
        mbtn_skip.setId(nId);
        return mbtn_skip;
    }
    public Button setSend(int nId)
    {
        mbtn_send.setId(nId);
        return mbtn_send;
    }

}
