/*
 * Shows distribution totals in two groups of text views, one prefixed new_ and one not, and
 * requests them through DistributionIndexPresenter once the lazy view is built. SuccessData fills
 * the new_ group and SuccessHomeDisTotalData fills the other, each from the first element of the
 * bean's data list. Both parse the price and divide-into totals as floats divided by 100. Both
 * switch the status view to content even when those totals are missing.
 */
package com.calnovik.hall.module_distribution.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovik.hall.module_distribution.R;
import com.calnovik.hall.module_distribution.bean.HomeDisTotalBean;
import com.calnovik.hall.module_distribution.bean.HomeDisTotalData;
import com.calnovik.hall.module_distribution.mvp.Presenter.DistributionIndexPresenter;
import com.calnovik.hall.module_distribution.mvp.contranct.DistributionIndexContract;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.view.MultipleStatusView;

import java.util.List;

/**
 * 分销中心首页
 */
public class DistributionIndexFragment extends MvpFragment<DistributionIndexPresenter> implements DistributionIndexContract.DistributionIndexView {


    private TextView new_into_count_tv;
    private TextView new_price_total_tv;
    private TextView new_divide_into_total_tv;
    private TextView into_count_tv;
    private TextView price_total_tv;
    private TextView divide_into_total_tv;
    private ListView mListView;
    private MultipleStatusView multipleStatusView;

    private List<HomeDisTotalData> orderDatas;

    /**
     * Creates the fragment with pay_states stored in its arguments bundle under that same key.
     */
    public static DistributionIndexFragment newInstance(String pay_states) {
        DistributionIndexFragment release = new DistributionIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pay_states", pay_states);
        release.setArguments(bundle);
        return release;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Left empty because nothing on this screen takes input.
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.distribution_index_layout);

        new_into_count_tv = (TextView) getViewById(R.id.new_into_count_tv);
        new_price_total_tv = (TextView) getViewById(R.id.new_price_total_tv);
        new_divide_into_total_tv = (TextView) getViewById(R.id.new_divide_into_total_tv);
        into_count_tv =(TextView) getViewById(R.id.into_count_tv);
        price_total_tv = (TextView)getViewById(R.id.price_total_tv);
        divide_into_total_tv = (TextView) getViewById(R.id.divide_into_total_tv);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The view ends in the loading state until a data, empty, no-network or error callback
        // replaces it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        mPresenter.getDistributionTotal();
        setListener();
    }

    @Override
    public void SuccessHomeDisTotalData(HomeDisTotalBean homeDisTotalBean) {
        // Keeps the first entry in the totalData field; get(0) requires the list to hold at least
        // one element.
        totalData = homeDisTotalBean.getData().get(0);
        //判断是否为空
        if (totalData.getPrice_total() != null && totalData.getDivide_into_total() != null) {
            into_count_tv.setText(totalData.getInto_count());
            // Totals arrive as numeric strings and are divided by 100, e.g. "12345" is shown as
            // 123.45.
            price_total_tv.setText("" + ((Float.parseFloat(totalData.getPrice_total()) / 100)));
            divide_into_total_tv.setText("" + ((Float.parseFloat(totalData.getDivide_into_total()) / 100)));
        }
        // Runs whether or not the totals were filled, so missing totals leave the earlier text in
        // place.
        multipleStatusView.showContent();
    }

    private HomeDisTotalData totalData;

    @Override
    public void SuccessData(HomeDisTotalBean data) {

        // A local variable, so the totalData field set by SuccessHomeDisTotalData is left
        // untouched; both totals must be non-null before any view changes, since Float.parseFloat
        // throws on null.
        HomeDisTotalData totalData = data.getData().get(0);
        //判断是否为空
        if (totalData.getPrice_total() != null && totalData.getDivide_into_total() != null) {
            new_into_count_tv.setText(totalData.getInto_count());

            // The same scaling by 100 as in SuccessHomeDisTotalData.
            new_price_total_tv.setText( "" + ((Float.parseFloat(totalData.getPrice_total()) / 100)));

            new_divide_into_total_tv.setText("" + ((Float.parseFloat(totalData.getDivide_into_total()) / 100)));
        }
        multipleStatusView.showContent();
    }

    @Override
    protected DistributionIndexPresenter onCreatePresenter() {
        return new DistributionIndexPresenter(this);

    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        // Only swaps the status view; the text views keep whatever they showed.
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }
}
