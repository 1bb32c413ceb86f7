/*
 * Opens ServiceDetailActivity for the tapped store, passing it under the "storeLocal" extra. The
 * position is shifted down by one, so position 1 maps to stores.get(0).
 */
package com.weltelix.gxtapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weltelix.gxtapp.ui.ServiceDetailActivity;

class LocalItemClickListener implements AdapterView.OnItemClickListener
{
    final LocalFragment fragment;

    LocalItemClickListener(LocalFragment localFragment)
    {
        fragment = localFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 跳转到商家详情页
        Intent intent = new Intent(fragment.getActivity(), ServiceDetailActivity.class);
        // 列表头部占第0项
        intent.putExtra("storeLocal", fragment.stores.get(position - 1));
        fragment.getActivity().startActivity(intent);
    }
}
