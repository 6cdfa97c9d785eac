package wellelix.fiftyone.luck;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base Fragment for all other fragments. mContext is the host activity from onAttach on; once
 * the activity is created, initUI and then setData set up the fragment's view.
 */
public abstract class BaseFragment extends Fragment {
	protected FragmentActivity mContext;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initUI(savedInstanceState);
		setData(savedInstanceState);
	}

	public abstract void initUI(Bundle savedInstanceState);

	public abstract void setData(Bundle savedInstanceState);

	public abstract void refreshData(Bundle savedInstanceState);
}
