/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog.StyledDialog), which no
 * registry serves. Builds plain android.app dialogs on the activity in front: loading, alert,
 * input, list, bottom list, bottom grid and custom-view dialogs, calling the given listeners.
 * init(context) must run once from the Application so the activity in front is known.
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hss01248.dialog.bottomsheet.BottomSheetBean;
import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

/**
 * 各种对话框的入口
 */
public class StyledDialog {
    private static Activity sTopActivity;
    private static Dialog sLoading;

    /**
     * Follows the activity in front, on which every dialog is built. Call once from the Application.
     */
    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        sTopActivity = activity;
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        sTopActivity = activity;
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (sTopActivity == activity) {
                            sTopActivity = null;
                        }
                    }
                });
    }

    private static Activity activity() {
        if (sTopActivity == null) {
            throw new IllegalStateException("StyledDialog.init(context) was not called or no activity is open");
        }
        return sTopActivity;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /** A spinner with the message; show() makes it the loading dialog that dismissLoading closes. */
    public static ConfigBean buildLoading(CharSequence msg) {
        Activity activity = activity();
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(activity, 16);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        ConfigBean bean = new ConfigBean(dialog, false);
        bean.onShown = new Runnable() {
            @Override
            public void run() {
                sLoading = dialog;
            }
        };
        return bean;
    }

    /** Closes the loading dialog shown last, if it is still showing. */
    public static void dismissLoading() {
        if (sLoading != null && sLoading.isShowing()) {
            sLoading.dismiss();
        }
        sLoading = null;
    }

    /** Title, message, "确定" (onFirst) and "取消" (onSecond). */
    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, final MyDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity()).setMessage(msg);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return new ConfigBean(withButtons(builder, "确定", "取消", listener, null).create(), false);
    }

    /**
     * One input box (two when hint2 is not empty). The first button passes the texts to
     * onGetInput and then calls onFirst; the second calls onSecond.
     */
    public static ConfigBean buildNormalInput(CharSequence title, CharSequence hint1, CharSequence hint2,
                                              CharSequence firstTxt, CharSequence secondTxt,
                                              final MyDialogListener listener) {
        Activity activity = activity();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 16);
        layout.setPadding(pad, 0, pad, 0);
        final EditText input1 = new EditText(activity);
        input1.setHint(hint1);
        layout.addView(input1);
        final EditText input2 = new EditText(activity);
        input2.setHint(hint2);
        if (!TextUtils.isEmpty(hint2)) {
            layout.addView(input2);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(layout);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        EditText[] inputs = {input1, input2};
        ConfigBean bean = new ConfigBean(withButtons(builder, firstTxt, secondTxt, listener, inputs).create(), false);
        bean.inputs.add(input1);
        bean.inputs.add(input2);
        return bean;
    }

    private static AlertDialog.Builder withButtons(AlertDialog.Builder builder, CharSequence firstTxt,
                                                   CharSequence secondTxt, final MyDialogListener listener,
                                                   final EditText[] inputs) {
        if (!TextUtils.isEmpty(firstTxt)) {
            builder.setPositiveButton(firstTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (inputs != null) {
                        listener.onGetInput(inputs[0].getText(), inputs[1].getText());
                    }
                    listener.onFirst();
                }
            });
        }
        if (!TextUtils.isEmpty(secondTxt)) {
            builder.setNegativeButton(secondTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onSecond();
                }
            });
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancle();
            }
        });
        return builder;
    }

    /** A list of the words; a tap reports the word and its index. */
    public static ConfigBean buildIosSingleChoose(List<? extends CharSequence> words, MyItemDialogListener listener) {
        return new ConfigBean(listDialog(words, null, listener), false);
    }

    /** The words as a list at the bottom, with a bottom button (when not empty) that closes it. */
    public static ConfigBean buildBottomItemDialog(List<? extends CharSequence> words, CharSequence bottomTxt,
                                                   MyItemDialogListener listener) {
        return new ConfigBean(listDialog(words, bottomTxt, listener), true);
    }

    private static Dialog listDialog(final List<? extends CharSequence> words, CharSequence bottomTxt,
                                     final MyItemDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity())
                .setItems(words.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(words.get(which), which);
                    }
                });
        if (!TextUtils.isEmpty(bottomTxt)) {
            builder.setNegativeButton(bottomTxt, null);
        }
        return builder.create();
    }

    /**
     * A grid of icon-and-text cells at the bottom, columnsNum per row, under the title (when not
     * empty) and above the bottom button; a tap reports the cell's text and index and closes it.
     */
    public static ConfigBean buildBottomSheetGv(CharSequence title, final List<BottomSheetBean> datas,
                                                CharSequence bottomTxt, int columnsNum,
                                                final MyItemDialogListener listener) {
        final Activity activity = activity();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        final int pad = dp(activity, 12);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad);
            layout.addView(titleView);
        }
        GridView grid = new GridView(activity);
        grid.setNumColumns(columnsNum);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Object getItem(int position) {
                return datas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = new TextView(activity);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(pad, pad, pad, pad);
                cell.setText(datas.get(position).text);
                cell.setCompoundDrawablesWithIntrinsicBounds(0, datas.get(position).icon, 0, 0);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                listener.onItemClick(datas.get(position).text, position);
            }
        });
        layout.addView(grid);
        if (!TextUtils.isEmpty(bottomTxt)) {
            TextView bottom = new TextView(activity);
            bottom.setText(bottomTxt);
            bottom.setGravity(Gravity.CENTER);
            bottom.setPadding(pad, pad, pad, pad);
            bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.addView(bottom);
        }
        dialog.setContentView(layout);
        return new ConfigBean(dialog, true);
    }

    /** The view in a dialog placed by gravity (e.g. Gravity.CENTER). */
    public static ConfigBean buildCustom(View customView, int gravity) {
        Dialog dialog = new Dialog(activity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(customView);
        dialog.getWindow().setGravity(gravity);
        return new ConfigBean(dialog, false);
    }

    /** The view in a full-width sheet at the bottom. */
    public static ConfigBean buildCustomBottomSheet(View customView) {
        Activity activity = activity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ConfigBean.MaxHeightFrame frame = new ConfigBean.MaxHeightFrame(activity);
        frame.addView(customView);
        dialog.setContentView(frame);
        ConfigBean bean = new ConfigBean(dialog, true);
        bean.maxHeightFrame = frame;
        return bean;
    }
}
