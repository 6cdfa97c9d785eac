package wellelix.fiftyone.luck.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;

import com.prilebex.bean.User;
import com.prilebex.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the device's contacts.
 */
public class ContactUtility {

	/**
	 * One User per e-mail address in the contacts, in name order: contact id, display name, the
	 * address, and the contact's thumbnail photo if it has one. Needs READ_CONTACTS.
	 */
	public static ArrayList<User> getNameEmailPhoto(Context context) {
		ArrayList<User> users = new ArrayList<User>();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID,
						ContactsContract.Contacts.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Email.ADDRESS},
				null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
		if (cursor == null) {
			return users;
		}
		while (cursor.moveToNext()) {
			User user = new User();
			long id = cursor.getLong(0);
			user.setId(String.valueOf(id));
			user.setName(cursor.getString(1));
			user.setEmail(cursor.getString(2));
			InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(resolver,
					ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id));
			if (photo != null) {
				user.setImage(BitmapFactory.decodeStream(photo));
				try {
					photo.close();
				} catch (IOException e) {
					LogUtils.error(e);
				}
			}
			users.add(user);
		}
		cursor.close();
		return users;
	}
}
