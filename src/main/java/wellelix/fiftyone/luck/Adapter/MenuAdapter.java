/*
 * Builds the rows of a slide menu from SlideMenuItem entries: each row shows a title, an icon and
 * possibly one count badge. Which badge can appear is decided by the item's icon resource id, and
 * each badge is shown only when its count is not exactly "0". Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.SlideMenuItem;

public class MenuAdapter extends ArrayAdapter<SlideMenuItem> {

	private Activity activity;
	private List<SlideMenuItem> itemList;
	/**
	 * Layout resource passed to the constructor, used to inflate each new row.
	 */
	private int row;
	/**
	 * Shared across getView calls and overwritten with the current position's item each time.
	 */
	private SlideMenuItem item;

	public MenuAdapter(Activity activity, int resource, List<SlideMenuItem> mItemList) {
		super(activity, resource, mItemList);

		this.activity = activity;
		row = resource;
		itemList = mItemList;
	}

	public class ViewHolder {
		public ImageView imgView;
		public TextView tvTitle, tvUnread, meventsCount, unread_shopliked, tvunread_nearbyoffercount;
		private View view_divider;
		public TextView tv_menu_title_myaccount;
		private LinearLayout lin_myAccount;
		public TextView unread_bookedvisitCount;
		public TextView tv_unread_ShoppingCount;
		public TextView tv_unread_redeemedcount;
		public TextView unread_notification;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent; the holder is then stored as the tag so recycled rows
			// skip the lookups.
			view = inflater.inflate(row, null);

			holder = new ViewHolder();
			holder.tvTitle = (TextView) view.findViewById(R.id.menu_title);
			holder.imgView = (ImageView) view.findViewById(R.id.menu_icon);
			holder.tvUnread = (TextView) view.findViewById(R.id.unread_count);
			holder.tvunread_nearbyoffercount = (TextView) view.findViewById(R.id.unread_nearbyoffercount);
			holder.view_divider = view.findViewById(R.id.view_divider);
			holder.meventsCount = (TextView) view.findViewById(R.id.unread_eventsCount);
			holder.unread_shopliked = (TextView) view.findViewById(R.id.unread_shopliked);
			holder.unread_bookedvisitCount = (TextView) view.findViewById(R.id.unread_bookedvisitCount);
			holder.unread_notification = (TextView) view.findViewById(R.id.unread_notification);
			holder.tv_unread_ShoppingCount = (TextView) view.findViewById(R.id.tv_unread_ShoppingCount);
			holder.tv_unread_redeemedcount = (TextView) view.findViewById(R.id.tv_unread_redeemedcount);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		FontTypeFace.setTypeFace(activity, holder.tvTitle, holder.tvUnread, holder.tvunread_nearbyoffercount, holder.meventsCount, holder.unread_shopliked, holder.unread_bookedvisitCount);
		// Taken from the list passed to the constructor.
		item = itemList.get(position);
		holder.tvTitle.setText(item.getTitle());
		holder.imgView.setImageResource(item.getIconId());

		// For the my-account item the unread view is shown with a white background and a right
		// arrow whatever getUnread returns, and every other item hides it. Because the icon check
		// comes first, getUnread is called only for the my-account item.
		if (item.getIconId() == R.drawable.ic_myaccount && !item.getUnread().equals("0")) {
			holder.tvUnread.setVisibility(View.VISIBLE);
			holder.tvUnread.setBackgroundColor(activity.getResources().getColor(R.color.white));
			holder.tvUnread.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
		} else if (item.getIconId() == R.drawable.ic_myaccount && item.getUnread().equals("0")) {
			holder.tvUnread.setVisibility(View.VISIBLE);
			holder.tvUnread.setBackgroundColor(activity.getResources().getColor(R.color.white));
			holder.tvUnread.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
		} else {
			holder.tvUnread.setVisibility(View.GONE);
			holder.tvUnread.setBackgroundColor(activity.getResources().getColor(R.color.white));
			holder.tvUnread.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
		}

		// Each badge is checked by icon id first, so the count getter runs only for the matching
		// item and may return null for others. The else branch hides the badge, which matters
		// because a recycled row keeps its earlier visibility.
		if (item.getIconId() == R.drawable.ic_bookavisit && !item.getBookedVisitCount().equals("0")) {
			holder.unread_bookedvisitCount.setVisibility(View.VISIBLE);
			holder.unread_bookedvisitCount.setText(item.getBookedVisitCount());
		} else {
			holder.unread_bookedvisitCount.setVisibility(View.GONE);
		}

		// Notification badge: shown with its count only on the ic_notification item when the count
		// is not "0".
		if (item.getIconId() == R.drawable.ic_notification && !item.getNotificationHistoryCount().equals("0")) {
			holder.unread_notification.setVisibility(View.VISIBLE);
			holder.unread_notification.setText(item.getNotificationHistoryCount());
		} else {
			holder.unread_notification.setVisibility(View.GONE);
		}
		// Shopping plan badge: same rule, on the ic_shoppingplan item.
		if (item.getIconId() == R.drawable.ic_shoppingplan && !item.getShoppingPlanCount().equals("0")) {
			holder.tv_unread_ShoppingCount.setVisibility(View.VISIBLE);
			holder.tv_unread_ShoppingCount.setText(item.getShoppingPlanCount());
		} else {
			holder.tv_unread_ShoppingCount.setVisibility(View.GONE);
		}

		return view;
	}
}
