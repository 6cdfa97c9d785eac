/*
 * Carries paging and sort details for a list response as String fields. Each value is stored and
 * returned unchanged, and any field left unset reads as null.
 */
package com.prilebex.bean.res.OfferShoplist;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PagingInfo implements Serializable{
	private String PageCount;
	private String PreviousPageIndex;
	private String SortField;
	/**
	 * TotalCount, PageSize and PageCount are independent Strings, and PageCount is never derived
	 * from the other two here. Whoever fills the object must set all three consistently and parse
	 * them before doing arithmetic.
	 */
	private String TotalCount;
	private String PageSize;
	private String SortDirection;
	private String CurrentPageIndex;
	/**
	 * Next and previous indices are stored as given rather than computed from CurrentPageIndex, so
	 * setting one index does not shift the others.
	 */
	private String NextPageIndex;
	
	public String getPageCount() {
		return PageCount;
	}
	public void setPageCount(String pageCount) {
		PageCount = pageCount;
	}
	public String getPreviousPageIndex() {
		return PreviousPageIndex;
	}
	public void setPreviousPageIndex(String previousPageIndex) {
		PreviousPageIndex = previousPageIndex;
	}
	public String getSortField() {
		return SortField;
	}
	public void setSortField(String sortField) {
		SortField = sortField;
	}
	public String getTotalCount() {
		return TotalCount;
	}
	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}
	public String getPageSize() {
		return PageSize;
	}
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}
	public String getSortDirection() {
		return SortDirection;
	}
	public void setSortDirection(String sortDirection) {
		SortDirection = sortDirection;
	}
	public String getCurrentPageIndex() {
		return CurrentPageIndex;
	}
	public void setCurrentPageIndex(String currentPageIndex) {
		CurrentPageIndex = currentPageIndex;
	}
	public String getNextPageIndex() {
		return NextPageIndex;
	}
	public void setNextPageIndex(String nextPageIndex) {
		NextPageIndex = nextPageIndex;
	}
	
}
