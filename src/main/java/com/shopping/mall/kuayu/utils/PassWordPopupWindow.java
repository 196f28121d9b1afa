/*
 * Builds the password panel in code instead of from a layout. Typing the sixth digit or pressing
 * confirm both lead to checkPassword, which posts the digits with the stored user id and token.
 * The listener is called only on server code 0. The dialog and passwordView fields are filled by
 * showPopupWindow/createContent and read later by the click and response callbacks, so
 * showPopupWindow(true) must run before any of them fire.
 */
package com.shopping.mall.kuayu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shopping.mall.kuayu.activity.newactivity.ForgetJiaoyipwdActivity;
import com.shopping.mall.kuayu.activity.newactivity.SetPasswordActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Trade password entry before a balance payment. With a password set, a panel at the bottom of the
 * screen takes the 6 digits and has the server check them (order/pd_er_password); only a correct
 * password closes the panel and calls the listener, which then pays. Without a password set, it
 * offers to open SetPasswordActivity instead.
 */
public class PassWordPopupWindow {

    /**
     * Used both as the input filter's cap and as the trigger length for submitting.
     */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * Called once the entered password was accepted by the server.
     */
    public interface PassWordPopupWindowListener {
        void dismiss();
    }

    private final Activity activity;
    private final PassWordPopupWindowListener listener;
    /**
     * Assigned before createContent runs. The button listeners read it at click time, so they
     * close the dialog currently shown.
     */
    private Dialog dialog;
    private EditText passwordView;
    /**
     * Guards against a second request while one is in flight, for example when the sixth digit
     * auto-submits and the user also taps confirm. It is reset in both onResponse and onFailure.
     */
    private boolean checking;

    public PassWordPopupWindow(Activity activity, PassWordPopupWindowListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Each call with true builds a new dialog and input field, replacing the fields set by any
     * earlier call.
     */
    public void showPopupWindow(boolean hasPassword) {
        if (!hasPassword) {
            new AlertDialog.Builder(activity)
                    .setTitle("温馨提示")
                    .setMessage("您还没有设置交易密码，请先设置交易密码")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            activity.startActivity(new Intent(activity, SetPasswordActivity.class));
                        }
                    }).show();
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A full-width window pinned to the bottom makes the panel look like a bottom sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private View createContent() {
        float density = activity.getResources().getDisplayMetrics().density;
        // 16dp in pixels; at density 3 this is 48 px.
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText("请输入交易密码");
        title.setTextSize(18);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        passwordView = new EditText(activity);
        // Numeric keypad with the digits masked.
        passwordView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter means the text can reach 6 but never exceed it, so the watcher's
        // equality test fires exactly once per full entry.
        passwordView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        passwordView.setHint("6位数字交易密码");
        passwordView.setGravity(Gravity.CENTER);
        passwordView.setTextSize(22);
        layout.addView(passwordView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The sixth digit submits the password at once.
        passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_LENGTH) {
                    checkPassword(s.toString());
                }
            }
        });

        TextView forget = new TextView(activity);
        forget.setText("忘记密码？");
        forget.setTextColor(0xFF3F8FE8);
        forget.setGravity(Gravity.END);
        forget.setPadding(0, padding / 2, 0, padding / 2);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel before leaving, so it is not still open when the user comes
                // back from the reset screen.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, ForgetJiaoyipwdActivity.class));
            }
        });
        layout.addView(forget);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordView.getText().toString();
                // Fewer than 6 digits only shows a toast. With 6 digits still in the field, as
                // after a network failure that did not clear it, confirm resends the same
                // password.
                if (password.length() != PASSWORD_LENGTH) {
                    ToastUtil.makeText(activity, "请输入6位数字交易密码");
                } else {
                    checkPassword(password);
                }
            }
        });
        // Zero width with weight 1 each splits the row into two equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        return layout;
    }

    private void checkPassword(String password) {
        if (checking) {
            return;
        }
        checking = true;
        HashMap<String, Object> body = new HashMap<>();
        // Keys never written come back as "", so a logged-out user is sent empty id and token
        // strings and the server decides.
        body.put("user_id", SharePreferencesUtil.getStr(activity, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(activity, "TOKEN"));
        body.put("password", password);
        // Asynchronous; Retrofit on Android runs these callbacks on the main thread, so touching
        // the views there is allowed.
        RetrofitFactory.getInstance().post_ispwdright(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                checking = false;
                Gson gson = new Gson();
                // The body arrives as a generic Object, such as a Gson map. Writing it back to
                // JSON and reading it as SuccessBeen gives typed access to code and msg.
                SuccessBeen result = response.body() == null ? null
                        : gson.fromJson(gson.toJson(response.body()), SuccessBeen.class);
                if (result == null) {
                    ToastUtil.makeText(activity, "网络请求异常...");
                } else if (result.getCode() == 0) {
                    dialog.dismiss();
                    // The dialog is closed first, so whatever the listener does next, such as
                    // paying, happens with the panel gone.
                    listener.dismiss();
                } else {
                    ToastUtil.makeText(activity, result.getMsg() != null ? result.getMsg() : "交易密码错误");
                    // Clearing fires the watcher with length 0, which does not submit, so the user
                    // can type again.
                    passwordView.setText("");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                checking = false;
                ToastUtil.makeText(activity, "网络请求异常...");
            }
        });
    }
}
