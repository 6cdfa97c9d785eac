/*
 * Fills the annotated view fields of BillUploadDialog, including the ListView, by id from a root
 * view, and routes clicks on the cross icon to cancelDialoge. The one-argument constructor
 * searches the dialog window's decor view. unbind nulls every field and detaches the listener, and
 * a second call throws.
 */
package wellelix.fiftyone.luck.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class BillUploadDialog_ViewBinding implements Unbinder {
  private BillUploadDialog target;

  private View view7f090132;

  @UiThread
  public BillUploadDialog_ViewBinding(BillUploadDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillUploadDialog_ViewBinding(final BillUploadDialog target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cross, "field 'img_cross' and method 'cancelDialoge'");
    target.img_cross = Utils.castView(view, R.id.img_cross, "field 'img_cross'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialoge();
      }
    });
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    // The layout has to contain a ListView with this id; otherwise binding throws
    // IllegalStateException naming list_instruction.
    target.list_instruction = Utils.findRequiredViewAsType(source, R.id.list_instruction, "field 'list_instruction'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUploadDialog target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.img_cross = null;
    target.txt_desc = null;
    target.list_instruction = null;

    // Removing the listener drops the icon's reference to the dialog.
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
