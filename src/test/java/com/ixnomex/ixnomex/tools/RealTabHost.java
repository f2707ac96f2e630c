package com.ixnomex.ixnomex.tools;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's built-in ShadowTabHost (with its ShadowTabSpec) fakes addTab/setIndicator/setCurrentTab and
 * never creates the tab indicator views, so TabWidget stays empty. Naming this empty shadow (and RealTabSpec)
 * in robolectric.properties ("shadows=...") replaces the built-in ones: the real TabHost code runs, the tabs
 * exist, can be clicked and are drawn.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
