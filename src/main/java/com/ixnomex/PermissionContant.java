/*
 * Holds two permission arrays: ALLPermission is the storage read and write pair of
 * STORAGEPermission plus the camera.
 */
package com.ixnomex;

import android.Manifest;

/**
 * Permission groups asked through RxPermissions.
 */
public class PermissionContant {
    public static final String[] ALLPermission = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] STORAGEPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
