/*
 * Stand-in for the Android support library class of the same name. SmartRefreshLayout 2.1.0 is
 * published built against the support library (the Android build jetifies it to AndroidX). Here
 * this class hands on to its AndroidX counterpart, with only what SmartRefreshLayout uses.
 */
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
