/*
 * Click listener that keeps one switch preference enabled only while another is unchecked, reused
 * for both directions of a pair.
 */
package projekt.launcher.fragments.layout.widgets;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

public final class SwitchSyncListener implements Preference.OnPreferenceClickListener {
    /**
     * Typed as Object and cast on each click; both must be SwitchPreference instances or the cast
     * throws ClassCastException.
     */
    public final Object firstPreference;
    public final Object secondPreference;
    public final int index;

    public SwitchSyncListener(int index, Object firstPreference, Object secondPreference) {
        this.index = index;
        this.firstPreference = firstPreference;
        this.secondPreference = secondPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        switch (index) {
            case 0: {
                SwitchPreference first = (SwitchPreference) firstPreference;
                SwitchPreference second = (SwitchPreference) secondPreference;

                first.setEnabled(!second.isChecked());

                return true;
            }

            case 1: {
                SwitchPreference first = (SwitchPreference) firstPreference;
                SwitchPreference second = (SwitchPreference) secondPreference;

                first.setEnabled(!second.isChecked());

                return true;
            }


            // Any index other than 0 or 1 ends in a NullPointerException, since throw null throws
            // that.
            default: {
                throw null;
            }
        }
    }
}
