/*
 * Fills the activity's two @BindView fields by looking up their view ids under a root view, and
 * sets them back to null on unbind.
 */
package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class ShoppingPlanlistActivity_ViewBinding implements Unbinder {
  private ShoppingPlanlistActivity target;

  @UiThread
  public ShoppingPlanlistActivity_ViewBinding(ShoppingPlanlistActivity target) {
    // With no root given, the lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingPlanlistActivity_ViewBinding(ShoppingPlanlistActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // is of another type.
    target.rev_shoppingPlan = Utils.findRequiredViewAsType(source, R.id.rev_shoppingPlan, "field 'rev_shoppingPlan'", RecyclerView.class);
    target.mre_offer_default = Utils.findRequiredViewAsType(source, R.id.re_offer_default, "field 'mre_offer_default'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPlanlistActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rev_shoppingPlan = null;
    target.mre_offer_default = null;
  }
}
