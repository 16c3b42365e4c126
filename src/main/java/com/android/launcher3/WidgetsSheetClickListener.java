/*
 * Click handler that opens a widgets bottom sheet for one item in the launcher after closing
 * floating views and finishing any action mode, then logs the click.
 */
package com.android.launcher3;

import android.view.View;

import com.android.launcher3.widget.WidgetsBottomSheet;

import projekt.launcher.R;

public final class WidgetsSheetClickListener implements View.OnClickListener {
    public final Launcher hostActivity;
    public final ItemInfo itemInfo;

    /**
     * Creates a new {@code WidgetsSheetClickListener} and initializes it with
     * {@code hostActivity} holding the {@code itemInfo}.
     */
    public WidgetsSheetClickListener(Launcher hostActivity, ItemInfo itemInfo) {
        this.hostActivity = hostActivity;
        this.itemInfo = itemInfo;
    }

    @Override
    public final void onClick(View view) {
        WorkspaceUtils.closeFloatingViews(hostActivity, true, 1023);
        hostActivity.finishAutoCancelActionMode();
        // Inflates with the root layout as parent for layout params, but attachToRoot false means
        // the sheet is not added to rootLayout here.
        WidgetsBottomSheet widgetsBottomSheet = (WidgetsBottomSheet) hostActivity.getLayoutInflater().inflate(R.layout.widgets_bottom_sheet, hostActivity.rootLayout, false);
        widgetsBottomSheet.showForItem(itemInfo);
        hostActivity.getUserEventDispatcher().logActionOnView(0, 2, view, -1);
    }

}
