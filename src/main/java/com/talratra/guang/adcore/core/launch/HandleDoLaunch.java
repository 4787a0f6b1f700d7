/*
 * Builds a chain of four launch handlers once, at class load: root, first, second and third.
 * launch passes each request to the head of that chain. How far a request travels, and the boolean
 * returned, depend on each handler's handle method.
 */
package com.talratra.guang.adcore.core.launch;

import android.content.Context;

import unnamed.FirstLaunchHandle;
import unnamed.LaunchHandle;
import unnamed.RootLaunchHandle;
import unnamed.SecondLaunchHandle;
import unnamed.ThirdLaunchHandle;

public class HandleDoLaunch {

    private static LaunchHandle sLaunchHandle = new RootLaunchHandle();

    static {
        LaunchHandle first = new FirstLaunchHandle();
        sLaunchHandle.setNext(first);

        LaunchHandle second = new SecondLaunchHandle();
        first.setNext(second);

        second.setNext(new ThirdLaunchHandle());
    }

    public static boolean launch(Context context, String params) {
        return sLaunchHandle.handle(context, params);
    }
}
