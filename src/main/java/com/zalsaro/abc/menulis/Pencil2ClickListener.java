/*
 * Routes a tap on the second pencil button to selectPencil(1), highlighting it and setting that
 * color on the drawing view.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class Pencil2ClickListener implements View.OnClickListener {
    final WriteActivity writeActivity;

    Pencil2ClickListener(WriteActivity writeActivity) { this.writeActivity = writeActivity; }

    @Override
    public void onClick(View v) {
        writeActivity.selectPencil(1);
    }
}
