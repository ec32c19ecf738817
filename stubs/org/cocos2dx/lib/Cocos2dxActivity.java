// Stand-in for the Cocos2d-x engine's activity (not the engine): the game is not here, so the
// screen shows a plain placeholder where the game would draw.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("游戏画面");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(25, 60, 110));
        view.setGravity(Gravity.CENTER);
        setContentView(view);
    }
}
