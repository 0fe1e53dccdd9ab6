package com.wb.baselib.interfaces;

import android.view.View;

import com.wb.baselib.base.fragment.BaseFragment;

/**
 * Lets a module hand out its screens by tag, as a fragment or as a view, to modules that do not
 * know its classes.
 */
public interface IViewDelegate {

    BaseFragment getFragment(String tag);

    View getView(String tag);
}
