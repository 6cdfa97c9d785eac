/*
 * Binds the three views of a ShoppingSearchbyKeywordAdapter row holder by id and clears them again
 * in unbind. The holder's @BindView fields are filled through this class when ButterKnife.bind
 * runs.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class ShoppingSearchbyKeywordAdapter$sViewHolder_ViewBinding implements Unbinder {
  private ShoppingSearchbyKeywordAdapter.sViewHolder target;

  @UiThread
  public ShoppingSearchbyKeywordAdapter$sViewHolder_ViewBinding(ShoppingSearchbyKeywordAdapter.sViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the quoted field.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.Layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mcard_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mcard_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingSearchbyKeywordAdapter.sViewHolder target = this.target;
    // unbind may run only once; target is nulled after the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mName = null;
    target.mLinearLayout = null;
    target.mcard_view = null;
  }
}
