/*
 * Computes RecyclerView item spacing in one of three modes picked by the type code. Mode 777 lays
 * out an evenly spaced grid and also sets each cell's height, mode 666 spaces a horizontal row
 * with wider ends, and any other value spaces a row with no gap before the first item.
 * getItemOffsets dispatches per item, and gridSpaces stores the span count in column. The row and
 * column helpers then divide by column, so they assume gridSpaces has run first.
 */
package com.calnovik.hall.common_community.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    private int type;

    /**
     * Item count used only by mode 666 to recognise the last item; it stays 0 with the two shorter
     * constructors.
     */
    private int count;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(int space, int type) {
        this.space = space;
        this.type = type;
    }

    public SpacesItemDecoration(int space, int type,int count) {
        this.space = space;
        this.type = type;
        this.count = count;
    }

    private static final int DEFAULT_COLUMN = Integer.MAX_VALUE;

    private int column;

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (type == 777){
            gridSpaces(outRect, view, parent);
        }else{
            outRect.left = space;
            outRect.right = 0;
            if (type == 666){
                if (parent.getChildPosition(view) == 0){
                    outRect.left = 40;//星级第一个开头加宽
                }
                if (parent.getChildPosition(view) == count - 1){
                    outRect.right = 20;//星级最后一个结尾加宽
                }
            }else{
                if (parent.getChildPosition(view) == 0){
                    outRect.left = 0;//第一个开头不留间隔
                }
            }
        }

    }

    private void gridSpaces(Rect outRect, View view, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        this.column = spanCount;
        //改变item间的间隔
        outRect.top = space;
        int position = parent.getChildLayoutPosition(view);
        int count = layoutManager.getItemCount();
        //第一行不需要加间隔
        if (isFirstRow(position)) {
            outRect.top = 0;
        }
        //最后一行底部间隔
        if (isLastRow(position, count)) {
            outRect.bottom = 5;
        }
        if (column != DEFAULT_COLUMN) {
            // Splits the gaps so every cell loses the same width: with spanCount 3 and space 30,
            // columnWidth is 20, and columns 0, 1 and 2 get left/right insets of 0/20, 10/10 and
            // 20/0, so neighbouring insets add up to 30.
            float columnWidth = (spanCount - 1) * space * 1.0F / spanCount;
            int left = position % spanCount;
            outRect.left = (int) (left * (space - columnWidth));
            outRect.right = (int) (columnWidth - left * (space - columnWidth));
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //设置图片为正方形
        params.height = layoutManager.getWidth() / spanCount -
                view.getPaddingLeft() - view.getPaddingRight();
    }

    boolean isFirstRow(int position) {
        return position < this.column;
    }

    boolean isLastRow(int position, int count) {
        // Compares row indexes using integer division: with column 3 and count 7 the last row is
        // (7 - 1) / 3 = 2, so only position 6 matches.
        return position / this.column == (count - 1) / this.column;
    }

    /**
     * 第一列
     */
    boolean isFirstColumn(int position) {
        return position % this.column == 0;
    }

    /**
     * 第二列
     */
    boolean isSecondColumn(int position) {
        // For position 0 the argument is -1, and -1 % column is -1 in Java, so the result is
        // false.
        return isFirstColumn(position - 1);
    }

    boolean isEndColumn(int position) {
        return isFirstColumn(position + 1);
    }


    boolean isNearEndColumn(int position) {
        return isEndColumn(position + 1);
    }

}
