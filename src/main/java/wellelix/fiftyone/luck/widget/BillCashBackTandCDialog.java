/*
 * A dialog that shows fixed instructions from dialog_billuploadinstructions and closes only
 * through its cross icon. ButterKnife binds its views, then the title and the two instruction
 * lines get the bold font and the two descriptions get the regular font.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class BillCashBackTandCDialog extends Dialog {

  @BindView(R.id.txt_title) TextView txt_title;
  @BindView(R.id.img_cross) ImageView img_cross;
  @BindView(R.id.txt_desc) TextView txt_desc;
  @BindView(R.id.txt_ins1) TextView txt_ins1;
  @BindView(R.id.txt_ins2) TextView txt_ins2;
  @BindView(R.id.txt_desc2) TextView txt_desc2;
  private Context mContext;

  public BillCashBackTandCDialog(Context context) {
    super(context, R.style.AdvanceDialogTheme);
    this.mContext = context;
    init(context);
  }

  private void init(Context context) {
    setContentView(R.layout.dialog_billuploadinstructions);
    // Has to run after setContentView, because the lookup searches the dialog's window; the
    // annotated fields stay null until it runs.
    ButterKnife.bind(this);
    FontTypeFace.setTypeFaceBold(mContext, txt_title, txt_ins1, txt_ins2);
    FontTypeFace.setTypeFace(mContext, txt_desc, txt_desc2);
  }

  /**
   * Package-private so the binding class in the same package can call it when the cross icon is
   * clicked.
   */
  @OnClick(R.id.img_cross) void cancelDialoge() {
    dismiss();
  }
}
