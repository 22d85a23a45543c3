/*
 * Logs the message with title as the tag, then shows the message as a short toast.
 */
package cn.norrovia.utils;

import android.app.Activity;
import android.widget.Toast;

import cn.norrovia.base.ULLog;

public class ULTool {

    public static void showToast(Activity activity, String title, String msg) {
        ULLog.i(title, msg);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
