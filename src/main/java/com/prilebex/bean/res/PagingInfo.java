/*
 * Carries the paging and sort state of a list response in eight String fields, each behind a plain
 * getter and setter with no validation.
 */
package com.prilebex.bean.res;

import java.io.Serializable;

public class PagingInfo implements Serializable   {
	  /**
	   * Page counts and indices are text, so a caller stepping pages must parse them. For example,
	   * CurrentPageIndex "2" and PageCount "5" need Integer.parseInt on both before comparing, and
	   * null must be checked first.
	   */
	  private String PageCount;
	  private String PreviousPageIndex;
	  private String SortField;
	  private String TotalCount;
	  private String PageSize;
	  /**
	   * SortDirection is stored as given; nothing here restricts it to particular values.
	   */
	  private String SortDirection;
	  private String CurrentPageIndex;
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
