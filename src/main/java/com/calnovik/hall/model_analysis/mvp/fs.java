package com.calnovik.hall.model_analysis.mvp;

//空占位类
public class fs {
}
