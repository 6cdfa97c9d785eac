/*
 * Handles every broadcast this receiver is registered for by logging it and starting
 * UploadTicketService with an explicit intent, so each such broadcast relaunches that service.
 */
package wellelix.fiftyone.luck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilebex.utils.LogUtils;

import wellelix.fiftyone.luck.services.UploadTicketService;

public class UpdateServiceBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.info(UpdateServiceBroadcastReceiver.class.getSimpleName(),
				"Service Stops! Oooooooooooooppppssssss!!!!");
		
		context.startService(new Intent(context, UploadTicketService.class));
	}

}
