// Stand-in for com.github.florent37 tutoshowcase (not served here): shows the given layout as an
// overlay over the whole activity until it is tapped. Only the members the app calls.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TutoShowcase {
    private final Activity activity;
    private View content;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setContentView(int layoutId) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = LayoutInflater.from(activity).inflate(layoutId, decor, false);
        content.setClickable(true);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(content);
            }
        });
        return this;
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(content);
    }
}
