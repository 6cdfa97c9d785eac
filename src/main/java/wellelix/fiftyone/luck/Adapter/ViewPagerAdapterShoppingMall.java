/*
 * Shows shopping malls as pages, one per Result, with name, address, distance and image, and sends
 * the page's controls back to ShoppingMallListActivity. A double tap on the image calls
 * goDiscover. Tapping the distance calls MapDirection. The refresh icon spins and calls
 * LoadData(""), and the direction icon calls IndoorMapDirection. Building a page also writes that
 * mall's MHID into a static field of the activity.
 */
package wellelix.fiftyone.luck.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Result;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShoppingMallListActivity;
import wellelix.fiftyone.luck.activity.SplashActivity;
import wellelix.fiftyone.luck.utils.DoubleClickListener;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ViewPagerAdapterShoppingMall extends PagerAdapter {

    // Declare Variables
    ShoppingMallListActivity mcontext;
    LayoutInflater inflater;
    private List<Result> mListResult;


    public ViewPagerAdapterShoppingMall(ShoppingMallListActivity context, List<Result> mListResult) {

        this.mcontext = context;
        this.mListResult = mListResult;
        inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Return the number of shopping malls
        return mListResult.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their RelativeLayout root view, which instantiateItem returns as
        // the key.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Declare Variables
        View itemView = inflater.inflate(R.layout.adapter_shopping_malllist, container,
                false);

        TextView txtMallName = (TextView) itemView.findViewById(R.id.txtmallname);
        TextView txtMallAddress = (TextView) itemView.findViewById(R.id.txtmalladdress);
        TextView txtMallDistance = (TextView) itemView.findViewById(R.id.txtmalldistance);
        ImageView imgShoppingMall = (ImageView) itemView.findViewById(R.id.imgShoppingMall);
        RelativeLayout linLocation = (RelativeLayout) itemView.findViewById(R.id.lin_location);
        final ImageView imgRefresh=(ImageView)itemView.findViewById(R.id.img_refersh);
        ImageView imgDirection=(ImageView)itemView.findViewById(R.id.img_direction);

        // The trim calls require these getters to return non-null strings.
        txtMallName.setText(mListResult.get(position).getMarketHubName().trim());
        txtMallAddress.setText(mListResult.get(position).getMarketHubAddress().trim());
        // A distance of "2.5" renders as "2.5 KM Away from you", with the words after the number
        // in bold.
        txtMallDistance.setText(Html.fromHtml(mListResult.get(position).getDistance().trim() + " <b>KM Away from you</b>"));
        FontTypeFace.setTypeFace(mcontext, txtMallName, txtMallAddress, txtMallDistance);
        // A static field that each page build overwrites, so it holds the MHID of whichever page
        // was instantiated most recently.
        ShoppingMallListActivity.mgetImageId = mListResult.get(position).getMHID();
        Glide.with(mcontext).load("http://api.shopping-app.example" + mListResult.get(position).getMarketHubImagePath() + mListResult.get(position).getMarketHubImage()).placeholder(R.drawable.bg_default).crossFade().into(imgShoppingMall);

        // The indoor direction icon appears only when the mall has a non-null, non-empty MapID.
        if(mListResult.get(position).getMapID() != null && !mListResult.get(position).getMapID().equals("")){
            imgDirection.setVisibility(View.VISIBLE);
        }else{
            imgDirection.setVisibility(View.GONE);
        }
        imgShoppingMall.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                mcontext.goDiscover();
            }
        });


        txtMallDistance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

mcontext.MapDirection();
            }
        });

        imgRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each tap loads and starts a new rotation animation on the icon.
                Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.rotation);
                imgRefresh.startAnimation(animation);
                // LoadData is called with an empty string.
                mcontext.LoadData("");

            }
        });


        imgDirection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mcontext.IndoorMapDirection();

            }
        });


        // The API level stored by SplashActivity picks between two icon sets for the distance
        // label and the refresh button.
        if (SplashActivity.currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            txtMallDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_place_black_24dp, 0, 0, 0);
            imgRefresh.setBackground(mcontext.getResources().getDrawable(R.drawable.ic_autorenew_white_24px));
        } else {
            txtMallDistance.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, 0, 0);
            imgRefresh.setBackground(mcontext.getResources().getDrawable(R.drawable.ic_refresh));
        }

        // Add the itemView to the ViewPager
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the itemView from the ViewPager
        container.removeView((RelativeLayout) object);
    }
}
