/*
 * Implements ButterKnife's Unbinder for NearbyShopCategoryAdapter.sViewHolder. The constructor
 * looks up each bound view in the row by id and assigns it to the matching holder field, and
 * unbind sets those fields back to null.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class NearbyShopCategoryAdapter$sViewHolder_ViewBinding implements Unbinder {
  private NearbyShopCategoryAdapter.sViewHolder target;

  @UiThread
  public NearbyShopCategoryAdapter$sViewHolder_ViewBinding(NearbyShopCategoryAdapter.sViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, naming the quoted field in the message.
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.mshopImage = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'mshopImage'", ImageView.class);
    target.layout_shop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'layout_shop'", RelativeLayout.class);
    target.lin_cat = Utils.findRequiredViewAsType(source, R.id.lin_cat, "field 'lin_cat'", LinearLayout.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopCategoryAdapter.sViewHolder target = this.target;
    // Only one unbind is allowed: target is nulled first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_category = null;
    target.mshopImage = null;
    target.layout_shop = null;
    target.lin_cat = null;
    target.view_divider = null;
  }
}
