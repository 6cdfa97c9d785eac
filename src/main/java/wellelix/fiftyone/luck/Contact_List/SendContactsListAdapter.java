/*
 * Shows SendList contacts as invite rows with a name, phone, default picture and checkbox, and
 * keeps the selection in shared state: each contact's flg, Const.hashMapFriendList,
 * Const.hashMapFriendListSocial and Const.selectedContectsCounter, whose count appears on
 * ContactsActivity.bt_procced. A checkedFlg of checked or uncheck forces every bound row on or off
 * until a click sets it to an empty string; any other value leaves each contact's flg in charge.
 * The filter methods build a narrowed list and hand it to setdata, which swaps friendLists and
 * redraws.
 */
package wellelix.fiftyone.luck.Contact_List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilebex.roundimage.CircularImageView;
import com.prilebex.utils.AlertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * Adapter for contacts to invite. arraylist, filteredList and friendLists all start as the
 * one list passed in, and friendLists is what is shown.
 */
class SendContactsListAdapter extends BaseAdapter {
    /**
     * Counts rows bound while checkedFlg is neither checked nor uncheck; it does not grow in those
     * two modes.
     */
    private int iCount = 0;
    private Context context;
    private String[] str;

    LayoutInflater layoutInflater;


    private List<SendList> filteredList = null;
    private List<SendList> arraylist;
    private List<SendList> friendLists;

    /**
     * A value of checked or uncheck forces every row's state on bind; any checkbox click clears it
     * to an empty string.
     */
    private String checkedFlg;

    public SendContactsListAdapter(Context activity,
                                   List<SendList> contactList, String checkedFlg) {
        iCount = 0;
        this.checkedFlg = checkedFlg;
        // A fresh map and a zero counter each time an adapter is built drop selections from an
        // earlier adapter; hashMapFriendListSocial is not reset here.
        Const.hashMapFriendList = new HashMap<String, String>();
        this.context = activity;
        this.arraylist = contactList;
        Const.selectedContectsCounter = 0;
        filteredList = contactList;
        friendLists = contactList;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return friendLists.size();
    }

