/*
 * Hosts a TabFragmentShoppingMall in container_main below a header titled with the stored market
 * hub name, and the header's back icon finishes the activity. initUI and setupData do nothing, and
 * the lifecycle overrides only call super, so all content comes from the fragment.
 */
package wellelix.fiftyone.luck.activity;

import android.os.Bundle;
import android.view.View;

import com.prilebex.db.AppPreference;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.fragment.TabFragmentShoppingMall;
import wellelix.fiftyone.luck.utils.CommonUtility;

public class ShoppingMallFeedListActivity extends BaseActivity
{
    private ShoppingMallFeedListActivity mContext;
    private String value;
    /**
     * Public so that other code can reach the fragment instance added in onCreate.
     */
    public TabFragmentShoppingMall fragment;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_mallfeedlist);
        fragment = new TabFragmentShoppingMall();
        // The fragment is added in onCreate, right after the layout that holds container_main is
        // inflated.
        replaceFragment(R.id.container_main, fragment, false);
    }

    @Override protected void setUpHeaderView()
    {
        mHeaderView = getHeaderView();
        mHeaderView.setTitle(AppPreference.getInstance().getMarketHubName());
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override protected void initUI()
    {

    }

    @Override protected void setupData()
    {

    }

    @Override protected void onPause()
    {
        super.onPause();
    }

    @Override protected void onStart()
    {
        super.onStart();
    }

    @Override protected void onStop()
    {
        super.onStop();
    }
}
