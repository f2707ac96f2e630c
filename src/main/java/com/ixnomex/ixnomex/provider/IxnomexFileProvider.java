/*
 * Subclasses FileProvider without overriding anything; all behavior is FileProvider's.
 */
package com.ixnomex.ixnomex.provider;

import android.support.v4.content.FileProvider;

public class IxnomexFileProvider extends FileProvider {}
