package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * Offer details dialog. Every section starts hidden and appears only when its setter is called, so
 * the caller builds just the parts it has data for.
 */
public class DetailsDialog extends Dialog {



    private RelativeLayout mre_cross;
    private TextView mTxtTitle ,mtxtLeftSkip ,mtxtDesc  ,
            mtxtvalidity ,mtxttermandcondition;
    private ImageView mimg_offer;


    public DetailsDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    public DetailsDialog(Context context, int theme) {
        super(context, R.style.AdvanceDialogTheme);
        init(context);
    }

    private void init(Context ctx) {
        setContentView(R.layout.dialog_details);
        // Unlike the other dialogs here, a back press closes this one.
        setCancelable(true);

        //If you want customize dialog dim values.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount=0.6f;
        getWindow().setAttributes(lp);
        mTxtTitle = (TextView) findViewById(R.id.txtpromotitle);
        mre_cross = (RelativeLayout) findViewById(R.id.re_cross);
        mtxtLeftSkip = (TextView) findViewById(R.id.txtLeftSkip);
        mimg_offer = (ImageView)findViewById(R.id.img_offer);
        mtxtDesc = (TextView)findViewById(R.id.txtDesc);
        mtxtvalidity = (TextView) findViewById(R.id.txtvalidity);
        mtxttermandcondition= (TextView) findViewById(R.id.txttermandcondition);

        // GONE rather than INVISIBLE, so unset sections take no layout space.
        mTxtTitle.setVisibility(View.GONE);
        mimg_offer.setVisibility(View.GONE);
        mtxtDesc.setVisibility(View.GONE);
        mtxtvalidity.setVisibility(View.GONE);
        mtxttermandcondition.setVisibility(View.GONE);
        mre_cross.setVisibility(View.GONE);
        mtxtLeftSkip.setVisibility(View.GONE);

        FontTypeFace.setTypeFace(ctx, mTxtTitle,mtxtDesc,
                mtxtvalidity,mtxttermandcondition);

    }

    /**
     * Gives the close area the caller's id and shows it. Without this call the close area stays
     * hidden.
     */
    public RelativeLayout setId(int resId) {
        mre_cross.setId(resId);
        mre_cross.setVisibility(View.VISIBLE);
        return mre_cross;
    }


    /**
     * The same as setId, but for the skip text. It gets the caller's id and becomes visible.
     */
    public TextView setTextId(int resId) {
        mtxtLeftSkip.setId(resId);
        mtxtLeftSkip.setVisibility(View.VISIBLE);
        return mtxtLeftSkip;
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
        mTxtTitle.setVisibility(View.VISIBLE);

    }

    /**
     * The bitmap is displayed as passed in, with no scaling or copying here.
     */
    public void setOfferImage(Bitmap bitmap){

        mimg_offer.setImageBitmap(bitmap);
        mimg_offer.setVisibility(View.VISIBLE);

    }



    public void setDesc(String desc) {
        mtxtDesc.setText(desc);
        mtxtDesc.setVisibility(View.VISIBLE);


    }

    public void setValidity(String validtyTitle) {
        mtxtvalidity.setText(validtyTitle);
        mtxtvalidity.setVisibility(View.VISIBLE);


    }

    public void setTermCondition(String termcondition) {
        mtxttermandcondition.setText(termcondition);
        mtxttermandcondition.setVisibility(View.VISIBLE);


    }

}
