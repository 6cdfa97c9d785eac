package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;

import wellelix.fiftyone.luck.R;

public class FreedomCreditActivity_ViewBinding implements Unbinder {
  private FreedomCreditActivity target;

  @UiThread
  public FreedomCreditActivity_ViewBinding(FreedomCreditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreedomCreditActivity_ViewBinding(FreedomCreditActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreedomCreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
