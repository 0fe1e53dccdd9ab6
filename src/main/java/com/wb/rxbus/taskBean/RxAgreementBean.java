/*
 * Holds one agree flag, which is false until setAgree is called.
 */
package com.wb.rxbus.taskBean;

public class RxAgreementBean {
    private boolean mIsAgree;
    public void setAgree(boolean isAgree){
        mIsAgree = isAgree;
    }

    public boolean getAgree(){
        return mIsAgree;
    }
}
