/*
 * Intent subclass that only adds string constants. Five are extra keys, for plugin type, package
 * name, version, action and application context. Three are action strings for a plugin being
 * added, replaced or removed.
 */
package com.brimetro.musicbee.plugins;

import android.content.Intent;

public class PixbeIntent extends Intent {
    public static final String PLUGIN_TYPE = "PLUGIN_TYPE";
    public static final String PACKAGE_NAME = "PACKAGE_NAME";
    public static final String PACKAGE_VERSION = "PACKAGE_VERSION";
    public static final String ACTION = "ACTION";
    public static final String APPLICATION_CONTEXT = "APPLICATION_CONTEXT";
    public static final String ACTION_PLUGIN_ADDED = "pixbe.android.intent.ACTION_PLUGIN_ADDED";
    public static final String ACTION_PLUGIN_REPLACED = "pixbe.android.intent.ACTION_PLUGIN_REPLACED";
    public static final String ACTION_PLUGIN_REMOVED = "pixbe.android.intent.ACTION_PLUGIN_REMOVED";
}
