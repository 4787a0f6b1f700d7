// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the popup animations that callers name.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
