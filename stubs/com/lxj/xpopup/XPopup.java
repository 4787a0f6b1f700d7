// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: XPopup.Builder, which sets the options
// a popup is shown with.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;

/** Holder of {@link Builder}, which shows the app's popups. */
public class XPopup {

    /**
     * Collects the options a popup is shown with and hands them to the popup in asCustom. Style,
     * animation, drag, view mode, status bar and soft-input options are taken and have no effect: the
     * popups show without them.
     */
    public static class Builder {
        private final Context context;
        private Boolean backCancelable;
        private Boolean outsideCancelable;
        private Boolean shadowBg;
        private Boolean destroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        /** Like a dialog's: false keeps both the back key and taps outside from closing it. */
        public Builder setCancelable(boolean cancelable) {
            backCancelable = cancelable;
            outsideCancelable = cancelable;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) { backCancelable = dismiss; return this; }

        public Builder dismissOnTouchOutside(boolean dismiss) { outsideCancelable = dismiss; return this; }

        public Builder hasShadowBg(boolean shadow) { shadowBg = shadow; return this; }

        public Builder isDestroyOnDismiss(boolean destroy) { destroyOnDismiss = destroy; return this; }

        public Builder setStyle(int style) { return this; }

        public Builder popupAnimation(PopupAnimation animation) { return this; }

        public Builder animationDuration(int millis) { return this; }

        public Builder enableDrag(boolean enable) { return this; }

        public Builder isViewMode(boolean viewMode) { return this; }

        public Builder hasStatusBar(boolean statusBar) { return this; }

        public Builder autoOpenSoftInput(boolean open) { return this; }

        public <T extends BasePopupView> T asCustom(T popup) {
            PopupInfo info = popup.popupInfo;
            if (backCancelable != null) info.isDismissOnBackPressed = backCancelable;
            if (outsideCancelable != null) info.isDismissOnTouchOutside = outsideCancelable;
            if (shadowBg != null) info.hasShadowBg = shadowBg;
            if (destroyOnDismiss != null) info.isDestroyOnDismiss = destroyOnDismiss;
            return popup;
        }

        /** A centred popup showing the loading layout; the title has no place in it. */
        public LoadingPopupView asLoading(String title, int layoutId) {
            return asCustom(new LoadingPopupView(context, layoutId));
        }
    }
}
