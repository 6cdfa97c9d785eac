/*
 * Binds each view field of the similar-shop row holder to its view in the inflated row, and clears
 * those fields again on unbind. The constructor looks up every id in the source view with
 * findRequiredViewAsType, which fails at bind time if a view is missing or has the wrong type.
 * unbind can run only once per binding, because it drops its own target reference first. The
 * adapter's holder writes nothing itself; its fields are filled here.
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

public class SimilarShoplistAdapter$sViewHolder_ViewBinding implements Unbinder {
  private SimilarShoplistAdapter.sViewHolder target;

  @UiThread
  public SimilarShoplistAdapter$sViewHolder_ViewBinding(SimilarShoplistAdapter.sViewHolder target,
      View source) {
    this.target = target;

    target.mtxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_shopname, "field 'mtxtTitle'", TextView.class);
    target.mtxt_flore = Utils.findRequiredViewAsType(source, R.id.txt_flore, "field 'mtxt_flore'", TextView.class);
    target.mtxt_mallname = Utils.findRequiredViewAsType(source, R.id.txt_mallname, "field 'mtxt_mallname'", TextView.class);
    target.mtxt_like = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'mtxt_like'", TextView.class);
    target.mtxt_defshopname = Utils.findRequiredViewAsType(source, R.id.txt_defshopname, "field 'mtxt_defshopname'", TextView.class);
    target.mshopImage = Utils.findRequiredViewAsType(source, R.id.shopImage, "field 'mshopImage'", ImageView.class);
    target.mlin_shop = Utils.findRequiredViewAsType(source, R.id.lin_shop, "field 'mlin_shop'", LinearLayout.class);
    target.mlayout_shop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'mlayout_shop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarShoplistAdapter.sViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so callers must pair each binding
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer refers to the
    // holder once this method returns.
    this.target = null;

    // Nulling each field releases the row's views, so the holder no longer keeps them alive after
    // unbind.
    target.mtxtTitle = null;
    target.mtxt_flore = null;
    target.mtxt_mallname = null;
    target.mtxt_like = null;
    target.mtxt_defshopname = null;
    target.mshopImage = null;
    target.mlin_shop = null;
    target.mlayout_shop = null;
  }
}
