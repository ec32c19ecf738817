// Stand-in for the HMS Ads SDK (not the real SDK): a plain container that holds the ad's views and
// adds the ad's choices mark at its top left.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeView extends FrameLayout {
    private View titleView;
    private MediaView mediaView;
    private View adSourceView;
    private View callToActionView;

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setAdSourceView(View view) {
        adSourceView = view;
    }

    public View getAdSourceView() {
        return adSourceView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    /**
     * Unlike the SDK, which registers the ad and its views for click and impression tracking, this
     * only wires the call-to-action click and adds the choices mark, and it reports no impression.
     */
    public void setNativeAd(final NativeAd ad) {
        callToActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.adListener != null) {
                    ad.adListener.onAdClicked();
                }
            }
        });
        TextView choices = new TextView(getContext());
        choices.setTag("choices");
        choices.setText("不感兴趣");
        choices.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.dislikeListener != null) {
                    ad.dislikeListener.onAdDisliked();
                }
            }
        });
        addView(choices, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }
}
