package projekt.launcher.fragments.behaviour;

import android.app.admin.DeviceAdminReceiver;
import android.os.Bundle;

import com.android.launcher3.BasePreferenceFragment;

import projekt.launcher.R;

/** Gesture settings: the swipe-up action and the way the lock-screen action locks. */
public final class GesturesFragment extends BasePreferenceFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.gestures_preferences);
    }

    /** The device admin that lets the lock-screen action lock the device (PROJEKT mode). */
    public static final class DeviceAdminHandler extends DeviceAdminReceiver {
    }
}
