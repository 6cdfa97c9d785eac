/*
 * Shows shop comments in a RecyclerView and lets the user like or dislike a comment or view the
 * commenter's picture enlarged. onBindViewHolder fills each row from mList and wires three clicks.
 * The picture click stores a URL in the shared ImageURL field and starts GetImage, which loads the
 * bitmap off the main thread and opens the single DetailsDialog built in the constructor. The like
 * and dislike clicks call getLikeDislike, which posts the vote, writes the returned counts back
 * into mList and rebinds the list.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.DateUtils;
import com.prilebex.utils.LogUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ShopslikeDislikeRequest;
import wellelix.fiftyone.luck.retrofit.response.ShopComment;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ShopCommentsAdapter extends RecyclerView.Adapter<ShopCommentsAdapter.sViewHolder>  {

    private Activity mContext;
    private List<ShopComment> mList;
    private DetailsDialog mDetailsDialog;

    /**
     * Set by the picture click just before a GetImage task starts, and read in that task's
     * background step.
     */
    private String ImageURL;
    /**
     * Bitmap from the most recent GetImage run, or null if that load failed.
     */
    private Bitmap bitmap;

    private TextView textView;

    public ShopCommentsAdapter(Activity context, List<ShopComment> mList) {
        this.mContext = context;
        this.mList = mList;

        // One dialog is created per adapter and reused for every picture click. Its window is
        // centred, and the area behind it is dimmed.
        mDetailsDialog = new DetailsDialog(mContext);
        Window w = mDetailsDialog.getWindow();
        WindowManager.LayoutParams wmlp = w.getAttributes();
        wmlp.gravity = Gravity.CENTER;
        // Sets FLAG_DIM_BEHIND and keeps every other window flag.
        wmlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        w.setAttributes(wmlp);
        w.getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_comments_view, parent, false);
        sViewHolder cvh = new sViewHolder(view);
        return cvh;
    }

    @Override
    public void onBindViewHolder(final sViewHolder holder, int position) {

        FontTypeFace.setTypeFace(mContext, holder.tv_name, holder.expandableTextView, holder.tv_like, holder.tv_dislike, holder.expandable_text, holder.tv_Date);

        // The position is read once at bind time and captured by the click listeners below, so
        // each click acts on the item that was at this position when the row was bound.
        final int pos = holder.getAdapterPosition();
        // Only NullPointerException is caught. A null field ends binding for this row at that
        // point, the click listeners are cleared, and the remaining views keep whatever they
        // showed before.
        try {

            holder.tv_name.setText(mList.get(pos).getName());
            holder.expandableTextView.setText(mList.get(pos).getComment());

            // counts above two digits are stored as "99+"
            if ("99+".equals(mList.get(pos).getLikeCount()) || isPositiveCount(mList.get(pos).getLikeCount())) {
                holder.tv_like.setText(mList.get(pos).getLikeCount());
                holder.tv_like.setVisibility(View.VISIBLE);
            } else {
                holder.tv_like.setVisibility(View.INVISIBLE);
            }

            if ("99+".equals(mList.get(pos).getDisLikeCount()) || isPositiveCount(mList.get(pos).getDisLikeCount())) {
                holder.tv_dislike.setText(mList.get(pos).getDisLikeCount());
                holder.tv_dislike.setVisibility(View.VISIBLE);
            } else {
                holder.tv_dislike.setVisibility(View.INVISIBLE);
            }

            holder.tv_Date.setText(DateUtils.getStringToDateFormat(mList.get(pos).getCreationDate()));

            // Glide runs only when a picture name is present. Otherwise iv_image keeps whatever
            // image the reused row last showed.
            if (mList.get(pos).getProfilePic() != null) {
                // The image is loaded at 100 by 100 pixels for the small round avatar.
                Glide.with(mContext)
                        .load("http://api.shopapp.example" + mList.get(pos).getProfilePicPath() + mList.get(pos).getProfilePic())
                        .override(100,100)
                        .into(holder.iv_image);
            }

            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The URL is rebuilt from the current item at click time: the host part, then
                    // the picture path, then the file name.
                    ImageURL = "http://api.shopapp.example" + mList.get(pos).getProfilePicPath() + mList.get(pos).getProfilePic();
                    new GetImage().execute();
                }
            });

            holder.iv_like.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The review id is stored as a string and parsed to int for the request. The
                    // text "true" marks a like and "false" a dislike.
                    getLikeDislike(pos, Integer.parseInt(mList.get(pos).getConsumerShopReviewID()), "true");
                }
            });

            holder.iv_dislike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    getLikeDislike(pos, Integer.parseInt(mList.get(pos).getConsumerShopReviewID()), "false");
                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
            // The listeners are cleared so that a reused row does not keep handlers tied to an
            // earlier item.
            holder.iv_image.setOnClickListener(null);
            holder.iv_like.setOnClickListener(null);
            holder.iv_dislike.setOnClickListener(null);
        }
    }

    /**
     * Returns true only for text that parses as an int above zero. For example, "5" gives true,
     * while "0", "-3", "abc" and null give false. "99+" does not parse either, which is why
     * callers test it separately.
     */
    private static boolean isPositiveCount(String count) {
        try {
            return Integer.parseInt(count) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class sViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_like)
        TextView tv_like;

        @BindView(R.id.tv_dislike)
        TextView tv_dislike;

        @BindView(R.id.tv_Date)
        TextView tv_Date;

        @BindView(R.id.iv_image)
        CircleImageView iv_image;

        @BindView(R.id.lin_comment)
        LinearLayout lin_comment;

        @BindView(R.id.iv_like)
        AppCompatImageView iv_like;

        @BindView(R.id.iv_dislike)
        AppCompatImageView iv_dislike;

        @BindView(R.id.expand_text_view)
        ExpandableTextView expandableTextView;

        @BindView(R.id.expandable_text)
        TextView expandable_text;

        public sViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Loads the picture at ImageURL as a bitmap in the background. into(-1, -1) returns a future,
     * and its get() blocks this worker thread until Glide finishes. Any failure is printed and
     * yields null.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bm;
            try {
                bm = Glide.with(mContext)
                        .load(ImageURL)
                        .asBitmap()
                        .into(-1, -1)
                        .get();

                return bm;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmapimage) {
            super.onPostExecute(bitmapimage);
            // The bitmap is passed to the dialog even when it is null, but the dialog opens only
            // for a non-null image.
            bitmap = bitmapimage;
            mDetailsDialog.setOfferImage(bitmap);
            if (bitmap != null) {
                openDetailsDialog();
            }
            LogUtils.info("bit====" + bitmapimage);
        }
    }

    /**
     * The close view looked up by re_cross and the text view looked up by txtLeftSkip both cancel
     * the dialog, and a touch outside it does too. The listeners are set again each time the
     * dialog opens.
     */
    private void openDetailsDialog() {

        mDetailsDialog.setCanceledOnTouchOutside(true);
        mDetailsDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailsDialog.cancel();
            }
        });

        mDetailsDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailsDialog.cancel();
            }
        });
        mDetailsDialog.show();
    }

    /**
     * Sends one vote for the review, using the stored user id, and shows a progress dialog that
     * each callback path dismisses. isLilked carries "true" or "false" as text.
     */
    private void getLikeDislike(final int pos, int consumerShopReviewID, String isLilked) {

        ApiClient api = ApiClient.getInstance();
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        ShopslikeDislikeRequest mRequest = new ShopslikeDislikeRequest();
        mRequest.setConsumerID(AppPreference.getInstance().getUserID());
        mRequest.setConsumerShopReviewID(consumerShopReviewID);
        mRequest.setIs_Liked(isLilked);
        api.getApi().getLikeDislike(mRequest).enqueue(new RetrofitCallback<CommanResponse>(mContext) {
            @Override
            protected void onResponseApiObject(Call call, CommanResponse data) {

                mProgressBarDialog.dismiss();
                if (data.getStatus().equalsIgnoreCase("success")) {
                    AlertUtils.showToast(mContext, data.getMessage());

                    LogUtils.info("value==" + data.getValue());
                    // The value holds the new like and dislike counts separated by a comma, and at
                    // least two parts are expected. For example, "7,120" gives a like count of "7"
                    // and a dislike count of "120". Because "120" has three characters, the
                    // dislike count is stored as "99+".
                    String[] mstr = data.getValue().split(",");
                    final String mLike = mstr[0];
                    final String mDislike = mstr[1];

                    final ShopComment mShopComment = mList.get(pos);

                    if (mLike.length() <= 2) {
                        mShopComment.setLikeCount(mLike);
                    } else {
                        mShopComment.setLikeCount("99+");
                    }

                    if (mDislike.length() <= 2) {
                        mShopComment.setDisLikeCount(mDislike);
                    } else {
                        mShopComment.setDisLikeCount("99+");
                    }

                    // The same object is put back at pos, and the whole list rebinds so the row
                    // shows the new counts.
                    mList.set(pos, mShopComment);
                    notifyDataSetChanged();
                }
            }

            @Override
            protected void onResponseApi(Call call, Response response) {
                mProgressBarDialog.dismiss();
            }

            @Override
            protected void common() {
                mProgressBarDialog.dismiss();
            }
        });
    }
}
