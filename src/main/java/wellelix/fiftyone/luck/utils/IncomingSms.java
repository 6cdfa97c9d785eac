package wellelix.fiftyone.luck.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Receives incoming SMS (SMS_RECEIVED) and keeps the text of the last one in MSG. The OTP screens
 * compare it with the message the server says it sent. SignUpActivity enables this component.
 */
public class IncomingSms extends BroadcastReceiver {

	public static String MSG = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			StringBuilder body = new StringBuilder();
			// A long SMS arrives in parts.
			for (SmsMessage part : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
				body.append(part.getMessageBody());
			}
			MSG = body.toString();
		}
	}
}
