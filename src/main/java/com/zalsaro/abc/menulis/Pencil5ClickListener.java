/*
 * Routes a tap on the fifth pencil button to selectPencil(4), the last index in selectPencil's
 * five-color table.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class Pencil5ClickListener implements View.OnClickListener {
    final WriteActivity writeActivity;

    Pencil5ClickListener(WriteActivity writeActivity) { this.writeActivity = writeActivity; }

    @Override
    public void onClick(View v) { writeActivity.selectPencil(4); }
}
