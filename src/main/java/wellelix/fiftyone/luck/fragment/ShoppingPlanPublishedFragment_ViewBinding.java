/*
 * Binds the views of a ShoppingPlanPublishedFragment layout to that fragment's fields, and later
 * clears them, through ButterKnife's Unbinder contract. The constructor finds each view by
 * resource id under the given source view, casts it to the field's declared type and stores it on
 * the target. unbind() sets each of those same fields back to null and drops its reference to the
 * target. The two methods must stay in step, so a field added to one needs a matching line in the
 * other. Construction belongs on the UI thread, and unbind() may run only once per instance.
 */
package wellelix.fiftyone.luck.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.widget.pager.GuideCirclePagerIndicator;

public class ShoppingPlanPublishedFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); a null value marks the binding as already cleared.
   */
  private ShoppingPlanPublishedFragment target;

  @UiThread
  public ShoppingPlanPublishedFragment_ViewBinding(ShoppingPlanPublishedFragment target,
      View source) {
    // Stored before any lookup so that unbind() can later reach the fragment whose fields it must
    // clear.
    this.target = target;

    // Each call finds the view with the given id under source and casts it to the class passed. If
    // the id is absent, or the view is not of that class, the call throws IllegalStateException,
    // and the quoted text names the field in the message. For example, if R.id.lin_mall is not
    // under source, construction fails here and no later field is set.
    target.lin_mall = Utils.findRequiredViewAsType(source, R.id.lin_mall, "field 'lin_mall'", LinearLayout.class);
    target.txt_thanku = Utils.findRequiredViewAsType(source, R.id.txt_thanku, "field 'txt_thanku'", TextView.class);
    target.imgShoppingMall = Utils.findRequiredViewAsType(source, R.id.imgShoppingMall, "field 'imgShoppingMall'", ImageView.class);
    target.txt_mallname = Utils.findRequiredViewAsType(source, R.id.txt_mallname, "field 'txt_mallname'", TextView.class);
    target.txt_mall_feature = Utils.findRequiredViewAsType(source, R.id.txt_mall_feature, "field 'txt_mall_feature'", TextView.class);
    target.lin_contact = Utils.findRequiredViewAsType(source, R.id.lin_contact, "field 'lin_contact'", LinearLayout.class);
    target.edt_plan = Utils.findRequiredViewAsType(source, R.id.edt_plan, "field 'edt_plan'", EditText.class);
    target.txt_plantitle = Utils.findRequiredViewAsType(source, R.id.txt_plantitle, "field 'txt_plantitle'", TextView.class);
    target.txt_friends = Utils.findRequiredViewAsType(source, R.id.txt_friends, "field 'txt_friends'", TextView.class);
    target.lin_friends = Utils.findRequiredViewAsType(source, R.id.lin_friends, "field 'lin_friends'", LinearLayout.class);
    target.lin_trendingstore = Utils.findRequiredViewAsType(source, R.id.lin_trendingstore, "field 'lin_trendingstore'", LinearLayout.class);
    target.txt_nearbystore = Utils.findRequiredViewAsType(source, R.id.txt_nearbystore, "field 'txt_nearbystore'", TextView.class);
    target.txt_more_store = Utils.findRequiredViewAsType(source, R.id.txt_more_store, "field 'txt_more_store'", TextView.class);
    target.lin_strore = Utils.findRequiredViewAsType(source, R.id.lin_strore, "field 'lin_strore'", LinearLayout.class);
    target.lin_nearbyoffres = Utils.findRequiredViewAsType(source, R.id.lin_nearbyoffres, "field 'lin_nearbyoffres'", LinearLayout.class);
    target.txt_nearbyoffers = Utils.findRequiredViewAsType(source, R.id.txt_nearbyoffers, "field 'txt_nearbyoffers'", TextView.class);
    target.txt_more_offers = Utils.findRequiredViewAsType(source, R.id.txt_more_offers, "field 'txt_more_offers'", TextView.class);
    target.txt_offer_till = Utils.findRequiredViewAsType(source, R.id.txt_offer_till, "field 'txt_offer_till'", TextView.class);
    // The offers pager and its GuideCirclePagerIndicator are bound as two separate fields, as are
    // the events pair further down; nothing in this class connects an indicator to its pager.
    target.viewpager_offers = Utils.findRequiredViewAsType(source, R.id.viewpager_offers, "field 'viewpager_offers'", ViewPager.class);
    target.indicator_offers = Utils.findRequiredViewAsType(source, R.id.indicator_offers, "field 'indicator_offers'", GuideCirclePagerIndicator.class);
    target.txt_offers = Utils.findRequiredViewAsType(source, R.id.txt_offers, "field 'txt_offers'", TextView.class);
    target.txt_offers_details = Utils.findRequiredViewAsType(source, R.id.txt_offers_details, "field 'txt_offers_details'", TextView.class);
    target.txt_offer_duration = Utils.findRequiredViewAsType(source, R.id.txt_offer_duration, "field 'txt_offer_duration'", TextView.class);
    target.btn_blockOffers = Utils.findRequiredViewAsType(source, R.id.btn_blockOffers, "field 'btn_blockOffers'", Button.class);
    target.txt_nearbyevents = Utils.findRequiredViewAsType(source, R.id.txt_nearbyevents, "field 'txt_nearbyevents'", TextView.class);
    target.txt_more_events = Utils.findRequiredViewAsType(source, R.id.txt_more_events, "field 'txt_more_events'", TextView.class);
    target.viewpager_events = Utils.findRequiredViewAsType(source, R.id.viewpager_events, "field 'viewpager_events'", ViewPager.class);
    target.indicator_events = Utils.findRequiredViewAsType(source, R.id.indicator_events, "field 'indicator_events'", GuideCirclePagerIndicator.class);
    target.txt_events_title = Utils.findRequiredViewAsType(source, R.id.txt_events_title, "field 'txt_events_title'", TextView.class);
    target.txt_events_address = Utils.findRequiredViewAsType(source, R.id.txt_events_address, "field 'txt_events_address'", TextView.class);
    target.txt_events_duration = Utils.findRequiredViewAsType(source, R.id.txt_events_duration, "field 'txt_events_duration'", TextView.class);
    target.btn_blockEvents = Utils.findRequiredViewAsType(source, R.id.btn_blockEvents, "field 'btn_blockEvents'", Button.class);
    target.lin_invite = Utils.findRequiredViewAsType(source, R.id.lin_invite, "field 'lin_invite'", LinearLayout.class);
    target.lin_nearbyevents = Utils.findRequiredViewAsType(source, R.id.lin_nearbyevents, "field 'lin_nearbyevents'", LinearLayout.class);
    // btn_replan and btn_publish are only bound; this class attaches no click listeners to any
    // view.
    target.btn_replan = Utils.findRequiredViewAsType(source, R.id.btn_replan, "field 'btn_replan'", Button.class);
    target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
    target.lin_offer_details = Utils.findRequiredViewAsType(source, R.id.lin_offer_details, "field 'lin_offer_details'", LinearLayout.class);
    target.lin_events_details = Utils.findRequiredViewAsType(source, R.id.lin_events_details, "field 'lin_events_details'", LinearLayout.class);
    target.lin_plan_created = Utils.findRequiredViewAsType(source, R.id.lin_plan_created, "field 'lin_plan_created'", LinearLayout.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    // The two RecyclerView fields are only looked up; this class sets no adapter or layout manager
    // on them.
    target.rev_friends = Utils.findRequiredViewAsType(source, R.id.rev_friends, "field 'rev_friends'", RecyclerView.class);
    target.rev_trandingstore = Utils.findRequiredViewAsType(source, R.id.rev_trandingstore, "field 'rev_trandingstore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPlanPublishedFragment target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields are reset, so any repeat call that arrives during
    // the resets still fails the check above.
    this.target = null;

    // Resets each field bound in the constructor, in the same order, so the fragment holds no view
    // references once this returns; fragment code that reads these fields afterwards gets null.
    target.lin_mall = null;
    target.txt_thanku = null;
    target.imgShoppingMall = null;
    target.txt_mallname = null;
    target.txt_mall_feature = null;
    target.lin_contact = null;
    target.edt_plan = null;
    target.txt_plantitle = null;
    target.txt_friends = null;
    target.lin_friends = null;
    target.lin_trendingstore = null;
    target.txt_nearbystore = null;
    target.txt_more_store = null;
    target.lin_strore = null;
    target.lin_nearbyoffres = null;
    target.txt_nearbyoffers = null;
    target.txt_more_offers = null;
    target.txt_offer_till = null;
    target.viewpager_offers = null;
    target.indicator_offers = null;
    target.txt_offers = null;
    target.txt_offers_details = null;
    target.txt_offer_duration = null;
    target.btn_blockOffers = null;
    target.txt_nearbyevents = null;
    target.txt_more_events = null;
    target.viewpager_events = null;
    target.indicator_events = null;
    target.txt_events_title = null;
    target.txt_events_address = null;
    target.txt_events_duration = null;
    target.btn_blockEvents = null;
    target.lin_invite = null;
    target.lin_nearbyevents = null;
    target.btn_replan = null;
    target.btn_publish = null;
    target.lin_offer_details = null;
    target.lin_events_details = null;
    target.lin_plan_created = null;
    target.img_share = null;
    target.rev_friends = null;
    target.rev_trandingstore = null;
  }
}
