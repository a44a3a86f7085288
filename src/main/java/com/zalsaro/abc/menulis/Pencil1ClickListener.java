/*
 * Routes a tap on the first pencil button to selectPencil(0), highlighting it and making its color
 * the drawing color.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class Pencil1ClickListener implements View.OnClickListener {
    final WriteActivity writeActivity;

    Pencil1ClickListener(WriteActivity writeActivity) { this.writeActivity = writeActivity; }

    @Override
    public void onClick(View v) {
        writeActivity.selectPencil(0);
    }
}
