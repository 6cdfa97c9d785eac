/*
 * Listens for SMS Retriever broadcasts. When the status is success, it takes the message text,
 * finds a six-digit code in it and posts that code as a ValidationCodeEvent on the default
 * EventBus for subscribers. Other broadcasts are ignored, apart from logging the status.
 */
package wellelix.fiftyone.luck.recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prilebex.utils.LogUtils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import wellelix.fiftyone.luck.helper.ValidationCodeEvent;

public class SmsCodeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            final Bundle bundle = intent.getExtras();
            // requireNonNull throws a NullPointerException if the intent carries no extras or no
            // status, instead of returning quietly.
            Status status = (Status) Objects.requireNonNull(bundle).get(SmsRetriever.EXTRA_STATUS);
            LogUtils.info( "message status==" + status);
            // Only SUCCESS is handled, so any other status code ends the method without posting an
            // event.
            switch (Objects.requireNonNull(status).getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    LogUtils.info( "message OTP received");
                    getOTP(message);
                    break;
            }
        }
    }

    private void getOTP(String message) {
        if (message == null)
            return;
        // The word boundaries mean the digits must stand alone. For example, "code 482913."
        // matches, but "1234567" does not.
        final String PATTERN = "\\b\\d{6}\\b";
        Pattern pattern = Pattern.compile(PATTERN);
        Matcher matcher = pattern.matcher(message);
        String otp = "";
        try {
            // The loop keeps only the last match, so the last six-digit group wins. If nothing
            // matches, otp stays empty and the event is still posted.
            while (matcher.find()) {
                otp = matcher.group(0);
            }
            EventBus.getDefault().post(new ValidationCodeEvent(otp));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Returns the last six characters of the message. For example, "Code: 482913" gives "482913".
     * Strings of six characters or fewer are returned unchanged.
     */
    public String getLastSixDigit(String message){
        if (message.length()>6){
            message = message.substring(message.length() - 6);
        }
        return message;
    }
}
