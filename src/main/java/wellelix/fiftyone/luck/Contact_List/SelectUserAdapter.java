/*
 * Binds a list of SelectUser contacts to rows with a name, phone, picture and checkbox, and
 * filters that list by name. The constructor resets the shared Const.hashMapNew map and copies the
 * starting list into arraylist. getView decides each checkbox from that map, falling back to the
 * contact's own selected flag, and its listener writes each check back into the map, itemChecked
 * and the contact. filter rebuilds _data from the copy and redraws.
 */
package wellelix.fiftyone.luck.Contact_List;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import wellelix.fiftyone.luck.R;

public class SelectUserAdapter extends BaseAdapter {
    /**
     * This is the same list object the caller passed in, not a copy, so filter's clear and re-add
     * change the caller's list too.
     */
    public List<SelectUser> _data;
    /**
     * Static, so every adapter shares it; it is sized to the list at construction and indexed by
     * row position, which after a filter is the position in the narrowed list.
     */
    public static boolean[] itemChecked;
    Context _c;
    /**
     * Static and overwritten on each getView call, so it holds the contact of the row bound most
     * recently.
     */
    private static SelectUser data;
    /**
     * Unfiltered copy taken in the constructor; filter always searches this, so an emptied _data
     * can be rebuilt.
     */
    private ArrayList<SelectUser> arraylist;
    ViewHolder viewHolder;


    public SelectUserAdapter(List<SelectUser> selectUser, Context context) {
        _data = selectUser;
        _c = context;
        // Replacing the map drops any checks kept from an earlier adapter.
        Const.hashMapNew = new HashMap<>();
        itemChecked=new boolean[selectUser.size()];
        arraylist = new ArrayList<>();
        arraylist.addAll(_data);
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int position) {

        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) _c
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_item_contacts, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            Log.e("Inside", "here--------------------------- In view2");

        }
        // A fresh holder and fresh view lookups are made on every call; the holder is never stored
        // on the row.
        viewHolder = new ViewHolder();
        viewHolder.title = (TextView) convertView.findViewById(R.id.name);
        viewHolder.check = (CheckBox) convertView.findViewById(R.id.check);
        viewHolder.phone = (TextView) convertView.findViewById(R.id.no);
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.pic);

        data = _data.get(position);
        // The tag is set before setChecked below, so on a reused row a listener attached by an
        // earlier call may fire on setChecked and then reads this row's position.
        viewHolder.check.setTag(position);
        try {
            if (data.getThumb() != null) {
                viewHolder.imageView.setImageBitmap(data.getThumb());
            } else {
                viewHolder.imageView.setImageResource(R.drawable.ic_profile);
            }
        }catch (OutOfMemoryError e){
            viewHolder.imageView.setImageDrawable( _c.getDrawable(R.drawable.ic_profile));
            e.printStackTrace();
        }
        Log.e("Image Thumb", "--------------"+data.getThumb());
        if (Const.hashMapNew != null) {
            // A map entry keyed by this phone whose value equals the phone means the row was
            // checked earlier; with no entry, the contact's isSeleted value decides. Example: if
            // 555 maps to 555, the box is checked.
            if (Const.hashMapNew.get(String.valueOf(_data.get(position).getPhone())) != null) {
                if (Const.hashMapNew.get(String.valueOf(_data.get(position).getPhone()))
                        .equals(String.valueOf(_data.get(position).getPhone()))) {
                    viewHolder.check.setChecked(true);
                } else {
                    viewHolder.check.setChecked(false);
                }
            } else {
                viewHolder.check.setChecked(_data.get(position).isSeleted());
            }
        } else {
            viewHolder.check.setChecked(_data.get(position).isSeleted());
        }

        viewHolder.title.setText(data.getName());
        viewHolder.phone.setText(data.getPhone());

        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // The position is read from the tag at change time rather than captured, so it
                // follows whatever row the view now shows.
                int getPosition = (Integer) compoundButton.getTag();

                if (isChecked) {

                    // Checking stores the phone as both key and value and sets
                    // SelectedPrivateUserInAddWish to that phone; the comma-joining branch runs
                    // only when the map is null.
                    if (Const.hashMapNew != null) {
                        Const.hashMapNew
                                .put(String.valueOf(_data.get(getPosition).getPhone()), String
                                        .valueOf(_data.get(getPosition).getPhone()));
                        Const.SelectedPrivateUserInAddWish=String
                                .valueOf(_data.get(getPosition).getPhone());
                    } else {
                        Const.SelectedPrivateUserInAddWish = Const.SelectedPrivateUserInAddWish +
                                "," + _data.get(getPosition).getPhone();
                    }
                    itemChecked[getPosition]=true;
                    _data.get(getPosition).setCheckedBox(true);
                } else {
                    itemChecked[getPosition]=false;
                    _data.get(getPosition).setCheckedBox(false);
                    // Removing the entry makes later getView calls fall back to isSeleted for this
                    // contact.
                    Const.hashMapNew
                            .remove(String.valueOf(_data.get(getPosition).getPhone()));
                }

            }
        });

        // The row tag holds the contact itself, not a ViewHolder.
        convertView.setTag(data);
        return convertView;
    }

    static class ViewHolder {
        private TextView title;
        private TextView phone;
        private ImageView imageView;
        private CheckBox check;
    }

    // Filters the shown contacts by name
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on names in the default locale: the query
        // an matches Anna and Dan. An empty query restores every contact from arraylist.
        charText = charText.toLowerCase(Locale.getDefault());
        _data.clear();
        if (charText.length() == 0) {
            _data.addAll(arraylist);
        } else {
            for (SelectUser wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    _data.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


}
