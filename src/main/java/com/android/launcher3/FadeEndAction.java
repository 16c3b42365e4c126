package com.android.launcher3;

import android.view.View;

/** Ends hide_content's fade-out: the page contents go and the workspace counts as hidden. */
public final class FadeEndAction implements Runnable {
    public final View content;
    public final Workspace workspace;

    public FadeEndAction(View content, Workspace workspace) {
        this.content = content;
        this.workspace = workspace;
    }

    @Override
    public void run() {
        content.setVisibility(View.GONE);
        workspace.contentVisible = false;
    }
}
