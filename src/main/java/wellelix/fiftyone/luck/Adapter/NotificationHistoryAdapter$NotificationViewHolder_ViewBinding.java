/*
 * Connects one notification row's views to the holder's fields and later clears them. The
 * constructor looks up each id under source and casts the view to the field's type. The first
 * seven ids must exist. The accept, reject, shopping-plan, reward and two layout ids may be
 * absent, and their fields are then left null. unbind() nulls every field the constructor set and
 * drops the target, so it can run only once per binding.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import wellelix.fiftyone.luck.R;

public class NotificationHistoryAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value here marks the binding as already cleared.
   */
  private NotificationHistoryAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationHistoryAdapter$NotificationViewHolder_ViewBinding(NotificationHistoryAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    // Required lookups throw an error naming the field when the id is missing or the view is not
    // of the expected class.
    target.tvNotifcationName = Utils.findRequiredViewAsType(source, R.id.tvNotifcationName, "field 'tvNotifcationName'", TextView.class);
    target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tvNotificationDate, "field 'tvNotificationDate'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvNotificationDesc = Utils.findRequiredViewAsType(source, R.id.tvNotificationDesc, "field 'tvNotificationDesc'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivNotificationImage = Utils.findRequiredViewAsType(source, R.id.ivNotificationImage, "field 'ivNotificationImage'", CircleImageView.class);
    target.llMainNotification = Utils.findRequiredViewAsType(source, R.id.llMainNotification, "field 'llMainNotification'", LinearLayout.class);
    // Optional lookups return null when the id is missing, so these fields can be null for a
    // layout without those views.
    target.btn_accept = Utils.findOptionalViewAsType(source, R.id.btn_accept, "field 'btn_accept'", Button.class);
    target.btn_reject = Utils.findOptionalViewAsType(source, R.id.btn_reject, "field 'btn_reject'", Button.class);
    target.btn_shopping_plan = Utils.findOptionalViewAsType(source, R.id.btn_shopping_plan, "field 'btn_shopping_plan'", Button.class);
    target.txt_reward_points = Utils.findOptionalViewAsType(source, R.id.txt_reward_points, "field 'txt_reward_points'", TextView.class);
    target.lin_plan_created = Utils.findOptionalViewAsType(source, R.id.lin_plan_created, "field 'lin_plan_created'", LinearLayout.class);
    target.lin_accept = Utils.findOptionalViewAsType(source, R.id.lin_accept, "field 'lin_accept'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationHistoryAdapter.NotificationViewHolder target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotifcationName = null;
    target.tvNotificationDate = null;
    target.tv_time = null;
    target.tvNotificationDesc = null;
    target.ivDelete = null;
    target.ivNotificationImage = null;
    target.llMainNotification = null;
    target.btn_accept = null;
    target.btn_reject = null;
    target.btn_shopping_plan = null;
    target.txt_reward_points = null;
    target.lin_plan_created = null;
    target.lin_accept = null;
  }
}
