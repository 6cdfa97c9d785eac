/*
 * Shows keywords from a List of CommonResult as tappable cards, with each name prefixed by "#" and
 * passed through CommonUtility.firstLetterInUpperCase. Tapping a card toggles the item's selection
 * flag, redraws the list, and adds or removes that item in the static
 * Const.seachSelectedKeywordsList, keyed by keyword ID, so the selection is visible to any other
 * code reading Const. RowCount is then told of the change with id 0 and an empty name. Any number
 * of keywords may be selected at once.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.DeleteRow;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

public class ShoppingSearchKeywordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CommonResult> mArrayList;
    private RowCount mRowCount;

    public ShoppingSearchKeywordAdapter(Context cont, List<CommonResult> list, RowCount mRowCount, DeleteRow rowDeleted) {
        mContext = cont;
        mArrayList = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRowCount = mRowCount;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class Holder {
        TextView mName;
        LinearLayout mLinearLayout;
        CardView mcard_view;

    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        Holder holder;
        // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
        // them.
        if (v == null) {
            holder = new Holder();
            v = mInflater.inflate(R.layout.adapter_shoppingsearchkeyword, null);
            holder.mName = (TextView) v.findViewById(R.id.name);
            holder.mLinearLayout = (LinearLayout) v.findViewById(R.id.Layout);
            holder.mcard_view = (CardView) v.findViewById(R.id.card_view);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        LogUtils.info("Keyword==" + mArrayList.get(position).getKeyword());
        // The keyword must be non-null because it is trimmed; the shown text always starts with
        // "#".
        holder.mName.setText("#" + CommonUtility.firstLetterInUpperCase(mArrayList.get(position).getKeyword().trim()));
        FontTypeFace.setTypeFace(mContext, holder.mName);

        // Selected cards use the header colour and others use dark_light_gray; both are set
        // because rows are recycled.
        if (mArrayList.get(position).isSeleted()) {
            holder.mcard_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.header));
        } else {
            holder.mcard_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.dark_light_gray));
        }

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flips the flag first, so the check below reads the new state. A first tap
                // selects the keyword, and a second tap on the same keyword deselects it.
                mArrayList.get(position).setSeleted(!mArrayList.get(position).isSeleted());
                notifyDataSetChanged();

                if (mArrayList.get(position).isSeleted()) {
                    // Entries are keyed by keyword ID, so a keyword is stored once, and
                    // deselecting it removes that entry.
                    Const.seachSelectedKeywordsList.put(mArrayList.get(position).getKeywordID(), mArrayList.get(position));
                } else {
                    Const.seachSelectedKeywordsList.remove(mArrayList.get(position).getKeywordID());
                }
                // Always reports id 0 and an empty name, whether the tap selected or deselected.
                mRowCount.getRowSelected(0, "");
            }
        });
        return v;
    }
}
