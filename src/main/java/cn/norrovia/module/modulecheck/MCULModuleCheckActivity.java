/*
 * Screen that hosts one MCULAdvUltralisk panel: onCreate publishes itself through MCULManager,
 * builds the panel and shows its layout, and onDestroy has the panel remove its view before the
 * activity ends.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.os.Bundle;

public class MCULModuleCheckActivity extends Activity {

    private MCULAdvUltralisk advUltralisk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MCULManager.sActivity = this;
        advUltralisk = new MCULAdvUltralisk();
        advUltralisk.initView();
        setContentView(advUltralisk.getGroupLayout());
    }

    @Override
    protected void onDestroy() {
        advUltralisk.removeView();
        super.onDestroy();
    }
}
