package com.quarero.app.mobje.work.mvp.ui.view.dialog.listener;

/**
 * A tap on one button of a dialog.
 */
public interface OnBtnClickListener {
    /**
     * The dialogs here do not close themselves before calling this.
     */
    void onBtnClick();
}
