/*
 * Binds the four views of one image cell to its holder's fields and clears them on unbind. unbind
 * nulls the fields and the holder reference, and it can run only once.
 */
package com.quarero.app.mobje.work.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class ImageAdapter$MyViewHolder_ViewBinding implements Unbinder
{
    private ImageAdapter.MyViewHolder target;

    @UiThread
    public ImageAdapter$MyViewHolder_ViewBinding(ImageAdapter.MyViewHolder target, View source)
    {
        this.target = target;

        // The field is a plain View, so only its presence is checked, not its type.
        target.rl_item_feedback_pic = Utils.findRequiredView(source, R.id.rl_item_feedback_pic, "field 'rl_item_feedback_pic'");
        target.ivFeedbackPicture = Utils.findRequiredViewAsType(source, R.id.iv_feedback_picture, "field 'ivFeedbackPicture'", ImageView.class);
        target.ivDelPicture = Utils.findRequiredViewAsType(source, R.id.iv_del_picture, "field 'ivDelPicture'", ImageView.class);
        target.llFrontShow = Utils.findRequiredViewAsType(source, R.id.ll_front_show, "field 'llFrontShow'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ImageAdapter.MyViewHolder target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_item_feedback_pic = null;
        target.ivFeedbackPicture = null;
        target.ivDelPicture = null;
        target.llFrontShow = null;
    }
}
