/*
 * Binds game rows showing title, company, account type, star rating and image, and opens each
 * game's Play Store URL in whatever app handles an ACTION_VIEW intent when the row is tapped.
 * Views are recycled through a Holder kept in each view's tag. The image is loaded with Glide, and
 * the default background is shown when the file name is null or "NA".
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.Shop.Result;

import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;

/**
 * Binds the game list; tapping an item opens its Play Store URL.
 */
public class GameAdapter extends BaseAdapter {

    // Declare Variables
    private Holder holder;
    private Activity mcontext;
    private List<Result> mList;
    private ImageLoader imgLoader;

    private String[] ColorArray = {"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};

    public GameAdapter(Activity mcontext, List<Result> mGameList) {
        this.mcontext = mcontext;
        mList = mGameList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf finds the first element equal to this row, so duplicate entries share the
        // earlier index as their ID.
        return mList.indexOf(mList.get(position));
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        if (view == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false keeps the layout's root parameters
            // without attaching the view early.
            view = inflater.inflate(R.layout.adapter_gamelist, arg2, false);

            holder.mimg_Image = (ImageView) view.findViewById(R.id.img_Image);
            holder.mtxtTitle = (TextView) view.findViewById(R.id.txtTitle);
            holder.mtxt_company = (TextView) view.findViewById(R.id.txt_company);
            holder.mrate_rated = (RatingBar) view.findViewById(R.id.rate_rated);
            holder.mtxt_account_type = (TextView) view.findViewById(R.id.txt_account_type);
            holder.mlin_Layout = (LinearLayout) view.findViewById(R.id.lin_Layout);

            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }


        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.mtxt_account_type, holder.mtxt_company);

        holder.mtxtTitle.setText(mList.get(position).getGameName());
        holder.mtxt_company.setText(mList.get(position).getCompanyName());
        holder.mtxt_account_type.setText(mList.get(position).getAccountType());
        // The rating string must parse as a float, for example "3.5". A null or non-numeric value
        // throws out of getView.
        holder.mrate_rated.setRating(Float.parseFloat(mList.get(position).getStarRating()));

        //set data on image
        if ((mList.get(position).getImage() != null) && (!mList.get(position).getImage().equalsIgnoreCase("NA"))) {
            try {
                // The file name is encoded once while the path is only trimmed. For example, a
                // space becomes "%20".
                Glide.with(mcontext)
                        .load("http://api.service.example" + mList.get(position).getImagePath().trim() + Uri.encode(mList.get(position).getImage().trim()))
                        .placeholder(R.drawable.bg_default)
                        .crossFade()
                        .into(holder.mimg_Image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancels any pending load on the recycled ImageView before showing the default
            // background.
            Glide.clear(holder.mimg_Image);
            holder.mimg_Image.setImageResource(R.drawable.bg_default);
        }

        holder.mlin_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at tap time from the current row. A null URL throws, and with no
                // app to handle the intent, startActivity throws ActivityNotFoundException.
                mcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mList.get(position).getPlayStoreURL().trim())));
            }
        });

        return view;
    }

    class Holder {
        TextView mtxtTitle, mtxt_company, mtxt_account_type;
        ImageView mimg_Image;
        LinearLayout mlin_Layout;
        RatingBar mrate_rated;
    }
}
