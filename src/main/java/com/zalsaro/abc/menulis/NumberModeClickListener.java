/*
 * A tap opens the writing screen in mode 1, so the second row of each guide, reference and sound
 * table is used.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class NumberModeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    NumberModeClickListener(MainActivity mainActivity) { this.mainActivity = mainActivity; }

    @Override
    public void onClick(View v) {
        mainActivity.openWriteActivity(1);
    }
}
