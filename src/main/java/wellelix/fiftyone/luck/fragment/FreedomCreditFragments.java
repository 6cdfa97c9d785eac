/*
 * Shows one tab of a credit history screen. newInstance stores a page index in the arguments and
 * onCreate reads it back. onCreateView then binds the views and, for page 0 or 1, requests earned
 * or utilized credits for the stored user through ConsumerCreidtEarnedList. The success callback
 * copies the returned credit or debit rows into a list for FreedomCreditListAdapter and shows the
 * matching total. For earned credits it also writes the remaining credit into the host
 * FreedomCreditActivity's header. The dialog of the latest request is kept so onDestroyView can
 * dismiss it.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilebex.bean.res.response.FreedomCreditEraned;
import com.prilebex.bean.res.response.FreedomCreditEranedResultData;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.ConsumerCreidtEarnedList;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import wellelix.fiftyone.luck.Adapter.FreedomCreditListAdapter;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.FreedomCreditActivity;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class FreedomCreditFragments extends Fragment {
    /**
     * These are the request Type values: page 0 sends 1 and reads credit data, and page 1 sends 2
     * and reads debit data.
     */
    private static int KEY_CREDIT_EARNED = 1;
    private static int KEY_CREDIT_UTILIZED = 2;

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * 0 or 1 picks the list to load; any other value binds the views but makes no request and sets
     * no label.
     */
    private int mPage;
    @BindView(R.id.rvCredit)
    RecyclerView rvCredit;
    FreedomCreditListAdapter adpater;

    @BindView(R.id.tvTotalCreditUtilized)
    TextView tvTotalCreditUtilized;
    @BindView(R.id.tvTotalCreditUtilizedValue)
    TextView tvTotalCreditUtilizedValue;



    View view;
    /**
     * Remaining credit from the last earned-credits response; it stays 0 until one arrives with a
     * non-empty list.
     */
    public float totalCredits;
    /**
     * Holds the dialog of the most recent request so onDestroyView can close it if the view goes
     * away while the request runs.
     */
    private ProgressBarDialog progressDialog;

    /**
     * The page goes into the arguments bundle because the framework recreates fragments with the
     * no-argument constructor and restores that bundle.
     */
    public static FreedomCreditFragments newInstance(int page) {
        Bundle args = new Bundle();
        LogUtils.info("page==" + page);
        args.putInt(ARG_PAGE, page);
        FreedomCreditFragments fragment = new FreedomCreditFragments();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not made through newInstance, and this line would
        // then throw.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_credit, container, false);
        // Binds the @BindView fields; this must happen before the page branch below touches
        // tvTotalCreditUtilized and rvCredit.
        ButterKnife.bind(this, view);

        // For example, newInstance(1) gives mPage 1, the credit_used label and a request with Type
        // 2.
        if (mPage == 0) {
            initCreditList();
            tvTotalCreditUtilized.setText(getActivity().getString(R.string.credit_utilization));
            apiFreedomCredits(KEY_CREDIT_EARNED);
        } else if (mPage == 1) {

            initCreditList();
            tvTotalCreditUtilized.setText(getActivity().getString(R.string.credit_used));
            apiFreedomCredits(KEY_CREDIT_UTILIZED);


        }


        return view;
    }

    private void initCreditList() {
        rvCredit.setNestedScrollingEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvCredit.setLayoutManager(manager);


    }

    private void apiFreedomCredits(final int type) {
        // The local and progressDialog point to the same dialog; the callbacks dismiss the local
        // one, and onDestroyView dismisses the field.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(getContext());
        progressDialog = mProgressBarDialog;
        mProgressBarDialog.show();
        JsonObject jsonObject = new JsonObject();
        // The request body is {"UserID": stored user id, "Type": 1 or 2}.
        jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
        jsonObject.addProperty("Type", type);


        ConsumerCreidtEarnedList consumerCreidtEarnedList = new ConsumerCreidtEarnedList(jsonObject, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object data) {
                FreedomCreditEraned response = (FreedomCreditEraned) data;
                // Dismissed before the status check, so the dialog also closes on a non-success
                // status, which shows nothing else.
                mProgressBarDialog.dismiss();

                if (response.getStatus().equalsIgnoreCase("success")) {
                    // A NullPointerException, for example from a null result, is caught and only
                    // printed, leaving the tab without list or total.
                    try {

                        // type is the captured parameter, so each callback handles the list its
                        // own request asked for.
                        if (type == KEY_CREDIT_EARNED) {
                            // A missing or empty list skips everything below, so neither the
                            // total, the header nor the list is updated.
                            if (response.getResult().getCreditData() != null && !response.getResult().getCreditData().isEmpty()) {

                                tvTotalCreditUtilizedValue.setText(String.valueOf(response.getResult().getTotalCredit()));

                                ArrayList<FreedomCreditEranedResultData> arrayList = new ArrayList<>();
                                // The header gets the remaining credit, while the tab shows the
                                // total credit. The casts below require the host to be
                                // FreedomCreditActivity; a ClassCastException is not covered by
                                // the catch.
                                totalCredits = response.getResult().getRemainingCredit();


                                ((FreedomCreditActivity) getActivity()).getHeaderView().getRightText().setVisibility(View.VISIBLE);
                                ((FreedomCreditActivity) getActivity()).getHeaderView().getRightText().setText(String.valueOf(totalCredits));
                                // Rows are copied into a fresh ArrayList, the type setAdapter
                                // takes.
                                for (FreedomCreditEranedResultData creditData : response.getResult().getCreditData()
                                        ) {
                                    arrayList.add(creditData);
                                }
                                setAdapter(arrayList);

                            }
                        } else if (type == KEY_CREDIT_UTILIZED) {
                            // Utilized credits use the debit data and the total debit, and the
                            // header is left as it is.
                            if (response.getResult().getDebitData() != null && !response.getResult().getDebitData().isEmpty()) {


                                tvTotalCreditUtilizedValue.setText(String.valueOf(response.getResult().getTotalDebit()));

                                ArrayList<FreedomCreditEranedResultData> arrayList = new ArrayList<>();

                                for (FreedomCreditEranedResultData debit : response.getResult().getDebitData()
                                        ) {
                                    arrayList.add(debit);
                                }
                                setAdapter(arrayList);


                            }

                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object data) {
                mProgressBarDialog.dismiss();
                // Only a failure that carries an error message is logged and toasted.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(getContext(), "Please check your network connection.");
                }
            }
        });
        consumerCreidtEarnedList.execute();
    }


    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from staying attached to the window after the view is
        // gone while a request is still running.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Each response builds a new adapter instead of updating the previous one.
     */
    void setAdapter(ArrayList<FreedomCreditEranedResultData> arrayList) {
        adpater = new FreedomCreditListAdapter(getContext(), arrayList);
        rvCredit.setAdapter(adpater);

    }
}
