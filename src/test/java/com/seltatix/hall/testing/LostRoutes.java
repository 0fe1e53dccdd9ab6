package com.seltatix.hall.testing;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;

import java.util.ArrayList;
import java.util.List;

/**
 * Host glue: ARouter's DegradeService, registered by the route classes in
 * com.alibaba.android.arouter.routes (…$$testhost). ARouter hands it every postcard whose route is
 * not registered, so a test can check the path and extras sent.
 */
public class LostRoutes implements DegradeService {
    private static final List<Postcard> POSTCARDS = new ArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        POSTCARDS.add(postcard);
    }

    /** The last postcard ARouter found no route for; null if none since the test began. */
    public static Postcard last() {
        return POSTCARDS.isEmpty() ? null : POSTCARDS.get(POSTCARDS.size() - 1);
    }

    static void clear() {
        POSTCARDS.clear();
    }
}
