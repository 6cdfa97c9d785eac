/*
 * A non-cancellable dialog that starts with only the dial-number text showing. It reveals its
 * title, buttons, text field, close area and skip text as the caller asks for them. The number is
 * taken from Constants.mDailNo when the dialog is built. Every later method sets text or an id on
 * one view, makes it visible and returns it for the caller to wire up.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.utils.Constants;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class VerifyMobileNoDialog extends Dialog {
	
	private TextView mTxtTitle,mBtnLeft,mtxt_dialno,mtxtLeftSkip;
	private EditText mEdtText;
	private RelativeLayout mre_cross;
	private Button mBtnRight;

	
	public VerifyMobileNoDialog(Context context) {
		super(context, R.style.AdvanceDialogTheme);
		init(context);
	}

	public VerifyMobileNoDialog(Context context, int theme) {
		super(context, R.style.AdvanceDialogTheme);
		init(context);
	}
	
	private void init(Context context){
		setContentView(R.layout.dialog_mobile_varify);
		setCancelable(false);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount=0.6f;
		getWindow().setAttributes(lp);
		
		mTxtTitle = (TextView) findViewById(R.id.title);
		mBtnLeft = (TextView) findViewById(R.id.dialogAdvance_btnLeft);
		mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
		
		mEdtText = (EditText) findViewById(R.id.edtemailid);	
		mre_cross = (RelativeLayout) findViewById(R.id.re_cross);	

		mtxtLeftSkip = (TextView) findViewById(R.id.txtLeftSkip);
		mtxt_dialno = (TextView) findViewById(R.id.txt_dialno);



		
		// These views stay hidden until a setter or getEditText shows them; mtxt_dialno keeps its
		// layout visibility.
		mTxtTitle.setVisibility(View.GONE);	
		mBtnLeft.setVisibility(View.GONE);	
		mBtnRight.setVisibility(View.GONE);	
		
		mEdtText.setVisibility(View.GONE);
		mre_cross.setVisibility(View.GONE);

		mtxtLeftSkip.setVisibility(View.GONE);

		
		FontTypeFace.setTypeFace(context, mTxtTitle,mBtnLeft,mBtnRight,mEdtText,mtxt_dialno);



		// Read once at construction, so a later change to Constants.mDailNo does not reach an open
		// dialog. The value must not be null, because equalsIgnoreCase is called on it; when it is
		// empty, the layout's own text stays.
		if(!Constants.mDailNo.equalsIgnoreCase("")){

			mtxt_dialno.setText(Constants.mDailNo);
		}

	}

	/**
	 * This overrides no Dialog method. It gives the close area the caller's id and shows it, so
	 * the caller then finds it by that id.
	 */
	public RelativeLayout setId(int viewId) {
		mre_cross.setId(viewId);
		mre_cross.setVisibility(View.VISIBLE);
		return mre_cross;
	}


    public TextView setTextId(int viewId) {
        mtxtLeftSkip.setId(viewId);
        mtxtLeftSkip.setVisibility(View.VISIBLE);
        return mtxtLeftSkip;
    }

	/**
	 * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
	 * to the layout's title view, not the window title.
	 */
	public void setTitle(String caption){
		mTxtTitle.setText(caption);
		mTxtTitle.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void setTitle(int captionId){
		mTxtTitle.setText(captionId);
		mTxtTitle.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Calling this getter also makes the field visible.
	 */
	public EditText getEditText(){
		mEdtText.setVisibility(View.VISIBLE);
		return mEdtText;
	}


	public TextView setLeftButton(String caption){
		mBtnLeft.setText(caption);
		mBtnLeft.setVisibility(View.VISIBLE);
		return mBtnLeft;
	}
	
	public TextView setLeftButton(int captionId){
		mBtnLeft.setText(captionId);
		mBtnLeft.setVisibility(View.VISIBLE);
		return mBtnLeft;
	}
	

	public Button setRightButton(String caption) {
		mBtnRight.setText(caption);
		mBtnRight.setVisibility(View.VISIBLE);
		return mBtnRight;
	}

	public Button setRightButton(int captionId) {
		mBtnRight.setText(captionId);
		mBtnRight.setVisibility(View.VISIBLE);
		return mBtnRight;
	}

}
