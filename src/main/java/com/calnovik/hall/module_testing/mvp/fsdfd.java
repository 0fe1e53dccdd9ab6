package com.calnovik.hall.module_testing.mvp;

/**
 * Empty placeholder class.
 */
public class fsdfd {
}
