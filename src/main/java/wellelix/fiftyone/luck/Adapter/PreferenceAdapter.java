/*
 * Lists preference categories in a RecyclerView, each row showing the category name, an icon
 * loaded by Glide and a FlowLayout of sub-category tags built by TagUtils. Each bind clears the
 * shared alSubCategary list, copies the row's sub-categories into it and passes it to createTags
 * for that row's tag group. The static add() rebuilds the selected-tag group from
 * TagUtils.alSelectedTags and does nothing when the stored activity or group has been collected or
 * the activity is finishing.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.PreferenceCategoryResult;
import wellelix.fiftyone.luck.retrofit.response.PreferenceSubCategoryResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.TagUtils;

public class PreferenceAdapter extends RecyclerView.Adapter<PreferenceAdapter.AdapterViewHolder> {
    /**
     * The static weak references hold the activity and selected-tag group of the most recently
     * constructed adapter. add() uses them, so it needs a constructor to have run first.
     */
    private Activity mContext;
    private static WeakReference<Activity> sContextRef;
    private static WeakReference<FlowLayout> sSelectedGroupRef;
    /**
     * The constructor replaces this with the caller's list, which the adapter then reads directly.
     */
    ArrayList<PreferenceCategoryResult> alData = new ArrayList<>();
    /**
     * Scratch list reused by every bind; after binding it holds only the sub-categories of the row
     * bound last.
     */
    ArrayList<PreferenceSubCategoryResult> alSubCategary = new ArrayList<>();
    ArrayList<String> alSelected= new ArrayList<>();
    //alData is the arraylist of type PreferenceCategoryResult
    public PreferenceAdapter(Activity context,ArrayList<PreferenceCategoryResult> alData_In, FlowLayout tagSelectedGroup_In) {
        alData.clear();
        mContext = context;
        sContextRef = new WeakReference<>(context);
        sSelectedGroupRef = new WeakReference<>(tagSelectedGroup_In);
        alData = alData_In;
    }


    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_prefrances_tagview, parent, false);
        return new AdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterViewHolder holder, final int position) {
        FontTypeFace.setTypeFace(mContext,holder.tagCategry,holder.tvPrefernceCategroy);

        // Cleared first so sub-categories from the previously bound row are not added to this
        // row's tags.
        alSubCategary.clear();

        holder.tvPrefernceCategroy.setText(alData.get(position).getCategoryType());

        // Unlike the history adapter, no placeholder or clear is set, so the icon comes only from
        // this load.
        Glide.with(mContext)
                .load("http://api.example"+alData.get(position).getImagePath().trim()+alData.get(position).getImage().trim())
                .into(holder.ivCatagery);

        TagUtils tag = new TagUtils();
        // Copies the sub-categories in their original order, e.g. three sub-categories give three
        // entries in alSubCategary.
        for (int i = 0; i < alData.get(position).getSubCategories().size(); i++) {
            alSubCategary.add(alData.get(position).getSubCategories().get(i));
        }

        tag.createTags(mContext, holder.tagCategry,alSubCategary);

    }

    @Override
    public int getItemCount() {
        return alData.size();
    }

    /**
     * Static, so it can be called without an adapter instance.
     */
    public static void add() {
        Activity context = sContextRef == null ? null : sContextRef.get();
        FlowLayout group = sSelectedGroupRef == null ? null : sSelectedGroupRef.get();
        // Returns quietly when either weak reference has been collected or the activity is
        // finishing, so calling it before any constructor has run does nothing.
        if (context == null || group == null || context.isFinishing()) {
            return;
        }
        TagUtils tag = new TagUtils();
        // The tags come from TagUtils' shared alSelectedTags list, not from this adapter's
        // alSelected.
        tag.createSelectedTags(context,group,TagUtils.alSelectedTags);
    }



    /**
     * Fields are filled by ButterKnife.bind in the constructor, which uses the matching
     * ViewBinding class.
     */
    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPrefernceCategroy)
        TextView tvPrefernceCategroy;

        @BindView(R.id.tagCategry)
        FlowLayout tagCategry;

        @BindView(R.id.ivCatagery)
        ImageView ivCatagery;


        public AdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
