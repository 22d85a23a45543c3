/*
 * Drives the check screen under Robolectric: opens the activity, finds its widgets by position in
 * the panel, selects a type, enters a parameter and clicks, then checks the callback text, toasts
 * and teardown.
 */
package cn.norrovia.module.modulecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.stubs.UltraliskAdvStandIn;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MCULModuleCheckActivityTest {

    private static final String HINT = "这里显示广告或者支付的回调信息(单击显示当前信息，长按显示历史信息)";

    private ActivityController<MCULModuleCheckActivity> controller;
    private ViewGroup panel;
    private TextView callbackText;
    private Spinner spinner;
    private EditText paramEdit;
    private Button showButton;

    /**
     * The dispatcher is a process-wide singleton, so without this an ad listener registered in
     * another test, such as by showsAnAdAndItsCallbacks, would still answer here.
     */
    @Before
    public void clearDispatcher() {
        ULEventDispatcher.getInstance().eventsMap.clear();
    }

    /**
     * setup() runs the activity through resume; the casts rely on the panel's child order: text at
     * 0, a row at 1 with the spinner at 1 and the edit at 2, and a row at 2 with the button at 2.
     */
    private void open() {
        controller = Robolectric.buildActivity(MCULModuleCheckActivity.class).setup();
        panel = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        callbackText = (TextView) panel.getChildAt(0);
        ViewGroup row = (ViewGroup) panel.getChildAt(1);
        spinner = (Spinner) row.getChildAt(1);
        paramEdit = (EditText) row.getChildAt(2);
        showButton = (Button) ((ViewGroup) panel.getChildAt(2)).getChildAt(2);
    }

    private void show(int type, String param) {
        spinner.setSelection(type);
        // Runs pending main-looper work so the spinner's selection is delivered before the click
        // reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        paramEdit.setText(param);
        showButton.performClick();
    }

    @Test
    public void screenOpens() {
        open();
        assertEquals(HINT, callbackText.getText().toString());
        assertEquals("默认", spinner.getAdapter().getItem(0));
        assertEquals("互动", spinner.getAdapter().getItem(1));
        assertEquals("请输入参数", paramEdit.getHint().toString());
        assertEquals("点击展示", showButton.getText().toString());
    }

    @Test
    public void showsAnAdAndItsCallbacks() {
        UltraliskAdvStandIn.register();
        open();
        show(1, "p1");
        assertTrue(UltraliskAdvStandIn.lastRequest.getBoolean("isModuleCheck", false));
        assertEquals("p1", UltraliskAdvStandIn.lastRequest.getString("param", null));
        // The listener answers inside the click, so the text is already updated when performClick
        // returns.
        assertEquals("Url广告已展示:p1", callbackText.getText().toString());
        show(1, "p2");
        callbackText.performClick();
        assertEquals("Url广告已展示:p2", callbackText.getText().toString());
        // A long click lists every callback in arrival order, each ending in a newline.
        callbackText.performLongClick();
        assertEquals("Url广告已展示:p1\nUrl广告已展示:p2\n", callbackText.getText().toString());
    }

    @Test
    public void clickChecksTypeParameterAndModule() {
        open();
        // Item 0, the default entry, is rejected first, then an empty parameter, then a show with
        // no ad listener registered in this test.
        show(0, "p");
        assertEquals("请先选择要展示的广告", ShadowToast.getTextOfLatestToast());
        show(1, "");
        assertEquals("请先输入广告参数", ShadowToast.getTextOfLatestToast());
        show(1, "p");
        assertEquals("请检查cop是否配置该广告模块!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingRemovesTheCallbackAndEmptiesThePanel() {
        open();
        // Destroying runs onDestroy, after which no listener answers the callback event and the
        // panel has no children left.
        controller.pause().stop().destroy();
        assertFalse(ULEventDispatcher.getInstance().dispatchEventWith("eventShowUltraliskAdvCallBack", "late"));
        assertEquals(0, panel.getChildCount());
    }
}
