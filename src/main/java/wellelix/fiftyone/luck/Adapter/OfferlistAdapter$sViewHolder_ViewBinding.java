/*
 * Fills the four view fields of an OfferlistAdapter.sViewHolder from its row layout and sets them
 * back to null on unbind. The constructor must run before the holder's fields are read, which
 * sViewHolder's constructor ensures.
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

public class OfferlistAdapter$sViewHolder_ViewBinding implements Unbinder {
  private OfferlistAdapter.sViewHolder target;

  @UiThread
  public OfferlistAdapter$sViewHolder_ViewBinding(OfferlistAdapter.sViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the text
    // names the field in that error.
    target.txtOffer = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtOffer'", TextView.class);
    target.mtxt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mtxt_address'", TextView.class);
    target.mtxt_duration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mtxt_duration'", TextView.class);
    target.mImgOffer = Utils.findRequiredViewAsType(source, R.id.ImgOffer, "field 'mImgOffer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared after the binding's own reference is nulled.
    OfferlistAdapter.sViewHolder target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOffer = null;
    target.mtxt_address = null;
    target.mtxt_duration = null;
    target.mImgOffer = null;
  }
}
