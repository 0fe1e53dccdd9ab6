/*
 * Stand-in for the code protector's runtime (com.secidea.helper.NativeHelper, shipped with the
 * native libsecidea). The real one binds the protected class's hidden native bodies; off-device
 * there is nothing to bind, so this stand-in does nothing.
 */
package com.secidea.helper;

public class NativeHelper {

    /**
     * Called from a protected class's static block with the class and a slot number; a no-op here.
     */
    public static void a(Class<?> clazz, int slot) {
    }
}
