/*
 * Binds ShoppingInstructionsDialog's title, list and close icon from a view tree and routes
 * debounced clicks on the close icon to cancelDialoge. The one-argument constructor searches the
 * dialog window's decor view, so the content view must already be set. unbind clears the fields
 * and the click listener a single time, and a second call throws IllegalStateException.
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

public class ShoppingInstructionsDialog_ViewBinding implements Unbinder {
  private ShoppingInstructionsDialog target;

  private View imgCrossView;

  @UiThread
  public ShoppingInstructionsDialog_ViewBinding(ShoppingInstructionsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingInstructionsDialog_ViewBinding(final ShoppingInstructionsDialog target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field name in the message when a view is missing or
    // has another type.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.list_instruction = Utils.findRequiredViewAsType(source, R.id.list_instruction, "field 'list_instruction'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_cross, "field 'img_cross' and method 'cancelDialoge'");
    target.img_cross = Utils.castView(view, R.id.img_cross, "field 'img_cross'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    imgCrossView = view;
    // The debouncing listener filters rapid repeat taps before they reach cancelDialoge.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialoge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingInstructionsDialog target = this.target;
    // The target is nulled first, so this check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.list_instruction = null;
    target.img_cross = null;

    imgCrossView.setOnClickListener(null);
    imgCrossView = null;
  }
}
