/*
 * Shows a titled list of instruction entries in a dialog, with a close icon that dismisses it.
 * ButterKnife fills the three view fields and wires the close click once the layout is set, and
 * the list passed to the constructor feeds the adapter.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.ShoppingPlanInstructionsAdapter;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ShoppingInstructionsDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.list_instruction)
    ListView list_instruction;
    @BindView(R.id.img_cross)
    ImageView img_cross;
    private List<CommonResult> mList;
    private ShoppingPlanInstructionsAdapter mShoppingPlanInstructionsAdapter;

    public ShoppingInstructionsDialog(Context context, List<CommonResult> list) {
        super(context, R.style.AdvanceDialogTheme);
        this.mContext = context;
        this.mList=list;
        init(context);
    }


    /**
     * ButterKnife.bind needs the content view in place, and mList must be assigned before init
     * because the adapter is built from it here.
     */
    private void init(Context context) {
        setContentView(R.layout.dialog_shopping_instructions);
        ButterKnife.bind(this);
        FontTypeFace.setTypeFaceBold(mContext, txt_title);
        mShoppingPlanInstructionsAdapter = new ShoppingPlanInstructionsAdapter(mContext, mList);

        list_instruction.setAdapter(mShoppingPlanInstructionsAdapter);
    }


    @OnClick(R.id.img_cross)
    void cancelDialoge() {
        dismiss();

    }

    /**
     * Overload taking a String; it sets the title text view, not the window title.
     */
    public void setTitle(String title) {
        txt_title.setText(title);

    }
}
