/*
 * Holds one keyword with its IDs and description, plus a selection flag that callers change
 * through setSeleted. Unlike the other classes in this package, it does not implement
 * Serializable.
 */
package com.prilebex.bean.res.Nearbyshopping;

public class SelectedKeywords {
	private String ID;
	private String Description;
	private String KeywordID;
	private String Keyword;
	/**
	 * isSeleted starts as false, the default for a boolean field.
	 */
	private boolean isSeleted;
	
	public boolean isSeleted() {
		return isSeleted;
	}
	public void setSeleted(boolean isSeleted) {
		this.isSeleted = isSeleted;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
		
	}
	public String getKeywordID() {
		return KeywordID;
	}
	public void setKeywordID(String keywordID) {
		KeywordID = keywordID;
	}
	public String getKeyword() {
		return Keyword;
	}
	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
}
