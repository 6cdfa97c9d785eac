/*
 * A dialog that shows a given message with Invite and Skip choices. Both choices dismiss it and
 * finish the activity passed in. Inviting reads every stored entry from the local database into
 * the shared static list in Const and sets several static fields there. It then allocates a
 * boolean array sized to that list and starts ContactsActivity.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.Contact_List.ContactsActivity;
import wellelix.fiftyone.luck.Contact_List.DBHandler;
import wellelix.fiftyone.luck.Contact_List.SendList;
import wellelix.fiftyone.luck.Contact_List.Shop;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class InvitFriendsAfterrBookDialog extends Dialog {


    @BindView(R.id.tvInvationMsg)
    TextView tvInvationMsg;

    @BindView(R.id.btnInvite)
    Button btnInvite;

    @BindView(R.id.tvSkip)
    TextView tvSkip;

    private Context mContext;
    private String message;
    private String shopIdSend;
    private Activity currActivity;


    /**
     * @param context    : Context
     * @param act        : Activity that is finished when the dialog closes
     * @param message    : Message
     * @param shopIdSend : shopId
     */
    public InvitFriendsAfterrBookDialog(Context context, Activity act, String message, String shopIdSend) {
        super(context, R.style.AdvanceDialogTheme);
        mContext = context;
        this.message = message;
        this.shopIdSend = shopIdSend;
        currActivity = act;
        init(context);
    }


    private void init(Context context) {
        setContentView(R.layout.dialog_invit_friends);
        // Binding must follow setContentView so the annotated fields and click handlers resolve
        // against the inflated views.
        ButterKnife.bind(this);
        FontTypeFace.setTypeFace(context, tvSkip, btnInvite, tvInvationMsg);
        tvInvationMsg.setText(message);
    }

    @OnClick(R.id.tvSkip)
    void cancelDialoge() {
        this.dismiss();
        currActivity.finish();
    }

    @OnClick(R.id.btnInvite)
    void inviteFriends() {
        Const.StrContacts = "Phone Contacts";
        Const.strType = "2";
        // A new list on each invite, so repeated taps do not add entries twice.
        Const.friendList = new ArrayList<SendList>();
        DBHandler dbhelper = new DBHandler(currActivity);

        // Get All Contacts
        List<Shop> contacts = dbhelper.getAllShops();

        for (Shop cn : contacts) {
            String log = "Id: " + cn.getId()
                    + " ,Name: " + cn.getName()
                    + " ,Address: " + cn.getAddress();
            // Writing Contacts to log
            Log.d("Shop: : ", log);
            SendList s_list = new SendList();
            // Each entry's address value is stored as the mobile number.
            s_list.setMobile(cn.getAddress());
            s_list.setName(cn.getName());
            Const.friendList.add(s_list);
        }
        Const.selectdataSend = "Mobile";
        Const.EmailType = "1";

        // Sized after the loop so there is one flag per list entry. An empty database gives a
        // zero-length array.
        Const.itemSocailChecked = new boolean[Const.friendList.size()];
        Intent i = new Intent(currActivity, ContactsActivity.class);
        i.putExtra("contacts", Const.selectdataSend);
        currActivity.startActivity(i);
        this.dismiss();
        currActivity.finish();
    }
}
