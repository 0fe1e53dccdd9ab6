package com.calnovik.hall.common_dotest.utils;

/**
 * 填空题题干中空格的标记。FillBlankFragment 只持有它的引用，空格的作答由 FillBlankAdapter 的输入框完成。
 */
public class SpansManager {
}
