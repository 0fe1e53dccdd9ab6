package com.seltatix.hall.testing;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltatix.hall.backend.BackendServer;
import com.seltatix.hall.backend.BackendState;
import com.google.gson.JsonObject;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.user.AppLoginUserInfoUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试宿主：替身后端每个测试 JVM 只起一次；setUp() 在每个测试前把后端状态、登录用户、RxBus 和 ARouter 复位，并给设备一个 ANDROID_ID；
 * waitFor() 让主线程 looper 有界地跑，直到结果到达。
 */
public final class TestHost {
    /** 后端的种子数据（相对项目根目录，surefire 的工作目录）。 */
    private static final String DATA_FILE = "stubs/server/java/com/seltatix/hall/backend/backend-data.json";
    /** 占着 80/443 端口的那个服务，放在 JVM 全局的系统属性里。 */
    private static final String SERVER_KEY = "stand-in-backend.server";

    private static BackendServer server;

    private TestHost() {
    }

    /**
     * 在 @Before 里调用：确保后端在跑并回到数据文件的状态，退出登录，重新初始化 ARouter。
     *
     * @return 后端状态（读验证码、断言服务端数据）
     */
    public static BackendState setUp() throws Exception {
        // Robolectric loads this class once per sandbox, but the ports are the JVM's: a server
        // started from another sandbox is closed and this sandbox starts its own.
        Properties jvm = System.getProperties();
        if (server == null || jvm.get(SERVER_KEY) != server) {
            Object other = jvm.get(SERVER_KEY);
            if (other instanceof Closeable) {
                ((Closeable) other).close();
            }
            server = BackendServer.start(new File(DATA_FILE),
                    new File(System.getProperty("javax.net.ssl.trustStore")),
                    System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
            jvm.put(SERVER_KEY, server);
        }
        // Requests a screen of the last test sent as it ended are answered first, so that none of them
        // meets the state or the login of this test.
        for (int i = 0; i < 100 && !server.idle(); i++) {
            Thread.sleep(50);
        }
        server.state().reset();
        AppLoginUserInfoUtils.getInstance().clearAllInfo();
        Application app = RuntimeEnvironment.getApplication();
        // PhoneUtils.getIMEI falls back to ANDROID_ID, which Robolectric leaves unset; requests carry it as device_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // RxBus is a static singleton: screens of earlier tests would still be listening, so each test gets a new bus.
        Field bus = RxBus.class.getDeclaredField("mRxBus");
        bus.setAccessible(true);
        bus.set(null, null);
        // ARouter keeps its routes and context in statics; destroy() works in debug mode only,
        // and getInstance() needs an init first.
        ARouter.openDebug();
        ARouter.init(app);
        ARouter.getInstance().destroy();
        ARouter.init(app);
        LostRoutes.clear();
        return server.state();
    }

    /** 后端状态。 */
    public static BackendState state() {
        return server.state();
    }

    /**
     * 以该手机号的用户登录（服务端发令牌，App 存下登录信息：uid、令牌、昵称、星光币、星星币）。
     */
    public static UserLoginBean logIn(String mobile) {
        JsonObject user = server.state().user(mobile);
        UserLoginBean bean = new UserLoginBean();
        bean.setUid(user.get("id").getAsString());
        bean.setUserPhone(mobile);
        bean.setUserToken(server.state().tokenFor(mobile));
        bean.setUserNiceName(user.get("user_nickname").getAsString());
        JsonObject defaults = server.state().object("user_defaults");
        bean.setStarCoin((user.has("starCoin") ? user : defaults).get("starCoin").getAsString());
        bean.setStarLight((user.has("starLight") ? user : defaults).get("starLight").getAsString());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(bean);
        return bean;
    }

    /**
     * 让主线程 looper 跑，直到 condition 成立或过了 timeoutMillis。
     *
     * @return condition 是否成立
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        main.idle();
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            main.poll(Math.min(left, 100));
            main.idle();
        }
        return true;
    }
}
