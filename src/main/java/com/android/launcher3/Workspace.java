/*
 * Places each child page one full view width to the right of the one before. The page in view is
 * chosen by scrollX, which equals currentPage times the width. setCurrentPage animates scrollX
 * there. onLayout lays out the pages and snaps scrollX to the current page unless that animation
 * is still running. The edit mode frame and the icon pack label are drawn over the children,
 * offset by scrollX so they land on the page in view. The two flags have no effect until the next
 * draw, which refresh() asks for.
 */
package com.android.launcher3;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import projekt.launcher.App;
import projekt.launcher.R;

/** The home pages (CellLayouts) side by side, one page shown at a time. */
public class Workspace extends ViewGroup {
    public final LauncherOverlay overlay = new LauncherOverlay();
    /** False once hide_content has hidden a page's contents. */
    public boolean contentVisible = true;
    private boolean editMode;
    private boolean iconPackVisible;
    private int currentPage;
    private ObjectAnimator pageScroll;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(20 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Scrolls to {@code page}, clamped to the pages there are. */
    public void setCurrentPage(int page) {
        // Clamps the page into range. With 3 pages, 5 becomes 2 and -1 becomes 0. With no pages,
        // min gives -1 and max then gives 0.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        // The animation starts from the current scrollX. For example, page 2 at width 1080 targets
        // 2160. Before the first layout the width is 0, so the target is 0 and onLayout later
        // snaps to the right offset.
        pageScroll = ObjectAnimator.ofInt(this, "scrollX", currentPage * getWidth());
        pageScroll.start();
    }

    public void showDefaultPage() {
        setCurrentPage(0);
    }

    public boolean isScrolling() {
        // Null before the first setCurrentPage, which counts as not scrolling.
        return pageScroll != null && pageScroll.isRunning();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only the flag is stored here; refresh() is needed to redraw the frame.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isIconPackVisible() {
        return iconPackVisible;
    }

    public void setIconPackVisible(boolean iconPackVisible) {
        this.iconPackVisible = iconPackVisible;
    }

    /** Redraws the pages in the current edit mode and icon pack state. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each page is measured from the workspace's specs and its own layout params. onLayout
        // then sizes every page to the workspace's width and height whatever it measured.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans from i * width to (i + 1) * width. At width 1080, page 1 covers 1080 to
            // 2160.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // While the page scroll is animating, the snap is skipped, so a relayout mid-scroll does
        // not cut the animation short.
        if (!isScrolling()) {
            scrollTo(currentPage * width, 0);
        }
    }

    /** Edit mode frames the shown page; the icon pack state names the chosen pack on it. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas here is in scrolled coordinates, so scrollX is the left edge of the page in
        // view.
        float left = getScrollX();
        // The rectangle is inset by a full stroke width, so the stroke drawn on its edges stays
        // inside the view.
        float inset = paint.getStrokeWidth();
        if (editMode) {
            // One paint serves both the frame and the text, so its style is set before each use.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left + inset, inset, left + getWidth() - inset, getHeight() - inset, paint);
        }
        if (iconPackVisible) {
            String pack = App.appContext.getLauncherPrefs().getIconPack();
            // An empty icon pack name shows the default pack label instead.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(pack.isEmpty() ? getContext().getString(R.string.icon_pack_default) : pack,
                    left + getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
