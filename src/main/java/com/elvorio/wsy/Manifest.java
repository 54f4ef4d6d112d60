/*
 * Declares one custom permission name, readable as Manifest.permission.huilegou.
 */
package com.elvorio.wsy;

public final class Manifest {
    public static final class permission {
        public static final String huilegou="getui.permission.GetuiService.com.elvorio.huilegou";
    }
}
