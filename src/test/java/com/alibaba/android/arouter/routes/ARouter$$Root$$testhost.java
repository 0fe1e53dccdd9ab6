package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Host glue, written as arouter-compiler would: the test host's route group (see LostRoutes). */
public class ARouter$$Root$$testhost implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("testhost", ARouter$$Group$$testhost.class);
    }
}
