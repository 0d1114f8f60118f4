// Replacement for MVPArms (me.jessyan:arms, not served): what the checked-in Dagger code calls to set a
// fragment's presenter.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseFragment_MembersInjector {

    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = instance.c = mPresenter;
    }

    /** injectMPresenter */
    public static <P extends IPresenter> void a(BaseFragment<P> instance, P mPresenter) {
        injectMPresenter(instance, mPresenter);
    }
}
