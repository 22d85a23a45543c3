/*
 * Static holder for the Activity that MCULModuleCheckActivity sets in onCreate.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;

public class MCULManager {

    public static Activity sActivity;
}
