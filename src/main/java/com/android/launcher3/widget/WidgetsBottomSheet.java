/*
 * For an item, showForItem gathers the installed widget providers from the same package as the
 * item's component and sorts them by label. It inflates one text row per widget into widgets_list,
 * then adds the sheet to the launcher's rootLayout. Its type bit is 2, which
 * WorkspaceUtils.closeFloatingViews matches against its mask. close either fades the sheet out and
 * then removes it, or removes it at once.
 */
package com.android.launcher3.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.launcher3.ItemInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.WorkspaceUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import projekt.launcher.R;

/**
 * A sheet over the launcher that lists, by label, the widgets that an item's app offers.
 */
public class WidgetsBottomSheet extends LinearLayout implements WorkspaceUtils.FloatingView {
    public static final int TYPE_WIDGETS_BOTTOM_SHEET = 2;

    public WidgetsBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showForItem(ItemInfo info) {
        String packageName = info.componentName.getPackageName();
        PackageManager pm = getContext().getPackageManager();
        List<AppWidgetProviderInfo> widgets = new ArrayList<>();
        for (AppWidgetProviderInfo widget :
                AppWidgetManager.getInstance(getContext()).getInstalledProviders()) {
            // Only providers from exactly the item's package are kept.
            if (widget.provider.getPackageName().equals(packageName)) {
                widgets.add(widget);
            }
        }
        // Sorts by the natural String order of the labels, which is case-sensitive, so "Zebra"
        // comes before "apple".
        widgets.sort(Comparator.comparing(widget -> widget.loadLabel(pm)));
        // The sheet's own layout must contain widgets_list. New rows go after any children the
        // list already has.
        ViewGroup list = findViewById(R.id.widgets_list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (AppWidgetProviderInfo widget : widgets) {
            // With attachToRoot false, inflate returns the row itself, sized by the list's params,
            // and the row is added below.
            TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list,
                    false);
            row.setText(widget.loadLabel(pm));
            list.addView(row);
        }
        // addView throws IllegalStateException if the sheet already has a parent, so it must be
        // detached before this runs.
        Launcher.getLauncher(getContext()).rootLayout.addView(this);
    }

    @Override
    public int getFloatingType() {
        return TYPE_WIDGETS_BOTTOM_SHEET;
    }

    @Override
    public void close(boolean animate) {
        if (animate) {
            // The sheet stays attached until the fade ends, and its alpha stays 0 afterwards.
            animate().alpha(0f).withEndAction(this::removeFromParent).start();
        } else {
            removeFromParent();
        }
    }

    private void removeFromParent() {
        // The parent is null after an earlier removal, so a repeated close does nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
