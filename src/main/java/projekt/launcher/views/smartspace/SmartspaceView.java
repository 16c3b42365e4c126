package projekt.launcher.views.smartspace;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.launcher3.LauncherPrefsExtKt;

import projekt.launcher.R;

/**
 * The weather line of the home screen. It uses one of two layouts: the default one, or the
 * alternate one when the smartspace sits in the dock. WeatherUpdateRunnable fills and shows the
 * weather of the layout in use.
 */
public class SmartspaceView extends FrameLayout {
    public final boolean isAlternateLayout;
    /** Nothing shows before the weather, so neither layout has a placeholder to hide. */
    public final View defaultHiddenView = null;
    public final ViewGroup defaultContainer;
    public final TextView defaultTextView;
    public final ImageView defaultIconView;
    public final View alternateDefaultView = null;
    public final ViewGroup alternateContainer;
    public final TextView alternateTextView;
    public final ImageView alternateIconView;

    /** A tap on the weather searches the web for the weather. */
    public final View.OnClickListener clickListener = v -> {
        try {
            v.getContext().startActivity(new Intent(Intent.ACTION_WEB_SEARCH)
                    .putExtra(SearchManager.QUERY, "weather")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // No app handles web searches, so the tap does nothing.
        }
    };

    public SmartspaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.smartspace_view, this);
        isAlternateLayout = LauncherPrefsExtKt.getLauncherPrefs(context).isSmartspaceInDockShown();
        defaultContainer = findViewById(R.id.smartspace_default_weather);
        defaultTextView = findViewById(R.id.smartspace_default_temperature);
        defaultIconView = findViewById(R.id.smartspace_default_icon);
        alternateContainer = findViewById(R.id.smartspace_alternate_weather);
        alternateTextView = findViewById(R.id.smartspace_alternate_temperature);
        alternateIconView = findViewById(R.id.smartspace_alternate_icon);
    }
}
