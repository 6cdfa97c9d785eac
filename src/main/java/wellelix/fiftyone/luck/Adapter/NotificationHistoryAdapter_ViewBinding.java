/*
 * Links the delete view in a NotificationHistoryAdapter layout to its deleteNotification method,
 * and removes that link on unbind.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class NotificationHistoryAdapter_ViewBinding implements Unbinder {
  private NotificationHistoryAdapter target;

  private View ivDelete;

  @UiThread
  public NotificationHistoryAdapter_ViewBinding(final NotificationHistoryAdapter target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife throws here if the layout lacks ivDelete; the text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ivDelete, "method 'deleteNotification'");
    ivDelete = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls deleteNotification once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener stops the view from holding the adapter after unbind.
    ivDelete.setOnClickListener(null);
    ivDelete = null;


  }
}
