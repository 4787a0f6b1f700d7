/*
 * Stand-in for the Android support library class of the same name. SmartRefreshLayout 2.1.0 is
 * published built against the support library (the Android build jetifies it to AndroidX). Here
 * this class hands on to its AndroidX counterpart, with only what SmartRefreshLayout uses.
 */
package android.support.design.widget;

/** The support coordinator layout; an AndroidX one is not one, so SmartRefreshLayout skips its app-bar check. */
public abstract class CoordinatorLayout extends android.view.ViewGroup {
    public CoordinatorLayout(android.content.Context context) {
        super(context);
    }
}
