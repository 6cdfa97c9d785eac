/*
 * Connects NotificationHistoryActivity's @BindView fields and its @OnClick method to views found
 * under a root view, and undoes all of it in unbind. ButterKnife.bind(activity) finds this class
 * by its name and calls the one-argument constructor, which searches the whole window.
 */
package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class NotificationHistoryActivity_ViewBinding implements Unbinder {
  private NotificationHistoryActivity target;

  /**
   * Holds the add-parking button so that unbind can remove the click listener set on it.
   */
  private View view2131296320;

  @UiThread
  public NotificationHistoryActivity_ViewBinding(NotificationHistoryActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole window, header
    // included, not just the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationHistoryActivity_ViewBinding(final NotificationHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing from the layout or
    // the view has the wrong type, so a layout change that drops one of these views fails at bind
    // time.
    target.rvParkingHistory = Utils.findRequiredViewAsType(source, R.id.rvParkingHistory, "field 'rvParkingHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddParking, "field 'fbAddParking' and method 'startParkingActivity'");
    target.fbAddParking = Utils.castView(view, R.id.btnAddParking, "field 'fbAddParking'", Button.class);
    view2131296320 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread re-enables
    // it, so a fast double tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startParkingActivity();
      }
    });
    target.ivEmaptyView = Utils.findRequiredViewAsType(source, R.id.ivEmaptyView, "field 'ivEmaptyView'", ImageView.class);
    target.mre_offer_default = Utils.findRequiredViewAsType(source, R.id.re_offer_default, "field 'mre_offer_default'", RelativeLayout.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationHistoryActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParkingHistory = null;
    target.fbAddParking = null;
    target.ivEmaptyView = null;
    target.mre_offer_default = null;
    target.txt_info = null;

    // Removing the listener releases the inner class's reference to the activity, so the button no
    // longer holds it.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
