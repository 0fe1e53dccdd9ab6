package com.wb.baselib.bean;

import java.util.List;

/**
 * An envelope whose data is a plain list: {"status":200,"msg":"...","data":[...]}. Status and
 * msg are checked by MyGsonConverterFactory before this is read, so only data is kept.
 */
public class ResultList<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
