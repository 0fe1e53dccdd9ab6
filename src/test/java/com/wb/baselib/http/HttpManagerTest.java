/*
 * Tests that send requests through HttpManager and CmiHttpManager with an Outcome observer, which
 * keeps either the onSuccess value or the onFail ApiException and then sets done. send hands the
 * request to commonRequest and polls done. The login request is built the way the existing comment
 * describes, with RSA-encrypted phone and password. The tests cover a success envelope, a 400
 * status with the server's message, an unresolvable host mapped to NETWORK_ERROR, and forum
 * deletes made with a token saved through AppLoginUserInfoUtils.
 */
package com.wb.baselib.http;

import com.calnovik.hall.common_community.api.CommunityServiceApi;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.google.gson.JsonElement;
import com.seltatix.hall.testing.TestHost;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.utils.Base64Utils;
import com.wb.baselib.utils.RsaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * HttpManager / CmiHttpManager + BaseObserver against the stand-in backend: the envelope's status
 * decides between onSuccess and onFail, and the logged-in user's token goes along.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    /** A host the test hosts file does not name. */
    interface Elsewhere {
        @GET("https://unlisted.example/api/app/rsakey")
        Observable<Result<String>> rsaKey();
    }

    @Before
    public void setUp() throws Exception {
        // The returned state is not kept here; the forum test reads it through TestHost.state().
        TestHost.setUp();
    }

    @Test
    public void successEnvelopeReachesOnSuccessWithItsData() throws Exception {
        Outcome<Result<LoginBean>> out = send(HttpManager.newInstance(), login("13800000001", "abc12345"));

        assertNull(out.error);
        assertEquals(200, out.value.getStatus());
        LoginBean user = out.value.getData();
        assertEquals(1, user.getId());
        assertEquals("13800000001", user.getMobile());
        assertEquals("小明", user.getUser_nickname());
        // The remember_token is non-empty, and the forum test reuses it as the user token.
        assertTrue(user.getRemember_token().length() > 0);
    }

    @Test
    public void failureStatusReachesOnFailWithTheServersCodeAndMessage() throws Exception {
        Outcome<Result<LoginBean>> out = send(HttpManager.newInstance(), login("13800000001", "wrong1234"));

        assertNull(out.value);
        // The error code is the envelope's status, 400, and the message is the server's text.
        assertEquals(400, out.error.getErrorCode());
        assertEquals("密码错误", out.error.getMessage());
    }

    @Test
    public void hostNotInTheHostsFileFailsAtOnce() {
        Outcome<Result<String>> out = new Outcome<>();
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(Elsewhere.class).rsaKey(), out);

        // The shorter 3000 ms limit is enough, because the failure comes from name lookup and not
        // from a timeout.
        assertTrue(TestHost.waitFor(() -> out.done, 3000));
        assertNull(out.value);
        assertEquals(ApiException.NETWORK_ERROR, out.error.getErrorCode());
        // The cause is kept on the ApiException, so the test can tell a lookup failure from other
        // network errors.
        assertTrue(out.error.getCause() instanceof UnknownHostException);
    }

    @Test
    public void cmiHttpManagerReachesTheForumWithTheUsersToken() throws Exception {
        // A real login supplies the id and token that are saved below.
        LoginBean login = send(HttpManager.newInstance(), login("13800000001", "abc12345")).value.getData();
        UserLoginBean user = new UserLoginBean();
        user.setUid(login.getId() + "");
        user.setUserToken(login.getRemember_token());
        // The token is saved as the logged-in user's, so the CmiHttpManager requests below can
        // carry it.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
        CommunityServiceApi forum = CmiHttpManager.getInstance().getService(CommunityServiceApi.class);

        Outcome<Result> own = send(CmiHttpManager.getInstance(), forum.deletePost("1"));
        Outcome<Result> others = send(CmiHttpManager.getInstance(), forum.deletePost("2"));

        assertNull(own.error);
        assertEquals(200, own.value.getStatus());
        // Deleting another user's post fails with the server's 403 status as the error code.
        assertEquals(403, others.error.getErrorCode());
        // After both calls, 11 posts remain and the first has id 2, so post 1 is gone and post 2
        // is kept.
        assertEquals(11, TestHost.state().table("posts").size());
        JsonElement left = TestHost.state().table("posts").get(0);
        assertEquals(2, left.getAsJsonObject().get("id").getAsInt());
    }

    /** The login request LoginActivity sends (phone and password RSA-encrypted with the app's key). */
    private static Observable<Result<LoginBean>> login(String mobile, String password) throws Exception {
        // The public key is read from the app's assets.
        PublicKey key = RsaUtils.loadPublicKey(RuntimeEnvironment.getApplication().getAssets().open("rsa_public_key.pem"));
        Map<String, String> map = new HashMap<>();
        map.put("mobile", Base64Utils.encode(RsaUtils.encryptData(mobile.getBytes(), key)));
        map.put("user_pass", Base64Utils.encode(RsaUtils.encryptData(password.getBytes(), key)));
        map.put("device_id", "");
        map.put("sms_loginVerify", "0");
        map.put("sms_code", "");
        map.put("jg_id", "");
        map.put("device_type", "2");
        // The returned Observable is not sent until send passes it to commonRequest.
        return HttpManager.newInstance().getService(HttpApiService.class).getLogin(map);
    }

    private static <T> Outcome<T> send(HttpManager manager, Observable<T> request) {
        Outcome<T> out = new Outcome<>();
        manager.commonRequest(request, out);
        // Delivery may happen on another thread, so done is polled for up to 10000 ms, and a
        // request that never completes fails the assertion.
        assertTrue(TestHost.waitFor(() -> out.done, 10000));
        return out;
    }

    /**
     * Same steps as the overload above, for CmiHttpManager.
     */
    private static <T> Outcome<T> send(CmiHttpManager manager, Observable<T> request) {
        Outcome<T> out = new Outcome<>();
        manager.commonRequest(request, out);
        assertTrue(TestHost.waitFor(() -> out.done, 10000));
        return out;
    }

    /** Records what BaseObserver delivers. */
    private static final class Outcome<T> extends BaseObserver<T> {
        T value;
        ApiException error;
        /**
         * Set by whichever of onSuccess or onFail runs, so the polling in send ends in both cases.
         */
        boolean done;

        Outcome() {
            // BaseObserver is constructed with a Context, and the application serves here.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFail(ApiException e) {
            error = e;
            done = true;
        }

        /**
         * Left empty: only onSuccess and onFail carry what the tests check.
         */
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onComplete() {
        }
    }
}
