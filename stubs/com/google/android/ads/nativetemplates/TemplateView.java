package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Stand-in for the native ad template view, which no package registry serves: a plain frame that
 * shows a native ad's headline and body in the ads SDK's own UnifiedNativeAdView.
 */
public class TemplateView extends FrameLayout {
    private final UnifiedNativeAdView adView;
    private final TextView headline;
    private final TextView body;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adView = new UnifiedNativeAdView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headline = new TextView(context);
        body = new TextView(context);
        column.addView(headline);
        column.addView(body);
        adView.addView(column);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        addView(adView);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        adView.setNativeAd(nativeAd);
    }
}
