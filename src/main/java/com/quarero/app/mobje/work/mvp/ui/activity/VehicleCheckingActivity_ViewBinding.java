/*
 * Binds the @BindView fields of VehicleCheckingActivity and routes clicks on the back icon and the
 * commit button to its onViewClicked. The constructor looks each view up under the given root,
 * failing if a view is missing or has the wrong type, and installs a debounced click listener on
 * both clickable views. unbind nulls every bound field on the activity and removes both listeners,
 * and it can run only once.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class VehicleCheckingActivity_ViewBinding implements Unbinder {
    private VehicleCheckingActivity target;

    private View viewIvLeftIcon;
    private View viewBtnCommit;

    @UiThread
    public VehicleCheckingActivity_ViewBinding(VehicleCheckingActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleCheckingActivity_ViewBinding(final VehicleCheckingActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener. The view is also kept in
        // viewIvLeftIcon so that unbind can remove the listener after the field is nulled.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        viewIvLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.rcvCheckingList = Utils.findRequiredViewAsType(source, R.id.rcv_checking_list, "field 'rcvCheckingList'", RecyclerView.class);
        target.rcvCheckingList2 = Utils.findRequiredViewAsType(source, R.id.rcv_checking_list_2, "field 'rcvCheckingList2'", RecyclerView.class);
        // The commit button gets the same treatment: the lookup fills btnCommit, and viewBtnCommit
        // keeps the view for unbind.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llyCommit = Utils.findRequiredViewAsType(source, R.id.lly_commit, "field 'llyCommit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared first while the activity's fields are still
        // reachable for nulling.
        VehicleCheckingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.rcvCheckingList = null;
        target.rcvCheckingList2 = null;
        target.btnCommit = null;
        target.llyCommit = null;

        viewIvLeftIcon.setOnClickListener(null);
        viewIvLeftIcon = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
