/*
 * Connects CountryListActivity's annotated fields and click methods to views in its layout, and
 * undoes this on unbind. The constructor finds each view by id, casts it to its field's type and
 * assigns it. For the Apply button and the three location labels it also installs a click listener
 * that calls addCountry, Country, State or City. Those four views are kept so unbind can detach
 * their listeners before clearing the target and every bound field.
 */
package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.widget.CustomeSpinner;

public class CountryListActivity_ViewBinding implements Unbinder {
  private CountryListActivity target;

  /**
   * Held only so unbind can remove the click listeners from these four views.
   */
  private View btnApplyView;
  private View txtCountryView;
  private View txtStateView;
  private View txtCityView;

  /**
   * Uses the window's decor view as the search root, so it only finds views after setContentView
   * has run, as onCreate ensures.
   */
  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryListActivity_ViewBinding(final CountryListActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source.
    View view;
    // A required lookup throws when the id is missing or the view has the wrong type. The quoted
    // description names the field in that error.
    target.spCountry = Utils.findRequiredViewAsType(source, R.id.spCountry, "field 'spCountry'", CustomeSpinner.class);
    target.spCountryBaseState = Utils.findRequiredViewAsType(source, R.id.spCountryBaseState, "field 'spCountryBaseState'", CustomeSpinner.class);
    target.spStateBaseCity = Utils.findRequiredViewAsType(source, R.id.spStateBaseCity, "field 'spStateBaseCity'", Spinner.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.llState, "field 'llState'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.llCountry, "field 'llCountry'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'addCountry'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    btnApplyView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on Apply runs
    // addCountry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCountry();
      }
    });
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
    target.tvSelectSate = Utils.findRequiredViewAsType(source, R.id.tvSelectSate, "field 'tvSelectSate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_country, "field 'txt_country' and method 'Country'");
    target.txt_country = Utils.castView(view, R.id.txt_country, "field 'txt_country'", TextView.class);
    txtCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Country();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_state, "field 'txt_state' and method 'State'");
    target.txt_state = Utils.castView(view, R.id.txt_state, "field 'txt_state'", TextView.class);
    txtStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.State();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_city, "field 'txt_city' and method 'City'");
    target.txt_city = Utils.castView(view, R.id.txt_city, "field 'txt_city'", TextView.class);
    txtCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.City();
      }
    });
    target.txt_countryname = Utils.findRequiredViewAsType(source, R.id.txt_countryname, "field 'txt_countryname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released even though this object is still
    // referenced.
    target.spCountry = null;
    target.spCountryBaseState = null;
    target.spStateBaseCity = null;
    target.llState = null;
    target.llCity = null;
    target.llCountry = null;
    target.btnApply = null;
    target.tvSelectCity = null;
    target.tvSelectSate = null;
    target.txt_country = null;
    target.txt_state = null;
    target.txt_city = null;
    target.txt_countryname = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into
    // the activity after unbinding.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    txtCountryView.setOnClickListener(null);
    txtCountryView = null;
    txtStateView.setOnClickListener(null);
    txtStateView = null;
    txtCityView.setOnClickListener(null);
    txtCityView = null;
  }
}
