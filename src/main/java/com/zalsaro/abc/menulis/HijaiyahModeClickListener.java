/*
 * A tap opens the writing screen in mode 2, the third row of each table: guide images, reference
 * images and sounds.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class HijaiyahModeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HijaiyahModeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.openWriteActivity(2);
    }
}
