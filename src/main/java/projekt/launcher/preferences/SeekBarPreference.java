package projekt.launcher.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import kotlin.ranges.RangesKt;

import projekt.launcher.R;

/**
 * A preference whose slider picks a whole number from 0 to 100, stored as an int under its key
 * (unless android:persistent is false). Its change listener gets each value the user moves to
 * as an Integer, and may refuse it.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private int value;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_seekbar);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        setValue(value, true);
    }

    /** Sets and stores the value, clamped to 0..100; notify redraws the slider at once. */
    public void setValue(int value, boolean notify) {
        this.value = RangesKt.coerceIn(value, 0, 100);
        persistInt(this.value);
        if (notify) {
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // defaultValue is null when a stored value exists, which getPersistedInt then returns.
        setValue(getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue), false);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(value);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser || progress == value) {
            return;
        }
        if (callChangeListener(progress)) {
            setValue(progress, false);
        } else {
            seekBar.setProgress(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
