/*
 * Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.base.UpdateParser), which no
 * registry serves: turns the update check's response into an Update.
 */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 版本检查结果解析器
 */
public abstract class UpdateParser {

    public abstract Update parse(String response) throws Exception;
}
