/*
 * Finds implementations of an interface by reading the class names in the app's own dex file. It
 * loads those names that fall under a package prefix and creates one instance of each concrete
 * match through its no-argument constructor. A class that fails to load or construct is logged and
 * skipped, so the list holds whatever succeeded and may be empty.
 */
package com.wb.baselib.classs;

import android.content.Context;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * 按包名在应用安装包中查找并创建实现某接口的类,用于各模块间取页面代理
 */
public class ClassUtils {

    /**
     * 找出 packageName 包(含子包)下所有实现 clazz 的可实例化类,各建一个实例返回
     */
    public static <T> List<T> getObjectsWithInterface(Context context, Class<T> clazz, String packageName) {
        List<T> objects = new ArrayList<>();
        DexFile dexFile = null;
        try {
            dexFile = new DexFile(context.getPackageCodePath());
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String className = entries.nextElement();
                // This is a plain string prefix test, so sub-packages are included and so is any
                // name that merely starts with the same text.
                if (!className.startsWith(packageName)) {
                    continue;
                }
                try {
                    Class<?> cls = Class.forName(className);
                    // Interfaces and abstract classes are left out because newInstance cannot
                    // create them.
                    if (clazz.isAssignableFrom(cls) && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())) {
                        objects.add(clazz.cast(cls.newInstance()));
                    }
                } catch (Exception | LinkageError e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dexFile != null) {
                try {
                    dexFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return objects;
    }
}
