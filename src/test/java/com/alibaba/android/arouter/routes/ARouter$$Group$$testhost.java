/*
 * Fills the route map that ARouter passes in for the testhost group with one PROVIDER entry, which
 * points the path /testhost/lost at LostRoutes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seltatix.hall.testing.LostRoutes;

import java.util.Map;

/** Host glue, written as arouter-compiler would: /testhost/lost is the test host's DegradeService. */
public class ARouter$$Group$$testhost implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key is the same path the meta carries, and the group name is "testhost", the name
        // this group class is registered under.
        atlas.put("/testhost/lost", RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/testhost/lost", "testhost", null, -1, -2147483648));
    }
}
