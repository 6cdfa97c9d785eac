/*
 * Binds the four views of a ShoppingSelectedKeywordsAdapter row holder, including the img_cross
 * icon, and releases them in unbind. It writes the holder's fields directly, so those fields must
 * be visible from this package. The holder's constructor triggers this binding through
 * ButterKnife.bind.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class ShoppingSelectedKeywordsAdapter$sViewHolder_ViewBinding implements Unbinder {
  private ShoppingSelectedKeywordsAdapter.sViewHolder target;

  @UiThread
  public ShoppingSelectedKeywordsAdapter$sViewHolder_ViewBinding(
      ShoppingSelectedKeywordsAdapter.sViewHolder target, View source) {
    this.target = target;

    // Every view is required: an absent id or a view of another type throws, and the message names
    // the quoted field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.Layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mcard_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mcard_view'", CardView.class);
    target.img_cross = Utils.findRequiredViewAsType(source, R.id.img_cross, "field 'img_cross'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingSelectedKeywordsAdapter.sViewHolder target = this.target;
    // Guards against a second unbind. target is nulled after the first call, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mName = null;
    target.mLinearLayout = null;
    target.mcard_view = null;
    target.img_cross = null;
  }
}
