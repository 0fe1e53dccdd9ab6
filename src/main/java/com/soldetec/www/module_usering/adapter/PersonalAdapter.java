/*
 * Fills a fixed list of personal-profile rows from one UserLoginBean, and each row's content is
 * chosen only by its position. Each row's header comes from the int array passed in, which is used
 * as string resource IDs. The value column comes from the bean: row 0 loads the avatar image, and
 * rows 1 to 7 show name, sex, nickname, a fixed password mask, a partly hidden phone number, and
 * partly hidden WeChat and QQ identifiers. setUserData swaps the bean and redraws every row.
 */
package com.soldetec.www.module_usering.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_usering.R;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.image.GlideManager;

import java.io.File;

public class PersonalAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Static, so every PersonalAdapter instance reads the array given to the most recently
     * constructed one. Its length sets the row count.
     */
    private static int[] words;
    private File data;
    private int code;
    private UserLoginBean userLoginInfo;

    public PersonalAdapter(Activity activity, int[] words, UserLoginBean userLoginBean) {
        this.mActivity = activity;
        PersonalAdapter.words = words;
        userLoginInfo = userLoginBean;
    }

    @Override
    public int getCount() {
        return words.length;
    }

    @Override
    public Object getItem(int position) {
        return words[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (null == convertView) {
            viewHodler = new ViewHodler();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.user_item_personal, null);
            viewHodler.word = convertView.findViewById(R.id.tv_personal_word);
            viewHodler.icon = convertView.findViewById(R.id.iv_personal_icon);
            viewHodler.header = convertView.findViewById(R.id.tv_personal_header);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // words holds resource IDs, so this goes through setText(int) and shows the string
        // resource rather than the number.
        viewHodler.header.setText(words[position]);
        // Row 0 shows the image instead of the text, and every other row hides the image.
        // Visibility is set on each bind because a recycled view may carry either state.
        if (position == 0) {
            viewHodler.icon.setVisibility(View.VISIBLE);
            viewHodler.word.setVisibility(View.GONE);
            GlideManager.getInstance().setGlideRoundTransImage(viewHodler.icon, R.drawable.touxiang, AppUtils.getContext(), userLoginInfo.getUserAval());
        } else {
            viewHodler.icon.setVisibility(View.GONE);
            viewHodler.word.setVisibility(View.VISIBLE);
            if (position == 1) {
                viewHodler.word.setText(userLoginInfo.getUserName());
            } else if (position == 2) {
                // Sex code "0" shows the male label, "1" the female label, and "2" or empty the
                // keep-private label. Any other code leaves whatever text the recycled view
                // already had.
                if (userLoginInfo.getUserSex().equals("0")) {
                    viewHodler.word.setText("男");
                }
                if (userLoginInfo.getUserSex().equals("1")) {
                    viewHodler.word.setText("女");
                }
                if (userLoginInfo.getUserSex().equals("2") || userLoginInfo.getUserSex().isEmpty()) {
                    viewHodler.word.setText("保密");
                }
            } else if (position == 3) {
                viewHodler.word.setText(userLoginInfo.getUserNiceName());
            } else if (position == 4) {
                // The password row always shows six asterisks and never reads a value from the
                // bean.
                viewHodler.word.setText("******");
            } else if (position == 5) {
                // Keeps the first 3 characters and everything from index 7 onward, e.g.
                // "13812345678" becomes "138****5678". Masking applies only to numbers of at least
                // 7 characters.
                String phone = userLoginInfo.getUserPhone();
                if (phone == null || phone.length() < 7) {
                    // Null or empty shows the not-bound label. A non-empty number shorter than 7
                    // characters is shown unmasked.
                    viewHodler.word.setText(phone == null || phone.isEmpty() ? "未绑定" : phone);
                } else {
                    // A number of exactly 7 characters ends with nothing after the stars:
                    // "1234567" becomes "123****".
                    String userPhone = phone.substring(0, 3) + "****" + phone.substring(7);
                    viewHodler.word.setText(userPhone);
                }
            } else if (position == 6) {
                // Shows the not-bound label unless a WeChat open ID is present. When it is, the
                // account name is preferred, and the open ID is used only if the account is null
                // or empty.
                if (userLoginInfo.getWxOpenID() != null && !userLoginInfo.getWxOpenID().equals("")) {
                    String wx;
                    if (userLoginInfo.getWxAccount() != null && !userLoginInfo.getWxAccount().equals("")) {
                        wx = userLoginInfo.getWxAccount();
                    } else {
                        wx = userLoginInfo.getWxOpenID();
                    }
                    // Keeps the first half, rounded down, then adds four stars: "abcdef" becomes
                    // "abc****" and "abcde" becomes "ab****".
                    viewHodler.word.setText(wx.substring(0, wx.length() / 2) + "****");
                } else {
                    viewHodler.word.setText("未绑定");
                }

            } else if (position == 7) {
                // Same rule as the WeChat row, using the QQ open ID and QQ account.
                if (userLoginInfo.getQQOpenID() != null && !userLoginInfo.getQQOpenID().equals("")) {
                    String qq;
                    if (userLoginInfo.getQQAccount() != null && !userLoginInfo.getQQAccount().equals("")) {
                        qq = userLoginInfo.getQQAccount();
                    } else {
                        qq = userLoginInfo.getQQOpenID();
                    }
                    viewHodler.word.setText(qq.substring(0, qq.length() / 2) + "****");
                } else {
                    viewHodler.word.setText("未绑定");
                }
            }
        }
        return convertView;
    }

    public void setData(File file, int codes) {
        data = file;
        code = codes;
        notifyDataSetChanged();
    }

    /**
     * Replaces the bean every row is built from and triggers a full redraw, so edited profile data
     * shows without building a new adapter.
     */
    public void setUserData(UserLoginBean userLoginBean) {
        this.userLoginInfo = userLoginBean;
        notifyDataSetChanged();
    }

    public UserLoginBean getUserData() {
        return userLoginInfo;
    }

    /**
     * Kept in the row's tag so a recycled row skips the three findViewById lookups.
     */
    class ViewHodler {
        TextView word;
        ImageView icon;
        TextView header;
    }
}
