// Stand-in for the CleverTap Android SDK's exception (not served here).
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {
}
