/*
 * Binds the six TextViews of a credit row to the fields of
 * FreedomCreditListAdapter.ParkingHistoryViewHolder, and clears them again in unbind.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class FreedomCreditListAdapter$ParkingHistoryViewHolder_ViewBinding implements Unbinder {
  private FreedomCreditListAdapter.ParkingHistoryViewHolder target;

  @UiThread
  public FreedomCreditListAdapter$ParkingHistoryViewHolder_ViewBinding(FreedomCreditListAdapter.ParkingHistoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses the ButterKnife helper that requires the view to exist with the expected
    // type; the quoted field name goes into the error message if the ID is missing from the
    // layout.
    target.tvUtilName = Utils.findRequiredViewAsType(source, R.id.tvUtilName, "field 'tvUtilName'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tvCredit, "field 'tvCredit'", TextView.class);
    target.tvOfferBlocedName = Utils.findRequiredViewAsType(source, R.id.tvOfferBlocedName, "field 'tvOfferBlocedName'", TextView.class);
    target.tvUtilDate = Utils.findRequiredViewAsType(source, R.id.tvUtilDate, "field 'tvUtilDate'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_marketName = Utils.findRequiredViewAsType(source, R.id.tv_marketName, "field 'tv_marketName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreedomCreditListAdapter.ParkingHistoryViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException. The target reference is dropped before the
    // fields are nulled, so the binding holds no holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUtilName = null;
    target.tvCredit = null;
    target.tvOfferBlocedName = null;
    target.tvUtilDate = null;
    target.tv_name = null;
    target.tv_marketName = null;
  }
}
