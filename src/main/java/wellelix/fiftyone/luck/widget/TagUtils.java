/*
 * Builds tappable tag chips in a FlowLayout and tracks which tags are picked. createTags shows
 * every available subcategory and adds a tapped one to the shared selection; createSelectedTags
 * shows the picked names and removes a tapped one. Both keep alSelectedTags and alSelectedId in
 * step and call PreferenceAdapter.add() after each change. The two lists are static and shared by
 * every instance, while the selectedTags map belongs to one instance.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;

import wellelix.fiftyone.luck.Adapter.PreferenceAdapter;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.PreferenceSubCategoryResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class TagUtils {

    /**
     * Parallel to alSelectedId: the name at index i goes with the id at index i, so entries are
     * added together and removed at the same index. Being static, they outlive any single
     * instance.
     */
    public static ArrayList<String> alSelectedTags = new ArrayList<>();
    public static ArrayList<String> alSelectedId = new ArrayList<>();
    /**
     * Maps a tag name to itself; it is toggled on each tap in createTags and read by
     * createSelectedTags to choose backgrounds.
     */
    private HashMap<String, String> selectedTags = new HashMap<>();

    public HashMap<String, String> getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(HashMap<String, String> selectedTags) {
        this.selectedTags = selectedTags;
    }



    /**
     * Create tags UI from list
     *
     * @param mActivity
     * @param tagContainer
     * @param arrALlTags
     */


    public void createTags(final Activity mActivity, final FlowLayout tagContainer, final ArrayList<PreferenceSubCategoryResult> arrALlTags) {
        // A null or empty list leaves the container, and any chips already in it, untouched.
        if (arrALlTags != null && arrALlTags.size() > 0) {
            if (tagContainer != null) {
                tagContainer.removeAllViews();
            }
            LayoutInflater li = mActivity.getLayoutInflater();

            for (int i = 0; i < arrALlTags.size(); i++) {
                // Inflated with no parent, so the root's XML layout params are dropped and addView
                // gives the chip the FlowLayout's default params.
                View v = li.inflate(R.layout.inflate_tag, null, false);
                final LinearLayout llTagMain = (LinearLayout) v.findViewById(R.id.llTagMain);
                final TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
                FontTypeFace.setTypeFace(mActivity, tvTag);

                final String tagItem = arrALlTags.get(i).getSubcategoryName();
                final String tagItemId = String.valueOf(arrALlTags.get(i).getSubcategoryID());

                // Blank or null names get no text or listener, yet the empty chip is still added
                // below.
                if (tagItem != null && tagItem.trim().length() > 0) {
                    tvTag.setText(tagItem);

                    if (alSelectedTags.contains(tagItem)) {

                        llTagMain.setBackgroundResource(R.drawable.bg_tag_selected);
                        tvTag.setTextColor(ContextCompat.getColor(mActivity, R.color.white));

                    } else {

                        llTagMain.setBackgroundResource(R.drawable.bg_tag_normal);
                        tvTag.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    }

                    llTagMain.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A tap always shows the chip as selected; nothing in this listener
                            // reverts it.
                            llTagMain.setBackgroundResource(R.drawable.bg_tag_selected);
                            tvTag.setTextColor(ContextCompat.getColor(mActivity, R.color.white));

                            // The contains check keeps duplicates out: tapping "Yoga" twice adds
                            // it to both lists once, and only the first tap calls
                            // PreferenceAdapter.add().
                            if (!alSelectedTags.contains(tagItem)) {

                                alSelectedTags.add(tagItem);
                                alSelectedId.add(tagItemId);
                                PreferenceAdapter.add();
                            }

                            // The map toggles instead: the first tap on "Yoga" puts it, the second
                            // removes it, while alSelectedTags still holds it.
                            if (selectedTags.containsKey(tagItem)) {
                                selectedTags.remove(tagItem);
                            } else {
                                selectedTags.put(tagItem, tagItem);
                            }
                        }
                    });
                }
                tagContainer.addView(v);
            }
        }
    }

    /**
     * The parameter shadows the selectedTags field, which is why the map is reached as
     * this.selectedTags below.
     */
    public void createSelectedTags(Activity mActivity, final FlowLayout tagContainer, ArrayList<String> selectedTags) {
        if (selectedTags != null && selectedTags.size() > 0) {
            if (tagContainer != null) {
                tagContainer.removeAllViews();
            }
            LayoutInflater li = mActivity.getLayoutInflater();

            for (int i = 0; i < selectedTags.size(); i++) {
                View v = li.inflate(R.layout.inflate_tag, null, false);
                LinearLayout llTagMain = (LinearLayout) v.findViewById(R.id.llTagMain);
                TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
                FontTypeFace.setTypeFace(mActivity, tvTag);

                final String tagItem = selectedTags.get(i);

                if (tagItem != null && tagItem.trim().length() > 0) {
                    tvTag.setText(tagItem);

                    // Chips named in the map keep the inflated layout's background; the rest get
                    // the normal one.
                    if (!this.selectedTags.containsKey(tagItem)) {
                        llTagMain.setBackgroundResource(R.drawable.bg_tag_normal);
                        tvTag.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    }
                    llTagMain.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Removing at the index found in alSelectedTags keeps the id list
                            // aligned. For example, with names ["Yoga","Gym"] and ids ["4","9"],
                            // tapping "Gym" finds index 1 and leaves ["Yoga"] and ["4"].
                            if (alSelectedTags.contains(tagItem)) {

                                int index = alSelectedTags.indexOf(tagItem);
                                alSelectedTags.remove(index);
                                alSelectedId.remove(index);
                                // The container is cleared only when the last tag goes; otherwise
                                // every chip, the tapped one included, stays shown.
                                if (alSelectedTags.size() == 0) {
                                    tagContainer.removeAllViews();

                                    alSelectedId.clear();
                                }
                                PreferenceAdapter.add();
                            }
                        }
                    });
                }

                tagContainer.addView(v);
            }
        }
    }
}
