/*
 * Shows a dialog from the dialog_serachadvance layout with a title, a text field and a tappable
 * image, closable by the back key or by a touch outside. init inflates, dims and caches the views
 * once. The getters and setters then show and return those views, so callers reach the field
 * through getEditText or sethintEditText instead of looking it up.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SearchAdvanceDialog extends Dialog{
    private TextView mTxtTitle;
    private EditText mEdtText;
    private ImageView mimg_speak;


    public SearchAdvanceDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public SearchAdvanceDialog(Context context, int themResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context)
    {
        setContentView(R.layout.dialog_serachadvance);
        setCancelable(true);
        // Adds dismissal on touches outside the window to the back-key cancel enabled above.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f; //Dim level. 0.0 - no dim, 1.0 - completely opaque
        getWindow().setAttributes(lp);

        mTxtTitle = (TextView) findViewById(R.id.title);
        mimg_speak = (ImageView) findViewById(R.id.img_speak);
        mEdtText = (EditText)findViewById(R.id.edt_search);



        FontTypeFace.setTypeFace(context, mTxtTitle, mEdtText);
    }

    public void setTitle(String sTitle) {
        mTxtTitle.setText(sTitle);
        mTxtTitle.setVisibility(View.VISIBLE);

    }

    @Override
    public void setTitle(int nStrID) {
        mTxtTitle.setText(nStrID);
        mTxtTitle.setVisibility(View.VISIBLE);
    }
    /**
     * Besides returning the field, this makes it visible, so even a plain getter call changes what
     * is shown.
     */
    public EditText getEditText()
    {
        mEdtText.setVisibility(View.VISIBLE);
        return mEdtText;
    }
    public EditText  sethintEditText(String sText){
        mEdtText.setHint(sText);
        mEdtText.setVisibility(View.VISIBLE);
        return mEdtText;
    }
    /**
     * Gives the image the caller's id, shows it and returns it so a listener can be attached.
     */
    public ImageView setImageView(int nId)
    {
        mimg_speak.setId(nId);
        mimg_speak.setVisibility(View.VISIBLE);
        return mimg_speak;
    }

}
