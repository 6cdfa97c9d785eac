/*
 * Holds paging and sorting details as eight string properties with plain getters and setters. It
 * does no calculation, so nothing here keeps CurrentPageIndex, PreviousPageIndex, NextPageIndex,
 * PageCount and TotalCount consistent with each other.
 */
package com.prilebex.bean.res.Shop;

import java.io.Serializable;

public class PagingInfo implements Serializable {

	/**
	 * No field has an initializer, so each starts null. Counts, sizes and indexes are text, so
	 * code doing page arithmetic must parse them and handle null or empty values first.
	 */
	private String PageCount;
	public String getPageCount() {
		return this.PageCount;
	}
	public void setPageCount(String PageCount) {
		this.PageCount = PageCount;
	}

	private String PreviousPageIndex;
	public String getPreviousPageIndex() {
		return this.PreviousPageIndex;
	}
	public void setPreviousPageIndex(String PreviousPageIndex) {
		this.PreviousPageIndex = PreviousPageIndex;
	}

	private String SortField;
	public String getSortField() {
		return this.SortField;
	}
	public void setSortField(String SortField) {
		this.SortField = SortField;
	}

	private String TotalCount;
	public String getTotalCount() {
		return this.TotalCount;
	}
	public void setTotalCount(String TotalCount) {
		this.TotalCount = TotalCount;
	}

	private String PageSize;
	public String getPageSize() {
		return this.PageSize;
	}
	public void setPageSize(String PageSize) {
		this.PageSize = PageSize;
	}

	private String SortDirection;
	public String getSortDirection() {
		return this.SortDirection;
	}
	public void setSortDirection(String SortDirection) {
		this.SortDirection = SortDirection;
	}

	private String CurrentPageIndex;
	public String getCurrentPageIndex() {
		return this.CurrentPageIndex;
	}
	public void setCurrentPageIndex(String CurrentPageIndex) {
		this.CurrentPageIndex = CurrentPageIndex;
	}

	private String NextPageIndex;
	public String getNextPageIndex() {
		return this.NextPageIndex;
	}
	public void setNextPageIndex(String NextPageIndex) {
		this.NextPageIndex = NextPageIndex;
	}

}
