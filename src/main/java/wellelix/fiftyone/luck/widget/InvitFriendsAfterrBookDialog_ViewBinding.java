/*
 * Connects an InvitFriendsAfterrBookDialog to its views. The constructor finds the skip text, the
 * invite button and the message text inside a source view and stores them in the dialog's fields.
 * Clicks on the first two are routed to the dialog's cancelDialoge and inviteFriends methods.
 * unbind undoes all of this and may run only once for each binding.
 */
package wellelix.fiftyone.luck.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wellelix.fiftyone.luck.R;

public class InvitFriendsAfterrBookDialog_ViewBinding implements Unbinder {
    private InvitFriendsAfterrBookDialog target;

    private View tvSkipView;
    private View btnInviteView;

    /**
     * Searches the dialog window's decor view, so the dialog's content view must already be set
     * when this runs; otherwise the required lookups below throw.
     */
    @UiThread
    public InvitFriendsAfterrBookDialog_ViewBinding(InvitFriendsAfterrBookDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitFriendsAfterrBookDialog_ViewBinding(final InvitFriendsAfterrBookDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the quoted text only names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'cancelDialoge'");
        target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
        tvSkipView = view;
        // The debouncing listener ignores further clicks on bound views until a re-enable step
        // queued by the first click has run on the main thread, so a fast double tap calls
        // cancelDialoge once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDialoge();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'inviteFriends'");
        target.btnInvite = Utils.castView(view, R.id.btnInvite, "field 'btnInvite'", Button.class);
        btnInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteFriends();
            }
        });
        target.tvInvationMsg = Utils.findRequiredViewAsType(source, R.id.tvInvationMsg, "field 'tvInvationMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitFriendsAfterrBookDialog target = this.target;
        // target is cleared before anything else, so a second unbind fails here rather than
        // nulling the fields of a dialog that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSkip = null;
        target.btnInvite = null;
        target.tvInvationMsg = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, so the
        // views no longer keep it reachable.
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
        btnInviteView.setOnClickListener(null);
        btnInviteView = null;
    }
}
