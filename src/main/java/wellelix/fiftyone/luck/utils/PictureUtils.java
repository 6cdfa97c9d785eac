package wellelix.fiftyone.luck.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prilebex.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Picture helpers for the profile, parking and bill screens. A picture is taken with the camera
 * into pic_temp.png of createDirectory() (request code 1) or picked from the gallery (request
 * code 2); the caller's onActivityResult takes it from there.
 */
public class PictureUtils {

	/** Longest side, in pixels, of a picture read by createScaledImage2. */
	private static final int MAX_SIDE = 1024;

	/**
	 * The app's own pictures folder on external storage, created if needed.
	 */
	public static File createDirectory() {
		File dir = AppContext.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		return dir;
	}

	/**
	 * Reads the picture in file, subsampled by a power of two so that its longest side is at most
	 * MAX_SIDE. Null if the file is not a picture.
	 */
	public static Bitmap createScaledImage2(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/**
	 * The bitmap as JPEG bytes, ready for Base64 upload.
	 */
	public static byte[] getByteArray(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		return stream.toByteArray();
	}

	/**
	 * The file path of a gallery picture, or null if the provider does not give one.
	 */
	public static String getRealPathFromURI(Uri uri, Context context) {
		Cursor cursor = context.getContentResolver().query(uri,
				new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return null;
		}
		String path = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return path;
	}

	/**
	 * Opens a choice between the camera (request code 1) and the gallery (request code 2). Results
	 * go to the activity's onActivityResult.
	 */
	public static void openImageUploadDialog(final FragmentActivity activity) {
		CharSequence[] items = {"Take Photo", "Choose from Gallery"};
		new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(createDirectory(), "pic_temp.png");
					camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
					activity.startActivityForResult(camera, 1);
				} else {
					Intent gallery = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					activity.startActivityForResult(gallery, 2);
				}
			}
		}).show();
	}

	/**
	 * Scales the photo to newHeight dp high, keeping its proportions.
	 */
	public static Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) {
		int height = (int) (newHeight * context.getResources().getDisplayMetrics().density);
		int width = (int) (height * photo.getWidth() / (double) photo.getHeight());
		return Bitmap.createScaledBitmap(photo, width, height, true);
	}

	/**
	 * Loads the picture at the server path imagePath into imageView, showing placeholderResId (0 for
	 * none) until it arrives.
	 */
	public static void setPictureFromWeb(Activity activity, String imagePath, ImageView imageView,
			int placeholderResId) {
		Glide.with(activity).load("http://media.example" + imagePath).placeholder(placeholderResId)
				.into(imageView);
	}
}
