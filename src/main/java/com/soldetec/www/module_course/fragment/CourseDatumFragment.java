/*
 * Lists course materials grouped by type, and lets a logged-in user download or open each file.
 * The outer ListView has one row per DatumGroupBean, and each row holds a nested list bound to
 * DatumItemAdapter, with one row per DatumBean. The group list is handed over through newInstance
 * and setDatum, and it lives only in a field, not in the arguments. A download tap checks login, a
 * non-empty file URL and storage permissions, then opens a DownloadDialog keyed by "file" plus the
 * item id. The permission result comes back through EasyPermissions callbacks, which only show
 * toasts or the settings dialog. The user has to tap again after granting.
 */
package com.soldetec.www.module_course.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.DatumBean;
import com.soldetec.www.module_course.bean.DatumGroupBean;
import com.soldetec.www.module_main.utils.DownloadDialog;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.MyListView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CourseDatumFragment extends LazyFragment implements EasyPermissions.PermissionCallbacks {

    private ListView mDatumTypeList;
    private ListView mDatunList;
    private TextView mDatumTypeName;
    /**
     * Must be set before the view is created, because DatumTypeAdapter.getCount calls size on it.
     */
    private List<DatumGroupBean> mDatumList ;
    /**
     * External storage read and write permissions, checked together before a download dialog is
     * opened.
     */
    private String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public void setDatum(List<DatumGroupBean> mDatumList) {
        this.mDatumList = mDatumList;
    }

    public static CourseDatumFragment newInstance(List<DatumGroupBean> mDatumList) {
        CourseDatumFragment fragment = new CourseDatumFragment();
        fragment.setDatum(mDatumList);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.course_datum_layout);
        mDatumTypeList=getViewById(R.id.datum_type_list);
        // The outer list gets the group data directly; each row builds its own inner adapter in
        // getView.
        DatumTypeAdapter datumTypeAdapter=new DatumTypeAdapter(mDatumList,getActivity());
        mDatumTypeList.setAdapter(datumTypeAdapter);
    }

    /**
     * Returns true only when both permissions are already granted. Otherwise it starts an
     * asynchronous request with request code 1 and returns false, so the caller does not open the
     * dialog on that tap.
     */
    private boolean getPermission(){
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            return true;
        }else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,"需要获取您的手机存储权限", 1, permissions);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(getActivity(), "相关权限获取成功",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(getActivity(), "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
        // When the user has permanently refused, only the app settings screen can grant the
        // permission, so the settings dialog is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Adapter for the group rows; each row shows a type name and an inner list of that group's
     * items.
     */
    class DatumTypeAdapter extends BaseAdapter{
        private List<DatumGroupBean> mList;
        private Context mContext;
        public DatumTypeAdapter(List<DatumGroupBean>list, Context context){
            mList= list;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DatumTypeHolder datumTypeHolder;
            View view = convertView;
            // Inflates and caches the holder only for a new row; recycled rows reuse the holder
            // stored in the view tag.
            if (convertView == null) {
                datumTypeHolder = new DatumTypeHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.course_datum_type_item, null);
                datumTypeHolder.typeName = view.findViewById(R.id.datum_type);
                datumTypeHolder.datumList = view.findViewById(R.id.datum_list);
                view.setTag(datumTypeHolder);
            }else {
                view=convertView;
                datumTypeHolder = (DatumTypeHolder) view.getTag();
            }
            DatumGroupBean bean=mList.get(position);
            datumTypeHolder.typeName.setText(bean.getTypeName());
            // A new inner adapter is set on each bind, because a recycled row may have shown a
            // different group.
            DatumItemAdapter adapter=new DatumItemAdapter( bean.getData(), mContext);
            datumTypeHolder.datumList.setAdapter(adapter);

            return view;
        }
    }

    class DatumTypeHolder{
        TextView typeName;
        MyListView datumList;
    }

    /**
     * Adapter for the files of one group, with a status label that opens or downloads the file.
     */
    class DatumItemAdapter extends BaseAdapter{

        private List<DatumBean> mList;
        private Context mContext;
        public DatumItemAdapter(List<DatumBean> list, Context context){
            mList= list;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DatumItemHolder datumItemHolder;
            View view = convertView;
            if (convertView == null) {
                datumItemHolder = new DatumItemHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.course_datum_item, null);
                datumItemHolder.datum_name = view.findViewById(R.id.datum_name);
                datumItemHolder.datum_download = view.findViewById(R.id.datum_download);
                view.setTag(datumItemHolder);
            }else {
                view=convertView;
                datumItemHolder = (DatumItemHolder) view.getTag();
            }

            DatumBean datumBean=mList.get(position);
            datumItemHolder.datum_name.setText(datumBean.getTitle());
            // The label depends on whether DownloadDialog reports the "file"+id key as downloaded;
            // the same key is passed when the dialog is created.
            if (DownloadDialog.isDownloaded(getActivity(),"file"+datumBean.getId())){
                datumItemHolder.datum_download.setText("打开");
            }else {
                datumItemHolder.datum_download.setText("下载");
            }
            // The listener is replaced on every bind so that it captures the current position of a
            // recycled row.
            datumItemHolder.datum_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a stored login, the tap only routes to the login screen with
                    // isAgainLogin set.
                    if (AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null) {
                        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true).navigation();
                    } else {
                        DatumBean bean = mList.get(position);
                        // Items without a file URL ignore the tap.
                        if (!TextUtils.isEmpty(bean.getFile_url())) {
                            // When permissions are missing, this call requests them and the dialog
                            // is skipped for this tap.
                            if (getPermission()){
                                DownloadDialog downloadDialog=new DownloadDialog(getActivity(), bean.getFile_url(),"file"+bean.getId());
                                downloadDialog.show();
                            }
                        }
                    }
                }
            });
            return view;
        }
    }

    class DatumItemHolder{
        TextView datum_name;
        TextView datum_download;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
