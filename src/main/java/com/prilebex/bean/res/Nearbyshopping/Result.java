/*
 * Groups the lists that make up a nearby-shopping result: trending stores, market hubs, nearby
 * store categories, instant offers, latest events and brands. Each getter and setter passes its
 * list by reference without copying, and any list may be null until set.
 */
package com.prilebex.bean.res.Nearbyshopping;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable{
	private List<TrendingStores> TrendingStores;
	/**
	 * Market hubs use the Result type from the NearMall package, written fully qualified because
	 * the simple name Result means this class here. The MarketHubDetails class in this package is
	 * not the element type.
	 */
	private List<com.prilebex.bean.res.NearMall.Result> MarketHubDetails;
	private List<NearbyStores> NearbyStores;
	private List<InstantOffers> InstantOffers;
	private List<LatestEvents> LatestEvents;
	private List<Brands> Brands;
	
	public List<NearbyStores> getNearbyStores() {
		return NearbyStores;
	}
	public void setNearbyStores(List<NearbyStores> nearbyStores) {
		NearbyStores = nearbyStores;
	}
	public List<InstantOffers> getInstantOffers() {
		return InstantOffers;
	}
	public void setInstantOffers(List<InstantOffers> instantOffers) {
		InstantOffers = instantOffers;
	}
	public List<LatestEvents> getLatestEvents() {
		return LatestEvents;
	}
	public void setLatestEvents(List<LatestEvents> latestEvents) {
		LatestEvents = latestEvents;
	}
	public List<com.prilebex.bean.res.NearMall.Result> getMarketHubDetails() {
		return MarketHubDetails;
	}
	public void setMarketHubDetails(List<com.prilebex.bean.res.NearMall.Result> marketHubDetails) {
		MarketHubDetails = marketHubDetails;
	}
	public List<TrendingStores> getTrendingStores() {
		return TrendingStores;
	}
	public void setTrendingStores(List<TrendingStores> trendingStores) {
		TrendingStores = trendingStores;
	}
	public List<Brands> getBrands() {
		return Brands;
	}
	public void setBrands(List<Brands> brands) {
		Brands = brands;
	}
}
