// Replacement for Luban 1.1.x (top.zibin.luban, not served). The code implements it under the real names and
// under the obfuscated a() / a(File) / a(Throwable): each pair calls the other, so an implementation
// overrides one name of each pair.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /**
     * Overriding neither name of a pair loops to a StackOverflowError; Luban's methods are
     * abstract instead.
     */
    default void onStart() {
        a();
    }

    default void a() {
        onStart();
    }

    default void onSuccess(File file) {
        a(file);
    }

    default void a(File file) {
        onSuccess(file);
    }

    default void onError(Throwable e) {
        a(e);
    }

    default void a(Throwable e) {
        onError(e);
    }
}
