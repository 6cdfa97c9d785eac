/*
 * Renders filter options for a spinner, using one layout for both the closed spinner and its
 * drop-down list. getView and getDropDownView both delegate to getCustomView, which chooses the
 * text shown for each Result according to the filter type given at construction.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prilebex.bean.res.Filter.Result;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class CustomeSpinnerAdapter extends ArrayAdapter<Result> {
    Activity mContext;
    int mTxtViewResourceId;
    private TextView main_text;
    List<Result> mList;
    /**
     * Filter label that getCustomView compares, ignoring case, against string resources to choose
     * which Result field is shown.
     */
    String mfilterType;
    LayoutInflater inflater;

    public CustomeSpinnerAdapter(Activity context, int textViewResourceId,
                                 List<Result> objects, String filterType) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mList = objects;
        mTxtViewResourceId = textViewResourceId;
        mfilterType = filterType;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing from a
        // previous item can linger; the layout must contain adapter_tvRowtext.
        View row = inflater.inflate(mTxtViewResourceId, parent, false);
        main_text=(TextView)row.findViewById(R.id.adapter_tvRowtext);
        // Floor options show the trimmed floor type. The rating, offers, mall, brands, category,
        // country, state, city and parking-slot types all show getName. A type that matches none
        // of them leaves the text as the layout's default.
        if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.floor)))
        {
            main_text.setText(mList.get(position).getFloorType().trim());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.rating)))
        {
            main_text.setText(mList.get(position).getName());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.offers)))
        {
            main_text.setText(mList.get(position).getName());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.mall)))
        {
            main_text.setText(mList.get(position).getName());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.brands)))
        {
            main_text.setText(mList.get(position).getName());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.category)))
        {
            main_text.setText(mList.get(position).getName());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.country)))
        {
            main_text.setText(mList.get(position).getName());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.state)))
        {
            main_text.setText(mList.get(position).getName());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.city)))
        {
            main_text.setText(mList.get(position).getName());
        }
        else if(mfilterType.equalsIgnoreCase(mContext.getResources().getString(R.string.parking_slot_hr)))
        {
            main_text.setText(mList.get(position).getName());
        }
        // The typeface is applied after the text is set, on the TextView held in the main_text
        // field, which each call overwrites.
        FontTypeFace.setTypeFace(mContext,main_text);
        return row;
    }
}
