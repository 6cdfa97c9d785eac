/*
 * Holds the data for one slide-menu row: a title, an icon given either as a resource id or as a
 * Bitmap, an unread text and seven separate counts. Each field is set and read through a plain
 * getter and setter pair with no checks, so each value stays null (or 0 for the id) until it is
 * set.
 */
package wellelix.fiftyone.luck.widget;

import android.graphics.Bitmap;

public class SlideMenuItem {

	/**
	 * Resource id for the icon; the Bitmap in icon is stored separately, and nothing here chooses
	 * between the two.
	 */
	private int iconID;
	private String title;
	private String unread;

	/**
	 * Counts, like unread, are kept as Strings, so they are shown as given and never parsed or
	 * added up here.
	 */
	private String offerCount;
	private String BookedVisitCount;
	private String ShopLikedCount;
	private String ShoppingPlanCount;
	private String OffersRedeemedCount;
	private String EventCount;
	private String NotificationHistoryCount;
	private Bitmap icon;

	public String getOffersRedeemedCount() {
		return OffersRedeemedCount;
	}

	public void setOffersRedeemedCount(String offersRedeemedCount) {
		OffersRedeemedCount = offersRedeemedCount;
	}

	public String getShoppingPlanCount() {
		return ShoppingPlanCount;
	}

	public void setShoppingPlanCount(String shoppingPlanCount) {
		ShoppingPlanCount = shoppingPlanCount;
	}

	public String getNotificationHistoryCount() {
		return NotificationHistoryCount;
	}

	public void setNotificationHistoryCount(String notificationHistoryCount) {
		NotificationHistoryCount = notificationHistoryCount;
	}

	public String getEventCount() {
		return EventCount;
	}

	public void setEventCount(String eventCount) {
		EventCount = eventCount;
	}

	public String getShopLikedCount() {
		return ShopLikedCount;
	}

	public void setShopLikedCount(String shopLikedCount) {
		ShopLikedCount = shopLikedCount;
	}

	public String getBookedVisitCount() {
		return BookedVisitCount;
	}

	public void setBookedVisitCount(String bookedVisitCount) {
		BookedVisitCount = bookedVisitCount;
	}

	public String getOfferCount() {
		return offerCount;
	}

	public void setOfferCount(String offerCount) {
		this.offerCount = offerCount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public int getIconId() {
		return iconID;
	}

	public void setIconID(int iconID) {
		this.iconID = iconID;
	}

	public String getUnread() {
		return unread;
	}

	public void setUnread(String unread) {
		this.unread = unread;
	}

}
