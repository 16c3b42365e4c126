/*
 * Orders drawer folders by their stored position, falling back to case-insensitive title order
 * when both positions are 0; the shared INSTANCE holds no state, so one object serves every sort.
 */
package com.android.launcher3;

import java.util.Comparator;

import projekt.launcher.providers.DrawerFolderInfo;

/**
 * Comparator to sort a list of DrawerFolder items.
 */
public final class DrawerFolderComparator implements Comparator {
    public static final DrawerFolderComparator INSTANCE = new DrawerFolderComparator();

    @Override
    public final int compare(Object apps1, Object apps2) {
        DrawerFolderInfo app1 = (DrawerFolderInfo) apps1;
        DrawerFolderInfo app2 = (DrawerFolderInfo) apps2;
        int position1 = app1.position.intValue();
        int position2 = app2.position;

        // Example: positions 0 and 0 with titles "apps" and "Tools" compare by title, putting apps
        // first; positions 0 and 3 use numeric order, putting 0 first.
        if (position1 == 0 && position2 == 0) {
            CharSequence title1 = app1.title;
            CharSequence title2 = app2.title;
            return title1.toString().compareToIgnoreCase(title2.toString());
        } else {
            return app1.position.compareTo(app2.position);
        }
    }
}
