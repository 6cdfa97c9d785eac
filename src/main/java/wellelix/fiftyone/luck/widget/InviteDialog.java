/*
 * Builds a dimmed popup from the dialog_invite layout that Back and outside taps cannot close. The
 * message text and both buttons start hidden. Each setter fills or re-ids one of them, makes it
 * visible and returns it, so the caller can attach behaviour. Any view that no setter touches
 * stays hidden when the dialog is shown.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class InviteDialog extends Dialog  {

    private TextView mtxt_msg;
    private Button mbtn_skip;
    private Button mbtn_invite;
    private ImageView mimg_share;
    private ImageView mRightCross;

    public InviteDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }



    public InviteDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context){
        setContentView(R.layout.dialog_invite);
        setCancelable(false);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // Dims whatever is behind the dialog window by 60 percent.
        wlp.dimAmount = 0.60f;
        getWindow().setAttributes(wlp);

        mtxt_msg = (TextView) findViewById(R.id.txt_msg);
        mbtn_skip = (Button) findViewById(R.id.btn_skip);
        mbtn_invite = (Button) findViewById(R.id.btn_invite);

        mtxt_msg.setVisibility(View.GONE);
        mbtn_skip.setVisibility(View.GONE);
        mbtn_invite.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(context, mtxt_msg, mbtn_skip, mbtn_invite);
    }
    public TextView setActiveMessage(String message){
        // The message is parsed as HTML, so markup such as bold tags renders styled, and a literal
        // angle bracket has to be escaped.
        mtxt_msg.setText(Html.fromHtml(message));
        mtxt_msg.setVisibility(View.VISIBLE);
        return mtxt_msg;
    }
    public Button setRightButton(int id){
        // Replacing the view id lets one shared click listener tell this button apart. After the
        // change, findViewById with the layout's btn_invite id no longer finds it.
        mbtn_invite.setId(id);
        mbtn_invite.setVisibility(View.VISIBLE);
        return mbtn_invite;
    }
    public Button setLeftButton(int id){
        mbtn_skip.setId(id);
        mbtn_skip.setVisibility(View.VISIBLE);
        return mbtn_skip;
    }


}
