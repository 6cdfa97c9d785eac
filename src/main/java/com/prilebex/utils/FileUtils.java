package com.prilebex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {
	
	/**
	 * Convert the specified file to a byte array.
	 * 
	 * @param file
	 *            the file to convert.
	 * @return the byte array, or {@code null} if the file was not found.
	 */
	public static byte[] convertFileToByteArray(File file) {
		byte[] byteArray = null;
		FileInputStream inputStream = null;

		try {
			inputStream = new FileInputStream(file);
			byteArray = new byte[(int) file.length()];
			inputStream.read(byteArray);
		} catch (FileNotFoundException fntEx) {
			System.out.println("File not found" + fntEx);
		} catch (IOException ioEx) {
			System.out.println("Exception while reading file " + ioEx);
			byteArray = null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ioExp) {
					System.out.println("Error while closing stream: " + ioExp);
				}
			}
		}

		return byteArray;
	}
	
	/**
	 * Decodes the image file at the given path as an ARGB_8888 bitmap.
	 */
	public static  Bitmap getBitmapFromPath(final String path){
		final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeFile(path, options);
	}
}
