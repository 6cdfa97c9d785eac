/*
 * Binds the six view fields of a ParkingHistoryAdapter.ParkingHistoryViewHolder to child views of
 * an inflated row by resource id, and sets them back to null on unbind. Each lookup uses
 * findRequiredViewAsType, so the row layout must contain every id with a view of the declared
 * type, or construction fails with an exception naming the field.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class ParkingHistoryAdapter$ParkingHistoryViewHolder_ViewBinding implements Unbinder {
  private ParkingHistoryAdapter.ParkingHistoryViewHolder target;

  @UiThread
  public ParkingHistoryAdapter$ParkingHistoryViewHolder_ViewBinding(
      ParkingHistoryAdapter.ParkingHistoryViewHolder target, View source) {
    this.target = target;

    target.ivParkingImageShow = Utils.findRequiredViewAsType(source, R.id.ivParkingImageShow, "field 'ivParkingImageShow'", ImageView.class);
    // The field tvMallName is looked up under the id txt_mallName, not under an id of its own
    // name.
    target.tvMallName = Utils.findRequiredViewAsType(source, R.id.txt_mallName, "field 'tvMallName'", TextView.class);
    target.btn_upload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btn_upload'", Button.class);
    target.tvParkingTime = Utils.findRequiredViewAsType(source, R.id.tvParkingTime, "field 'tvParkingTime'", TextView.class);
    target.tvMallAddress = Utils.findRequiredViewAsType(source, R.id.tvMallAddress, "field 'tvMallAddress'", TextView.class);
    target.tvParkingDate = Utils.findRequiredViewAsType(source, R.id.tvParkingDate, "field 'tvParkingDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingHistoryAdapter.ParkingHistoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes the check above fail on any later call.
    this.target = null;

    target.ivParkingImageShow = null;
    target.tvMallName = null;
    target.btn_upload = null;
    target.tvParkingTime = null;
    target.tvMallAddress = null;
    target.tvParkingDate = null;
  }
}
