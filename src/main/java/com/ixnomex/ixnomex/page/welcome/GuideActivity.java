package com.ixnomex.ixnomex.page.welcome;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * Holds the fields of GuideActivity_ViewBinding; the guide shown on first start is GuideActivity1.
 */
public class GuideActivity extends Activity {
  ViewPager guideViewPager;
  LinearLayout guideLinearLayout;
}
