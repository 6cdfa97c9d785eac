/*
 * Lists the users returned by ContactUtility in a ListView and lets the user filter them with a
 * SearchView, select or clear all of them from the header's right text, and send invitations
 * through the adapter. The shared state is mList and minviteEmailAdapter. The adapter is built on
 * the first SetAdater call over that same list, so the selected flags written onto each User
 * appear after a redraw. The adapter exists only when the load returned at least one user, so
 * search and send check it for null and select-all checks the list size.
 */
package wellelix.fiftyone.luck.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.prilebex.bean.User;
import com.prilebex.utils.AlertUtils;

import java.util.ArrayList;

import wellelix.fiftyone.luck.Adapter.InviteEmailAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.ContactUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.SearchViewFormatter;

public class InviteEmailActivity extends BaseActivity {

    /**
     * Starts empty, so the select-all size check works before any load. getDatafromContact
     * replaces it with the loaded list before the adapter is built from it.
     */
    private ArrayList<User> mList = new ArrayList<>();
    private InviteEmailActivity mContext;
    private ListView mlistViewUser;
    private InviteEmailAdapter minviteEmailAdapter;
    private SearchView msearchView;
    private Button mbtn_Invite;
    private User mUser;
    private TextView mtxtselectAll;
    /**
     * Holds what the next tap of the select-all text does: true selects every row and false clears
     * them.
     */
    private Boolean isSelect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All listeners below reach the activity through this field.
        this.mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_invite_email);
        mUser = new User();
    }

    @Override
    protected void setUpHeaderView() {
        mHeaderView = getHeaderView();
        mHeaderView.setTitle(mContext.getResources().getString(R.string.Invite_Email));
        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
        final TextView rightText = mHeaderView.getRightText();
        rightText.setText(Html.fromHtml("<b>Select All</b>"));
        rightText.setBackgroundResource(R.drawable.header_back_selector);
        rightText.setTextSize(17);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is passed to SetAdater before it is flipped. From the starting state,
                // the first tap selects all rows and shows UnSelect, and the second tap clears
                // them and shows Select All. With an empty list neither the label nor the flag
                // changes.
                if (isSelect) {
                    if (mList.size() > 0) {
                        rightText.setText(Html.fromHtml("<b>UnSelect</b>"));
                        SetAdater(isSelect);
                        isSelect = false;
                    }
                } else {
                    if (mList.size() > 0) {
                        rightText.setText(Html.fromHtml("<b>Select All</b>"));
                        SetAdater(isSelect);
                        isSelect = true;
                    }
                }

            }

        });

    }

    @Override
    protected void initUI() {
        mbtn_Invite = (Button) findViewById(R.id.btn_Send);
        mlistViewUser = (ListView) findViewById(R.id.listUser);
        msearchView = (SearchView) findViewById(R.id.searchView);
        FontTypeFace.setTypeFace(mContext, mbtn_Invite);

    }

    @Override
    protected void setupData() {
        msearchView.setVisibility(View.VISIBLE);
        SearchViewFormatter formatter = new SearchViewFormatter();
        formatter.setSearchCloseIconResource(R.drawable.ic_crosswhite)
                .setSearchIconResource(R.drawable.ic_searchwhite, true, true)
                .setSearchTextColorResource(R.color.white)
                .setSearchHintColorResource(R.color.white)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .format(msearchView);

        msearchView.setQueryHint(mContext.getResources().getString(R.string.searchitem));
        msearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                mHeaderView = getHeaderView();
                mHeaderView.setTitle(mContext.getResources().getString(R.string.Invite_Email));
                // Returning false keeps the SearchView's default close behaviour. The title that
                // was blanked on focus is put back here.
                return false;

            }
        });
        msearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mHeaderView = getHeaderView();
                    mHeaderView.setTitle("");

                }
            }
        });

        msearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter only exists once contacts were found
                if (mContext.minviteEmailAdapter != null) {
                    mContext.minviteEmailAdapter.filter(newText);
                }
                // Returning false leaves the SearchView's default handling in place. Filtering
                // happens on every keystroke, not on submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        });

        // ContactUtility returns the list directly on this thread. The search listeners above are
        // already attached and cope with a null adapter when nothing was found.
        getDatafromContact();

        mbtn_Invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toast and finish follow only an invite sent; with no contact selected the
                // screen stays.
                if (minviteEmailAdapter != null && minviteEmailAdapter.sendEmail()) {
                    AlertUtils.showToast(mContext, mContext.getString(R.string.Invitation_Sent_Successfully));
                    mContext.finish();
                }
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

    public void getDatafromContact() {
        mList = ContactUtility.getNameEmailPhoto(mContext);

        // An empty result leaves the adapter null, so the ListView gets no adapter and the Invite
        // button does nothing.
        if (mList.size() > 0) {
            SetAdater(false);
        }

    }

    /**
     * Writes the same selected flag onto every User. It then attaches a new adapter over mList if
     * none exists yet, or tells the existing one to redraw. Example: with three loaded users,
     * SetAdater(true) marks all three selected and calls notifyDataSetChanged if the adapter was
     * already built.
     */
    public void SetAdater(Boolean isSelect) {

        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSeleted(isSelect);
        }
        if (minviteEmailAdapter == null) {
            minviteEmailAdapter = new InviteEmailAdapter(this, mList);
            mlistViewUser.setAdapter(minviteEmailAdapter);
        } else {
            minviteEmailAdapter.notifyDataSetChanged();
        }


    }
}
