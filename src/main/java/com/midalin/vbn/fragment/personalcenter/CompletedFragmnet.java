/*
 * Inflates the completed-list layout, finds its ListView and captures the context, then builds a
 * one-item DirectorBean list with a header bitmap and fixed text before returning the view.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.DirectorCompletedAdapter;
import com.midalin.vbn.bean.personalcenter.DirectorBean;

import java.util.ArrayList;
import java.util.List;

public class CompletedFragmnet extends Fragment {
    
    private Context mContext;
    private DirectorCompletedAdapter mAdapter = null;
    private ListView mList;
    View mView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A new view is inflated on every call; passing no parent means the container's layout
        // params are not applied to the root.
        mView=inflater.inflate(R.layout.fragment_shixi_completed, null);
        mList=(ListView)mView.findViewById(R.id.lv_list_director_completed);
        mContext=getActivity();
        DirectorBean one=new DirectorBean();
        // The header drawable is decoded into a Bitmap and stored on the bean.
        one.setActorHeader(BitmapFactory.decodeResource(getResources(), R.drawable.icon_header));
        one.setActorName("演员1");
        one.setActorXuqiu("需求");
        one.setTime("时间");
        List<DirectorBean> mBean=new ArrayList<DirectorBean>();
        mBean.add(one);
        return mView;
    }
}
