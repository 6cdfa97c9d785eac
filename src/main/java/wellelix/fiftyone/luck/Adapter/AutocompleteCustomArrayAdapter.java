/*
 * Shows search suggestion strings in a list, each with an icon, and passes a tapped entry to
 * SearchActivity.getSearchedResult. The context must be a SearchActivity, because both inflation
 * and the click callback cast it to that type.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.SearchActivity;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<String> {

    final String TAG = "AutocompleteCustomArrayAdapter.java";
    Context mContext;
    int layoutResourceId;
    ArrayList<String> data = null;

    public AutocompleteCustomArrayAdapter(Context mContext, int layoutResourceId, ArrayList<String> data) {

        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public int getCount() {
        // A null list counts as empty here instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {

            if (row == null) {
                LayoutInflater inflater = ((SearchActivity) mContext).getLayoutInflater();
                row = inflater.inflate(R.layout.list_item, parent, false);
            }
            TextView textViewItem = (TextView) row.findViewById(R.id.tv_item);
            ImageView iv_icon = (ImageView) row.findViewById(R.id.img_icon);

            // An entry equal to "search", in any letter case, gets the search icon; every other
            // entry gets the trending icon.
            if (data.get(position).equalsIgnoreCase("search")) {
                iv_icon.setBackground(mContext.getResources().getDrawable(R.drawable.ic_search_black));
            } else {
                iv_icon.setBackground(mContext.getResources().getDrawable(R.drawable.ic_trending_icon));
            }
            textViewItem.setText(data.get(position));

            ///////////////set on item click////////

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty entries are ignored on tap, so no search is run for them.
                    if (!data.get(position).equalsIgnoreCase("")) {
                        String str = data.get(position);
                        ((SearchActivity) mContext).getSearchedResult(str);
                    }

                }
            });
        } catch (NullPointerException e) {
            // Any exception while binding is printed, and the row is returned in whatever state it
            // reached.
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

}
