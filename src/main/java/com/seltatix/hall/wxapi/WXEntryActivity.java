/*
 * Activity that receives WeChat SDK responses. A successful login response goes through a
 * main-thread Handler to a background thread, which exchanges the code for an access token,
 * fetches the user profile and posts openid and nickname on RxBus as a type-1 RxAuthBean. A
 * successful share shows a toast and closes. Any non-OK response, failed request or missing token
 * just finishes the activity.
 */
package com.seltatix.hall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.ToastUtils;
import com.wb.rxbus.taskBean.RxAuthBean;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	private final String WX_APPID = "YOUR_WX_APP_ID";
	private final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// handleIntent runs in both onCreate and onNewIntent, because a response can reach an
		// instance that already exists; it dispatches to onReq or onResp.
		api = WXAPIFactory.createWXAPI(this, WX_APPID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest delivery.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Only what==1 messages are handled; they carry the RxAuthBean built in onResp and start the
	 * token exchange.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				RxAuthBean bean = (RxAuthBean) msg.obj;
				getAccessToken(bean.getCode());
			}
		}
	};

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// A cancelled, denied or failed response of any type closes the activity without posting
		// anything.
		if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
			finish();
			return;
		}

		switch (resp.getType()) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					SendAuth.Resp authResp = (SendAuth.Resp) resp;
					RxAuthBean rxAuthBean = new RxAuthBean();
					rxAuthBean.setCode(authResp.code);
					rxAuthBean.setOpenID(authResp.openId);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = rxAuthBean;
					// Only the code is used from here on; the openID stored in this bean is not
					// passed to getAccessToken.
					handler.sendMessage(msg);
				}
				break;
			// Response types other than auth and share fall through the switch and leave the
			// activity open.
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				SendMessageToWX.Resp rep = (SendMessageToWX.Resp) resp;
				if(rep.errCode==BaseResp.ErrCode.ERR_OK){
					ToastUtils.showToast(AppUtils.getContext(),"分享成功");
					finish();
				}

				break;
		}
	}


	private void getAccessToken(String code) {

		// The network calls run on a new thread because OkHttp's execute blocks, and getUserInfo
		// then runs on this same thread.
		new Thread(() -> {
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WX_APPID +
					"&secret=" + WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder().url(url).build();
			try {
				Response response = client.newCall(request).execute();
				String responseData = response.body().string();
				// 解析JSON获取access_token和openid
				Gson gson = new Gson();
				AccessTokenBean tokenBean = gson.fromJson(responseData, AccessTokenBean.class);
				// An error reply or an empty body parses to a null bean or a bean with no
				// access_token, and that ends the flow here.
				if (tokenBean == null || tokenBean.access_token == null) {
					finish();
					return;
				}
				// 使用access_token和openid获取用户信息
				getUserInfo(tokenBean.access_token, tokenBean.openid);
			} catch (IOException e) {
				e.printStackTrace();
				finish();
			}catch(Exception e){
				finish();
				Log.e("WX",e.getMessage());
			}
		}).start();
	}

	/**
	 * Gson fills these fields by name, so each one must match a JSON key of the token reply
	 * exactly.
	 */
	class AccessTokenBean {
		public String access_token;
		public Integer expires_in;
		public String openid;
	}

	/**
	 * Runs on the token thread; it finishes the activity after posting on success and also after
	 * an IO failure.
	 */
	private void getUserInfo(String accessToken, String openid) {
		String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(url).build();
		try {
			Response response = client.newCall(request).execute();
			String responseData = response.body().string();
			// 解析JSON获取用户信息，包括nickname等
			Gson gson = new Gson();
			UserInfoBean userInfoBean = gson.fromJson(responseData, UserInfoBean.class);
			RxAuthBean authBean = new RxAuthBean();
			// openid here comes from the profile reply, not from the token step.
			authBean.setOpenID(userInfoBean.openid);
			authBean.setNickname(userInfoBean.nickname);
			authBean.setType(1);
			RxBus.getIntanceBus().post(authBean);
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}
	}

	class UserInfoBean {
		public String nickname;
		public String openid;
		public String unionid;
	}
}
