/*
 * Binds an AddParkingInfoActivity's views to its fields and wires two click handlers, then undoes
 * both in unbind. The constructor looks up each view by id under a source view, which is the
 * window's decor view when only the activity is given. Butter Knife's Utils fails the lookup when
 * a view is missing or of the wrong type. The two clickable views are kept in fields so that
 * unbind can remove their listeners. unbind may run only once, because a second call throws.
 */
package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class AddParkingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so null here doubles as the "already unbound"
   * flag.
   */
  private AddParkingInfoActivity target;

  /**
   * Keeps the btnAddParking view so unbind can detach its click listener.
   */
  private View view2131296320;

  /**
   * Keeps the rlAddParkingImage view so unbind can detach its click listener.
   */
  private View view2131296906;

  @UiThread
  public AddParkingInfoActivity_ViewBinding(AddParkingInfoActivity target) {
    // Using the decor view as the root lets the lookup reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddParkingInfoActivity_ViewBinding(final AddParkingInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivParkingImage = Utils.findRequiredViewAsType(source, R.id.ivParkingImage, "field 'ivParkingImage'", ImageView.class);
    target.acMallName = Utils.findRequiredViewAsType(source, R.id.acMallName, "field 'acMallName'", AutoCompleteTextView.class);
    target.etParkingInfo = Utils.findRequiredViewAsType(source, R.id.etParkingInfo, "field 'etParkingInfo'", EditText.class);
    target.etParkingAmount = Utils.findRequiredViewAsType(source, R.id.etParkingAmount, "field 'etParkingAmount'", EditText.class);
    // The raw View is found first so the same object can both get the listener and be cast into
    // the typed field; the quoted text only feeds the error message.
    view = Utils.findRequiredView(source, R.id.btnAddParking, "field 'btnAddParking' and method 'addParkingInfo'");
    target.btnAddParking = Utils.castView(view, R.id.btnAddParking, "field 'btnAddParking'", Button.class);
    view2131296320 = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks, so a double tap triggers
    // addParkingInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParkingInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddParkingImage, "field 'rlAddParkingImage' and method 'pickImage'");
    target.rlAddParkingImage = Utils.castView(view, R.id.rlAddParkingImage, "field 'rlAddParkingImage'", RelativeLayout.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickImage();
      }
    });
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.txtRateTitle = Utils.findRequiredViewAsType(source, R.id.txtRateTitle, "field 'txtRateTitle'", TextView.class);
    target.tiAmount = Utils.findRequiredViewAsType(source, R.id.tiAmount, "field 'tiAmount'", TextInputLayout.class);
    target.tiDescrption = Utils.findRequiredViewAsType(source, R.id.tiDescrption, "field 'tiDescrption'", TextInputLayout.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParkingInfoActivity target = this.target;
    // Copying to a local and nulling the field before clearing makes a repeat call fail fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivParkingImage = null;
    target.acMallName = null;
    target.etParkingInfo = null;
    target.etParkingAmount = null;
    target.btnAddParking = null;
    target.rlAddParkingImage = null;
    target.ivCamera = null;
    target.txtRateTitle = null;
    target.tiAmount = null;
    target.tiDescrption = null;
    target.txt_error = null;

    // Removing the anonymous listeners drops their captured reference to the activity.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
  }
}
