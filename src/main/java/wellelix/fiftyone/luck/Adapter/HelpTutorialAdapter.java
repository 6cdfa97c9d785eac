/*
 * Supplies a ViewPager with one page per help Result, each page showing that entry's image.
 * instantiateItem inflates the page layout, starts a Glide load from the fixed server host joined
 * with the entry's image path and file name, adds the page to the container and returns the page
 * view itself as the key object. isViewFromObject matches that key by identity and destroyItem
 * removes it again.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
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

public class HelpTutorialAdapter extends PagerAdapter {
	private Activity mContext;
	private List<Result> mArrayList;
	private LayoutInflater mInflater;
	public HelpTutorialAdapter(Activity mContext,List<Result> mArrayList) {
		this.mContext = mContext;
		this.mArrayList=mArrayList;
		mInflater= (LayoutInflater) this.mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);

    }

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (RelativeLayout) object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with attachToRoot false so the explicit addView below is the only attach; the
		// pager needs the page inside the container before it can show it.
		View view=mInflater.inflate(R.layout.adapter_help, container, false);
		ImageView mImage=(ImageView) view.findViewById(R.id.img_help);
		// With no image name no load is started and the ImageView keeps what the layout gives it.
		if(mArrayList.get(position).getHelpImage()!=null) {
			LogUtils.error("path==http://api.appserver.example"+mArrayList.get(position).getHelpImagePath().trim()+mArrayList.get(position).getHelpImage().trim());
			Glide.with(mContext)
					.load("http://api.appserver.example"+ mArrayList.get(position).getHelpImagePath().trim()+mArrayList.get(position).getHelpImage().trim())
					.placeholder(R.drawable.bg_default).crossFade()
					.into(mImage);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}
}
