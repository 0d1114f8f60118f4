/*
 * Attaches an UpdatePhoneActivity to its layout. The constructor finds each required view under a
 * root view by id, casts it, stores it in the activity's field, and sends clicks on six of those
 * views to the activity's single onClick(View). Those six views are also kept in this object's own
 * fields so that unbind() can remove their listeners later. unbind() nulls every bound field and
 * listener and may run only once per instance. The constructor must run on the UI thread before
 * the activity reads any bound field.
 */
package com.quarero.app.mobje.work.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarero.app.mobje.work.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards means the bindings are already cleared.
   */
  private UpdatePhoneActivity target;

  /**
   * This field and the five View fields below exist only so unbind() can remove the click
   * listeners. The activity's own typed fields are nulled separately.
   */
  private View ivLeftIconView;

  private View confirmChangeBtnView;

  private View deleteUsernameIconView;

  private View deleteMessageIconView;

  private View messageInfoView;

  private View deletePasswordIconView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. The activity's content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts the quoted description in the
    // message. castView then checks the type, so the untyped View can still be kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // All six listeners call the same onClick, which must tell the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step and are kept only in the
    // activity.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_change_btn, "field 'confirmChangeBtn' and method 'onClick'");
    target.confirmChangeBtn = Utils.castView(view, R.id.tv_confirm_change_btn, "field 'confirmChangeBtn'", TextView.class);
    confirmChangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.usernameLoginEt = Utils.findRequiredViewAsType(source, R.id.username_login_et, "field 'usernameLoginEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_username_icon, "field 'deleteUsernameIcon' and method 'onClick'");
    target.deleteUsernameIcon = Utils.castView(view, R.id.delete_username_icon, "field 'deleteUsernameIcon'", ImageView.class);
    deleteUsernameIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_message_icon, "field 'deleteMessageIcon' and method 'onClick'");
    target.deleteMessageIcon = Utils.castView(view, R.id.delete_message_icon, "field 'deleteMessageIcon'", ImageView.class);
    deleteMessageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_info, "field 'messageInfo' and method 'onClick'");
    target.messageInfo = Utils.castView(view, R.id.message_info, "field 'messageInfo'", Button.class);
    messageInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordIcon = Utils.findRequiredViewAsType(source, R.id.password_icon, "field 'passwordIcon'", ImageView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_password_icon, "field 'deletePasswordIcon' and method 'onClick'");
    target.deletePasswordIcon = Utils.castView(view, R.id.delete_password_icon, "field 'deletePasswordIcon'", ImageView.class);
    deletePasswordIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each required lookup here throws on a missing id or a wrong widget type, so the layout must
    // define all sixteen ids with matching types.
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", CheckBox.class);
    target.passwordIconIcon = Utils.findRequiredViewAsType(source, R.id.password_icon_icon, "field 'passwordIconIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind() hit the null check
    // and throw rather than clear twice.
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields read as null, so code running after unbind must
    // not touch them.
    target.ivLeftIcon = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.confirmChangeBtn = null;
    target.usernameLoginEt = null;
    target.deleteUsernameIcon = null;
    target.messageIcon = null;
    target.messageEt = null;
    target.deleteMessageIcon = null;
    target.messageInfo = null;
    target.passwordIcon = null;
    target.passwordEt = null;
    target.deletePasswordIcon = null;
    target.showPassword = null;
    target.passwordIconIcon = null;

    // Clearing each listener drops the anonymous listener, which captures target, so these views
    // no longer reference the activity.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    confirmChangeBtnView.setOnClickListener(null);
    confirmChangeBtnView = null;
    deleteUsernameIconView.setOnClickListener(null);
    deleteUsernameIconView = null;
    deleteMessageIconView.setOnClickListener(null);
    deleteMessageIconView = null;
    messageInfoView.setOnClickListener(null);
    messageInfoView = null;
    deletePasswordIconView.setOnClickListener(null);
    deletePasswordIconView = null;
  }
}
