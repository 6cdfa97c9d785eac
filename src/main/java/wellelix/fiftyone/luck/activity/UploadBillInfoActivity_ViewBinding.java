/*
 * Wires UploadBillInfoActivity's view fields and click handlers to the views in its layout, then
 * releases them again. The one-argument constructor passes the activity's decor view to the
 * two-argument one. That constructor looks up each required view by id and casts it to its field
 * type. For clickable views it also keeps the view in a private field and installs a debounced
 * listener that calls the matching activity method. unbind may be called only once after binding;
 * it nulls every field it set and detaches every listener it installed.
 */
package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.widget.CustomeSpinner;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and call unbind when its
 * views go away.
 */
public class UploadBillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  private UploadBillInfoActivity target;

  /**
   * Each ...ClickView field keeps the view that received a listener, so unbind can remove that
   * listener even after the activity's own field has been nulled.
   */
  private View btnAddParkingClickView;
  private View rlAddParkingImageClickView;
  private View txtMallClickView;
  private View chkSkipClickView;
  private View tvNextClickView;
  private View reHelpClickView;
  private View txtHelpClickView;

  @UiThread
  public UploadBillInfoActivity_ViewBinding(UploadBillInfoActivity target) {
    // Binds against the whole window, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadBillInfoActivity_ViewBinding(final UploadBillInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout change surfaces here at bind time.
    target.ivParkingImage = Utils.findRequiredViewAsType(source, R.id.ivParkingImage, "field 'ivParkingImage'", ImageView.class);
    target.acStore = Utils.findRequiredViewAsType(source, R.id.acStore, "field 'acStore'", AutoCompleteTextView.class);
    target.etParkingAmount = Utils.findRequiredViewAsType(source, R.id.etParkingAmount, "field 'etParkingAmount'", EditText.class);
    // The lookup and the cast are split so that the same view can both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnAddParking, "field 'btnAddParking' and method 'addInfo'");
    target.btnAddParking = Utils.castView(view, R.id.btnAddParking, "field 'btnAddParking'", Button.class);
    btnAddParkingClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // fast double tap calls addInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddParkingImage, "field 'rlAddParkingImage' and method 'pickImage'");
    target.rlAddParkingImage = Utils.castView(view, R.id.rlAddParkingImage, "field 'rlAddParkingImage'", RelativeLayout.class);
    rlAddParkingImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickImage();
      }
    });
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.txt_upload = Utils.findRequiredViewAsType(source, R.id.txt_upload, "field 'txt_upload'", TextView.class);
    target.tiAmount = Utils.findRequiredViewAsType(source, R.id.tiAmount, "field 'tiAmount'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_Mall, "field 'txt_Mall' and method 'Mall'");
    target.txt_Mall = Utils.castView(view, R.id.txt_Mall, "field 'txt_Mall'", TextView.class);
    txtMallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Mall();
      }
    });
    target.sp_mall = Utils.findRequiredViewAsType(source, R.id.sp_mall, "field 'sp_mall'", CustomeSpinner.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    // chk_skip is a CheckBox, so its own toggle still happens and the listener then calls chk_skip
    // on the activity, which can read the new checked state.
    view = Utils.findRequiredView(source, R.id.chk_skip, "method 'chk_skip'");
    target.chk_skip = Utils.castView(view, R.id.chk_skip, "field 'chk_skip'", CheckBox.class);
    chkSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chk_skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // Unlike the other lookups this one is optional: findViewById returns null when the id is
    // absent and throws nothing, so code using inc_help_bill must allow for null.
    target.inc_help_bill = source.findViewById(R.id.inc_help_bill);
    view = Utils.findRequiredView(source, R.id.re_help, "method 'help'");
    target.re_help = Utils.castView(view, R.id.re_help, "field 're_help'", RelativeLayout.class);
    reHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help, "method 'help_bill_info'");
    target.txt_help = Utils.castView(view, R.id.txt_help, "field 'txt_help'", TextView.class);
    txtHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help_bill_info();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBillInfoActivity target = this.target;
    // A second call fails fast here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity lives on; any later use of
    // them in the activity shows up as a NullPointerException.
    target.ivParkingImage = null;
    target.acStore = null;
    target.etParkingAmount = null;
    target.btnAddParking = null;
    target.rlAddParkingImage = null;
    target.ivCamera = null;
    target.txt_upload = null;
    target.tiAmount = null;
    target.txt_Mall = null;
    target.sp_mall = null;
    target.txt_error = null;
    target.parent_layout = null;
    target.chk_skip = null;
    target.tv_next = null;
    target.inc_help_bill = null;
    target.re_help = null;
    target.txt_help = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    btnAddParkingClickView.setOnClickListener(null);
    btnAddParkingClickView = null;
    rlAddParkingImageClickView.setOnClickListener(null);
    rlAddParkingImageClickView = null;
    txtMallClickView.setOnClickListener(null);
    txtMallClickView = null;
    chkSkipClickView.setOnClickListener(null);
    chkSkipClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    reHelpClickView.setOnClickListener(null);
    reHelpClickView = null;
    txtHelpClickView.setOnClickListener(null);
    txtHelpClickView = null;
  }
}
