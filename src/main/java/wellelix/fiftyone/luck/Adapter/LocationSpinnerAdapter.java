/*
 * Spinner adapter over location strings that draws the closed spinner and each dropdown entry
 * through one method. That method inflates the layout id given to the constructor and puts the
 * string for the position into its adapter_tvRowtext view, with the app font applied.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class LocationSpinnerAdapter extends ArrayAdapter<String> {

    int mTxtViewResourceId;
    ArrayList<String> mLocationList;
    Activity mContext;
    LayoutInflater inflater;
    public LocationSpinnerAdapter(Activity context, int textViewResourceId,
                          ArrayList<String> objects) {
        // ArrayAdapter keeps this same list, so its count and mLocationList index the same
        // entries.
        super(context, textViewResourceId, objects);

        mContext=context;
        mLocationList=objects;
        mTxtViewResourceId=textViewResourceId;
        inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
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

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so nothing carries
        // over between rows. The layout must contain a TextView with id adapter_tvRowtext, or the
        // lookup below returns null.
        convertView=inflater.inflate(mTxtViewResourceId,parent,false);

        TextView tvTxt = (TextView) convertView.findViewById(R.id.adapter_tvRowtext);
        tvTxt.setText(mLocationList.get(position));
        FontTypeFace.setTypeFace(mContext,tvTxt);

        return convertView;
    }

}