    /**
     * An empty result is ignored, so a search with no matches leaves the previous rows shown
     * rather than an empty list.
     */
    private void setdata(List<SendList> contacts) {
        if (contacts.size() > 0) {
            this.friendLists = contacts;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from friendLists directly, so no item or id is exposed through these two
        // methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // Views are inflated and looked up once per row view; a reused view carries its holder in
        // the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.row_item_addfriend_for_invite, null);
            viewHolder.friend = (CircularImageView) view.findViewById(R.id.img_friend);
            viewHolder.SelectedUser = (ImageView) view.findViewById(R.id.img_friend_Selected);
            viewHolder.tv_friend_name_List = (TextView) view.findViewById(R.id.tv_friend_name_List);
            viewHolder.tv_friend_phone_no = (TextView) view.findViewById(R.id.tv_friend_phone_List);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_friendList);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        FontTypeFace.setTypeFace(context, viewHolder.tv_friend_name_List,
                viewHolder.tv_friend_phone_no);
            // Always the default picture, so a reused row never keeps another contact's image.
            viewHolder.friend.setImageResource(R.drawable.ic_profile_defoult);

        // Position tags are set before any setChecked below, so a listener left on a reused row by
        // an earlier bind reads this row's position if it fires.
        viewHolder.checkBox.setTag(position);
        viewHolder.friend.setTag(position);
        viewHolder.tv_friend_name_List.setText(friendLists.get(position).getName());
        viewHolder.tv_friend_phone_no.setText(friendLists.get(position).getMobile());

        // In checked mode each bound row sets the counter to the list size and marks itself, so
        // with 10 contacts the counter reads 10 after any bind; uncheck sets it to 0.
        // Const.itemSocailChecked needs at least as many slots as the list.
        if (iCount < friendLists.size()) {
            if (checkedFlg.equals("checked")) {
                Const.selectedContectsCounter = friendLists.size();
                Const.itemSocailChecked[position] = true;
                friendLists.get(position).setFlg(true);
            } else if (checkedFlg.equals("uncheck")) {
                Const.selectedContectsCounter = 0;
                Const.itemSocailChecked[position] = false;
                friendLists.get(position).setFlg(false);
            } else {
                if (Const.hashMapFriendListSocial != null) {
                    if (Const.hashMapFriendListSocial.equals("")) {

                        if (String.valueOf(friendLists.get(position).getMobile())
                                .equals(Const.hashMapFriendListSocial
                                        .get(String.valueOf(friendLists.get(position).getMobile())))) {
                            viewHolder.checkBox.setChecked(true);
                        }
                    }
                }

                iCount++;
            }
        }


        // The contact's flg decides the box and both maps, keyed and valued by the mobile string;
        // a false flg removes the row from both.
        if (friendLists.get(position).isFlg()) {
            viewHolder.checkBox.setChecked(true);
            Const.hashMapFriendList
                    .put(String.valueOf(friendLists.get(position).getMobile()), String
                            .valueOf(friendLists.get(position).getMobile()));
            Const.hashMapFriendListSocial
                    .put(String.valueOf(friendLists.get(position).getMobile()), String
                            .valueOf(friendLists.get(position).getMobile()));
        } else {
            viewHolder.checkBox.setChecked(false);
            Const.hashMapFriendList.remove(String.valueOf(friendLists.get(position).getMobile()));
            Const.hashMapFriendListSocial.remove(String.valueOf(friendLists.get(position).getMobile()));
        }

        // onClick runs after the box has toggled, so isChecked gives the new state.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewHolder.checkBox.isChecked()) {


                    // A positive balance limits how many contacts can be selected
                    if (ContactsActivity.BalanceLimit > 0) {
                        // A check is allowed only while the counter is below BalanceLimit: with a
                        // limit of 3, counts 0, 1 and 2 admit a check, and the fourth attempt is
                        // undone with a toast.
                        if (Const.selectedContectsCounter <= (ContactsActivity.BalanceLimit - 1)) {
                            checkedFlg = "";
                            friendLists.get(position).setFlg(true);


                        // The second put replaces the first under the same key, so
                        // hashMapFriendList ends up mapping the mobile to the name.
                        Const.hashMapFriendList
                                    .put(String.valueOf(friendLists.get(position).getMobile()), friendLists.get(position).getMobile() + "##" + friendLists.get(position).getName());
                            Const.hashMapFriendList
                                    .put(String.valueOf(friendLists.get(position).getMobile()), String.valueOf(friendLists.get(position).getName()));
                            // The counter grows by one per check, and the button label shows it in
                            // brackets, such as the Send_Invite text followed by (2).
                            Const.selectedContectsCounter++;
                            if (Const.selectedContectsCounter > 0) {
                                ContactsActivity.bt_procced.setText(context.getResources()
                                        .getString(R.string.Send_Invite)
                                        + " (" + Const.selectedContectsCounter + ")");
                            } else {
                                ContactsActivity.bt_procced.setText(context.getResources()
                                        .getString(R.string.Send_Invite));
                            }
                        } else {
                            viewHolder.checkBox.setChecked(false);
                            AlertUtils.showToast(context, "Sorry!! You have reached your Limit.");
                        }
                    } else {
                    // With no positive limit, the number of checks is not capped.
                    checkedFlg = "";
                    friendLists.get(position).setFlg(true);


                    Const.hashMapFriendList
                            .put(String.valueOf(friendLists.get(position).getMobile()), friendLists.get(position).getMobile() + "##" + friendLists.get(position).getName());
                    Const.hashMapFriendList
                            .put(String.valueOf(friendLists.get(position).getMobile()), String.valueOf(friendLists.get(position).getName()));
                    Const.selectedContectsCounter++;
                    if (Const.selectedContectsCounter > 0) {
                        ContactsActivity.bt_procced.setText(context.getResources()
                                .getString(R.string.Send_Invite)
                                + " (" + Const.selectedContectsCounter + ")");
                    } else {
                        ContactsActivity.bt_procced.setText(context.getResources()
                                .getString(R.string.Send_Invite));
                    }
                    }

                } else {
                    checkedFlg = "";
                    Const.hashMapFriendList.remove(String.valueOf(friendLists.get(position).getMobile()));
                    friendLists.get(position).setFlg(false);
                    // Unchecking removes the entry only from hashMapFriendList here; the
                    // checked-change listener below removes the hashMapFriendListSocial entry.
                    Const.selectedContectsCounter--;
                    if (Const.selectedContectsCounter > 0) {
                        ContactsActivity.bt_procced.setText(context.getResources()
                                .getString(R.string.Send_Invite)
                                + " (" + Const.selectedContectsCounter + ")");
                    } else {
                        ContactsActivity.bt_procced.setText(context.getResources()
                                .getString(R.string.Send_Invite));
                    }

                }
            }
        });

            // This listener is replaced on every bind; a check stores mobile##name under the
            // mobile key in hashMapFriendListSocial, and an uncheck removes that key.
            viewHolder.checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            int getPosition = (Integer) compoundButton.getTag();

                            if (b) {
                                if (Const.hashMapFriendListSocial != null) {
                                    Const.hashMapFriendListSocial
                                            .put(String
                                                            .valueOf(friendLists.get(getPosition)
                                                                    .getMobile()),
                                                    friendLists.get(getPosition)
                                                            .getMobile()
                                                            + "##"
                                                            + friendLists.get(position).getName());

                                }
                            } else {
                                Const.hashMapFriendListSocial.remove(String.valueOf(friendLists.get(getPosition).getMobile()));
                            }
                        }
                    });

            return view;
        }


            /**
             * Inner class holding one row's views; friend and checkBox carry the row position as
             * their tag.
             */
            class ViewHolder {
                private CircularImageView friend;
                private ImageView SelectedUser;
                private CheckBox checkBox;
                private TextView tv_friend_name_List, tv_friend_phone_no;

            }

            /**
             * Searches InvitationFriendActivity.arraylistForSearch by name, case-insensitively in
             * the default locale, and an empty query takes every entry. The result goes through
             * setdata, so zero matches keep the current rows.
             */
            public void filter(String charText,List<SendList> friendlIst) {
                charText = charText.toLowerCase(Locale.getDefault());
                filteredList = new ArrayList<>();
                if (charText.length() == 0) {
                    filteredList.addAll(InvitationFriendActivity.arraylistForSearch);
                } else {
                    for (SendList wp : InvitationFriendActivity.arraylistForSearch) {
                        if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                            filteredList.add(wp);
                        }
                    }
                }
                setdata(filteredList);
            }

            /**
             * Uses the same matching as the other filter but over arraylist, the constructor's
             * list, so filtering never loses the full list. Example: the query jo matches John and
             * Jo.
             */
            public void filter(String charText) {
                charText = charText.toLowerCase(Locale.getDefault());
                filteredList = new ArrayList<>();
                if (charText.length() == 0) {
                    filteredList.addAll(arraylist);
                } else {
                    for (SendList wp : arraylist) {
                        if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                            filteredList.add(wp);
                        }
                    }
                }
                setdata(filteredList);
            }
        }
