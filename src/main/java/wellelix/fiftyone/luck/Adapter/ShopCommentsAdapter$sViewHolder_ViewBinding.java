/*
 * Binds and releases the views of one shop comment row. The constructor looks up each view by id
 * under the row's root view and stores it in the matching field of the holder. unbind then sets
 * the same fields back to null. The holder is kept in a field so that unbind can reach it, and a
 * binding can be cleared only once.
 */
package wellelix.fiftyone.luck.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import wellelix.fiftyone.luck.R;

public class ShopCommentsAdapter$sViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ShopCommentsAdapter.sViewHolder target;

  @UiThread
  public ShopCommentsAdapter$sViewHolder_ViewBinding(ShopCommentsAdapter.sViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required: findRequiredViewAsType throws if the id has no view under
    // source or the view has another type, and its message names the field given as the third
    // argument.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_dislike = Utils.findRequiredViewAsType(source, R.id.tv_dislike, "field 'tv_dislike'", TextView.class);
    target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tv_Date'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircleImageView.class);
    target.lin_comment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", AppCompatImageView.class);
    target.iv_dislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'iv_dislike'", AppCompatImageView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
    target.expandable_text = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentsAdapter.sViewHolder target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the holder no longer references this
    // row's views.
    target.tv_name = null;
    target.tv_like = null;
    target.tv_dislike = null;
    target.tv_Date = null;
    target.iv_image = null;
    target.lin_comment = null;
    target.iv_like = null;
    target.iv_dislike = null;
    target.expandableTextView = null;
    target.expandable_text = null;
  }
}
