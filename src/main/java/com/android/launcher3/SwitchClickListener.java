/*
 * On a click, sets the dependent view's enabled state, toggles the host's switch, reports the
 * switch to the host and then notifies listeners of the change.
 */
package com.android.launcher3;

import android.view.View;

public class SwitchClickListener implements View.OnClickListener {
  public final SwitchHost owner;

  public SwitchClickListener(SwitchHost owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dependentView.setEnabled(owner.dependency.shouldEnable());
    owner.switchWidget.toggle();
    owner.onSwitchChanged(owner.switchWidget);
    owner.notifyChanged();
  }
}
