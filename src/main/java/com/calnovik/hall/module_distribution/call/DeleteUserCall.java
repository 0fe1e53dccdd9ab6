/*
 * Callback with one method that receives the id of a user to delete.
 */
package com.calnovik.hall.module_distribution.call;

public interface DeleteUserCall {
     void  deleteUser(String userid);
}
