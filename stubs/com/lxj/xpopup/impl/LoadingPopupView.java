// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a centred loading popup showing the
// layout it is given.
package com.lxj.xpopup.impl;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    private final int layoutId;

    public LoadingPopupView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getImplLayoutId() { return layoutId; }
}
