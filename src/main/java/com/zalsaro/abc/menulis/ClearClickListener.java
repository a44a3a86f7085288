/*
 * Each tap looks up the drawing view on the writing screen, then wipes its strokes and its undo
 * history and redraws it.
 */
package com.zalsaro.abc.menulis;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final WriteActivity writeActivity;

    ClearClickListener(WriteActivity writeActivity) { this.writeActivity = writeActivity; }

    @Override
    public void onClick(View v) {
        SingleTouch viewDraw = writeActivity.findViewById(R.id.viewDraw);
        viewDraw.clearCanvas();
    }
}
