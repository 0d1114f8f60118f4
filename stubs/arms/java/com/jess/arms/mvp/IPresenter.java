// Replacement for MVPArms (me.jessyan:arms, not served): the presenter side of MVP; BaseActivity and
// BaseFragment call onDestroy when they are destroyed.
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
