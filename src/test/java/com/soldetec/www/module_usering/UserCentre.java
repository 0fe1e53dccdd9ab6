package com.soldetec.www.module_usering;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltatix.hall.testing.Screens;
import com.soldetec.www.module_public.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** What only the user-centre tests share: logging in through the login screen, a picture to upload. */
final class UserCentre {

    private UserCentre() {
    }

    /** Logs in as the seed user 13800000001 on the login screen. */
    static void logIn() {
        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true)
                .navigation(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                Screens.started(LoginActivity.class)).setup();
        LoginActivity login = screen.get();
        Screens.type(login, com.soldetec.www.module_public.R.id.et_phonenum, "13800000001");
        Screens.type(login, com.soldetec.www.module_public.R.id.et_password, "abc12345");
        Screens.click(login, com.soldetec.www.module_public.R.id.btn_commit);
        Screens.closes(login);
        // Android destroys the closed screen, and with it its wait for a WeChat or QQ sign-in.
        screen.pause().stop().destroy();
    }

    /** A small PNG picture in a temporary file, as the gallery would hand it over. */
    static File picture(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
