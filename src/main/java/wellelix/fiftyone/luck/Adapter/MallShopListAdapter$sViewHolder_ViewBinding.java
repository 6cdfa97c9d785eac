/*
 * Links the view fields of MallShopListAdapter.sViewHolder to the matching child views of a row
 * and later releases them. The constructor looks up each field by its id, and any field whose view
 * is missing or has the wrong type stops construction. unbind nulls all seven fields and clears
 * the stored target, so a second call throws.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class MallShopListAdapter$sViewHolder_ViewBinding implements Unbinder {
  private MallShopListAdapter.sViewHolder target;

  @UiThread
  public MallShopListAdapter$sViewHolder_ViewBinding(MallShopListAdapter.sViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.mimg_call = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'mimg_call'", ImageView.class);
    target.mtxt_shop = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mtxt_shop'", TextView.class);
    target.mtxt_floor = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mtxt_floor'", TextView.class);
    target.mtxt_like = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'mtxt_like'", TextView.class);
    target.mtxt_ratingValue = Utils.findRequiredViewAsType(source, R.id.txt_ratingValue, "field 'mtxt_ratingValue'", TextView.class);
    target.mlayoutimage = Utils.findRequiredViewAsType(source, R.id.layoutimage, "field 'mlayoutimage'", LinearLayout.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallShopListAdapter.sViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the binding no longer references the
    // holder once unbind returns.
    this.target = null;

    target.mimg_call = null;
    target.mtxt_shop = null;
    target.mtxt_floor = null;
    target.mtxt_like = null;
    target.mtxt_ratingValue = null;
    target.mlayoutimage = null;
    target.txt_category = null;
  }
}
