/*
 * Builds a test panel that asks the event dispatcher to show an ad of a chosen type and displays
 * the callbacks that come back. initView registers the callback listener, fills the type data,
 * then lays out a callback text view, a row with a label, a type spinner and a parameter field,
 * and a button row. The button checks the spinner choice and the parameter, maps the chosen label
 * to a key and dispatches an event whose name is built from that key. Callback events set the
 * current text and append it to a history; removeView drops the listener and empties the layouts.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrovia.base.ULLog;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

import java.util.HashMap;

/**
 * Subclass of MCULBase; getGroupLayout returns the root built by initView, so it is null until
 * initView has run.
 */
public class MCULAdvUltralisk extends MCULBase {

    private static final String TAG = "MCULAdvUltralisk";

    private LinearLayout ultraliskAdvLayout;
    private TextView textModuleName;
    private LinearLayout inputLayout;
    private final String textAdv = "雷兽广告:";
    private String[] advTypeArray;
    /**
     * Maps each spinner label to the fragment inserted into the dispatched event name.
     */
    private HashMap<String, String> advTypeMap;
    /**
     * Holds the parameter field's current text; it stays null until the user first edits the
     * field.
     */
    private String paramEditInfo;
    /**
     * Set only by the spinner's selection callback; it is null until that callback first fires.
     */
    private String selectType;
    private LinearLayout buttonLayout;
    private Button btnAction;
    private TextView textCallback;
    /**
     * Grows by one line per callback event; nothing in this class clears it, so it survives
     * removeView.
     */
    private StringBuilder callbackHistory = new StringBuilder();
    private String callbackText = "";
    private Activity mainActivity;

    @Override
    public View getGroupLayout() {
        return ultraliskAdvLayout;
    }

    @Override
    public void initView() {
        // The activity is fetched once and reused by later initView calls.
        if (mainActivity == null) {
            mainActivity = MCULManager.sActivity;
        }
        addBackListener();
        // Must run before the spinner is created, because getSameSpinner reads advTypeArray.
        initData();
        ultraliskAdvLayout = MCULModuleLayoutCreater.getModuleCommonLayout(mainActivity);
        textCallback = MCULModuleLayoutCreater.getModuleCommonText(mainActivity);
        textCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tap shows only the latest callback, or a hint when none has arrived
                // yet.
                if (callbackText != null && !callbackText.isEmpty()) {
                    textCallback.setText(callbackText);
                } else {
                    textCallback.setText("这里显示广告或者支付的回调信息(单击显示当前信息，长按显示历史信息)");
                }
            }
        });
        textCallback.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String str = callbackHistory.toString();
                if (!str.isEmpty()) {
                    textCallback.setText(str);
                } else {
                    textCallback.setText("这里显示广告或者支付的回调信息(单击显示当前信息，长按显示历史信息)");
                }
                return true;
            }
        });
        MCULModuleLayoutCreater.setInterceptListener(textCallback);


        inputLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);
        textModuleName = MCULModuleLayoutCreater.getSameText(mainActivity, textAdv);
        Spinner spinnerType = MCULModuleLayoutCreater.getSameSpinner(mainActivity, advTypeArray);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Restyles the selected row view; the cast assumes the spinner's item views are
                // TextViews.
                TextView tv = (TextView) view;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tv.setTextSize(10);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(params);
                // The position indexes the same array the spinner was built from, e.g. i = 1 gives
                // the second label, which advTypeMap turns into "Url".
                selectType = advTypeArray[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                ULLog.i(TAG, "onNothingSelected");
            }
        });
        EditText editText = MCULModuleLayoutCreater.getSameEdit(mainActivity, "请输入参数", 1f, true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged clears the value, then onTextChanged stores the whole text, so
                // after each edit it matches the field's full contents.
                paramEditInfo = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                paramEditInfo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputLayout.addView(textModuleName);
        inputLayout.addView(spinnerType);
        inputLayout.addView(editText);
        ultraliskAdvLayout.addView(textCallback);
        ultraliskAdvLayout.addView(inputLayout);

        buttonLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);
        btnAction = MCULModuleLayoutCreater.getSameButton(mainActivity, "点击展示");
        buttonLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        buttonLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        buttonLayout.addView(btnAction);
        ultraliskAdvLayout.addView(buttonLayout);
        // Wires the button's listener; it has to come after btnAction is created above.
        onClick();
    }

    private void addBackListener() {
        // Registers under the same event name that removeEventListener deletes from eventsMap.
        ULEventDispatcher.getInstance().addEventListener("eventShowUltraliskAdvCallBack", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(final ULEvent event) {
                // Stops any remaining listeners for this event from also receiving it.
                event.stopImmediatePropagation();
                // The view and history updates are posted to the UI thread through runOnUiThread.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // event.data is cast to String, so a payload of any other type throws
                        // ClassCastException.
                        callbackText = (String) event.data;
                        textCallback.setText(callbackText);
                        callbackHistory.append(callbackText);
                        callbackHistory.append("\n");
                    }
                });
            }
        });
    }


    @Override
    public void removeView() {
        ULLog.i(TAG, "removeView:");
        removeEventListener();
        if (inputLayout != null) {
            inputLayout.removeAllViews();
            inputLayout.removeAllViewsInLayout();
        }
        if (ultraliskAdvLayout != null) {
            ultraliskAdvLayout.removeAllViews();
            ultraliskAdvLayout.removeAllViewsInLayout();
        }
    }

    private void removeEventListener() {
        // Removing the map entry drops every listener registered under this event name, not only
        // the one added by this class.
        ULEventDispatcher.getInstance().eventsMap.remove("eventShowUltraliskAdvCallBack");
    }

    @Override
    public void onClick() {
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects the first label, which has no ad behind it, before checking the
                // parameter.
                if ("默认".equals(selectType)) {
                    ULTool.showToast(mainActivity, "测试模块", "请先选择要展示的广告");
                    return;
                }
                if (paramEditInfo == null || "".equals(paramEditInfo)) {
                    ULTool.showToast(mainActivity, "测试模块", "请先输入广告参数");
                    return;
                }
                // For example, "互动" maps to "Url", so openAdv dispatches
                // "eventShowUltraliskUrlAdv".
                String typeKey = advTypeMap.get(selectType);
                openAdv(typeKey);
            }
        });
    }

    private void openAdv(String typeKey) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.set("isModuleCheck", true);
        jsonObject.set("isStopDispatch", true);
        // The typed parameter is sent unchanged in the payload under "param".
        jsonObject.set("param", paramEditInfo);
        // A false result from dispatchEventWith is treated as meaning no module handled the event,
        // and a toast is shown.
        boolean isSucc = ULEventDispatcher.getInstance().dispatchEventWith("eventShowUltralisk" + typeKey + "Adv", jsonObject);
        if (!isSucc) {
            Toast.makeText(MCULManager.sActivity, "请检查cop是否配置该广告模块!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void initData() {
        // The array order sets the spinner order, and position 0 is the label the button refuses.
        advTypeArray = new String[]{"默认", "互动"};
        advTypeMap = new HashMap<>();
        advTypeMap.put("默认", "default");
        advTypeMap.put("互动", "Url");
    }

    @Override
    public void updateUi() {

    }
}
