/*
 * Binds the ten view fields of the trending-store row holder to the matching views in the inflated
 * row, and clears them on unbind. Each lookup goes through findRequiredViewAsType, which fails at
 * bind time if an id is absent or the view has another type. Some field names differ from their
 * ids: mshopImage comes from img_Shop, mtxt_flore from txt_floor, and mtxt_shopName from txt_shop.
 * Keep those pairs together when renaming. unbind may run once; a second call throws.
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

public class TrendingStoreAdapter$sViewHolder_ViewBinding implements Unbinder {
  private TrendingStoreAdapter.sViewHolder target;

  @UiThread
  public TrendingStoreAdapter$sViewHolder_ViewBinding(TrendingStoreAdapter.sViewHolder target,
      View source) {
    this.target = target;

    // The layout must contain every id listed below with the stated widget type, or constructing
    // the binding fails.
    target.mshopImage = Utils.findRequiredViewAsType(source, R.id.img_Shop, "field 'mshopImage'", ImageView.class);
    target.mtxt_flore = Utils.findRequiredViewAsType(source, R.id.txt_floor, "field 'mtxt_flore'", TextView.class);
    target.mtxt_shopName = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'mtxt_shopName'", TextView.class);
    target.mtxt_like = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'mtxt_like'", TextView.class);
    target.mtxt_ratingValue = Utils.findRequiredViewAsType(source, R.id.txt_ratingValue, "field 'mtxt_ratingValue'", TextView.class);
    target.mtxt_offers = Utils.findRequiredViewAsType(source, R.id.txt_offers, "field 'mtxt_offers'", TextView.class);
    target.mtxt_offercount = Utils.findRequiredViewAsType(source, R.id.txt_offercount, "field 'mtxt_offercount'", TextView.class);
    target.mlin_offers = Utils.findRequiredViewAsType(source, R.id.lin_offers, "field 'mlin_offers'", LinearLayout.class);
    target.layoutimage = Utils.findRequiredViewAsType(source, R.id.layoutimage, "field 'layoutimage'", RelativeLayout.class);
    target.txt_defshopname = Utils.findRequiredViewAsType(source, R.id.txt_defshopname, "field 'txt_defshopname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendingStoreAdapter.sViewHolder target = this.target;
    // The target is nulled on the first unbind, so a repeated call lands here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the row's views be released even while the holder object lives on.
    target.mshopImage = null;
    target.mtxt_flore = null;
    target.mtxt_shopName = null;
    target.mtxt_like = null;
    target.mtxt_ratingValue = null;
    target.mtxt_offers = null;
    target.mtxt_offercount = null;
    target.mlin_offers = null;
    target.layoutimage = null;
    target.txt_defshopname = null;
  }
}
