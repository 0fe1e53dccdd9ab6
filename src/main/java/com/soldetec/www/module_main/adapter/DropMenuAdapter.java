/*
 * Supplies the views and the reporting for a drop-down filter menu with one tab per title. Tab 0
 * builds a grid of three fixed labels, tab 1 builds a two-level category list, and tab 2 builds a
 * list of four fixed sort labels. Each view reacts to a tap in two steps: it writes the chosen
 * labels and indexes into the shared FilterUrl singleton, then passes a tab index, a display
 * title, a value and an id to the OnFilterDoneListener through onFilterDone. Every getView call
 * builds a fresh view, so state such as selectOption is read only when a view is created.
 */
package com.soldetec.www.module_main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.soldetec.www.module_main.bean.FilterUrl;
import com.wb.baselib.adapter.MenuAdapter;
import com.wb.baselib.adapter.Simple1TextAdapter;
import com.wb.baselib.adapter.Simple2TextAdapter;
import com.wb.baselib.adapter.SimpleTextAdapter;
import com.wb.baselib.bean.FilterChilderType;
import com.wb.baselib.bean.FilterType;
import com.wb.baselib.bean.IndexTopClassflyData;
import com.wb.baselib.interfaces.OnFilterDoneListener;
import com.wb.baselib.interfaces.OnFilterItemClickListener;
import com.wb.baselib.typeview.DoubleListView;
import com.wb.baselib.typeview.SingleGridView;
import com.wb.baselib.typeview.SingleListView;
import com.wb.baselib.utils.CommonUtil;
import com.wb.baselib.utils.UIUtil;
import com.wb.baselib.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    /**
     * Tab titles. The array length fixes the tab count, and each index is also the position passed
     * to getView.
     */
    private String[] titles;

    private OnFilterDoneListener onFilterDoneListener;
    private List<IndexTopClassflyData> classflyListBean;
    /**
     * Index pre-selected in the tab 0 grid. The value -1 is what reaches setList when
     * setSelectOption is never called.
     */
    private int selectOption = -1;

    /**
     * Affects only grid views built after this call, because createSingleGridView reads the field
     * when it creates the view.
     */
    public void setSelectOption(int selectOption) {
        this.selectOption = selectOption;
    }

    public DropMenuAdapter(Context context, String[] titles,
                           OnFilterDoneListener onFilterDoneListener,
                           List<IndexTopClassflyData> classflyListBean) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.classflyListBean = classflyListBean;
    }

    @Override
    public int getMenuCount() {
        // getMenuTitle assumes its position is below this count, because it indexes titles without
        // a range check.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Tab 3 gets no bottom margin. Every other tab, including any index beyond 3, gets 140 dp
        // converted to pixels by UIUtil.dp.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child at this index is the fallback. Positions outside 0–2 return it
        // unchanged, and getChildAt yields null when no child exists there. For positions 0–2 a
        // fresh view is built and the existing child is ignored.
        View view = parentContainer.getChildAt(position);
        switch (position) {

            case 0:
                view = createSingleGridView();
                break;
            case 1:
                view = createDoubleListView();
                break;
            case 2:
                view = createSingleListView();
                break;
        }
        return view;
    }

    @Override
    public void onItemClickOne(int position) {

        // Only tab 0 reports a direct selection here, with a fixed label and both value and id
        // "0". Any other position does nothing.
        if(position==0){
            onFilterDone(position, "全部", "0","0");
        }


    }

    /**
     * 排序
     *
     * @return
     */
    private View createSingleListView() {

        // The adapter starts with a null list; setList supplies the items further down.
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new Simple2TextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {


                        // 15 dp of padding on the left, top and bottom, and none on the right.
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);

                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // The tapped label is stored in FilterUrl with position 0, while the
                        // listener is told tab 2.
                        FilterUrl.instance().singleListPosition = item;
                        FilterUrl.instance().position = 0;
                        FilterUrl.instance().positionTitle = item;

                        // The sort code follows the label's place in the list built below: first
                        // "0", second "1", third "2", fourth "3". A label matching none of them
                        // keeps "0". For example, tapping the third entry reports (2, label, "2",
                        // "").
                        String sort = "0";
                        if (item.equals("热门课程")) {
                            sort = "0";
                        } else if (item.equals("最新课程")) {
                            sort = "1";
                        } else if (item.equals("价格从高到低")) {
                            sort = "2";
                        } else if (item.equals("价格从低到高")) {
                            sort = "3";
                        }

                        onFilterDone(2, item, sort, "");
                    }
                });
        List<String> list = new ArrayList<>();
        list.add("热门课程");
        list.add("最新课程");
        list.add("价格从高到低");
        list.add("价格从低到高");
        // This list is built with -1 as the selected index instead of selectOption.
        singleListView.setList(list, -1);

        return singleListView;
    }

    private View createDoubleListView() {
        // The left column shows FilterType entries. The right and content columns show
        // FilterChilderType entries, and the content column is fed from a child's own child list.
        DoubleListView<FilterType, FilterChilderType, FilterChilderType> doubleListView =
                new DoubleListView<FilterType, FilterChilderType, FilterChilderType>(mContext)
                        .leftAdapter(new Simple1TextAdapter<FilterType>(null, mContext) {
                            @Override
                            public FilterType provideText(FilterType FilterType) {
                                return FilterType;
                            }

                            @Override
                            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {


                                // Left rows are indented 44 dp and child rows 30 dp, so the
                                // nesting shows as indentation. Right and content rows also get a
                                // white background.
                                int padding = UIUtil.dp(mContext, 44);
                                int padding15 = UIUtil.dp(mContext, 15);
                                checkedTextView.setPadding(padding, padding15, 0, padding15);
                            }
                        })
                        .rightAdapter(new SimpleTextAdapter<FilterChilderType>(null, mContext) {
                            @Override
                            public FilterChilderType provideText(FilterChilderType filterChildertype) {
                                return filterChildertype;
                            }

                            @Override
                            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                                int padding = UIUtil.dp(mContext, 30);
                                int padding15 = UIUtil.dp(mContext, 15);
                                checkedTextView.setPadding(padding, padding15, 0, padding15);
                                checkedTextView.setBackgroundResource(android.R.color.white);
                            }
                        })
                        .contentAdapter(new SimpleTextAdapter<FilterChilderType>(null, mContext) {
                            @Override
                            public FilterChilderType provideText(FilterChilderType filterChildertype) {
                                return filterChildertype;
                            }

                            @Override
                            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                                int padding = UIUtil.dp(mContext, 30);
                                int padding15 = UIUtil.dp(mContext, 15);
                                checkedTextView.setPadding(padding, padding15, 0, padding15);
                                checkedTextView.setBackgroundResource(android.R.color.white);
                            }
                        })
                        .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterType, FilterChilderType, FilterChilderType>() {
                            @Override
                            public List<FilterChilderType> provideContentList(FilterType item, int position) {
                                // When the tapped left entry has a null or empty child list, the
                                // selection is reported at once as tab 1, with a fixed label and
                                // value and id "0". That same null or empty list is then returned
                                // as the content list.
                                List<FilterChilderType> filterChilderTypes = item.child;
                                Log.e("点击出赎回", "-----llll");
                                if (filterChilderTypes == null || filterChilderTypes.size()==0) {
                                    //없을떄
                                    onFilterDone(1, "    全部", "0","0");
                                } else {

                                    // For a non-empty child list, FilterUrl takes the left title
                                    // and position only when CommonUtil.isEmpty reports true for
                                    // that list.
                                    if (CommonUtil.isEmpty(filterChilderTypes)) {
                                        FilterUrl.instance().doubleListLeft = item.title;
                                        FilterUrl.instance().doubleListRight = "";
                                        FilterUrl.instance().position = position;
                                        FilterUrl.instance().positionTitle = item.title;
                                    }

                                }

                                return filterChilderTypes;
                            }

                            @Override
                            public List<FilterChilderType> provideRightList(FilterType item, int position) {

                                // Uses the same child list as provideContentList. When
                                // CommonUtil.isEmpty reports true, it stores the first child's
                                // title as both the left label and the position title, along with
                                // the given position.
                                List<FilterChilderType> filterChilderTypes = item.child;
                               for(FilterChilderType type:filterChilderTypes){
                                   Log.e("点击出赎回2", "-----rrrr"+type.getTitle()+position);
                               }
                                if (CommonUtil.isEmpty(filterChilderTypes)) {
                                    FilterUrl.instance().doubleListLeft = item.child.get(0).getTitle();
                                    FilterUrl.instance().doubleListRight = "";
                                    FilterUrl.instance().position = position;
                                    FilterUrl.instance().positionTitle = item.child.get(0).getTitle();
                                }

                                return filterChilderTypes;
                            }
                        })
                        .onContentItemClickListener(new DoubleListView.OnContentItemClickListener<FilterType, FilterChilderType, FilterChilderType>() {
                            @Override
                            public List<FilterChilderType> provideRightList(FilterChilderType item, int position) {

                                // For a tapped content entry, that entry's own children become the
                                // right list. The FilterUrl bookkeeping is the same, keyed to that
                                // entry's title.
                                List<FilterChilderType> filterChilderTypes = item.child;
                                if (CommonUtil.isEmpty(filterChilderTypes)) {
                                    FilterUrl.instance().doubleListLeft = item.title;
                                    FilterUrl.instance().doubleListRight = "";
                                    FilterUrl.instance().position = position;
                                    FilterUrl.instance().positionTitle = item.title;
                                }

                                return filterChilderTypes;
                            }
                        })
                        .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterType, FilterChilderType, FilterChilderType>() {
                            @Override
                            public void onRightItemClick(FilterType item, FilterChilderType rightParent) {

                                // A right-column tap completes the two-level choice. FilterUrl
                                // gets both titles and position 1, and the listener receives the
                                // two titles joined without a separator, plus both ids. For
                                // example, left title "A" with id "3" and child "B" with id "7"
                                // give onFilterDone(1, "AB", "3", "7").
                                FilterUrl.instance().doubleListLeft = item.title;
                                FilterUrl.instance().doubleListRight = rightParent.getTitle();
                                FilterUrl.instance().position = 1;
                                FilterUrl.instance().positionTitle = rightParent.getTitle();
                                onFilterDone(1, item.title + rightParent.getTitle(),
                                        item.id, rightParent.getId());
                            }
                        });

        return doubleListView;
    }

    /**
     * 类型
     *
     * @return
     */
    private View createSingleGridView() {
        SingleGridView<String> singleListView = new SingleGridView<String>(mContext)
                .adapter(new Simple2TextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // Grid cells get only 3 dp of vertical padding and centred text.
                        checkedTextView.setPadding(0, UIUtil.dp(context, 3), 0, UIUtil.dp(context, 3));
                        checkedTextView.setGravity(Gravity.CENTER);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // Grid taps store the label in FilterUrl with position 2, while the
                        // listener is told tab 0.
                        FilterUrl.instance().singleGridPosition = item;
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = item;

                        // Type codes follow list order: first label "0", second "1", third "2". A
                        // label matching none of them keeps "0".
                        String type="0";

                        if (item.equals("全部")) {
                            type="0";
                        } else if (item.equals("免费课")) {
                            type="1";
                        } else if (item.equals("收费课")) {
                            type="2";
                        }

                        onFilterDone(0, item, type,"");
                    }
                });
        List<String> list = new ArrayList<>();

        list.add("全部");
        list.add("免费课");
        list.add("收费课");
        Log.e("收费课",""+selectOption);
        // selectOption is applied here, so setSelectOption must be called before getView(0) builds
        // this grid.
        singleListView.setList(list, selectOption);
        return singleListView;
    }

    /**
     * Every selection leaves through this method. With no listener set, taps still update
     * FilterUrl but nothing is reported.
     */
    private void onFilterDone(int position, String positionTitle, String urlValue,String valueID) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, positionTitle, urlValue,valueID);
        }
    }
}
