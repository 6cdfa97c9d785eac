/*
 * Connects a plan-row holder of ShoppingPlanListAdapter to its layout. The constructor finds the
 * name, date and mall-name texts, two linear layouts, the accept and delete icons and the nested
 * friends RecyclerView, and assigns them to the holder. unbind() clears the same eight fields. The
 * stored holder is cleared first in unbind(), so a second unbind() throws IllegalStateException.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class ShoppingPlanListAdapter$sViewHolder_ViewBinding implements Unbinder {
  private ShoppingPlanListAdapter.sViewHolder target;

  @UiThread
  public ShoppingPlanListAdapter$sViewHolder_ViewBinding(
      ShoppingPlanListAdapter.sViewHolder target, View source) {
    this.target = target;

    // Every view is required: a missing id or a view of another type makes the lookup throw, so
    // the plan row layout must define all eight with these types.
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", TextView.class);
    target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tv_Date'", TextView.class);
    target.tv_mall_name = Utils.findRequiredViewAsType(source, R.id.tv_mall_name, "field 'tv_mall_name'", TextView.class);
    target.lin_layout = Utils.findRequiredViewAsType(source, R.id.lin_layout, "field 'lin_layout'", LinearLayout.class);
    target.iv_accept = Utils.findRequiredViewAsType(source, R.id.iv_accept, "field 'iv_accept'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.lin_rights = Utils.findRequiredViewAsType(source, R.id.lin_rights, "field 'lin_rights'", LinearLayout.class);
    target.rev_friends = Utils.findRequiredViewAsType(source, R.id.rev_friends, "field 'rev_friends'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPlanListAdapter.sViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Name = null;
    target.tv_Date = null;
    target.tv_mall_name = null;
    target.lin_layout = null;
    target.iv_accept = null;
    target.iv_delete = null;
    target.lin_rights = null;
    target.rev_friends = null;
  }
}
