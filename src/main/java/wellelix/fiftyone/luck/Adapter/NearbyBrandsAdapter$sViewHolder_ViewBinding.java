/*
 * Connects the five view fields of NearbyBrandsAdapter.sViewHolder to their views by ID in the
 * row, and unbind nulls them again so the holder stops referencing the views.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class NearbyBrandsAdapter$sViewHolder_ViewBinding implements Unbinder {
  private NearbyBrandsAdapter.sViewHolder target;

  @UiThread
  public NearbyBrandsAdapter$sViewHolder_ViewBinding(NearbyBrandsAdapter.sViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception, naming the quoted field, if the ID is missing
    // from the row or the view is not of the given type.
    target.mtxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_shopName, "field 'mtxtTitle'", TextView.class);
    target.mtxt_km = Utils.findRequiredViewAsType(source, R.id.txt_km, "field 'mtxt_km'", TextView.class);
    target.mtxt_like = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'mtxt_like'", TextView.class);
    target.mtxt_stores = Utils.findRequiredViewAsType(source, R.id.txt_stores, "field 'mtxt_stores'", TextView.class);
    target.mshopImage = Utils.findRequiredViewAsType(source, R.id.shopImage, "field 'mshopImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyBrandsAdapter.sViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtxtTitle = null;
    target.mtxt_km = null;
    target.mtxt_like = null;
    target.mtxt_stores = null;
    target.mshopImage = null;
  }
}
