/*
 * Binds assistance types to rows that each show a name and a radio button, with the selection held
 * in each Result's selected flag. Tapping a row makes it the only selected entry, then starts the
 * security activity for type ID "6" or the general activity for other types, passing the type name
 * and ID. It then calls notifyDataSetChanged so the rebind redraws every radio button from the
 * flags.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilebex.bean.res.ShoppingMallbean.Result;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.AssistTypeActivity;
import wellelix.fiftyone.luck.activity.AssistTypeSecurityActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class AssistAdapter extends BaseAdapter {
    /**
     * The caller's list; the selection state lives on its elements, not in the adapter.
     */
    private List<Result> mArrayList;
    private LayoutInflater mInflater;
    private Context mContext;

    public AssistAdapter(Context context, List<Result> arraylist) {
        mContext = context;
        mArrayList = arraylist;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        // The position doubles as the row ID.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            rowView = mInflater.inflate(R.layout.adapter_assist, null);

            holder.mName = (TextView) rowView.findViewById(R.id.name);
            holder.mtbn_radio = (RadioButton) rowView.findViewById(R.id.tbn_radio);
            holder.mLinearLayout = (LinearLayout) rowView.findViewById(R.id.Layout);

            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }
        // Unlike the event adapter, the font is applied on every bind, including recycled rows.
        FontTypeFace.setTypeFace(mContext, holder.mName);


        holder.mName.setText(mArrayList.get(position).getAssistType().trim());
        // The radio button only reflects the stored flag; selection changes happen in the row's
        // click handler.
        holder.mtbn_radio.setChecked(mArrayList.get(position).getIsSelected());

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row is set first, then every other selected row is cleared, so
                // exactly one flag is true afterwards. For example, with rows 0 to 2 and row 0
                // selected, tapping row 2 leaves only row 2 true.
                mArrayList.get(position).setIsSelected(true);

                for (int j = 0; j < mArrayList.size(); j++) {
                    if (j != position) {
                        if (mArrayList.get(j).getIsSelected() == true) {
                            mArrayList.get(j).setIsSelected(false);
                        }
                    }
                }
                // The ID is compared as the string "6", so getAssistTypeID must not return null.
                if(mArrayList.get(position).getAssistTypeID().equals("6")){
                    Intent intent = new Intent(mContext, AssistTypeSecurityActivity.class);
                    intent.putExtra("AssistType", mArrayList.get(position).getAssistType().trim());
                    intent.putExtra("AssistTypeID", mArrayList.get(position).getAssistTypeID());
                    mContext.startActivity(intent);

                }else {
                    Intent intent = new Intent(mContext, AssistTypeActivity.class);
                    intent.putExtra("AssistType", mArrayList.get(position).getAssistType().trim());
                    intent.putExtra("AssistTypeID", mArrayList.get(position).getAssistTypeID());
                    mContext.startActivity(intent);
                }
                // The refresh runs after the activity starts, so the radio buttons show the new
                // single selection on return.
                notifyDataSetChanged();
            }
        });
        return rowView;
    }

    /**
     * View references cached per row in the row's tag.
     */
    class Holder {
        TextView mName;
        RadioButton mtbn_radio;
        LinearLayout mLinearLayout;
    }
}
