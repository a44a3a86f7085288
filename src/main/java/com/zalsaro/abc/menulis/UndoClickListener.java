package com.zalsaro.abc.menulis;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final WriteActivity writeActivity;

    UndoClickListener(WriteActivity writeActivity) { this.writeActivity = writeActivity; }

    @Override
    public void onClick(View v) {
        // Looks the drawing view up on each tap and asks it to return to the snapshot taken before
        // the latest stroke.
        SingleTouch viewDraw = writeActivity.findViewById(R.id.viewDraw);
        viewDraw.undoStroke();
    }
}
