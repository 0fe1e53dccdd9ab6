/*
 * Fetches one page of withdrawal items for financial settlement, filtered by a time window, state,
 * time state and withdrawal number, through the distribution API service.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.WithdrawalItemBean;
import com.calnovik.hall.module_distribution.mvp.contranct.FinancialSettlementContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FinancialSettlementModel implements FinancialSettlementContract.FinancialSettlementModel {
    @Override
    public Observable<Result<WithdrawalItemBean>> getWithdrawalItemList(String start_at, String finish_at, String states, String time_states, String withdraw_num, int limit, int page) {
        // The seven arguments go into one raw map as given, with limit and page turned into text,
        // so limit 10 and page 1 are sent as "10" and "1".
        Map map = new HashMap();
        map.put("start_at", start_at);
        map.put("finish_at", finish_at);
        map.put("states", states);
        map.put("time_states", time_states);
        map.put("withdraw_num", withdraw_num);
        map.put("limit", limit + "");
        map.put("page", page + "");

        return HttpManager.newInstance().getService(DistributionApiService.class).getWithdrawalItemList(map);
    }
}
