/*
 * A non-cancellable dialog for entering a code. Its title, two buttons, text field, close image
 * and resend text all start hidden and appear only when the caller sets or requests them. Each
 * setter fills one view, makes it visible and returns it for listeners. The screen behind is
 * dimmed, and the dialog closes only when code dismisses or cancels it.
 */
package wellelix.fiftyone.luck.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class VerifyOTPDialog extends Dialog {
	
	private TextView mTxtTitle,mtxtLeftResend;
	private ImageView mRightCross;
	private EditText mEdtText;
	private Button mBtnLeft,mBtnRight;
	
	public VerifyOTPDialog(Context context) {
		super(context, R.style.AdvanceDialogTheme);
		init(context);
	}

	public VerifyOTPDialog(Context context, int theme) {
		super(context, R.style.AdvanceDialogTheme);
		init(context);
	}
	
	private void init(Context context){
		setContentView(R.layout.dialog_otp);
		// With cancelling turned off, neither the back key nor a tap outside closes the dialog.
		setCancelable(false);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount=0.6f;
		getWindow().setAttributes(lp);
		
		mTxtTitle = (TextView) findViewById(R.id.title);
		mBtnLeft = (Button) findViewById(R.id.dialogAdvance_btnLeft);
		mBtnRight = (Button) findViewById(R.id.dialogAdvance_btnRight);
		
		mEdtText = (EditText) findViewById(R.id.edtemailid);	
		mRightCross = (ImageView)findViewById(R.id.RightCross);
		mtxtLeftResend = (TextView) findViewById(R.id.txtLeftResend);
		
		// All six views begin as GONE rather than INVISIBLE, so an unused one takes no space.
		mTxtTitle.setVisibility(View.GONE);	
		mBtnLeft.setVisibility(View.GONE);	
		mBtnRight.setVisibility(View.GONE);	
		
		mEdtText.setVisibility(View.GONE);
		mRightCross.setVisibility(View.GONE);
		mtxtLeftResend.setVisibility(View.GONE);
		
		FontTypeFace.setTypeFace(context, mTxtTitle,mBtnLeft,mBtnRight,mEdtText,mtxtLeftResend);
	}
	
	public void setTitle(String caption){
		mTxtTitle.setText(caption);
		mTxtTitle.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Overrides Dialog.setTitle(int) without calling super, so the window title is never set; the
	 * text goes to the layout's title view.
	 */
	@Override
	public void setTitle(int captionId){
		mTxtTitle.setText(captionId);
		mTxtTitle.setVisibility(View.VISIBLE);
	}
	
	public TextView setLeftResend(String caption){
		mtxtLeftResend.setText(caption);
		mtxtLeftResend.setVisibility(View.VISIBLE);
		return mtxtLeftResend;
	}

	/**
	 * Shows the resend text with whatever text it already has, unlike the two setLeftResend
	 * overloads.
	 */
	public TextView setLeftRsendVisible(){

		mtxtLeftResend.setVisibility(View.VISIBLE);
		return mtxtLeftResend;
	}
	
	public TextView setLeftResend(int captionId){
		mtxtLeftResend.setText(captionId);
		mtxtLeftResend.setVisibility(View.VISIBLE);
		return mtxtLeftResend;
	}
	
	/**
	 * Requesting the field is what makes it visible, so even a read-only call reveals it.
	 */
	public EditText getEditText(){
		mEdtText.setVisibility(View.VISIBLE);
		return mEdtText;
	}
	
	public Button setLeftButton(String caption){
		mBtnLeft.setText(caption);
		mBtnLeft.setVisibility(View.VISIBLE);
		return mBtnLeft;
	}
	
	public Button setLeftButton(int captionId){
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
	
	public ImageView setRightImageButton(int drawableId) {
		mRightCross.setImageResource(drawableId);
		mRightCross.setVisibility(View.VISIBLE);
		return mRightCross;
	}
	
}
