package wellelix.fiftyone.luck.widget;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

/**
 * Restyles a platform SearchView. The setters only record resource ids and return this, so they
 * can be chained; format applies them to the SearchView's own child views, which the platform
 * exposes only through framework ids. A setter never called (id 0) leaves that part as it is.
 */
public class SearchViewFormatter {

    private int mSearchBackGroundResource;
    private int mSearchIconResource;
    private boolean mSearchIconInside;
    private boolean mSearchIconOutside;
    private int mSearchCloseIconResource;
    private int mSearchTextColorResource;
    private int mSearchHintColorResource;
    private int mInputType = -1;

    public SearchViewFormatter setSearchBackGroundResource(int resource) {
        mSearchBackGroundResource = resource;
        return this;
    }

    /**
     * inside puts the icon in the query field (search_mag_icon), otherwise that icon is collapsed
     * to nothing; outside puts it on the button shown while the view is iconified.
     */
    public SearchViewFormatter setSearchIconResource(int resource, boolean inside, boolean outside) {
        mSearchIconResource = resource;
        mSearchIconInside = inside;
        mSearchIconOutside = outside;
        return this;
    }

    public SearchViewFormatter setSearchCloseIconResource(int resource) {
        mSearchCloseIconResource = resource;
        return this;
    }

    public SearchViewFormatter setSearchTextColorResource(int resource) {
        mSearchTextColorResource = resource;
        return this;
    }

    public SearchViewFormatter setSearchHintColorResource(int resource) {
        mSearchHintColorResource = resource;
        return this;
    }

    public SearchViewFormatter setInputType(int inputType) {
        mInputType = inputType;
        return this;
    }

    public void format(SearchView searchView) {
        if (mSearchBackGroundResource != 0) {
            findView(searchView, "search_plate").setBackgroundResource(mSearchBackGroundResource);
        }
        if (mSearchIconResource != 0) {
            ImageView magIcon = (ImageView) findView(searchView, "search_mag_icon");
            if (mSearchIconInside) {
                magIcon.setImageResource(mSearchIconResource);
            } else {
                magIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
            if (mSearchIconOutside) {
                ((ImageView) findView(searchView, "search_button")).setImageResource(mSearchIconResource);
            }
        }
        if (mSearchCloseIconResource != 0) {
            ((ImageView) findView(searchView, "search_close_btn")).setImageResource(mSearchCloseIconResource);
        }
        TextView textView = (TextView) findView(searchView, "search_src_text");
        if (mSearchTextColorResource != 0) {
            textView.setTextColor(ContextCompat.getColor(searchView.getContext(), mSearchTextColorResource));
        }
        if (mSearchHintColorResource != 0) {
            textView.setHintTextColor(ContextCompat.getColor(searchView.getContext(), mSearchHintColorResource));
        }
        if (mInputType != -1) {
            searchView.setInputType(mInputType);
        }
    }

    private View findView(SearchView searchView, String name) {
        Resources resources = searchView.getContext().getResources();
        return searchView.findViewById(resources.getIdentifier("android:id/" + name, null, null));
    }
}
