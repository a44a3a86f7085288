/*
 * Routes a tap on the fourth pencil button to selectPencil(3), highlighting it and setting that
 * color on the drawing view.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class Pencil4ClickListener implements View.OnClickListener {
    final WriteActivity writeActivity;

    Pencil4ClickListener(WriteActivity writeActivity) { this.writeActivity = writeActivity; }

    @Override
    public void onClick(View v) {
        writeActivity.selectPencil(3);
    }
}
