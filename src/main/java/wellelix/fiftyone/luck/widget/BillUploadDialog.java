/*
 * A dialog that lists mall entries in a ListView under a title and description, and closes through
 * its cross icon. After construction the caller sets the description with SetText and supplies the
 * entries with ListData. Views are bound by ButterKnife before the fonts are applied.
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

import wellelix.fiftyone.luck.Adapter.BillUploadMallListAdapter;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.BillUploadResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class BillUploadDialog extends Dialog {
  
  @BindView(R.id.txt_title) TextView txt_title;
  @BindView(R.id.img_cross) ImageView img_cross;
  @BindView(R.id.list_instruction) ListView list_instruction;
  @BindView(R.id.txt_desc) TextView txt_desc;
  private Context mContext;
  private BillUploadMallListAdapter mBillUploadMallListAdapter;
  
  
  public BillUploadDialog(Context context) {
    super(context, R.style.AdvanceDialogTheme);
    this.mContext = context;
    init(context);
  }
  
  private void init(Context context) {
    setContentView(R.layout.dialog_billupload);
    ButterKnife.bind(this);
    // Runs after ButterKnife.bind, because the fields are null until the binding fills them.
    FontTypeFace.setTypeFaceBold(mContext,txt_title );
    FontTypeFace.setTypeFace(mContext,txt_desc);

  }
  
  @OnClick(R.id.img_cross) void cancelDialoge(){
    dismiss();
  }

  public void SetText(String desc) {
    
    txt_desc.setText(desc);
  }


  /**
   * Each call builds a new BillUploadMallListAdapter from the given list and replaces the previous
   * adapter, so the list shows only the latest entries.
   */
  public void ListData(List<BillUploadResult> upload_mall_list) {
    mBillUploadMallListAdapter=new BillUploadMallListAdapter(mContext,upload_mall_list);
    list_instruction.setAdapter(mBillUploadMallListAdapter);
    
  }
}
