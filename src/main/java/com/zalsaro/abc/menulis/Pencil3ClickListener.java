/*
 * Routes a tap on the third pencil button to selectPencil(2), highlighting it and setting that
 * color on the drawing view.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class Pencil3ClickListener implements View.OnClickListener {
    final WriteActivity writeActivity;

    Pencil3ClickListener(WriteActivity writeActivity) { this.writeActivity = writeActivity; }

    @Override
    public void onClick(View v) {
        writeActivity.selectPencil(2);
    }
}
