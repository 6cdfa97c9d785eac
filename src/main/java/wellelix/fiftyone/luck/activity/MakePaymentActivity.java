/*
 * Shows a make-payment screen with a back-enabled header, payment text labels and three tappable
 * rows: mobile number, bank account and payment. onCreate sets the layout. setUpHeaderView and
 * initUI then read the header and views from it, and setupData attaches the row click listeners.
 */
package wellelix.fiftyone.luck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilebex.bean.res.ShoppingMallbean.Result;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.AssistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;

public class MakePaymentActivity extends BaseActivity{
    private MakePaymentActivity mContext;
    private TextView mtxt_paymentrequest;
    private TextView mtxt_makepaymentvia;
    private TextView mtxt_mobileno,mtxt_bankaccount;
    private LinearLayout mlin_mobileno;
    private LinearLayout mlin_bankaccount,mlin_payment;
    private ListView mlistAssist;
    private List<Result> mAssistList;
    private AssistAdapter mAssistAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        // Must come before initUI, because every findViewById there looks up views in this layout.
        setContentView(R.layout.activity_makepayment);
    }

    @Override
    protected void setUpHeaderView() {
        // Held in a local variable, so this method does not assign an inherited mHeaderView field.
        HeaderView mHeaderView = getHeaderView();
        mHeaderView.setTitle(mContext.getResources().getString(R.string.makepayment));

        mHeaderView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        mtxt_paymentrequest= (TextView) findViewById(R.id.txt_paymentrequest);
        mtxt_makepaymentvia= (TextView) findViewById(R.id.txt_makepaymentvia);
        mtxt_mobileno= (TextView) findViewById(R.id.txt_mobileno);
        mtxt_bankaccount= (TextView) findViewById(R.id.txt_bankaccount);
        mlin_mobileno= (LinearLayout) findViewById(R.id.lin_mobileno);
        mlin_bankaccount= (LinearLayout) findViewById(R.id.lin_bankaccount);
        mlin_payment= (LinearLayout) findViewById(R.id.lin_payment);
        // Applies the app typeface to the four text views only; the row layouts are left as they
        // are.
        FontTypeFace.setTypeFace(mContext,mtxt_paymentrequest,mtxt_makepaymentvia,mtxt_mobileno,mtxt_bankaccount);

    }

    @Override
    protected void setupData() {

        // Each row gets its own listener, making the three rows clickable.
        mlin_mobileno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mlin_bankaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mlin_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
