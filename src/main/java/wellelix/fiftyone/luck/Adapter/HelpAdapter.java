/*
 * Pager adapter that shows one help image per page. instantiateItem inflates adapter_help, starts
 * a Glide load for the help image, adds the page to the container and returns the page view as its
 * key. isViewFromObject and destroyItem both cast that key to RelativeLayout, so the layout's root
 * must be a RelativeLayout.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.ShoppingMallbean.Result;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.HelpActivity;

/**
 * Pager adapter that shows one help image per page.
 */

public class HelpAdapter extends PagerAdapter {

    // Declare Variables

    private HelpActivity mContext;
    private LayoutInflater mInflater;
    private List<Result> mArrayList;

    public HelpAdapter(HelpActivity context, List<Result> pictureList) {
        mContext = context;
        mArrayList = pictureList;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = mInflater.inflate(R.layout.adapter_help, container,
                false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.img_help);
        // When the help image name is null, no load starts and the ImageView keeps whatever the
        // layout defines. The URL joins the host with the trimmed path and file name.
        if (mArrayList.get(position).getHelpImage() != null) {
            LogUtils.error("path==" + "http://api.service.example" + mArrayList.get(position).getHelpImagePath().trim() + mArrayList.get(position).getHelpImage().trim());
            Glide.with(mContext)
                    .load("http://api.service.example" + mArrayList.get(position).getHelpImagePath().trim() + mArrayList.get(position).getHelpImage().trim())
                    .placeholder(R.drawable.bg_default)
                    .crossFade()
                    .into(imageView);
        }

        // Add the page to the container
        container.addView(itemView);

        // Returned as the key that the pager later passes to isViewFromObject and destroyItem.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page from the container
        container.removeView((RelativeLayout) object);

    }

}
