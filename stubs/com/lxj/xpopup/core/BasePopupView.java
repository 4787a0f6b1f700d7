// Stand-in for XPopup (com.lxj.xpopup), which no registry serves. A popup is a view laid over the
// activity's window: show() adds the popup on top of the decor view, then, as XPopup does, inflates
// getImplLayoutId() once (then onCreate) and calls onShow; dismiss() takes it away again and calls
// onDismiss. A tap on the shade around the content or the back key dismisses it, as the PopupInfo
// options allow. No animation.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private FrameLayout content;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    public int getImplLayoutId() { return 0; }

    /** Where the content sits: centred, unless a subclass says otherwise. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public int getMaxWidth() { return 0; }

    /** The frame that holds the inflated layout (null before the first show). */
    public FrameLayout getContentView() { return content; }

    /** The inflated layout's root (null before the first show). */
    public android.view.View getImplView() { return content == null ? null : content.getChildAt(0); }

    public int getPopupWidth() { return 0; }

    public void onCreate() {}

    public void onShow() {}

    public void onDismiss() {}

    public void onDestroy() {}

    public void onDetach() {}

    /** True when the popup handles the back key itself. */
    public boolean onBackPressed() { return false; }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = activityOf(getContext());
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                content = new FrameLayout(getContext());
                content.setClickable(true);
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
                FrameLayout.LayoutParams params = contentLayoutParams();
                if (getMaxWidth() > 0 && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    content.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    if (content.getMeasuredWidth() > getMaxWidth()) {
                        params.width = getMaxWidth();
                    }
                }
                addView(content, params);
            }
            onCreate();
        }
        requestFocus();
        onShow();
        return this;
    }

    /** True while the popup is on screen. */
    public boolean isShowing() { return getParent() != null; }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !onBackPressed() && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach();
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
