package wellelix.fiftyone.luck.utils;

/**
 * Told by a list adapter when its rows are selected or removed: a count or id, and a text such as
 * a name or number.
 */
public interface RowCount {
	void getRowSelected(int position, String value);
}
