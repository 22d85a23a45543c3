/*
 * Contract for a check-screen panel that supplies its root view and handles setup, clicks, data
 * and refresh.
 */
package cn.norrovia.module.modulecheck;

import android.view.View;

public abstract class MCULBase {

    public abstract View getGroupLayout();

    public abstract void initView();

    public abstract void removeView();

    public abstract void onClick();

    public abstract void initData();

    public abstract void updateUi();
}
