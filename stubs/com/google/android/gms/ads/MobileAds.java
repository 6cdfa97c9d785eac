// Stand-in for Google Mobile Ads (an ad service; not served here): lets the app's ad calls run
// and shows no ads. Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
