/*
 * Steps to the next item and wraps by the guideImages row length, e.g. in mode 0 index 25 becomes
 * (25+1)%26 = 0; then shows and pronounces it.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class NextLetterClickListener implements View.OnClickListener {
    final WriteActivity writeActivity;

    NextLetterClickListener(WriteActivity writeActivity) { this.writeActivity = writeActivity; }

    @Override
    public void onClick(View v) {
        writeActivity.letterIndex = (writeActivity.letterIndex + 1) % writeActivity.guideImages[writeActivity.selectedMode].length;
        writeActivity.showCurrentLetter();
    }
}
