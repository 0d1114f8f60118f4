// Replacement for MVPArms (me.jessyan:arms, not served): what the checked-in Dagger components call to
// set an activity's presenter.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {

    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = instance.b = mPresenter;
    }

    /** injectMPresenter */
    public static <P extends IPresenter> void a(BaseActivity<P> instance, P mPresenter) {
        injectMPresenter(instance, mPresenter);
    }
}
