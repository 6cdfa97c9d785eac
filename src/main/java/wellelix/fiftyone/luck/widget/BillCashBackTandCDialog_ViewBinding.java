/*
 * Fills the annotated view fields of BillCashBackTandCDialog by looking up each id in a root view,
 * and routes clicks on the cross icon to cancelDialoge. The one-argument constructor searches the
 * dialog window's decor view. unbind nulls every field and detaches the click listener, and it may
 * be called only once.
 */
package wellelix.fiftyone.luck.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class BillCashBackTandCDialog_ViewBinding implements Unbinder {
  private BillCashBackTandCDialog target;

  /**
   * Keeps the cross icon view so unbind can remove its listener.
   */
  private View view7f090132;

  @UiThread
  public BillCashBackTandCDialog_ViewBinding(BillCashBackTandCDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillCashBackTandCDialog_ViewBinding(final BillCashBackTandCDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is not found
    // or the view has another type.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cross, "field 'img_cross' and method 'cancelDialoge'");
    target.img_cross = Utils.castView(view, R.id.img_cross, "field 'img_cross'", ImageView.class);
    view7f090132 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable task it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialoge();
      }
    });
    target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    target.txt_ins1 = Utils.findRequiredViewAsType(source, R.id.txt_ins1, "field 'txt_ins1'", TextView.class);
    target.txt_ins2 = Utils.findRequiredViewAsType(source, R.id.txt_ins2, "field 'txt_ins2'", TextView.class);
    target.txt_desc2 = Utils.findRequiredViewAsType(source, R.id.txt_desc2, "field 'txt_desc2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillCashBackTandCDialog target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.img_cross = null;
    target.txt_desc = null;
    target.txt_ins1 = null;
    target.txt_ins2 = null;
    target.txt_desc2 = null;

    // Detaching the listener stops the icon from holding a reference to the dialog.
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
