/*
 * Feeds a list widget with textbook entries, each showing a cover image, name, price and a buy
 * button. getView reuses recycled rows by storing a holder in the view's tag and rebinds the text,
 * image and click listener on every call. A tap on the buy button sends the book's id and price to
 * the BookListCall, if one is set. The list passed to the constructor is stored as the same
 * reference.
 */
package com.soldetec.www.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.BookListData;
import com.wb.baselib.image.GlideManager;

import java.util.List;

/**
 * 教材列表
 */
public class BookListAdapter extends BaseAdapter {


    private List<BookListData> bookListData;
    private Context mContext;

    private BookListCall mCall;

    /**
     * While no callback is set, buy taps return without doing anything.
     */
    public void setmCall(BookListCall mCall) {
        this.mCall = mCall;
    }

    public BookListAdapter(List<BookListData> bookListData, Context mContext) {
        this.bookListData = bookListData;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // The count follows the stored list directly, so a null list throws here.
        return bookListData.size();
    }

    @Override
    public Object getItem(int position) {
        return bookListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs move when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This local shadows the list field of the same name; it is final so the click listener
        // below captures this row's book.
        final BookListData bookListData = (BookListData) getItem(position);
        BookListHolder holder;
        // Only a fresh row is inflated and has its child views looked up; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new BookListHolder();
            //创建view对象
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_booklist_item, null);
            //View优化
            holder.book_img = (ImageView) convertView.findViewById(R.id.book_img);
            holder.book_name = (TextView) convertView.findViewById(R.id.book_name);
            holder.book_price = (TextView) convertView.findViewById(R.id.book_price);
            holder.ljgm_tv = (TextView) convertView.findViewById(R.id.ljgm_tv);
            convertView.setTag(holder);
        } else {
            holder = (BookListHolder) convertView.getTag();
        }

        // The listener is set on each call so a recycled row buys the book it now shows, not the
        // one it showed before.
        holder.ljgm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null) {
                    return;
                }
                mCall.userBuyBook(bookListData.getId(), bookListData.getPrice());
            }
        });

        holder.book_name.setText(bookListData.getName());
        // The price string is shown unchanged and is the same string passed to userBuyBook.
        holder.book_price.setText(bookListData.getPrice());

        GlideManager.getInstance().setCommonPhoto(holder.book_img,R.drawable.list_qst,mContext,bookListData.getImg(),true);

        return convertView;
    }


    class BookListHolder {
        ImageView book_img;
        TextView book_name;
        TextView book_price;
        TextView ljgm_tv;
    }

    /**
     * Implemented by the host screen to start a purchase from the raw id and price strings.
     */
    public interface BookListCall {
        void userBuyBook(String id, String price);
    }

}
