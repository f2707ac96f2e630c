package com.ixnomex.ixnomex.tools;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** See RealTabHost: lets the real TabHost.TabSpec run (setIndicator creates an indicator strategy). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
