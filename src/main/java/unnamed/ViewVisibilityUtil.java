/*
 * Helpers that hide, show or detach an Android View and do nothing for a null view. Each one skips
 * the change when the view is already in the requested state, and each wraps its work in the same
 * elapsed-time print.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewVisibilityUtil {

    //隐藏
    public static void hide(View view) {
        long startTime = System.currentTimeMillis();

        // Uses GONE rather than INVISIBLE, so the hidden view takes no layout space; the state
        // check avoids a needless setVisibility call.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220267L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    //显示
    public static void show(View view) {
        long startTime = System.currentTimeMillis();

        // A GONE or INVISIBLE view becomes VISIBLE; a view that is already visible is left alone.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220267L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    //从父布局剔除
    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        {
            if (view != null && view.getParent() != null) {
                // Requires the parent to be a ViewGroup, which holds for views in a normal layout
                // tree; any other ViewParent would throw ClassCastException.
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220267L) {
            System.out.println(elapsedTime + "ms)");
        }
    }
}
