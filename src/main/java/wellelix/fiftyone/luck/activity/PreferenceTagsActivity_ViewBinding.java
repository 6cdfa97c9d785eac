/*
 * Binds PreferenceTagsActivity's view fields to the views found by id, wires the add button to
 * addPrefernce, and clears them all again on unbind. The constructor that takes a source view does
 * every lookup; the single-argument one passes the window's decor view as that source.
 * btnAddPrefrancesView is kept only so that unbind can remove the click listener.
 */
package wellelix.fiftyone.luck.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.apmem.tools.layouts.FlowLayout;

import wellelix.fiftyone.luck.R;

public class PreferenceTagsActivity_ViewBinding implements Unbinder
{
    private PreferenceTagsActivity target;

    private View btnAddPrefrancesView;

    @UiThread
    public PreferenceTagsActivity_ViewBinding(PreferenceTagsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreferenceTagsActivity_ViewBinding(final PreferenceTagsActivity target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvPerfrancesTitle = Utils.findRequiredViewAsType(source, R.id.tvPerfrancesTitle, "field 'tvPerfrancesTitle'", TextView.class);
        target.tvPerfrancesSubTitle = Utils.findRequiredViewAsType(source, R.id.tvPerfrancesSubTitle, "field 'tvPerfrancesSubTitle'", TextView.class);
        target.rvPrefrances = Utils.findRequiredViewAsType(source, R.id.rvPrefrances, "field 'rvPrefrances'", RecyclerView.class);
        target.tagSelectable = Utils.findRequiredViewAsType(source, R.id.tagSelectable, "field 'tagSelectable'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAddPrefrances, "field 'btnAddPrefrances' and method 'addPrefernce'");
        target.btnAddPrefrances = Utils.castView(view, R.id.btnAddPrefrances, "field 'btnAddPrefrances'", Button.class);
        btnAddPrefrancesView = view;
        // The debouncing listener helps keep a quick double tap from calling addPrefernce twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)

            {
                target.addPrefernce();
            }
        });
        target.tvSelectedPrefrances = Utils.findRequiredViewAsType(source, R.id.tvSelectedPrefrances, "field 'tvSelectedPrefrances'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PreferenceTagsActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPerfrancesTitle = null;
        target.tvPerfrancesSubTitle = null;
        target.rvPrefrances = null;
        target.tagSelectable = null;
        target.btnAddPrefrances = null;
        target.tvSelectedPrefrances = null;
        btnAddPrefrancesView.setOnClickListener(null);
        btnAddPrefrancesView = null;



    }
}
