/*
 * Binds the three view fields of PreferenceAdapter.AdapterViewHolder (category title, tag
 * FlowLayout and category icon) to children of an inflated row by resource id, and nulls them on
 * unbind. Each id is required and must match the declared view type, or construction throws.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.apmem.tools.layouts.FlowLayout;

import wellelix.fiftyone.luck.R;

public class PreferenceAdapter$AdapterViewHolder_ViewBinding implements Unbinder {
  private PreferenceAdapter.AdapterViewHolder target;

  @UiThread
  public PreferenceAdapter$AdapterViewHolder_ViewBinding(PreferenceAdapter.AdapterViewHolder target,
      View source) {
    this.target = target;

    target.tvPrefernceCategroy = Utils.findRequiredViewAsType(source, R.id.tvPrefernceCategroy, "field 'tvPrefernceCategroy'", TextView.class);
    target.tagCategry = Utils.findRequiredViewAsType(source, R.id.tagCategry, "field 'tagCategry'", FlowLayout.class);
    target.ivCatagery = Utils.findRequiredViewAsType(source, R.id.ivCatagery, "field 'ivCatagery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceAdapter.AdapterViewHolder target = this.target;
    // unbind works once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrefernceCategroy = null;
    target.tagCategry = null;
    target.ivCatagery = null;
  }
}
