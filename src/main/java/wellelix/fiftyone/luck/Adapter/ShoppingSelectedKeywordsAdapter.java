/*
 * Lists keyword items as cards, each with a cross icon that drops the keyword from the shared
 * selection. A tap on the cross first removes the keyword's entry from the static
 * Const.seachSelectedKeywordsList by keyword ID. It then calls RowCount with id 0 and an empty
 * name, and finally calls onSuccess on the DeleteRow callback. The adapter never edits its own
 * list or notifies itself, so a removed row stays on screen until the list it was given changes
 * and the adapter is notified.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ShoppingSelectedKeywordsAdapter extends RecyclerView.Adapter<ShoppingSelectedKeywordsAdapter.sViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CommonResult> mArrayList;
    private RowCount mRowCount;
    /**
     * Called after a keyword is removed from the shared selection.
     */
    private DeleteRow mRowDeleted;

    public ShoppingSelectedKeywordsAdapter(Context cont, List<CommonResult> list, RowCount mRowCount, DeleteRow rowDeleted) {
        mContext = cont;
        mArrayList = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRowCount = mRowCount;
        this.mRowDeleted = rowDeleted;
    }


    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attach is false because RecyclerView adds the row itself; parent still supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_shoppingselectedkeyword, parent, false);
        return new sViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public void onBindViewHolder(sViewHolder holder, final int position) {
        FontTypeFace.setTypeFace(mContext, holder.mName, holder.mcard_view);
        LogUtils.info("Keyword==" + mArrayList.get(position).getKeyword());
        // The listener is reset on every bind and captures this call's position, so a recycled
        // holder removes the keyword it now shows.
        holder.img_cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Removal comes first so both callbacks below see the map without this keyword.
                Const.seachSelectedKeywordsList.remove(mArrayList.get(position).getKeywordID());
                mRowCount.getRowSelected(0, "");
                mRowDeleted.onSuccess();
            }
        });

        // The keyword must be non-null because it is trimmed; no "#" is added here.
        holder.mName.setText(CommonUtility.firstLetterInUpperCase(mArrayList.get(position).getKeyword().trim()));
    }
    /**
     * The constructor binds the four views by id, so the layout must hold name, Layout, card_view
     * and img_cross.
     */
    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.Layout)
        LinearLayout mLinearLayout;
        @BindView(R.id.card_view)
        CardView mcard_view;
        @BindView(R.id.img_cross)
        ImageView img_cross;



        public sViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
