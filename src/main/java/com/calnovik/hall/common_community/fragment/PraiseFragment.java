/*
 * Lists the users who praised a topic and reports the total praise count to the host activity
 * through CommentCountCall. newInstance stores the topic id in the arguments. onCreateViewLazy
 * reads it into mTopID, requests page 1, and wires row taps to open the tapped user's profile.
 * ReshView reloads from page 1 and loadMore fetches the next page. The presenter answers through
 * SuccessPrasieList, which merges the rows and then calls back through mCall. All the other view
 * callbacks are empty, so loading states and errors show nothing here.
 */
package com.calnovik.hall.common_community.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.adapter.PraiseAdapter;
import com.calnovik.hall.common_community.bean.PraiseData;
import com.calnovik.hall.common_community.call.CommentCountCall;
import com.calnovik.hall.common_community.mvp.contranct.PraiseContranct;
import com.calnovik.hall.common_community.mvp.presenter.PraisePresenter;
import com.calnovik.hall.common_community.ui.UserInfoActivity;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class PraiseFragment extends MvpFragment<PraisePresenter> implements PraiseContranct.PraiseView {

    private MyListView pration_lv;
    private PraiseAdapter mAdapter;
    private List<PraiseData> praiseDatas;
    private CommentCountCall mCall;
    private TextView noem;

    /**
     * Next page to request, starting at 1. SuccessPrasieList raises it and ReshView sets it back
     * to 1.
     */
    private int mPage=1;

    private String mTopID;

   public static PraiseFragment newInstance(String topicID){
       Bundle bundle=new Bundle();
       bundle.putString("topicId",topicID);
       PraiseFragment mFragment=new PraiseFragment();
       mFragment.setArguments(bundle);
       return mFragment;
   }
   /**
    * Reloads from page 1, reading the topic id from the arguments rather than from mTopID.
    */
   public void ReshView(){
       String topic_id=getArguments().getString("topicId");
       // Resetting mPage makes SuccessPrasieList clear the old rows before adding the new ones.
       mPage=1;
       mPresenter.getCommentPraiseList(topic_id,mPage);
   }


   /**
    * Uses mTopID, which is set only in onCreateViewLazy.
    */
   public void loadMore(){
       mPresenter.getCommentPraiseList(mTopID,mPage);
   }


    @Override
    protected PraisePresenter onCreatePresenter() {
        return new PraisePresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.invitation_praion);
         pration_lv=(MyListView) getViewById(R.id.pration_lv);
         noem=(TextView) getViewById(R.id.noem);
        praiseDatas=new ArrayList<>();
        mAdapter=new PraiseAdapter(praiseDatas,getActivity());
        pration_lv.setDivider(null);
        pration_lv.setAdapter(mAdapter);
        // The noem text is shown in place of the list while the adapter has no rows.
        pration_lv.setEmptyView(noem);
        mTopID=getArguments().getString("topicId");
        mPresenter.getCommentPraiseList(mTopID,mPage);


        pration_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the adapter through parent, so the profile opened
                // matches the row that was tapped.
                PraiseData praiseData=(PraiseData) parent.getItemAtPosition(position);
                Intent intent=new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("uid",praiseData.getUser_id());
                getActivity().startActivity(intent);
            }
        });
        setListener();
    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void SuccessData(Object data) {

    }

    /**
     * Example: page 1 returns 10 rows with count "10", so the list is cleared, mPage becomes 2 and
     * 10 rows show. A loadMore then asks for page 2 and appends its rows. The list is updated
     * before the mCall check, so it refreshes even when no callback is set.
     */
    @Override
    public  void SuccessPrasieList(List<PraiseData> datas,String count) {
        if(mPage==1){
            praiseDatas.clear();
        }
        mPage++;
        praiseDatas.addAll(datas);
     mAdapter.notifyDataSetChanged();
     if(mCall==null){
         return;
     }
     mCall.setDzCount(""+count);
     mCall.onRefreshFinish();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement CommentCountCall makes this cast throw ClassCastException
        // when the fragment attaches.
        mCall= (CommentCountCall) context;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
