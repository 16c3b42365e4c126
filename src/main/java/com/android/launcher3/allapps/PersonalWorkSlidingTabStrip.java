package com.android.launcher3.allapps;

import java.util.Collections;
import java.util.List;

import projekt.launcher.providers.DrawerFolderInfo;

/**
 * The drawer folders, sorted, as last published by DrawerFolderFragment.
 */
public final class PersonalWorkSlidingTabStrip {
    public static List<DrawerFolderInfo> drawerFolders = Collections.emptyList();

    private PersonalWorkSlidingTabStrip() {}
}
