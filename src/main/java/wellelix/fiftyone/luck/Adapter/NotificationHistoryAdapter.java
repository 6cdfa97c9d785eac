/*
 * Shows a user's notification history in a RecyclerView, one row per list entry, and turns taps
 * into server calls and screen changes. onBindViewHolder fills a row's texts, its read colour, its
 * thumbnail and its accept or plan row. It then attaches listeners that capture that bind's
 * position. A row tap reports the entry as viewed and opens a screen chosen by its history type.
 * Accept and reject send the answer, then edit or remove the entry and refresh the list. An image
 * tap sets ImageURL and runs GetImage, which fetches a full bitmap off the UI thread and shows it
 * in the one DetailsDialog built in the constructor.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ExploreShoppingMallActivity;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.activity.NotificationMallEventsDetailsActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.activity.ShopOfferDetailsViewActivity;
import wellelix.fiftyone.luck.activity.ShoppingPlanActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.NotificationAcceptReject;
import wellelix.fiftyone.luck.retrofit.request.model.NotificationViewed;
import wellelix.fiftyone.luck.retrofit.response.NotificationHistoryResponseList;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.DetailsDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class NotificationHistoryAdapter extends RecyclerView.Adapter<NotificationHistoryAdapter.NotificationViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's own list, not a copy, so removals
     * made here also change the caller's list.
     */
    ArrayList<NotificationHistoryResponseList> alData = new ArrayList<>();
    private Activity mContext;
    /**
     * Holds the last bitmap delivered by GetImage; it is null when that download failed.
     */
    private Bitmap bitmap;
    /**
     * Built once in the constructor and reused for every image tap: GetImage fills its image and
     * openDetailsDialog shows it.
     */
    private DetailsDialog mDetailsDialog;
    /**
     * GetImage takes no arguments and reads this field when it is created. It must be set before
     * each execute().
     */
    private String ImageURL;
    private TextView textView;

    /**
     * Sets up the shared dialog window once: centred on screen, dimmed behind, with the dialog
     * animation style.
     */
    public NotificationHistoryAdapter(Activity mContext, ArrayList<NotificationHistoryResponseList> arrayList) {
        this.mContext = mContext;
        this.alData = arrayList;
        mDetailsDialog = new DetailsDialog(mContext);
        Window window = mDetailsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // The |= keeps FLAG_DIM_BEHIND set, so the dialog's dimAmount applies, and keeps every other
        // flag.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_view, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, final int position) {
        // Applies the typeface through FontTypeFace to the row's text views and buttons before
        // their texts are filled.
        FontTypeFace.setTypeFace(mContext, holder.tvNotifcationName,
                holder.tv_time,
                holder.tvNotificationDate, holder.tvNotificationDesc, holder.btn_accept, holder.btn_reject, holder.txt_reward_points, holder.btn_shopping_plan);

        // A NullPointerException anywhere in this block is printed and skips the rest of the
        // block, but the listeners below are still attached.
        try {
            holder.tvNotifcationName.setText(alData.get(position).getHistoryType());
            holder.tvNotificationDesc.setText(alData.get(position).getDescription());
            holder.tvNotificationDate.setText(alData.get(position).getNotificationDate());
            holder.tv_time.setText(alData.get(position).getNotificationTime());

            /*for handle open record and not open record*/
            int historyTypeId = alData.get(position).getNotificationHistoryTypeID();
            // Read entries get the grey background and unread ones get white; a row tap turns the
            // row grey at once.
            if (alData.get(position).is_Read()) {
                holder.llMainNotification.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));
            } else {
                holder.llMainNotification.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // Loads the 100x100 thumbnail only for the history types listed in loadThumbnail.
            loadThumbnail(historyTypeId, holder.ivNotificationImage, holder.llMainNotification, position);
            // hide all layout
            holder.lin_accept.setVisibility(View.GONE);
            holder.lin_plan_created.setVisibility(View.GONE);
            holder.txt_reward_points.setVisibility(View.GONE);

            // Only type 1 entries show an action row. A type 1 entry not yet accepted shows the
            // accept/reject row, and an accepted one shows the plan-created row. Example: type 1
            // with is_Accept false shows lin_accept, while type 2 keeps both rows hidden from the
            // reset above.
            if (alData.get(position).getType() == 1 && alData.get(position).is_Accept() == false) {
                holder.lin_accept.setVisibility(View.VISIBLE);
                holder.lin_plan_created.setVisibility(View.GONE);
            } else if (alData.get(position).getType() == 1 && alData.get(position).is_Accept() == true) {
                holder.lin_plan_created.setVisibility(View.VISIBLE);
                holder.lin_accept.setVisibility(View.GONE);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // For the listed history types with a non-null image, a tap builds the full image address,
        // stores it in ImageURL and starts GetImage. Other types, or a null image, do nothing.
        holder.ivNotificationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_FRIEND_POKED) {
                    if (alData.get(position).getImage() != null) {
                        // The address is the media prefix, then imagePath, then image. Example:
                        // imagePath "/u/" and image "p.jpg" give the prefix followed by
                        // "/u/p.jpg".
                        ImageURL = "http://media.example" + alData.get(position).getImagePath() + alData.get(position).getImage();
                        new GetImage().execute();
                    }
                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_BOOKVISIT_INVITE) {
                    if (alData.get(position).getImage() != null) {
                        ImageURL = "http://media.example" + alData.get(position).getImagePath() + alData.get(position).getImage();
                        new GetImage().execute();
                    }
                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_INVITE_FRIEND) {
                    if (alData.get(position).getImage() != null) {
                        ImageURL = "http://media.example" + alData.get(position).getImagePath() + alData.get(position).getImage();
                        new GetImage().execute();
                    }
                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_OFFERSGRAP) {
                    if (alData.get(position).getImage() != null) {
                        ImageURL = "http://media.example" + alData.get(position).getImagePath() + alData.get(position).getImage();
                        new GetImage().execute();
                    }
                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_SHOPLIKE) {
                    if (alData.get(position).getImage() != null) {
                        ImageURL = "http://media.example" + alData.get(position).getImagePath() + alData.get(position).getImage();
                        new GetImage().execute();
                    }
                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_FOLLOWING) {
                    if (alData.get(position).getImage() != null) {
                        ImageURL = "http://media.example" + alData.get(position).getImagePath() + alData.get(position).getImage();
                        new GetImage().execute();
                    }
                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_ACCEPT_REJECT ||
                        alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_SHOPPING_PLAN) {
                    if (alData.get(position).getImage() != null) {
                        ImageURL = "http://media.example" + alData.get(position).getImagePath() + alData.get(position).getImage();
                        new GetImage().execute();
                    }

                }
            }
        });

        holder.llMainNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the entry as viewed first, then greys only this view. The entry's
                // is_Read value is not changed here, so a later bind colours the row from the list
                // data again.
                setViewedNotification(position);
                holder.llMainNotification.setBackgroundColor(mContext.getResources().getColor(R.color.low_gray));
                // Chooses the screen by history type; types without a branch are only marked
                // viewed.
                if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_MALL) {
                    // Stores the hub name and MHID in AppPreference before starting the mall
                    // screen, which gets no intent extras.
                    AppPreference.getInstance().setMarketHubName(alData.get(position).getMarketHubName());
                    AppPreference.getInstance().setMHID(String.valueOf(alData.get(position).getMHID()));
                    Intent intent = new Intent(mContext, ExploreShoppingMallActivity.class);
                    mContext.startActivity(intent);

                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_OFFER ||
                        alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_OFFERSGRAP) {
                    ShopOfferDetailsViewActivity.start(mContext, alData.get(position).getOfferID());
                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_EVENT) {
                    NotificationMallEventsDetailsActivity.start(mContext, alData.get(position).getEventID());

                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_BOOKED_VISIT ||
                        alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_BOOKVISIT_INVITE ||
                        alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_SHOPLIKE) {
                    // Opens shop details only for a positive shop id; an id of 0 or below does
                    // nothing beyond marking the entry viewed.
                    if (alData.get(position).getShopID() > 0) {
                        ShopDetailsActivity.start(mContext, String.valueOf(alData.get(position).getShopID()), textView, 0);
                    }
                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_FREEDOM_EVENT) {
                    Intent intent = new Intent(mContext, NearbyHomeActivity.class);
                    mContext.startActivity(intent);

                } else if (alData.get(position).getNotificationHistoryTypeID() == Constants.KEY_NOTIFICATION_BOOKED_PARKING) {
                    // The parking booking id goes through the static Constants.BOOKING_ID rather
                    // than the intent, so it must be set before startActivity.
                    Constants.BOOKING_ID = alData.get(position).getParkingID();
                    Intent i = new Intent(mContext, ProfileOfferListActivity.class);
                    i.putExtra("Title", mContext.getResources().getString(R.string.parking_details));
                    mContext.startActivity(i);
                }


            }
        });


        // Both buttons call AcceptRejectServiceCall and differ only in the status code: 1 accepts,
        // 2 rejects.
        holder.btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcceptRejectServiceCall(position, 1);
            }
        });


        holder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AcceptRejectServiceCall(position, 2);
            }
        });

        // Opens the shopping plan screen with only a Title extra; no entry data is passed.
        holder.btn_shopping_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shoppingPlanActivityIntent = new Intent(mContext, ShoppingPlanActivity.class);
                shoppingPlanActivityIntent.putExtra("Title", mContext.getResources().getString(R.string.shopping_search_keyword));
                mContext.startActivity(shoppingPlanActivityIntent);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts the shared list, so the count drops by one right after a reject succeeds and
        // notifyDataSetChanged runs.
        return alData.size();
    }


    /**
     * Each listed history type runs the same Glide load: the media prefix, then imagePath, then
     * image, resized to 100x100 pixels into imageView. A null image or an unlisted type loads
     * nothing and leaves imageView as it was.
     */
    private void loadThumbnail(int historyTypeId, ImageView imageView, LinearLayout llMainView, int mPosition) {
        if (historyTypeId == Constants.KEY_NOTIFICATION_MALL) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_EVENT) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_OFFER) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_BOOKED_VISIT) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_BOOKED_PARKING) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_FREEDOM_EVENT) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_SHOPLIKE) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_FRIEND_POKED) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_BOOKVISIT_INVITE) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_INVITE_FRIEND) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_OFFERSGRAP) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_FOLLOWING) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_ACCEPT_REJECT) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        } else if (historyTypeId == Constants.KEY_NOTIFICATION_SHOPPING_PLAN) {
            if (alData.get(mPosition).getImage() != null) {
                Glide.with(mContext).load("http://media.example" + alData.get(mPosition).getImagePath() + alData.get(mPosition).getImage())
                        .override(100, 100)
                        .into(imageView);
            }
        }

    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNotifcationName)
        TextView tvNotifcationName;
        @BindView(R.id.tvNotificationDate)
        TextView tvNotificationDate;

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tvNotificationDesc)
        TextView tvNotificationDesc;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.ivNotificationImage)
        CircleImageView ivNotificationImage;
        @BindView(R.id.llMainNotification)
        LinearLayout llMainNotification;

        @Nullable
        @BindView(R.id.btn_accept)
        Button btn_accept;

        @Nullable
        @BindView(R.id.btn_reject)
        Button btn_reject;

        @Nullable
        @BindView(R.id.btn_shopping_plan)
        Button btn_shopping_plan;

        @Nullable
        @BindView(R.id.txt_reward_points)
        TextView txt_reward_points;

        @Nullable
        @BindView(R.id.lin_plan_created)
        LinearLayout lin_plan_created;

        @Nullable
        @BindView(R.id.lin_accept)
        LinearLayout lin_accept;


        public NotificationViewHolder(View itemView) {
            super(itemView);
            // The Unbinder returned here is not kept, so these bindings last for the holder's
            // lifetime.
            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Sends the user id and the entry's history id as strings. The success callback only logs the
     * message, and the other two callbacks do nothing.
     */
    private void setViewedNotification(final int pos) {
        ApiClient instance = ApiClient.getInstance();
        NotificationViewed notificationViewed = new NotificationViewed();
        notificationViewed.setUserID(AppPreference.getInstance().getUserID());
        notificationViewed.setNotificationHistoryID(String.valueOf(alData.get(pos).getNotificationHistoryID()));
        instance.getApi().getNotificationViewed(notificationViewed)
                .enqueue(new RetrofitCallback<CommanResponse>(mContext) {
                    @Override
                    protected void onResponseApiObject(Call call, CommanResponse responce) {
                        LogUtils.info("resopnce==" + responce.getMessage());
                    }

                    @Override
                    protected void common() {
                    }

                    @Override
                    protected void onResponseApi(Call call, Response response) {
                    }
                });
    }

    /**
     * Sends accept (1) or reject (2) for the entry's invited id with a progress dialog shown. The
     * entry is taken when the request is sent.
     */
    private void AcceptRejectServiceCall(final int pos, final int status) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        // The entry is held as an object so that the later remove(item) finds it by equals, even
        // if positions change while the request is in flight.
        final NotificationHistoryResponseList item = alData.get(pos);
        mProgressBarDialog.show();
        ApiClient instance = ApiClient.getInstance();
        NotificationAcceptReject notificationAcceptReject = new NotificationAcceptReject();
        notificationAcceptReject.setUserID(AppPreference.getInstance().getUserID());
        // The invited id, not the history id, identifies what is being answered.
        notificationAcceptReject.setID(String.valueOf(alData.get(pos).getInvitedID()));
        notificationAcceptReject.setStatus(String.valueOf(status));
        instance.getApi().getNotificationAcceptReject(notificationAcceptReject)
                .enqueue(new RetrofitCallback<CommanResponse>(mContext) {
                    @Override
                    protected void onResponseApiObject(Call call, CommanResponse commanResponse) {
                        mProgressBarDialog.dismiss();
                        // Status is compared with "success" ignoring case; any other status closes
                        // the dialog and leaves the list unchanged.
                        if (commanResponse.getStatus().equalsIgnoreCase("success")) {
                            AlertUtils.showToast(mContext, commanResponse.getMessage());
                            // Accepting sets is_Accept and type 1, so the next bind shows the
                            // plan-created row instead of the accept row.
                            if (status == 1) {
                                item.setIs_Accept(true);
                                item.setType(1);

                                // A present value must parse as an int. Example: "12" stores 12
                                // points, while a null value stores the fallback 5.
                                if (commanResponse.getValue() != null) {
                                    item.setPoints(Integer.parseInt(commanResponse.getValue()));
                                } else {
                                    item.setPoints(5);
                                }


                                notifyDataSetChanged();
                            } else {
                                // Rejecting removes the entry entirely, and the refresh redraws
                                // the list without it.
                                alData.remove(item);
                                notifyDataSetChanged();

                            }
                        }
                    }

                    @Override
                    protected void common() {
                        // The dialog is also dismissed here; Dialog.dismiss on an already
                        // dismissed dialog does nothing, so both paths may run.
                        mProgressBarDialog.dismiss();
                    }

                    @Override
                    protected void onResponseApi(Call call, Response response) {
                    }
                });
    }

    /**
     * Each call attaches the close listeners again, replacing the earlier ones, so the dialog
     * closes from the cross, the skip text or a touch outside.
     */
    private void openDetailsDialog() {
        mDetailsDialog.setCanceledOnTouchOutside(true);
        mDetailsDialog.setId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailsDialog.cancel();
            }
        });

        mDetailsDialog.setTextId(R.id.txtLeftSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailsDialog.cancel();
            }
        });

        mDetailsDialog.show();
    }

    @OnClick(R.id.ivDelete)
    void deleteNotification() {

    }

    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Copied once at creation, so a later tap that changes ImageURL does not change the
         * address this task loads.
         */
        private final String url = ImageURL;

        @Override
        protected Bitmap doInBackground(Void... strings) {
            Bitmap bmp = null;
            try {
                // Blocks this background thread until Glide returns the bitmap; any exception is
                // printed and leaves bmp null.
                bmp = Glide.with(mContext).load(url).asBitmap().into(-1, -1).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            super.onPostExecute(bmp);
            bitmap = bmp;
            mDetailsDialog.setOfferImage(bitmap);
            if (bitmap != null) {
                openDetailsDialog();
            }
            LogUtils.info("bit====" + bmp);
        }
    }
}
