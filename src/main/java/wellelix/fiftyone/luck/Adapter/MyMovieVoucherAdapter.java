/*
 * Lists the user's movie vouchers, showing each one's type, code, amount, date and valid-till
 * date, with the two date labels drawn in a fixed colour through HtmlCompat. Tapping the terms
 * text opens a ShoppingInstructionsDialog with that voucher's term list. Long-pressing the code
 * copies it to the clipboard. Tapping the image area hands the voucher's URL to an ACTION_VIEW
 * intent.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.utils.AlertUtils;
import com.pixplicity.htmlcompat.HtmlCompat;

import java.util.ArrayList;
import java.util.List;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.response.CommonResult;
import wellelix.fiftyone.luck.retrofit.response.MyMovieVoucherData;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;

public class MyMovieVoucherAdapter extends BaseAdapter
{
    private Activity mcontext;
    private List<MyMovieVoucherData> mDataList;
    private List<CommonResult> TermAndCondition;
    /**
     * A separate ArrayList filled once in the constructor, so later changes to mDataList are not
     * reflected in it.
     */
    private List<MyMovieVoucherData> arraylist;
    private ShoppingInstructionsDialog mShoppingInstructionsDialog;

    public MyMovieVoucherAdapter(Activity context, List<MyMovieVoucherData> body)
    {
        this.mcontext = context;
        this.mDataList = body;

        this.arraylist = new ArrayList<MyMovieVoucherData>();
        this.arraylist.addAll(mDataList);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Gives the index of the first equal element, so duplicate vouchers share the lower
        // position as their id.
        return mDataList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = null;

        // Inflation, view lookup and font setup happen only for new rows; recycled rows keep the
        // fonts they were given when first created.
        if (convertView == null) {

            convertView = ((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.adapter_my_movie_voucher, parent, false);

            holder = new Holder();
            holder.layoutimage = (RelativeLayout) convertView.findViewById(R.id.layoutimage);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
            holder.txt_till_date = (TextView) convertView.findViewById(R.id.txt_till_date);
            holder.mtxt_movie_code = (TextView) convertView.findViewById(R.id.txt_movie_code);
            holder.txt_amount = (TextView) convertView.findViewById(R.id.txt_amount);
            holder.txt_tandc = (TextView) convertView.findViewById(R.id.txt_tandc);


            convertView.setTag(holder);

            FontTypeFace.setTypeFace(mcontext, holder.txt_title,holder.txt_amount,holder.txt_till_date,
                    holder.txt_tandc,holder.txt_date);

            FontTypeFace.setTypeFaceForMallName(mcontext, holder.mtxt_movie_code);

        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.txt_title.setText(mDataList.get(position).getVoucherType());
        holder.mtxt_movie_code.setText(mDataList.get(position).getVoucherCode());
        holder.txt_amount.setText(mDataList.get(position).getAmount());

        // Only the label is wrapped in the coloured font tag. The date value is appended as is and
        // parsed as HTML too, with flags 0.
        holder.txt_date.
                setText(HtmlCompat.fromHtml(mcontext,"<font color='#c31e2f'>Date : </font> "+
                        mDataList.get(position).getDate(),0));
        holder.txt_till_date.
                setText(HtmlCompat.fromHtml(mcontext,"<font color='#c31e2f'>Valid Till : </font> "+
                        mDataList.get(position).getValidTill(),0));

        holder.txt_tandc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The term list is read when the tap happens, so the dialog shows the terms of the
                // voucher currently at this position.
                TermAndCondition=mDataList.get(position).getTermAndCondition();

                mShoppingInstructionsDialog = new ShoppingInstructionsDialog(mcontext, TermAndCondition);
                mShoppingInstructionsDialog.setTitle(mcontext.getString(R.string.tandc));
                mShoppingInstructionsDialog.setCanceledOnTouchOutside(true);
                mShoppingInstructionsDialog.show();
            }
        });

        holder.mtxt_movie_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw voucher code as plain text with the clip label "text".
                android.content.ClipData clip = ClipData.newPlainText("text",mDataList.get(position).getVoucherCode());
                clipboard.setPrimaryClip(clip);
                AlertUtils.showToast(mcontext,"Code is Copied");
                // Returning false leaves the long click unconsumed, so the view's other long-press
                // handling can still run after the copy.
                return false;
            }
        });
        holder.layoutimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the voucher's URL string and lets any app that handles ACTION_VIEW for it
                // open it, starting from this Activity.
                mcontext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDataList.get(position).getURL())));
            }
        });

        return convertView;
    }

    /**
     * Holds the views looked up when a row is inflated, stored as the row's tag for reuse.
     */
    class Holder {
        RelativeLayout layoutimage;
        TextView txt_title,txt_amount,txt_date,mtxt_movie_code,txt_till_date,txt_tandc;
        ImageView mImgOffer,mimg_share;
        LinearLayout mrelativelayout;
    }
}
