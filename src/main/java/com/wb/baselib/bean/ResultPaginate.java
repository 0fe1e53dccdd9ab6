package com.wb.baselib.bean;

import java.util.List;

/**
 * An envelope whose data is one page: {"status":200,"msg":"...","data":{"total":..,"limit":..,
 * "current_page":..,"data":[...]}}. getData() returns the rows of that page, or null when the
 * reply has no page. Status and msg are checked by MyGsonConverterFactory, so only data is kept.
 */
public class ResultPaginate<T> {
    private PaginateData<T> data;

    public List<T> getData() {
        return data == null ? null : data.data;
    }
}
