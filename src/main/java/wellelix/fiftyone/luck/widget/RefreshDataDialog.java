/*
 * Shows a non-cancelable dialog from the dialog_referesh layout with a title, a description, a
 * refresh button and a close area that stays hidden until requested. Construction inflates the
 * layout, dims the window, caches the views and styles the title and description. The setters then
 * re-id or retitle the cached views and return them for the caller to wire up.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class RefreshDataDialog extends Dialog {
    private TextView mTxtTitle;
    private Button mbtn_refresh;
    private RelativeLayout mre_cross;
    private TextView  mtxt_desc;


    public RefreshDataDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public RefreshDataDialog(Context context, int themResId) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context context)
    {
        setContentView(R.layout.dialog_referesh);
        // With cancel disabled the back key does nothing, so only code that calls dismiss() closes
        // it.
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f; //Dim level. 0.0 - no dim, 1.0 - completely opaque
        getWindow().setAttributes(lp);

        mTxtTitle = (TextView) findViewById(R.id.title);
        mtxt_desc = (TextView)findViewById(R.id.txt_desc);
        mbtn_refresh = (Button) findViewById(R.id.btn_refresh);
        mre_cross = (RelativeLayout)findViewById(R.id.re_cross);
        // The close area starts hidden, and only setId shows it.
        mre_cross.setVisibility(View.GONE);
        FontTypeFace.setTypeFace(context, mTxtTitle,mtxt_desc);
    }
    /**
     * Despite its name, this changes the close area's id, not the dialog's. It also makes the area
     * visible, so calling it is what reveals the close area.
     */
    public RelativeLayout setId(int nId)
    {
        mre_cross.setId(nId);
        mre_cross.setVisibility(View.VISIBLE);
        return mre_cross;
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


    public Button setRefresh(int nId)
    {
        mbtn_refresh.setId(nId);
        mbtn_refresh.setVisibility(View.VISIBLE);
        return mbtn_refresh;
    }


}
