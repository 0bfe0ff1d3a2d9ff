// Stand-in for the channel's account and payment SDK, which cannot be had here (see README.md).
package com.qbaoxiaomi;

import android.app.Activity;

import java.util.Arrays;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() { return INSTANCE; }

    /** The channel number: the setting sdk.channel. */
    public int getChannelType() { return Integer.parseInt(System.getProperty("sdk.channel", "110001")); }

    /** The setting sdk.functions lists the supported function ids, comma-separated. */
    public boolean isFunctionSupported(int function) {
        return Arrays.asList(System.getProperty("sdk.functions", "104").split(",")).contains(String.valueOf(function));
    }

    public void callFunction(Activity activity, int function) { Sdk.record("callFunction " + function); }

    public void callPlugin(Activity activity, int plugin, Object... args) {
        Sdk.record("callPlugin " + plugin + " " + Arrays.toString(args));
    }
}
