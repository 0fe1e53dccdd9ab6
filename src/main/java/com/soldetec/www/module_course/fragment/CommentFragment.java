/*
 * Shows a fixed list of course comments handed in at creation, with an empty-state text when the
 * list has nothing. newInstance stores the list in the arguments bundle, and onCreateViewLazy
 * reads it back and binds it to the adapter.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.adapter.CommentAdapter;
import com.soldetec.www.module_course.bean.CommentsData;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends LazyFragment {

    private List<CommentsData> commentsBeans;
    private TextView comment_total_tv;
    private MyListView myListView;
    private CommentAdapter mAdapter;
    private TextView empt_tv;
    public static CommentFragment newInstance(List<CommentsData> data) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        // The list is cast to ArrayList for the bundle, so the caller must pass an ArrayList or
        // the cast fails; a null list is stored as null.
        args.putParcelableArrayList("comments",(ArrayList)data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_comment_layout);
        commentsBeans=getArguments().getParcelableArrayList("comments");
        // A missing list becomes empty, so the adapter always gets a list and the empty view
        // shows.
        if (commentsBeans==null){
            commentsBeans=new ArrayList<>();
        }
        comment_total_tv=getViewById(R.id.comment_total_tv);
        myListView=getViewById(R.id.course_lv);
        empt_tv=getViewById(R.id.empt_tv);
        mAdapter=new CommentAdapter(commentsBeans,getActivity());
        myListView.setAdapter(mAdapter);
        myListView.setEmptyView(empt_tv);
        myListView.setDivider(null);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
