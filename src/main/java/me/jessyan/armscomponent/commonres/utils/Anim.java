/*
 * Static helpers that choose the enter and exit animations for an activity transition, and reset
 * an ImageView by clearing its image and animation and hiding it.
 */
package me.jessyan.armscomponent.commonres.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import me.jessyan.armscomponent.commonres.R;

/**
 * 动画
 */
public class Anim {
    /**
     * Call right after startActivity or finish: overridePendingTransition takes the enter
     * animation of the incoming screen first and the exit animation of the outgoing screen second.
     */
    public static void slideInFromLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.public_translate_left_to_center, R.anim.public_translate_center_to_right);
    }


    public static void slideInFromRight(Activity activity) {
        activity.overridePendingTransition(R.anim.public_translate_right_to_center, R.anim.public_translate_center_to_left);
    }

	/**
	 * 清除动画效果并隐藏视图
	 */
	public static void clearAndHide(ImageView view){
		// A null view is ignored.
		if(view == null){
			return;
		}
		view.setImageResource(0);//清除图片
		view.clearAnimation();
		view.setVisibility(View.GONE);
	}

}
