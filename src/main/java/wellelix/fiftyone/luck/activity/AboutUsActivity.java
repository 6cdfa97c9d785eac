/*
 * Shows the About screen. The header's back arrow finishes the activity, and the version line is
 * built from the app's version name. initUI binds the four text views and gives them the shared
 * typeface. setupData makes the terms text open the terms-and-conditions address, held in string
 * resources, through an ACTION_VIEW intent.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;

public class AboutUsActivity extends BaseActivity {

    private AboutUsActivity mContext;
    private TextView mtxtappname;
    private TextView mtxtversion;
    private TextView mtxtcopyright;
    private TextView mtxtterms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the header setup and the click listeners use it as their
        // Context.
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_aboutus);
        // The text reads "Version ", a space, then the version name. mtxtversion must already be
        // bound by initUI when this line runs, or setText throws.
        mtxtversion.setText("Version "+CommonUtility.getApplicationVersionName(getApplicationContext()));
        CleverTapEventTrackScreen(mContext,"About us");
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.aboutus));
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        mtxtappname = findViewById(R.id.txtappname);
        mtxtversion = findViewById(R.id.txtversion);
        mtxtcopyright = findViewById(R.id.txtcopyright);
        mtxtterms = findViewById(R.id.txtterms);

        FontTypeFace.setTypeFace(mContext, mtxtappname, mtxtversion, mtxtcopyright, mtxtterms);
    }

    @Override
    protected void setupData() {
        mtxtterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh ACTION_VIEW intent. If no installed app handles the URI,
                // startActivity throws ActivityNotFoundException, and this listener does not catch
                // it.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getResources().getString(R.string.termandcondition))));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
