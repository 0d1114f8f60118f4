/*
 * Lists the class names in a package and its sub-packages by asking the class loader for every
 * classpath root holding the package path. Directory roots are walked recursively by addDir, and
 * jar roots are filtered by entry prefix. All names go into one set, so a class found twice is
 * listed once.
 */
package com.quarero.fawffs.shadows;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the host (Robolectric has no dex files to scan).
 * ARouter finds its generated route classes (com.alibaba.android.arouter.routes.*) by scanning the
 * app's dex files; there are none under Robolectric. This lists the classes of that package
 * (and its sub-packages, as the dex scan does) from the JVM classpath instead.
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            // toURI turns escaped characters such as spaces back into a usable file path. URLs of
            // other protocols are skipped.
            if ("file".equals(url.getProtocol())) {
                try {
                    addDir(new File(url.toURI()), packageName, classNames);
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                // Without caches, the JarFile belongs to this call alone, so closing it cannot
                // close a copy shared with others.
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // The trailing slash keeps a package from matching a sibling whose name
                        // merely starts with it. Strip ".class" (6 characters) and turn slashes
                        // into dots: "a/b/C$D.class" gives "a.b.C$D".
                        if (name.startsWith(path + "/") && name.endsWith(".class")) {
                            classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return classNames;
    }

    private static void addDir(File dir, String packageName, Set<String> out) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable directory, which then adds nothing.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                addDir(f, packageName + "." + f.getName(), out);
            } else if (f.getName().endsWith(".class")) {
                out.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }
}
