/*
 * Connects MobileVerificationActivity's view fields and click handlers to its layout through
 * Butter Knife. The constructor finds each required view under a source view, checks its type and
 * stores it in the activity's field. For eight clickable views it also installs a debouncing
 * listener that calls the matching activity method, keeping each view so unbind can detach it
 * later. unbind reverses all of this and may run only once per binding.
 */
package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.widget.CustomeSpinner;

public class MobileVerificationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  private MobileVerificationActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View submitClickView;
  private View dialnoClickView;
  private View otpResendClickView;
  private View skipTextClickView;
  private View applyClickView;
  private View verifyClickView;
  private View completeProfileClickView;
  private View skipButtonClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public MobileVerificationActivity_ViewBinding(MobileVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong type. The quoted text names
   * the field and method in that error.
   */
  @UiThread
  public MobileVerificationActivity_ViewBinding(final MobileVerificationActivity target,
      View source) {
    this.target = target;

    // Reused for every view that also gets a click handler: it is found once, cast into the field
    // and kept for unbind.
    View view;
    target.edt_mobileno = Utils.findRequiredViewAsType(source, R.id.edt_mobileno, "field 'edt_mobileno'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'getMobileNo'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, then forwards the click to getMobileNo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMobileNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dialno, "field 'txt_dialno' and method 'setCountryCode'");
    target.txt_dialno = Utils.castView(view, R.id.txt_dialno, "field 'txt_dialno'", TextView.class);
    dialnoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCountryCode();
      }
    });
    // The spinner is bound as the project's CustomeSpinner type. A plain Spinner in the layout
    // would fail the type check.
    target.mspinner_country = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'mspinner_country'", CustomeSpinner.class);
    target.txt_otp = Utils.findRequiredViewAsType(source, R.id.txt_otp, "field 'txt_otp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_otp_resend, "field 'txt_otp_resend' and method 'reSendOtp'");
    target.txt_otp_resend = Utils.castView(view, R.id.txt_otp_resend, "field 'txt_otp_resend'", TextView.class);
    otpResendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSendOtp();
      }
    });
    target.edt_otp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edt_otp'", EditText.class);
    target.txt_refTitle = Utils.findRequiredViewAsType(source, R.id.txt_refTitle, "field 'txt_refTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_skip, "field 'tx_skip' and method 'skipReferalCode'");
    target.tx_skip = Utils.castView(view, R.id.tx_skip, "field 'tx_skip'", TextView.class);
    skipTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipReferalCode();
      }
    });
    target.lin_otp = Utils.findRequiredViewAsType(source, R.id.lin_otp, "field 'lin_otp'", LinearLayout.class);
    target.edt_refcode = Utils.findRequiredViewAsType(source, R.id.edt_refcode, "field 'edt_refcode'", EditText.class);
    target.lin_mobileno = Utils.findRequiredViewAsType(source, R.id.lin_mobileno, "field 'lin_mobileno'", LinearLayout.class);
    target.lin_referral = Utils.findRequiredViewAsType(source, R.id.lin_referral, "field 'lin_referral'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'addRefralCode'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRefralCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btn_verify' and method 'otpVerifiedManually'");
    target.btn_verify = Utils.castView(view, R.id.btn_verify, "field 'btn_verify'", Button.class);
    verifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpVerifiedManually();
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.mtxt_country = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'mtxt_country'", TextView.class);
    target.mtxt_mobileno = Utils.findRequiredViewAsType(source, R.id.txt_mobileno, "field 'mtxt_mobileno'", TextView.class);
    target.lin_profile = Utils.findRequiredViewAsType(source, R.id.lin_profile, "field 'lin_profile'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_complete_profile, "field 'btn_complete_profile' and method 'complteProfile'");
    target.btn_complete_profile = Utils.castView(view, R.id.btn_complete_profile, "field 'btn_complete_profile'", Button.class);
    completeProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complteProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'skip'");
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", Button.class);
    skipButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    // Binds the last field. Button layouts need no listener here and are not kept for unbind.
    target.llBtnLayout = Utils.findRequiredViewAsType(source, R.id.llBtnLayout, "field 'llBtnLayout'", LinearLayout.class);
  }

  /**
   * Callers overriding this must call through to it, since it alone clears the bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MobileVerificationActivity target = this.target;
    // A second call finds target already null and throws, instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails fast even if a step below throws.
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.edt_mobileno = null;
    target.btn_submit = null;
    target.txt_dialno = null;
    target.mspinner_country = null;
    target.txt_otp = null;
    target.txt_otp_resend = null;
    target.edt_otp = null;
    target.txt_refTitle = null;
    target.tx_skip = null;
    target.lin_otp = null;
    target.edt_refcode = null;
    target.lin_mobileno = null;
    target.lin_referral = null;
    target.btn_apply = null;
    target.btn_verify = null;
    target.txt_title = null;
    target.mtxt_country = null;
    target.mtxt_mobileno = null;
    target.lin_profile = null;
    target.btn_complete_profile = null;
    target.btn_skip = null;
    target.llBtnLayout = null;

    // Each listener is removed before the view reference is dropped, so clicks after unbind no
    // longer reach the activity.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    dialnoClickView.setOnClickListener(null);
    dialnoClickView = null;
    otpResendClickView.setOnClickListener(null);
    otpResendClickView = null;
    skipTextClickView.setOnClickListener(null);
    skipTextClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    verifyClickView.setOnClickListener(null);
    verifyClickView = null;
    completeProfileClickView.setOnClickListener(null);
    completeProfileClickView = null;
    skipButtonClickView.setOnClickListener(null);
    skipButtonClickView = null;
  }
}
