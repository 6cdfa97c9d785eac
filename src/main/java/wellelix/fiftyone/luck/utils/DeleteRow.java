package wellelix.fiftyone.luck.utils;

/**
 * Told by a keyword adapter whether removing a row succeeded.
 */
public interface DeleteRow {
	void onSuccess();

	void onFailure();
}
