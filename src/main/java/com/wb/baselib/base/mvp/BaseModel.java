package com.wb.baselib.base.mvp;

/**
 * Marks the model of an MVP contract: the part that builds the requests.
 */
public interface BaseModel {
}
