/*
 * Registers LostRoutes in ARouter's provider index under the DegradeService interface name, so a
 * lookup of that service by type finds the same route meta the group class builds for
 * /testhost/lost.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.seltatix.hall.testing.LostRoutes;

import java.util.Map;

/** Host glue, written as arouter-compiler would: LostRoutes serves ARouter's DegradeService. */
public class ARouter$$Providers$$testhost implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key is the interface's fully qualified name and has to match it exactly for a lookup
        // by that interface to find this entry.
        providers.put("com.alibaba.android.arouter.facade.service.DegradeService",
                RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/testhost/lost", "testhost", null, -1, -2147483648));
    }
}
