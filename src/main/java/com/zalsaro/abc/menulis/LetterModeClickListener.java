/*
 * A tap starts the writing screen in mode 0, the first row of the guide image, reference image and
 * sound tables.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class LetterModeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    LetterModeClickListener(MainActivity mainActivity) { this.mainActivity = mainActivity; }

    @Override
    public void onClick(View v) {
        mainActivity.openWriteActivity(0);
    }
}
