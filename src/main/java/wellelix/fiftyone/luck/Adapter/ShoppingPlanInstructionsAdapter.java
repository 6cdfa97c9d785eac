/*
 * Supplies ListView rows for shopping plan instructions, one per CommonResult, with each
 * description rendered as HTML in a text view. getView reuses recycled rows: a new row is
 * inflated, its views are cached in a Holder, and the Holder is stored as the view's tag. Later
 * calls read the Holder back from the tag instead of searching the layout again.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.utils.LogUtils;
import com.pixplicity.htmlcompat.HtmlCompat;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ShoppingPlanInstructionsAdapter extends BaseAdapter {

    private List<CommonResult> mArrayList = null;
    private LayoutInflater mInflater;
    private Context mContext;


    public ShoppingPlanInstructionsAdapter(Context context, List<CommonResult> arrayList) {
        this.mContext = context;
        mArrayList = arrayList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            view = mInflater.inflate(R.layout.adapter_shoppingplaninstructions, null);
            holder.mName = (TextView) view.findViewById(R.id.name);
            holder.mLinearLayout = (LinearLayout) view.findViewById(R.id.Layout);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }
        LogUtils.info("Desc==" + mArrayList.get(position).getDescription());

        // The description is trimmed before HtmlCompat parses it with flag 0, so leading and
        // trailing whitespace never reaches the text view.
        holder.mName.setText(HtmlCompat.fromHtml(mContext,  mArrayList.get(position).getDescription().trim(), 0));


        FontTypeFace.setTypeFace(mContext, holder.mName);
        return view;
    }
}
