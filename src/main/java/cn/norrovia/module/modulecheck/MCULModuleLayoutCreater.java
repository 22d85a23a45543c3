/*
 * Static factory for the module-check screen's views, built in code: a vertical column, a
 * scrolling callback text, and horizontal rows whose children share the width by weight.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class MCULModuleLayoutCreater {

    public static LinearLayout getModuleCommonLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static TextView getModuleCommonText(Activity activity) {
        TextView textView = new TextView(activity);
        textView.setText("这里显示广告或者支付的回调信息(单击显示当前信息，长按显示历史信息)");
        textView.setMaxLines(8);
        // With at most eight lines shown, longer text scrolls inside the view instead of growing
        // it; setInterceptListener keeps that scroll from going to a scrolling parent.
        textView.setMovementMethod(new ScrollingMovementMethod());
        return textView;
    }

    /**
     * The parent is looked up at touch time, so the view must already be in a parent when touched.
     */
    public static void setInterceptListener(TextView textView) {
        // Keeps a scrolling parent from taking the touch; returning false lets click and long
        // click through.
        textView.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    public static LinearLayout getSameLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    public static TextView getSameText(Activity activity, String text) {
        TextView textView = weighted(new TextView(activity), 1f);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public static Spinner getSameSpinner(Activity activity, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = weighted(new Spinner(activity), 1f);
        spinner.setAdapter(adapter);
        return spinner;
    }

    /**
     * Weight is chosen per call: an edit of weight 2 beside two views of weight 1 gets half the
     * row.
     */
    public static EditText getSameEdit(Activity activity, String hint, float weight, boolean singleLine) {
        EditText editText = weighted(new EditText(activity), weight);
        editText.setHint(hint);
        editText.setSingleLine(singleLine);
        return editText;
    }

    public static Button getSameButton(Activity activity, String text) {
        Button button = weighted(new Button(activity), 1f);
        button.setText(text);
        return button;
    }

    /**
     * Takes a share of the row width while showing nothing.
     */
    public static View getBlankView(Activity activity) {
        return weighted(new View(activity), 1f);
    }

    /**
     * Width 0 with a weight makes LinearLayout hand out the row's width by weight alone: weights
     * 1, 2, 1 give a quarter, a half and a quarter. In a vertical parent the weight would split
     * height instead and the width would stay 0, so these views belong in getSameLayout rows.
     */
    private static <T extends View> T weighted(T view, float weight) {
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }
}
