package com.prilebex.utils;

import android.util.Log;

public class LogUtils {

	private static boolean mIsDebug;

	/**
	 * @param message
	 *            set message to be logged when {@link mIsDebug} is true.
	 */
	public static void info(Object message) {
		if (mIsDebug)
			Log.i("Freedom_Log : ", "" + message);
	}

	/**
	 * @param tag
	 *            set tag in info mode.
	 * @param message
	 *            set message to be logged when {@link mIsDebug} is true.
	 */
	public static void info(String tag, Object message) {
		if (mIsDebug)
			Log.i("Freedom_Log : " + tag, "" + message);
	}

	/**
	 * @param message
	 *            set message to be logged when {@link mIsDebug} is true.
	 */
	public static void debug(Object message) {
		if (mIsDebug)
			Log.d("Freedom_Log : ", "" + message);
	}

	/**
	 * @param tag
	 *            set tag in debug mode.
	 * @param message
	 *            set message to be logged when {@link mIsDebug} is true.
	 */
	public static void debug(String tag, Object message) {
		if (mIsDebug)
			Log.d("Freedom_Log : " + tag, "" + message);
	}

	/**
	 * @param message
	 *            set message to be logged when {@link mIsDebug} is true.
	 */
	public static void error(Object message) {
		if (mIsDebug) {
			Log.e("Freedom_Log : ", "" + message);
			if (message instanceof Exception)
				((Exception) message).printStackTrace();
		}
	}

	/**
	 * @param tag
	 *            set tag in error mode.
	 * @param message
	 *            set message to be logged when {@link mIsDebug} is true.
	 */
	public static void error(String tag, Object message) {
		if (mIsDebug) {
			Log.e("Freedom_Log : " + tag, "" + message);
			if (message instanceof Exception)
				((Exception) message).printStackTrace();
		}
	}
	
	/**
	 * @param message
	 *            set message to be logged when {@link mIsDebug} is true.
	 */
	public static void print(Object message) {
		if (mIsDebug)
			System.out.println("Freedom_Log : " + message );
	}

	/**
	 * Logs the value in chunks of 2000 characters so long text is not cut off.
	 */
	public static void errorLogFullPrint(Object value) {
		if (mIsDebug) {
			String text = value.toString();
			for (int i = 0; i <= text.length() / 2000; i++) {
				int start = i * 2000;
				int end = (i + 1) * 2000;
				end = end > text.length() ? text.length() : end;
				Log.e("Freedom_log : ", text.substring(start, end));
			}
		}
	}

	/**
	 * Logs the value in chunks of 2000 characters so long text is not cut off.
	 */
	public static void infoLogFullPrint(Object value) {
		if (mIsDebug) {
			String text = value.toString();
			for (int i = 0; i <= text.length() / 2000; i++) {
				int start = i * 2000;
				int end = (i + 1) * 2000;
				end = end > text.length() ? text.length() : end;
				Log.i("Freedom_log : ", text.substring(start, end));
			}
		}
	}

}
