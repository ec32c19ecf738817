/*
 * Full-screen, non-cancelable dialog showing the hw_tips layout. Its btn_queding button is the
 * only way to close it; the button calls the optional CloseListener before dismissing.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hcrdtw3.android.R;

public class TipsDialog extends AlertDialog {

    View view = null;
    private CloseListener closeListener = null;

    public TipsDialog(Context context) {
        super(context);
        // The view is inflated in the constructor so the button listener is wired before show;
        // onCreate only attaches the view.
        view = View.inflate(context, R.layout.hw_tips, null);

        View btn = view.findViewById(R.id.btn_queding);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener means the button only dismisses.
                if (closeListener != null) {
                    closeListener.close();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle();
        setContentView(view);
    }

    private void setStyle() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕的宽高
        WindowManager.LayoutParams params = getWindow().getAttributes();//获得对话框的属性
        // Assignment replaces all window flags with just FLAG_FULLSCREEN; the width and height
        // below take the screen's full pixel size.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.gravity = Gravity.CENTER;//重力方向
        params.width = dm.widthPixels;// 宽度为屏幕宽度
        params.height = dm.heightPixels;// 高度为屏幕高度

    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    interface CloseListener {
        void close();
    }

}
