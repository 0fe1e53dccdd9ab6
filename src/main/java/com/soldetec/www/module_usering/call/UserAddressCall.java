/*
 * Routes edit, set-default and delete actions on an address row by its position.
 */
package com.soldetec.www.module_usering.call;

public interface UserAddressCall {
    void setEditItem(int pos);

    void setDefaultItem(int pos);

    void setDeleteItem(int pos);
}
