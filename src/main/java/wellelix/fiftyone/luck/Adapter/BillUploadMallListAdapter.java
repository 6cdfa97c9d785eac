/*
 * Lists mall names from bill upload results as plain text rows, one per entry, with bold font.
 * Rows are recycled through a Holder kept in the view tag.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.BillUploadResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class BillUploadMallListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BillUploadResult> mArrayList;
    private LayoutInflater mInflater;

    public BillUploadMallListAdapter(Context context, List<BillUploadResult> arrayList) {
        this.mContext = context;
        this.mArrayList = arrayList;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class Holder {
        TextView mName;
        LinearLayout mLinearLayout;
    }


    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return mArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View vi;
        // Without a recycled view, a new row is inflated and its name view is cached. A recycled
        // row reuses the Holder from its tag.
        if (view == null) {
            holder = new Holder();
            vi = mInflater.inflate(R.layout.adapter_shoppingplaninstructions, null);
            holder.mName = (TextView) vi.findViewById(R.id.name);
            holder.mLinearLayout = (LinearLayout) vi.findViewById(R.id.Layout);
            vi.setTag(holder);

        } else {
            vi = view;
            holder = (Holder) vi.getTag();
        }
        // The name is trimmed and prefixed with ". ", so " City Mall " becomes ". City Mall".
        holder.mName.setText(". " + mArrayList.get(i).getMarketHubName().trim());
        FontTypeFace.setTypeFaceBold(mContext, holder.mName);   // Setting Typeface

        return vi;
    }
}
