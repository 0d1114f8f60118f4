/*
 * Wires the ForgetPasswordActivity layout to the activity. The constructor looks up twenty views
 * by id and assigns them to the target's fields. It attaches debounced click listeners to seven of
 * them (back, the three clear icons, send-code, the confirm-password clear icon and confirm), all
 * calling target.onClick, which branches on the view id. The show-password checkboxes and text
 * fields get no listeners here; the activity adds those itself in initData. unbind nulls every
 * field, detaches the seven listeners through stored references, and throws on a second call.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ForgetPasswordActivity target;

  /**
   * The seven view fields below keep the clickable views so unbind can detach their listeners
   * after the target's fields are cleared.
   */
  private View viewIvLeftIcon;

  private View viewDeleteUsernameIcon;

  private View viewMessageInfo;

  private View viewDeleteMessageIcon;

  private View viewDeletePasswordAgainIcon;

  private View viewDeletePasswordIcon;

  private View viewConfirmChangePasswordBtn;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the decor view as the search root, so this needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, which names both the field
    // and the handler method.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    // castView checks the view against ImageView and throws a descriptive error if the layout uses
    // a different type.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    viewIvLeftIcon = view;
    // The debouncing listener drops rapid repeated clicks before target.onClick is reached. The
    // activity's own fast-click checks add a second guard for send-code and confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.usernameLoginEt = Utils.findRequiredViewAsType(source, R.id.username_login_et, "field 'usernameLoginEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_username_icon, "field 'deleteUsernameIcon' and method 'onClick'");
    target.deleteUsernameIcon = Utils.castView(view, R.id.delete_username_icon, "field 'deleteUsernameIcon'", ImageView.class);
    viewDeleteUsernameIcon = view;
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
    viewDeleteMessageIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a Button because the activity hands this view to the countdown helper after a code
    // is sent.
    view = Utils.findRequiredView(source, R.id.message_info, "field 'messageInfo' and method 'onClick'");
    target.messageInfo = Utils.castView(view, R.id.message_info, "field 'messageInfo'", Button.class);
    viewMessageInfo = view;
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
    viewDeletePasswordIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the field is bound here. The activity attaches the check listener that toggles password
    // masking.
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", CheckBox.class);
    target.passwordIconIcon = Utils.findRequiredViewAsType(source, R.id.password_icon_icon, "field 'passwordIconIcon'", ImageView.class);
    target.passwordAgainEt = Utils.findRequiredViewAsType(source, R.id.password_again_et, "field 'passwordAgainEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_password_again_icon, "field 'deletePasswordAgainIcon' and method 'onClick'");
    target.deletePasswordAgainIcon = Utils.castView(view, R.id.delete_password_again_icon, "field 'deletePasswordAgainIcon'", ImageView.class);
    viewDeletePasswordAgainIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.showPasswordAgain = Utils.findRequiredViewAsType(source, R.id.show_password_again, "field 'showPasswordAgain'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.confirm_change_password_btn, "field 'confirmChangePasswordBtn' and method 'onClick'");
    // Bound as a TextView even though it acts as the submit button. Its enabled and selected
    // states are driven by the activity.
    target.confirmChangePasswordBtn = Utils.castView(view, R.id.confirm_change_password_btn, "field 'confirmChangePasswordBtn'", TextView.class);
    viewConfirmChangePasswordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.messageError = Utils.findRequiredViewAsType(source, R.id.message_error, "field 'messageError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to every bound view.
    target.ivLeftIcon = null;
    target.rlRoot = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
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
    target.passwordAgainEt = null;
    target.deletePasswordAgainIcon = null;
    target.showPasswordAgain = null;
    target.confirmChangePasswordBtn = null;
    target.messageError = null;

    // Listeners are removed through the stored views because the target's fields were nulled
    // above.
    viewIvLeftIcon.setOnClickListener(null);
    viewIvLeftIcon = null;
    viewDeleteUsernameIcon.setOnClickListener(null);
    viewDeleteUsernameIcon = null;
    viewMessageInfo.setOnClickListener(null);
    viewMessageInfo = null;
    viewDeleteMessageIcon.setOnClickListener(null);
    viewDeleteMessageIcon = null;
    viewDeletePasswordAgainIcon.setOnClickListener(null);
    viewDeletePasswordAgainIcon = null;
    viewDeletePasswordIcon.setOnClickListener(null);
    viewDeletePasswordIcon = null;
    viewConfirmChangePasswordBtn.setOnClickListener(null);
    viewConfirmChangePasswordBtn = null;
  }
}
