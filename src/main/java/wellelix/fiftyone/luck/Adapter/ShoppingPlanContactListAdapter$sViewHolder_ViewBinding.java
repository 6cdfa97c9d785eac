/*
 * Connects a contact-row holder of ShoppingPlanContactListAdapter to its layout. The constructor
 * finds the name text, mobile-number text, delete icon and profile picture in the row and stores
 * them in the holder's fields, and unbind() sets them back to null. The holder is kept in a field
 * between the two calls and is cleared at the start of unbind(), so only the first unbind()
 * succeeds and a second one throws.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilebex.roundimage.CircularImageView;

import wellelix.fiftyone.luck.R;

public class ShoppingPlanContactListAdapter$sViewHolder_ViewBinding implements Unbinder {
  private ShoppingPlanContactListAdapter.sViewHolder target;

  @UiThread
  public ShoppingPlanContactListAdapter$sViewHolder_ViewBinding(
      ShoppingPlanContactListAdapter.sViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or belongs to a view of another
    // type, so the layout and these field types must match.
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_Name'", TextView.class);
    target.txt_mobileno = Utils.findRequiredViewAsType(source, R.id.txt_mobileno, "field 'txt_mobileno'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.profile_pic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profile_pic'", CircularImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPlanContactListAdapter.sViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Name = null;
    target.txt_mobileno = null;
    target.iv_delete = null;
    target.profile_pic = null;
  }
}
