/*
 * Shows parking history entries in a RecyclerView, one row each with mall name, address, date,
 * time, an image loaded by Glide and an action button. The button's label is chosen from the
 * entry's check-in status and read back in its click handler, which either loads a navigation
 * image or opens BookParkingPlanActivity with the entry's parking id. Image and navigation taps
 * store a URL in the shared NavigationImage field and start a GetImage task, which fetches the
 * bitmap off the main thread and shows it in the adapter's DetailsDialog. That dialog is replaced
 * on every onCreateViewHolder call, so the one created last is the one shown.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prilebex.bean.res.response.ParkingHistoryResponseResultList;
import com.prilebex.utils.LogUtils;

import java.util.ArrayList;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.BookParkingPlanActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.DetailsDialog;

public class ParkingHistoryAdapter extends RecyclerView.Adapter<ParkingHistoryAdapter.ParkingHistoryViewHolder> {
    private Context mContext;
    private DetailsDialog mDetailsDialog;
    /**
     * The constructor replaces this with the caller's own list, so later changes the caller makes
     * to that list show up here once the adapter is notified.
     */
    ArrayList<ParkingHistoryResponseResultList> alData = new ArrayList<>();
    /**
     * Last bitmap delivered by a GetImage task; null when that load failed.
     */
    private Bitmap bitmap;
    /**
     * URL for the next GetImage task, copied by the task when it is constructed.
     */
    private String NavigationImage;

    //alData is the arraylist of type ParkingHistoryResponseResultList
    public ParkingHistoryAdapter(Context context, ArrayList<ParkingHistoryResponseResultList> alData_In) {
        alData.clear();
        mContext = context;
        alData = alData_In;
    }

    @Override
    public ParkingHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_parking_history, parent, false);

        // Runs once per new view holder and overwrites the field, so all rows share whichever
        // dialog was created last.
        mDetailsDialog = new DetailsDialog(mContext);
        Window wind = mDetailsDialog.getWindow();
        WindowManager.LayoutParams wlp = wind.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Keeps FLAG_DIM_BEHIND set, so the dialog's dimAmount applies, and every other window flag.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wind.setAttributes(wlp);
        wind.getAttributes().windowAnimations = R.style.DialogAnimation;
        return new ParkingHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ParkingHistoryViewHolder holder, final int position) {
        FontTypeFace.setTypeFace(mContext,holder.tvMallName,holder.tvMallAddress,holder.tvParkingDate,holder.tvParkingTime, holder.btn_upload);
        holder.tvMallName.setText(alData.get(position).getMarketHubName());

        holder.tvMallAddress.setText(alData.get(position).getAddress());

        holder.tvParkingTime.setText(alData.get(position).getParkingTime());
        holder.tvParkingDate.setText(alData.get(position).getParkingDate());

        // An empty image name cancels any pending Glide load on the recycled view before setting
        // the placeholder, so the row cannot later receive the previous entry's picture.
        if(!alData.get(position).getImage().equalsIgnoreCase("")) {
            // The URL is the base address followed by the trimmed path and name, e.g. path "/img/"
            // and name "a.jpg" give base + "/img/a.jpg".
            Glide.with(mContext)
                    .load("http://api.example" + alData.get(position).getImagePath().trim() + alData.get(position).getImage().trim())
                    .placeholder(R.drawable.ic_no_parking_image)
                    .crossFade()
                    .into(holder.ivParkingImageShow);
        } else {
            Glide.clear(holder.ivParkingImageShow);
            holder.ivParkingImageShow.setImageResource(R.drawable.ic_no_parking_image);
        }

        // "0" means the ticket is not yet uploaded; any other non-null value means navigation. A
        // null status gets the upload text, as its tap opens the upload.
        if(alData.get(position).getCheckInStatus()!=null){
            if (alData.get(position).getCheckInStatus().equalsIgnoreCase("0")){
                holder.btn_upload.setText(mContext.getString(R.string.upload_ticket));
            }
            else {
                holder.btn_upload.setText(mContext.getString(R.string.parking_navigation));
            }
        } else {
            holder.btn_upload.setText(mContext.getString(R.string.upload_ticket));
        }

        // Both listeners capture position at bind time and read alData at that index when tapped.
        holder.ivParkingImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationImage = "";
                NavigationImage = "http://api.example" + alData.get(position).getImagePath().trim() + alData.get(position).getImage().trim();
                // GetImage copies NavigationImage in its field initializer, so the URL must be
                // assigned before the task is constructed.
                new GetImage().execute();


            }
        });

        holder.btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label set during binding decides the action, so a status other than "0"
                // leads to navigation and "0" or null leads to the upload screen.
                if(holder.btn_upload.getText().toString().equalsIgnoreCase(mContext.getString(R.string.parking_navigation))) {

                    NavigationImage = "";
                    NavigationImage = "http://api.example" + alData.get(position).getNavigationImagePath().trim() + alData.get(position).getNavigationImage().trim();
                    LogUtils.error("NavigationImage=="+NavigationImage);
                    new GetImage().execute();
                }else {
                    // The parking id travels as the "Id" extra and the upload-ticket string as
                    // "Title".
                    Intent i= new Intent(mContext, BookParkingPlanActivity.class);
                    i.putExtra("Title",mContext.getResources().getString(R.string.upload_ticket));
                    i.putExtra("Id",alData.get(position).getParkingID());
                    mContext.startActivity(i);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return alData.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which uses the matching
     * ViewBinding class.
     */
    public class ParkingHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_mallName)
        TextView tvMallName;

        @BindView(R.id.tvMallAddress)
        TextView tvMallAddress;

        @BindView(R.id.tvParkingDate)
        TextView tvParkingDate;

        @BindView(R.id.tvParkingTime)
        TextView tvParkingTime;

        @BindView(R.id.ivParkingImageShow)
        ImageView ivParkingImageShow;

        @BindView(R.id.btn_upload)
        Button btn_upload;


        public ParkingHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Re-attaches cancel listeners to the cross view and the skip text on each call, allows
     * cancelling by an outside touch, then shows the dialog.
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
     * Returns true only for an Activity context that is finishing or, on API 17 and above where
     * isDestroyed exists, destroyed; any non-Activity context counts as still present.
     */
    private boolean isHostGone() {
        if (!(mContext instanceof Activity)) return false;
        Activity a = (Activity) mContext;
        return a.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed());
    }

    /**
     * Takes the URL from the shared NavigationImage field when created, so each task loads the
     * URL of its own tap.
     */
    class GetImage extends AsyncTask<Void, Void, Bitmap> {
        private final String mUrl = NavigationImage;

        @Override
        protected Bitmap doInBackground(Void... params) {

            try {
                // get() blocks this worker thread until Glide finishes the load; any exception is
                // printed and turns into a null result.
                Bitmap bitmap = Glide.with(mContext).load(mUrl).asBitmap().into(-1, -1).get();
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Showing a dialog for a finishing or destroyed activity can throw, so the result is
            // dropped in that case.
            if (isHostGone()) return;
            bitmap = result;
            openDetailsDialog();
            // The image is set after show(), and a null bitmap from a failed load is passed on
            // unchanged.
            mDetailsDialog.setOfferImage(bitmap);
            LogUtils.info("bit====" + result);

        }
    }

}
