/*
 * Shows the user's shopping plans in a RecyclerView. Each row has the plan name, date and market
 * hub name, accept/delete icons chosen from the plan's admin flag and status, and a nested
 * horizontal list of the plan's contacts. An icon tap opens a confirmation dialog through
 * dialogBox, whose OK button calls changeStatus. That method sends a status-change request through
 * the Retrofit API. When the reply carries a value, it either updates the plan's status or removes
 * the plan, then redraws the list, changing the constructor's list in place.
 */
package wellelix.fiftyone.luck.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.ShoppingPlanChangeStatusRequest;
import wellelix.fiftyone.luck.retrofit.response.ContactResult;
import wellelix.fiftyone.luck.retrofit.response.ShoppingPlanListResult;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class ShoppingPlanListAdapter extends RecyclerView.Adapter<ShoppingPlanListAdapter.sViewHolder> {
    private Activity mContext;
    private TextView textView;
    /**
     * This field and ContactList are reassigned on every bind, so afterwards they refer only to
     * the most recently bound row's contacts and nested adapter.
     */
    private ShoppingPlanListContactAdapter mShoppingPlanListContactAdapter;
    private List<ContactResult> ContactList;
    private List<ShoppingPlanListResult> mList;

    public ShoppingPlanListAdapter(Activity context, List<ShoppingPlanListResult> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public sViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_plan_list, parent, false);
        sViewHolder sViewHolder = new sViewHolder(sView);

        return sViewHolder;
    }

    public class sViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Name)
        TextView tv_Name;
        @BindView(R.id.tv_Date)
        TextView tv_Date;
        @BindView(R.id.tv_mall_name)
        TextView tv_mall_name;
        @BindView(R.id.lin_layout)
        LinearLayout lin_layout;
        @BindView(R.id.iv_accept)
        ImageView iv_accept;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.lin_rights)
        LinearLayout lin_rights;
        @BindView(R.id.rev_friends)
        RecyclerView rev_friends;

        public sViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(sViewHolder holder, final int position) {
        FontTypeFace.setTypeFace(mContext, holder.tv_Name, holder.tv_Date, holder.tv_mall_name);
        try {
            holder.tv_Name.setText(mList.get(position).getPlanName());
            holder.tv_Date.setText(mList.get(position).getPlanDate());
            holder.tv_mall_name.setText(mList.get(position).getMarketHubName());
            // isadmin is a numeric string, and any value above 0 shows only delete. Otherwise both
            // icons start visible and statusValue narrows them: 1 keeps delete, 2 keeps accept,
            // and any other value leaves both. Example: isadmin "0" with status 2 shows only
            // accept.
            if (Integer.parseInt(mList.get(position).getIsadmin()) > 0) {
                holder.iv_delete.setVisibility(View.VISIBLE);
                holder.iv_accept.setVisibility(View.GONE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                holder.iv_accept.setVisibility(View.VISIBLE);
                if (mList.get(position).getStatusValue() == 1) {
                    holder.iv_delete.setVisibility(View.VISIBLE);
                    holder.iv_accept.setVisibility(View.GONE);

                } else if (mList.get(position).getStatusValue() == 2) {
                    holder.iv_accept.setVisibility(View.VISIBLE);
                    holder.iv_delete.setVisibility(View.GONE);
                }

            }
            // Accept always passes admin status 0 with value 1, so a successful reply updates the
            // plan's status in place rather than removing it.
            holder.iv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBox(mContext.getString(R.string.alert_accept), 0, 1, position);

                }
            });
            // isadmin is read again at tap time. An admin delete passes (1, 1), and on success the
            // plan is removed. A non-admin tap passes (0, 2), which updates the status instead.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(mList.get(position).getIsadmin()) > 0) {
                        dialogBox(mContext.getString(R.string.delete_alert), 1, 1, position);
                    } else {
                        dialogBox(mContext.getString(R.string.reject), 0, 2, position);
                    }
                }
            });
            // A new horizontal layout manager and contact adapter are set on each bind, so a
            // recycled row's nested list shows this plan's contacts.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder.rev_friends.setLayoutManager(layoutManager);
            ContactList = mList.get(position).getContact();
            mShoppingPlanListContactAdapter = new ShoppingPlanListContactAdapter(mContext, ContactList);
            holder.rev_friends.setAdapter(mShoppingPlanListContactAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Api Call to Change the status of Shopping PLan
    private void changeStatus(final int admintstatus, final int value, final int position) {
        // Builds the request from the stored user id, the plan id parsed to int, the status value
        // and the delete status, then enqueues it. The list is unchanged until the reply arrives.
        ApiClient instance = ApiClient.getInstance();
        ShoppingPlanChangeStatusRequest changeStatusRequest = new ShoppingPlanChangeStatusRequest();
        changeStatusRequest.setUserID(AppPreference.getInstance().getUserID());
        // The plan object is captured before the call, so the reply acts on this plan even if the
        // list shifted meanwhile. The removal below matches by object, not by index.
        final ShoppingPlanListResult plan = mList.get(position);
        changeStatusRequest.setPlanID(Integer.parseInt(plan.getPlanID()));
        changeStatusRequest.setStatus(value);
        changeStatusRequest.setPlanDeleteStatus(admintstatus);
        instance.getApi()
                .getChangeStatusofShoppingPlan(changeStatusRequest)
                .enqueue(new RetrofitCallback<CommanResponse>(mContext) {
                    @Override
                    protected void onResponseApiObject(Call<CommanResponse> call, CommanResponse response) {
                        LogUtils.info("resopnce==" + response.getMessage() + " value==" + response.getValue());
                        AlertUtils.showToast(mContext, response.getMessage());

                        // A reply without a value only shows its message toast. Example: a value
                        // of "1" with admin status 0 sets statusValue to 1, so a non-admin row
                        // rebinds with only delete; with admin status 1 the plan is removed
                        // whatever the value.
                        if (response.getValue() != null) {


                            if (admintstatus == 0) {
                                plan.setStatusValue(Integer.parseInt(response.getValue()));
                            } else {
                                mList.remove(plan);
                            }
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void common() {

                    }

                    @Override
                    protected void onResponseApi(Call<CommanResponse> call, Response<CommanResponse> response) {

                    }
                });
    }


    /**
     * Shows a cancelable OK/Cancel alert with the given text. Only OK calls changeStatus, passing
     * the admin status, value and position chosen at the icon tap straight into the request.
     */
    public void dialogBox(String text, final int admintstatus, final int value, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setTitle(mContext.getResources().getString(R.string.alert));
        builder.setMessage(text);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                changeStatus(admintstatus, value, position);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
