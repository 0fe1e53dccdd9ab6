/*
 * Callback that CardIndexFragment implements; it receives the id of a bank card to unbind after
 * the user confirms.
 */
package com.calnovik.hall.module_distribution.call;

public interface UnbindBankCardCall {
     void  userUnbindBankCard(String bank_id);
}
