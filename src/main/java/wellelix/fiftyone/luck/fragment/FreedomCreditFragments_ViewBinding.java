/*
 * Links the three @BindView fields of FreedomCreditFragments to views in a given layout and later
 * clears them. The constructor finds each view by id and type and assigns it to the target, and
 * unbind nulls the same fields. Each instance serves one binding, and a second unbind throws.
 */
package wellelix.fiftyone.luck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class FreedomCreditFragments_ViewBinding implements Unbinder {
  private FreedomCreditFragments target;

  @UiThread
  public FreedomCreditFragments_ViewBinding(FreedomCreditFragments target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing from source or the view is not of the given class.
    target.rvCredit = Utils.findRequiredViewAsType(source, R.id.rvCredit, "field 'rvCredit'", RecyclerView.class);
    target.tvTotalCreditUtilized = Utils.findRequiredViewAsType(source, R.id.tvTotalCreditUtilized, "field 'tvTotalCreditUtilized'", TextView.class);
    target.tvTotalCreditUtilizedValue = Utils.findRequiredViewAsType(source, R.id.tvTotalCreditUtilizedValue, "field 'tvTotalCreditUtilizedValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreedomCreditFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.rvCredit = null;
    target.tvTotalCreditUtilized = null;
    target.tvTotalCreditUtilizedValue = null;
  }
}
