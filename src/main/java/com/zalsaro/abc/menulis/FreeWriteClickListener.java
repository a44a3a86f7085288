/*
 * Opens the writing screen in mode -1, which hides the letter panel and never reads the letter,
 * image or sound tables.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class FreeWriteClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    FreeWriteClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.openWriteActivity(-1);
    }
}
