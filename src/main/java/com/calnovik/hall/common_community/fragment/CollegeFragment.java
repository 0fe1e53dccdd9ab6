/*
 * Keeps three lists in step by tab position (tab titles, page fragments and specialty ids), with
 * the plaza at index 0 under an empty id, and tracks the visible page in current. onCreateViewLazy
 * seeds index 0 and attaches the plaza under the tag plaza. showSpecialties later appends the
 * specialty tabs and wires up the indicator, so it needs onCreateViewLazy to have run first,
 * because scrollIndicatorView and the plaza entry are set there. A tab selection flows into
 * showPage, which updates ConfigInfo or posts a bus event, then hides the old page and shows or
 * adds the new one in the shared container.
 */
package com.calnovik.hall.common_community.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovik.hall.common_community.R;
import com.calnovik.hall.common_community.bean.ClassListBean;
import com.calnovik.hall.common_community.config.ConfigInfo;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxFragmentSubBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区的"首页"标签: 校园广场(XYFragment, 它把当前学院写进ConfigInfo, 供发帖使用), 加上本学院每个专业一个标签(CollegeMajorFragment)。
 * 专业在XYFragment拿到学院数据时交过来; 切到一个专业时发RxFragmentSubBean("College", 专业id), 该专业刷新, 其它专业清空列表。
 */
public class CollegeFragment extends LazyFragment {
    private ScrollIndicatorView scrollIndicatorView;
    private final List<String> tabNames = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> specialtyIds = new ArrayList<>();
    /**
     * Index into pages of the visible page; it starts at 0, the plaza, which onCreateViewLazy adds
     * without hiding anything.
     */
    private int current;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.community_college_fragment);
        scrollIndicatorView = getViewById(R.id.spring_indicator);
        // Looks the plaza up by tag first, so a plaza the child fragment manager already holds is
        // reused instead of a second one being added to the container.
        Fragment plaza = getChildFragmentManager().findFragmentByTag("plaza");
        if (plaza == null) {
            plaza = new XYFragment();
            getChildFragmentManager().beginTransaction().add(R.id.college_container, plaza, "plaza").commit();
        }
        // The lists are fields and can outlive the view, so the plaza entry is added only while
        // they are empty; its empty id marks the one tab that has no specialty.
        if (pages.isEmpty()) {
            tabNames.add("广场");
            pages.add(plaza);
            specialtyIds.add("");
        }
    }

    /**
     * XYFragment的学院数据到了: 每个专业一个标签, 只建一次。
     */
    public void showSpecialties(String collegeId, List<ClassListBean> classListBeans) {
        // Returns when specialty tabs already exist (more than the plaza entry) or none came in,
        // so repeat calls do not duplicate tabs, and an empty list leaves the indicator
        // unconfigured.
        if (pages.size() > 1 || classListBeans.isEmpty()) {
            return;
        }
        // Appends in the order given, so tab i+1 shows the i-th item. With two specialties A and
        // B, the tabs are plaza, A, B and specialtyIds holds the empty id, A's id, B's id.
        for (ClassListBean classListBean : classListBeans) {
            tabNames.add(classListBean.getTitle());
            pages.add(CollegeMajorFragment.newInstance(collegeId, classListBean.getId(), classListBean.getTitle()));
            specialtyIds.add(classListBean.getId());
        }
        scrollIndicatorView.setSplitAuto(false);
        // The text of the selected tab turns the red color and the other tabs turn black, using
        // the test_tv view inside each tab item.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.test_tv);
            }
        }.setColor(getResources().getColor(R.color.main_bg_red_ce), Color.BLACK));
        // A 4-pixel-high bar in the same red marks the selected tab.
        scrollIndicatorView.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.main_bg_red_ce), 4));
        scrollIndicatorView.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabNames directly, so the count always matches the lists filled above.
                return tabNames.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                View tab = LayoutInflater.from(getActivity()).inflate(R.layout.course_list_tab_item, container, false);
                ((TextView) tab.findViewById(R.id.test_tv)).setText(tabNames.get(position));
                // right_v is hidden on the plaza tab and shown on every specialty tab.
                tab.findViewById(R.id.right_v).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                return tab;
            }
        });
        scrollIndicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // select is the tab position, which is also the index into all three lists.
                showPage(select);
            }
        });
        scrollIndicatorView.setVisibility(View.VISIBLE);
    }

    private void showPage(int index) {
        // Choosing the visible tab again does nothing, so no event is posted and no transaction is
        // built.
        if (index == current) {
            return;
        }
        // 专业的切换先告诉已建好的专业页; 第一次显示的专业页建好时自己加载
        if (index == 0) {
            // 广场不属于哪个专业: 专业页留下的专业不再带给发帖
            ConfigInfo.specialty_id = "";
            ConfigInfo.specialty_name = "";
        } else {
            // For tab 2 in the A and B example, mSubTag is B's id; the event is posted before the
            // page transaction below is committed.
            RxFragmentSubBean bean = new RxFragmentSubBean();
            bean.mFromTag = "College";
            bean.mSubTag = specialtyIds.get(index);
            RxBus.getIntanceBus().post(bean);
        }
        Fragment page = pages.get(index);
        // Hides the outgoing page and, in the same transaction, shows the chosen page if it is
        // already added, or adds it to college_container otherwise.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().hide(pages.get(current));
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.college_container, page);
        }
        transaction.commit();
        // current changes only after the commit call, so the next switch hides this page.
        current = index;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
