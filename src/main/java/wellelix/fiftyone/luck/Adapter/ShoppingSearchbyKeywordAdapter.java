/*
 * A RecyclerView version of the keyword picker in which each row shows a keyword name with its
 * first letter upper-cased. Unselected cards are white and selected cards are low_gray. Views come
 * from sViewHolder, which ButterKnife fills when the holder is created. A tap toggles the item's
 * flag, redraws the list, mirrors the choice into the static Const.seachSelectedKeywordsList by
 * keyword ID, and then calls RowCount with id 0 and an empty name. Unlike
 * ShoppingSearchKeywordAdapter, names here carry no "#" prefix.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.DeleteRow;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.RowCount;

public class ShoppingSearchbyKeywordAdapter extends RecyclerView.Adapter<ShoppingSearchbyKeywordAdapter.sViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CommonResult> mArrayList;
    private RowCount mRowCount;
    private DeleteRow mRowDeleted;

    public ShoppingSearchbyKeywordAdapter(Context cont, List<CommonResult> list, RowCount mRowCount, DeleteRow deleteRow) {
        mContext = cont;
        mArrayList = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRowCount = mRowCount;
        this.mRowDeleted = deleteRow;
    }
    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attach set to false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_shoppingsearchbykeyword, parent, false);
        return new sViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so changes to it appear only after the adapter is
        // notified.
        return mArrayList.size();
    }

    @Override
    public void onBindViewHolder(sViewHolder holder, final int position) {

        // Fonts are reapplied on every bind, including to the card view.
        FontTypeFace.setTypeFace(mContext, holder.mName,holder.mcard_view);
        LogUtils.info("Keyword==" + mArrayList.get(position).getKeyword());
        // The keyword must be non-null because trim() is called on it.
        holder.mName.setText(CommonUtility.firstLetterInUpperCase(mArrayList.get(position).getKeyword().trim()));

        // Both colours are set because a recycled holder keeps the last row's card colour.
        if (mArrayList.get(position).isSeleted()) {
            holder.mcard_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.low_gray));
        } else {
            holder.mcard_view.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Toggling before the check keeps the map update below in step with the new state;
                // notifyDataSetChanged redraws all rows, not just this one.
                mArrayList.get(position).setSeleted(!mArrayList.get(position).isSeleted());
                notifyDataSetChanged();

                if (mArrayList.get(position).isSeleted()) {
                    // Entries are keyed by keyword ID, so repeat selections of one keyword share a
                    // single entry.
                    Const.seachSelectedKeywordsList.put(mArrayList.get(position).getKeywordID(), mArrayList.get(position));
                } else {
                    Const.seachSelectedKeywordsList.remove(mArrayList.get(position).getKeywordID());
                }
                mRowCount.getRowSelected(0, "");
            }
        });
    }

    /**
     * Holds one row's views. The constructor binds them by id, so the layout must contain name,
     * Layout and card_view.
     */
    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.Layout)
        LinearLayout mLinearLayout;
        @BindView(R.id.card_view)
        CardView mcard_view;


        public sViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
