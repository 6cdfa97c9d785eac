/*
 * Connects ParkingHistoryActivity's four bound view fields and its booking click handler to views
 * found under a root view, and clears them in unbind. The one-argument constructor uses the
 * window's decor view, so the lookups cover the whole window.
 */
package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class ParkingHistoryActivity_ViewBinding implements Unbinder {
  private ParkingHistoryActivity target;

  /**
   * Holds the booking button so that unbind can detach its click listener.
   */
  private View view2131296320;

  @UiThread
  public ParkingHistoryActivity_ViewBinding(ParkingHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingHistoryActivity_ViewBinding(final ParkingHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has the
    // wrong type, so the layout must contain all four views.
    target.rvParkingHistory = Utils.findRequiredViewAsType(source, R.id.rvParkingHistory, "field 'rvParkingHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddParking, "field 'btnAddParking' and method 'startParkingActivity'");
    target.btnAddParking = Utils.castView(view, R.id.btnAddParking, "field 'btnAddParking'", Button.class);
    view2131296320 = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables it, so one fast
    // double tap opens the booking screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startParkingActivity();
      }
    });
    target.ivEmaptyView = Utils.findRequiredViewAsType(source, R.id.ivEmaptyView, "field 'ivEmaptyView'", ImageView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingHistoryActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParkingHistory = null;
    target.btnAddParking = null;
    target.ivEmaptyView = null;
    target.txt_info = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
