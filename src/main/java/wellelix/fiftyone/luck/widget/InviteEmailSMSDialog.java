/*
 * Shows a dimmed popup from the dialog_inviteemailsms layout with a title, two buttons and a close
 * area. Callers give the buttons and the close area their own ids and get the views back to attach
 * listeners. setCrossId hides the close area at once and posts a delayed reveal, so the only way
 * out is hidden for a short time. setAnimation only arms a slide-up on the popup container, and
 * the animation plays when that container is next drawn.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * Popup whose close area reappears CROSS_SHOW_DELAY ms after setCrossId, and which can slide up when
 * shown.
 */
public class InviteEmailSMSDialog extends Dialog {

    private TextView mTxtTitle;
    private Button mBtnRight;
    private Button mBtnLeft;
    private RelativeLayout re_cross,rel_popup;
    private TextView mtxtDealmessage,mtxtDealmessagedesc,mtxtDismiss,mtxtLeftResend;
    private ImageView mRightCross,mimg_share;
    /**
     * new Handler() binds to the Looper of the thread that constructs the dialog, so that thread
     * must have a Looper; it later runs the reveal that setCrossId posts.
     */
    private Handler handler = new Handler();
    public InviteEmailSMSDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }



    public InviteEmailSMSDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context){
        setContentView(R.layout.dialog_inviteemailsms);
        // Back press and outside taps do not close the dialog, so the caller must dismiss it from
        // a button or close-area listener.
        setCancelable(false);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.dimAmount = 0.60f;
        getWindow().setAttributes(wlp);

        mTxtTitle = (TextView) findViewById(R.id.title);

        mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
        mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnleft);
        re_cross = (RelativeLayout) findViewById(R.id.re_cross);
        rel_popup = (RelativeLayout) findViewById(R.id.rel_popup);

        FontTypeFace.setTypeFace(context, mBtnLeft,mBtnRight);
        FontTypeFace.setTypeFaceBold(context,mTxtTitle);
    }

    public TextView SetTextTitle(String text){
        mTxtTitle.setText(text);
        return mTxtTitle;

    }

    public Button setRightButton(int id){
        mBtnRight.setId(id);
        return mBtnRight;
    }

    public Button setLeftbutton(int id){
        mBtnLeft.setId(id);
        return mBtnLeft;
    }

    public RelativeLayout setCrossId(int id) {
        // The caller's id replaces the layout's re_cross id, so a shared click listener can
        // recognise the close area.
        re_cross.setId(id);
        re_cross.setVisibility(View.GONE);
        // Each call posts its own reveal, so two calls inside the delay schedule two. With
        // CROSS_SHOW_DELAY at 1500, a call made as the dialog opens leaves the close area gone for
        // 1.5 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                re_cross.setVisibility(View.VISIBLE);
            }
        }, CROSS_SHOW_DELAY);
        return re_cross;
    }

    private static final long CROSS_SHOW_DELAY =1500; // delay before the close area is shown again

    public  void setAnimation(boolean isanimation){

        if (isanimation){

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
            // This replaces whatever duration the bottom_up resource declares, so the slide always
            // takes 1000 ms.
            anim.setDuration(1000);
            // View.setAnimation does not start the animation now; the container plays it on its
            // next draw, so it runs on first display if it is set before show.
            rel_popup.setAnimation(anim);

        }

    }



}
