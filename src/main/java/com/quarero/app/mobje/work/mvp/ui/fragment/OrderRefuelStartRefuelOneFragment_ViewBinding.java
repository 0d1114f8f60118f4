/*
 * Connects the fragment to its inflated layout: it looks up the two labels and the submit button
 * by id, assigns the two labels to the fragment's fields, and gives all three a debouncing
 * listener that forwards the click to onViewClicked. unbind undoes all of this and may run only
 * once per binding.
 */
package com.quarero.app.mobje.work.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class OrderRefuelStartRefuelOneFragment_ViewBinding
        implements Unbinder
{
    private OrderRefuelStartRefuelOneFragment target;

    private View locationNameView;

    private View siteNameView;

    private View submitView;

    @UiThread
    public OrderRefuelStartRefuelOneFragment_ViewBinding(final OrderRefuelStartRefuelOneFragment target,
                                                         View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the text names the field
        // and method, for the error message.
        view = Utils.findRequiredView(source, R.id.btn_location_name, "field 'btnLocationName' and method 'onViewClicked'");
        target.btnLocationName = Utils.castView(view, R.id.btn_location_name, "field 'btnLocationName'", TextView.class);
        locationNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_site_name, "field 'btnSiteName' and method 'onViewClicked'");
        target.btnSiteName = Utils.castView(view, R.id.btn_site_name, "field 'btnSiteName'", TextView.class);
        siteNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // Submit gets only a click handler; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        OrderRefuelStartRefuelOneFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLocationName = null;
        target.btnSiteName = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // hold it.
        locationNameView.setOnClickListener(null);
        locationNameView = null;
        siteNameView.setOnClickListener(null);
        siteNameView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
