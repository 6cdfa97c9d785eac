/*
 * Holds the data for one contact in the invite flow: text fields, a picture and a selection flag,
 * with setters that store values as given and check nothing. SendContactsListAdapter reads Name
 * and Mobile for display and search, and both reads and writes flg.
 */
package wellelix.fiftyone.luck.Contact_List;

import android.graphics.Bitmap;

public class SendList {
	private String Mobile;
	private String Name;
	private String Id;
	private String Userselected;
	private String PATH;
	private String USERID;
	private String PATHAPI;
	/**
	 * Selection state: the adapter sets it on a click or in checked and uncheck modes, and reads
	 * it on each bind to set the checkbox and the shared map entries.
	 */
	private boolean flg;
	private String Record;
	private Bitmap imageForContects;

	public boolean isFlg() {
		return flg;
	}

	public void setFlg(boolean flg) {
		this.flg = flg;
	}

	public Bitmap getImageForContects() {
		return imageForContects;
	}

	public void setImageForContects(Bitmap imageForContects) {
		this.imageForContects = imageForContects;
	}

	public String getUserselected() {
		return Userselected;
	}

	public void setUserselected(String value) {
		this.Userselected = value;
	}

	public String getRecord() {
		return Record;
	}

	public void setRecord(String value) {
		this.Record = value;
	}

	private String Source;

	public String getSource() {
		return Source;
	}

	public void setSource(String value) {
		this.Source = value;
	}

	public String getId() {
		return Id;
	}

	public void setId(String value) {
		this.Id = value;
	}

	/**
	 * The adapter uses this value, through String.valueOf, as the key in its Const maps and shows
	 * it as the phone line; a null mobile becomes the string null.
	 */
	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String value) {
		this.Mobile = value;
	}

	/**
	 * The adapter's filters lower-case this in the default locale for matching and store it after
	 * ## in the social map.
	 */
	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	public String getPATH() {
		return PATH;
	}

	public void setPATH(String value) {
		this.PATH = value;
	}

	public String getPATHAPI() {
		return PATHAPI;
	}

	public void setPATHAPI(String value) {
		this.PATHAPI = value;
	}

	public String getUSERID() {
		return USERID;
	}

	public void setUSERID(String value) {
		this.USERID = value;
	}
}
