// Replacement for MVPArms (me.jessyan:arms, not served): the view side of MVP. The app calls and
// overrides these under their real names and under their obfuscated ones; each real name calls its
// obfuscated one, which holds the default, so overriding either name works when the real name is
// called.
package com.jess.arms.mvp;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.jess.arms.utils.ArmsUtils;

public interface IView {
    default void showLoading() {
        e_();
    }

    /** showLoading */
    default void e_() {
    }

    default void hideLoading() {
        b();
    }

    /** hideLoading */
    default void b() {
    }

    /**
     * MVPArms leaves showMessage abstract; here, if neither name is overridden, it shows nothing.
     */
    default void showMessage(@NonNull String message) {
        a(message);
    }

    /** showMessage */
    default void a(@NonNull String message) {
    }

    default void launchActivity(@NonNull Intent intent) {
        a(intent);
    }

    /** launchActivity */
    default void a(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    default void killMyself() {
        c();
    }

    /** killMyself */
    default void c() {
    }
}
