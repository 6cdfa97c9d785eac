/*
 * Connects a contact-row holder of ShoppingPlanListContactAdapter to its layout. The constructor
 * finds the name and mobile texts, the delete and accept icons, the circular profile picture and
 * the image container, and stores them in the holder. unbind() sets all six fields back to null.
 * The stored holder is cleared at the start of unbind(), so only the first call succeeds and a
 * later one throws IllegalStateException.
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

import com.prilebex.roundimage.CircularImageView;

import wellelix.fiftyone.luck.R;

public class ShoppingPlanListContactAdapter$sViewHolder_ViewBinding implements Unbinder {
  private ShoppingPlanListContactAdapter.sViewHolder target;

  @UiThread
  public ShoppingPlanListContactAdapter$sViewHolder_ViewBinding(
      ShoppingPlanListContactAdapter.sViewHolder target, View source) {
    this.target = target;

    // If any of the six ids is missing from the row layout, or belongs to a view of another type,
    // construction throws.
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_Name'", TextView.class);
    target.txt_mobileno = Utils.findRequiredViewAsType(source, R.id.txt_mobileno, "field 'txt_mobileno'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.profile_pic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profile_pic'", CircularImageView.class);
    target.iv_accept = Utils.findRequiredViewAsType(source, R.id.iv_accept, "field 'iv_accept'", ImageView.class);
    target.layImage = Utils.findRequiredViewAsType(source, R.id.layImage, "field 'layImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPlanListContactAdapter.sViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Name = null;
    target.txt_mobileno = null;
    target.iv_delete = null;
    target.profile_pic = null;
    target.iv_accept = null;
    target.layImage = null;
  }
}
