/*
 * Feeds a list view of booked shop visits, where each row shows the shop and hub names, visit
 * date, remarks and address, plus either a remote shop image or the shop name on one of eight
 * coloured backgrounds. Rows are drawn from mVisitList, which is the very list object the caller
 * passes in, while arraylist keeps a one-time copy that filter rebuilds the visible list from.
 * Tapping a row opens shop details, and the call label opens a centred dialog with the row's
 * numbers. The share icon stores the row's text in fields, loads its image on a background task,
 * saves it to the media store and passes it to a sharing helper.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilebex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.CallDialog;

public class BookedVisitAdapter extends BaseAdapter {

    private com.prilebex.bean.res.ProfileOffer.Result fmOfferList;
    /**
     * Copy of the full list taken once in the constructor; filter reads from it and never changes
     * it, so later changes to the caller's list are not in it.
     */
    private List<com.prilebex.bean.res.ProfileOffer.Result> arraylist;
    private Activity mcontext;
    /**
     * List that is displayed and filtered in place; because it is the caller's own object, filter
     * also empties and refills the caller's list.
     */
    private List<com.prilebex.bean.res.ProfileOffer.Result> mVisitList;
    /**
     * Share handoff: set from the tapped row just before a GetImage task is created, then copied
     * by GetImage's field initialisers and read again by ShareImage.
     */
    private String mShopImagePath;
    private String mShopImage;
    private String MarketHubName;
    private String ShopName;
    private String ShopDescription;
    private CallDialog mCallDialog;
    private Bitmap bitmap;
    /**
     * Numbers from the last call tap, where the literal text "null" has been turned into an empty
     * string.
     */
    private String pho = "";
    private String mno = "";


    /**
     * Takes the caller's list by reference and copies its current items into arraylist, which
     * serves as the unfiltered source for filter.
     */
    public BookedVisitAdapter(Activity context, List<com.prilebex.bean.res.ProfileOffer.Result> visitList) {

        mcontext = context;
        mVisitList = visitList;
        this.arraylist = new ArrayList<com.prilebex.bean.res.ProfileOffer.Result>();
        this.arraylist.addAll(mVisitList);
    }

    @Override
    public int getCount() {
        return mVisitList.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to the one at position, which is position
        // itself unless an earlier element is equal to it.
        return mVisitList.indexOf(mVisitList.get(position));
    }

    class Holder {
        ImageView mImgOffer;
        LinearLayout mrelativelayout;
        TextView txtshopname;
        TextView mtxtmallname;
        TextView mtxt_call;
        TextView mtxt_visit, mtxt_date, mtxt_remarks, txt_address, mtxt_visittime, mtxt_visit_date, mtxt_defshopname;
        ImageView mimg_share;
        RelativeLayout mlayoutimage;
    }

    /**
     * Uses the holder pattern, so views are looked up and fonts set only when a row is first
     * inflated; every visible field and listener is reset on each bind because recycled rows keep
     * the previous row's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_booked_visit, parent, false);

            holder.mImgOffer = (ImageView) convertView.findViewById(R.id.ImgOffer);
            holder.mrelativelayout = (LinearLayout) convertView.findViewById(R.id.layoutoffersimage);
            holder.txtshopname = (TextView) convertView.findViewById(R.id.txt_shopname);
            holder.mimg_share = (ImageView) convertView.findViewById(R.id.img_share);
            holder.mtxtmallname = (TextView) convertView.findViewById(R.id.txt_mallname);
            holder.mtxt_call = (TextView) convertView.findViewById(R.id.txt_call);
            holder.mtxt_visit = (TextView) convertView.findViewById(R.id.txt_visit);
            holder.mtxt_visittime = (TextView) convertView.findViewById(R.id.txt_visittime);
            holder.mtxt_visit_date = (TextView) convertView.findViewById(R.id.txt_visit_date);
            holder.mtxt_date = (TextView) convertView.findViewById(R.id.txt_date);
            holder.mtxt_remarks = (TextView) convertView.findViewById(R.id.txt_remarks);
            holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
            holder.mlayoutimage = (RelativeLayout) convertView.findViewById(R.id.layoutimage);
            holder.mtxt_defshopname = (TextView) convertView.findViewById(R.id.txt_defshopname);
            convertView.setTag(holder);
            FontTypeFace.setTypeFace(mcontext, holder.txt_address, holder.txtshopname, holder.mtxtmallname, holder.mtxt_remarks,
                    holder.mtxt_date, holder.mtxt_visit_date, holder.mtxt_call, holder.mtxt_visit, holder.mtxt_visittime);

        } else {
            holder = (Holder) convertView.getTag();
        }
        // Both views start hidden on every bind; only the remarks branch below can show its view
        // again.
        holder.mtxt_visittime.setVisibility(View.GONE);
        holder.mtxt_remarks.setVisibility(View.GONE);
        holder.txtshopname.setText(mVisitList.get(position).getShopName().trim());
        holder.mtxtmallname.setText(mVisitList.get(position).getMarketHubName().trim());
        // Index 0 is bg_shop_color_first through index 7, which is bg_shop_color_eight; the list
        // is rebuilt on each bind.
        final Drawable[] drawables = new Drawable[8];

        drawables[0] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_first);
        drawables[1] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_second);
        drawables[2] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_third);
        drawables[3] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fourth);
        drawables[4] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_fifth);
        drawables[5] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_sixth);
        drawables[6] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_seventh);
        drawables[7] = mcontext.getResources().getDrawable(R.drawable.bg_shop_color_eight);
        if (mVisitList.get(position).getVisitTime() != null) {
            holder.mtxt_visittime.setText("-" + mVisitList.get(position).getVisitTime());
        } else {
            holder.mtxt_visittime.setText("-N/A");
        }
        if (mVisitList.get(position).getVisitDate() != null) {
            // With date D and time T the text is "-D , T"; with a date but no time it is just
            // "-D".
            holder.mtxt_date.setText("-" + mVisitList.get(position).getVisitDate()
                    + (mVisitList.get(position).getVisitTime() != null ? " , " + mVisitList.get(position).getVisitTime() : ""));
        } else {
            holder.mtxt_date.setText("-N/A");
        }
        if (mVisitList.get(position).getRemarks() != null) {
            // An empty remark keeps the view hidden, so only a non-empty remark is ever shown.
            if (mVisitList.get(position).getRemarks().length() > 0) {
                holder.mtxt_remarks.setVisibility(View.VISIBLE);
                holder.mtxt_remarks.setText(mVisitList.get(position).getRemarks());
            } else {
                holder.mtxt_remarks.setVisibility(View.GONE);
            }
        } else {
            holder.mtxt_remarks.setText("N/A");
        }
        LogUtils.info("url=http://api.shopvisit.example" + mVisitList.get(position).getShopImagePath().trim() + mVisitList.get(position).getShopImage());
        if (mVisitList.get(position).getShopImage() != null && !mVisitList.get(position).getShopImage().equals("")) {
            // Clears the fallback name a recycled row may still carry from a row that had no
            // image.
            holder.mtxt_defshopname.setText("");
            holder.mlayoutimage.setBackground(mcontext.getResources().getDrawable(R.drawable.bg_gray_border));
            holder.mImgOffer.setVisibility(View.VISIBLE);
            // The URL is the fixed base plus the trimmed image path plus the trimmed image name;
            // bg_default shows until the download finishes.
            Glide.with(mcontext).load("http://api.shopvisit.example" + mVisitList.get(position).getShopImagePath().trim()
                    + mVisitList.get(position).getShopImage().trim()).placeholder(R.drawable.bg_default).crossFade().into(holder.mImgOffer);

        } else {
            // no shop image: show the shop name on a rotating colour background
            holder.mImgOffer.setVisibility(View.GONE);
            // Colours repeat every eight rows; for example, position 10 gives 10 % 8 = 2, the
            // third background.
            holder.mlayoutimage.setBackground(drawables[position % drawables.length]);
            holder.mtxt_defshopname.setText(mVisitList.get(position).getShopName());

        }

        if (mVisitList.get(position) != null) {
            holder.txt_address.setText(mVisitList.get(position).getMarketHubAddress());
        }
        // Listeners capture position but read mVisitList when tapped, so they use whatever item is
        // at that index after any filtering.
        holder.mrelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ShopDetailsActivity.class);
                intent.putExtra("ShopID", mVisitList.get(position).getShopID());
                mcontext.startActivity(intent);
            }


        });
        holder.mimg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GetImage and ShareImage read these fields instead of taking arguments, so they
                // must be set before execute(); GetImage copies them when it is created, so a later
                // tap does not change its share.
                mShopImagePath = mVisitList.get(position).getShopImagePath().trim();
                mShopImage = mVisitList.get(position).getShopImage() != null ? mVisitList.get(position).getShopImage().trim() : "";
                MarketHubName = mVisitList.get(position).getMarketHubName();
                ShopName = mVisitList.get(position).getShopName();
                ShopDescription = mVisitList.get(position).getShopDescription();
                new GetImage().execute();
            }
        });
        holder.mtxt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls equals on the value, so it compares against the literal text "null" rather
                // than a null reference; a real null reference here throws NullPointerException.
                if (mVisitList.get(position).getPhoneNo().equals("null")) {
                    pho = "";
                } else {
                    pho = mVisitList.get(position).getPhoneNo();
                }
                if (mVisitList.get(position).getMobileNo().equals("null")) {
                    mno = "";
                } else {
                    mno = mVisitList.get(position).getMobileNo();
                }

                // Mobile number first, then phone; for example, mobile "123" with phone "null"
                // shows "123\n".
                openCallingDialog(mno + "\n" + pho);
            }
        });


        return convertView;

    }

    /**
     * Lowercases the query with the default locale and rebuilds mVisitList from arraylist, keeping
     * items whose shop or hub name contains it in any case; an empty query restores every item. A
     * null query throws NullPointerException.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mVisitList.clear();
        if (charText.length() == 0) {
            mVisitList.addAll(arraylist);
        } else {
            for (com.prilebex.bean.res.ProfileOffer.Result visit : arraylist) {
                if (visit.getShopName().toLowerCase(Locale.getDefault()).contains(charText) || visit.getMarketHubName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mVisitList.add(visit);
                }
            }
        }
        // Without this call the list view would keep showing rows for the old contents.
        notifyDataSetChanged();
    }


    /**
     * Field initialisers run when the task is created, so each task keeps the values the share tap
     * stored even if another tap overwrites the fields before it finishes.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        private final String imagePath = mShopImagePath, image = mShopImage, hubName = MarketHubName, shopName = ShopName, description = ShopDescription;

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // Blocks on Glide's future, which is why this runs in doInBackground; any
                // exception is printed and the task delivers null.
                Bitmap bitmap = Glide.with(mcontext)
                        .load("http://api.shopvisit.example" + imagePath + image)
                        .asBitmap()
                        .into(-1, -1)
                        .get();
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bm) {
            super.onPostExecute(bm);
            bitmap = bm;
            // Writes the task's own copies back into the shared fields just before ShareImage
            // reads them, so the text matches the image this task loaded.
            MarketHubName = hubName;
            ShopName = shopName;
            ShopDescription = description;
            ShareImage(bitmap);
            LogUtils.info("bit====" + bm);
        }
    }

    private void ShareImage(Bitmap bit) {
        LogUtils.error("final bit===" + bit);
        String message = "";
        String caption = "";

        // Message separates the parts with "|" and line breaks, while the caption joins them with
        // spaces; for hub A, shop B and description C the message starts "A|\nB|\nC".
        message = MarketHubName + "|\n" + ShopName + "|\n" + ShopDescription
                + "\nDownload Freedom App on:\n http://download.example/app";
        caption = MarketHubName + " " + ShopName + " " + ShopDescription
                + "\nDownload Freedom App on:\n http://download.example/app";

        // The bitmap is saved to the media store to get a content URI that other apps can read; if
        // insertImage returns null, nothing is shared.
        String path = MediaStore.Images.Media.insertImage(
                mcontext.getContentResolver(), bit, "title", "description");
        if (path == null) {
            return;
        }
        Uri imageUri = Uri.parse(path);
        CommonUtility.shareImageIntentSpecificApps(mcontext, message, caption, imageUri, MarketHubName, mcontext.getString(R.string.booked_visit));

    }

    private void openCallingDialog(String mobileNo) {
        // Each call builds a new dialog and replaces mCallDialog, and the cancel listener
        // dismisses whichever dialog that field holds.
        mCallDialog = new CallDialog(mcontext);
        Window dialogWindow = mCallDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(lp);
        mCallDialog.setCanceledOnTouchOutside(true);
        mCallDialog.setCalling(mobileNo);
        // setDismiss labels the cancel control and returns it, so the click listener is attached
        // to that control.
        mCallDialog.setDismiss(mcontext.getResources().getString(R.string.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallDialog.dismiss();
            }
        });
        mCallDialog.show();
    }
}
