/*
 * Feeds a list of shops to an adapter-backed list. Each row shows the name, offer count, shop and
 * floor numbers, picture and favourite count, and tapping the row opens that shop's details.
 * getView reuses rows through a Holder stored in the row's tag. When a shop has a picture, its two
 * favourite icons check for a stored user id and then call favouriteservice. Without a user id
 * they send the user to the verification screen instead. A successful reply writes the new
 * favourite count into mShopList and rebinds all rows.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.Shop.ShopFavouriteService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.MobileVerificationActivity;
import wellelix.fiftyone.luck.activity.ShopDetailsActivity;
import wellelix.fiftyone.luck.imageloading.ImageLoader;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class ShoplistAdapter extends BaseAdapter {


    private List<Result> mShopList;
    private ImageLoader imgLoader;
    private Activity mcontext;
    /**
     * Holder of the row being bound right now. getView reassigns this shared field on every call.
     */
    private Holder holder;


    /**
     * Title colours are picked by position modulo 6, matching the six entries. For example,
     * position 7 gives 7 % 6 = 1, which selects the second colour.
     */
    private String[] ColorArray = {"#f19029", "#e97367", "#20b98a", "#f64589", "#3598eb", "#666666"};


    public ShoplistAdapter(Activity context, List<Result> mShopList) {

        this.mcontext = context;
        this.imgLoader = new ImageLoader(mcontext, R.drawable.bg_default, R.drawable.bg_default);
        this.mShopList = mShopList;

    }

    @Override
    public int getCount() {

        return mShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first element equal to this one. In a list without equal items the
        // id is the position itself, and equal items all share the first matching index.
        return mShopList.indexOf(mShopList.get(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A row is inflated only when there is none to reuse. Its views are looked up once and
        // kept in a Holder tagged on the row, and a reused row gets that Holder back from its tag.
        if (convertView == null) {

            holder = new Holder();

            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_shoplist, parent, false);

            holder.mshopImage = (ImageView) view.findViewById(R.id.shopImage);
            holder.mlayout_shop = (LinearLayout) view.findViewById(R.id.layout_shop);
            holder.mtxtTitle = (TextView) view.findViewById(R.id.txtTitle);
            holder.txtoffers = (TextView) view.findViewById(R.id.txtoffers);
            holder.mtxtShopNo = (TextView) view.findViewById(R.id.txtShopNo);
            holder.img_favouriteblue = (ImageView) view.findViewById(R.id.img_favouriteblue);
            holder.mtxtfavoritecout = (TextView) view.findViewById(R.id.txtfavoritecout);
            holder.mimg_offer = (ImageView) view.findViewById(R.id.img_offer);
            holder.mimg_favouritered = (ImageView) view.findViewById(R.id.img_favouritered);

            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        FontTypeFace.setTypeFace(mcontext, holder.mtxtTitle, holder.txtoffers, holder.mtxtfavoritecout);

        // A null or empty name hides the title with INVISIBLE, which keeps its space in the row.
        if (mShopList.get(position).getShopName() != null && !mShopList.get(position).getShopName().equals("")) {
            holder.mtxtTitle.setText(mShopList.get(position).getShopName().trim());
            holder.mtxtTitle.setTextColor(Color.parseColor(ColorArray[position % 6]));
            holder.mtxtTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mtxtTitle.setVisibility(View.INVISIBLE);
        }

        // When the count is null, blank or "0", GONE removes both the offer text and its icon from
        // the layout.
        if (mShopList.get(position).getOfferCounts() != null && !mShopList.get(position).getOfferCounts().trim().equals("")) {

            if (mShopList.get(position).getOfferCounts().equals("0")) {
                holder.txtoffers.setVisibility(View.GONE);
                holder.mimg_offer.setVisibility(View.GONE);
            } else {
                holder.txtoffers.setText(mShopList.get(position).getOfferCounts().trim());
                holder.txtoffers.setVisibility(View.VISIBLE);
                holder.mimg_offer.setVisibility(View.VISIBLE);
            }
        } else {
            holder.txtoffers.setVisibility(View.GONE);
            holder.mimg_offer.setVisibility(View.GONE);
        }

        // For example, shop "12 " with floor "2" shows "12,2". A null or empty floor shows just
        // "12". Only the shop number is trimmed.
        if (mShopList.get(position).getShopNo() != null && !mShopList.get(position).getShopNo().trim().equals("")) {
            if (mShopList.get(position).getFloorNo() != null && !mShopList.get(position).getFloorNo().equals("")) {
                holder.mtxtShopNo.setText(mShopList.get(position).getShopNo().trim() + "," + mShopList.get(position).getFloorNo());
            } else {
                holder.mtxtShopNo.setText(mShopList.get(position).getShopNo().trim());
            }
            holder.mtxtShopNo.setVisibility(View.VISIBLE);
        } else {
            holder.mtxtShopNo.setVisibility(View.GONE);
        }

        // The picture and favourite controls are set up only when an image name is present.
        // Without one, the favourite listeners are cleared, and the count text and icon visibility
        // stay as the reused row last had them.
        if (mShopList.get(position).getShopImage() != null && !mShopList.get(position).getShopImage().equals("")) {

            try {
                // The file name is trimmed and escaped with Uri.encode, while the path is only
                // trimmed. An exception while building the URL or loading is printed, and binding
                // goes on.
                imgLoader.DisplayImage("http://api.shopapp.example" + mShopList.get(position).getShopImagePath().trim()
                        + Uri.encode(mShopList.get(position).getShopImage().trim()), holder.mshopImage);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or "0" count shows empty text with the blue icon. Any other value shows the
            // count with the red icon. Exactly one of the two icons is visible at a time.
            if (mShopList.get(position).getShopFavouriteCount() != null && !mShopList.get(position).getShopFavouriteCount().equals("0")) {

                holder.mtxtfavoritecout.setText(mShopList.get(position).getShopFavouriteCount());

                holder.img_favouriteblue.setVisibility(View.GONE);
                holder.mimg_favouritered.setVisibility(View.VISIBLE);

            } else {
                holder.mtxtfavoritecout.setText("");

                holder.img_favouriteblue.setVisibility(View.VISIBLE);
                holder.mimg_favouritered.setVisibility(View.GONE);
            }

            holder.img_favouriteblue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null or empty stored user id means no login. A toast asks the user to log
                    // in and the verification screen opens, and no request is sent.
                    if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                        JsonObject mRequest = new JsonObject();

                        mRequest.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        // position is the final parameter captured at bind time, so the click
                        // sends the id of the shop that held this position when the row was bound.
                        mRequest.addProperty("ShopID", mShopList.get(position).getShopID());
                        favouriteservice(mRequest, position, 1);
                    } else {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    }
                }
            });

            holder.mimg_favouritered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                        JsonObject mRequest = new JsonObject();

                        mRequest.addProperty("ConsumerID", AppPreference.getInstance().getUserID());
                        mRequest.addProperty("ShopID", mShopList.get(position).getShopID());
                        favouriteservice(mRequest, position, 0);

                    } else {
                        AlertUtils.showToast(mcontext, mcontext.getResources().getString(R.string.please_login_required));
                        mcontext.startActivity(new Intent(mcontext, MobileVerificationActivity.class));
                    }

                }
            });

        } else {
            holder.img_favouriteblue.setOnClickListener(null);
            holder.mimg_favouritered.setOnClickListener(null);
        }

        // Tapping the row always opens the details screen, with the shop id passed under the
        // "ShopID" extra, whether or not the shop has a picture.
        holder.mlayout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mintent = new Intent(mcontext, ShopDetailsActivity.class);
                mintent.putExtra("ShopID", mShopList.get(position).getShopID());
                mcontext.startActivity(mintent);

            }
        });

        return view;
    }

    /**
     * Shows a progress dialog, runs ShopFavouriteService with the request, and reads a successful
     * reply as a JSON object.
     */
    private void favouriteservice(JsonObject mRequest, final int position, int flag) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mcontext);
        mProgressBarDialog.show();

        new ShopFavouriteService(mRequest, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {

                try {
                    JSONObject mobject = new JSONObject(data.toString());

                    // Only a "success" status updates the data. The "Result" text becomes the new
                    // favourite count. optString returns "" for a missing key, and "" is neither
                    // null nor "0", so the row would then show empty text with the red icon.
                    if (mobject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mcontext, mobject.optString("Message"));

                        LogUtils.info("Result==" + mobject.optString("Result"));

                        mShopList.get(position).setShopFavouriteCount(mobject.optString("Result"));
                        notifyDataSetChanged();

                    } else {
                        // A "fail" status shows the server message as a toast. Any other status
                        // shows nothing.
                        if (mobject.optString("Status").equalsIgnoreCase("fail")) {
                            AlertUtils.showToast(mcontext, mobject.optString("Message"));
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed, and the progress dialog is still dismissed on the
                    // next line.
                    e.printStackTrace();
                }
                mProgressBarDialog.dismiss();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object data) {
                // On failure the progress dialog is cancelled. The network toast appears only when
                // both the exception and its message are non-null.
                mProgressBarDialog.cancel();
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mcontext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }

    /**
     * Views of one inflated row, looked up once and then reused every time that row is bound.
     */
    class Holder {
        TextView mtxtShopNo, mtxtTitle, txtoffers;
        TextView mtxtfavoritecout;
        ImageView mshopImage;
        ImageView img_favouriteblue;
        ImageView mimg_favouritered;
        ImageView mimg_offer;
        LinearLayout mlayout_shop;
    }
}
