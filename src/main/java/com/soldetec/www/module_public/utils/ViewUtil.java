/*
 * Moves keyboard focus from one EditText to another once the first holds exactly six characters,
 * the length of an SMS verification code. The watcher reads the source field's length after every
 * edit and leaves the text itself unchanged.
 */
package com.soldetec.www.module_public.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框相关的小工具。
 */
public class ViewUtil {

    /**
     * 短信验证码位数
     */
    private static final int CODE_LENGTH = 6;

    /**
     * 验证码输满 6 位后，焦点自动跳到下一个输入框。
     */
    public static class JumpTextWatcher implements TextWatcher {
        private EditText mFrom;
        private EditText mTo;

        public JumpTextWatcher(EditText from, EditText to) {
            this.mFrom = from;
            this.mTo = to;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // It checks mFrom rather than the edited text s, and only for equality: typing a
            // seventh character does not jump again, but deleting from seven back to six does.
            if (mFrom.length() == CODE_LENGTH) {
                mTo.requestFocus();
            }
        }
    }
}
