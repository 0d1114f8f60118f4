/*
 * Binds the five views of a SearchAddressAdapter row holder from the inflated row: name, address,
 * distance, right icon and root layout. It nulls them again on unbind. ButterKnife.bind in the
 * holder finds this class by the holder's binary name.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class SearchAddressAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAddressAdapter.MyViewHolder target;

  @UiThread
  public SearchAddressAdapter$MyViewHolder_ViewBinding(SearchAddressAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout and the field types must stay in step.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.address_root = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'address_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemAddress = null;
    target.distance = null;
    target.ivRightIcon = null;
    target.address_root = null;
  }
}
