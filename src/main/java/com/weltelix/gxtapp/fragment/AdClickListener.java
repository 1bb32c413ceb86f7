/*
 * Opens the product detail screen for the advertisement the carousel is currently showing. It
 * reads the ad list and index from the fragment reached through its adapter.
 */
package com.weltelix.gxtapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltelix.gxtapp.ui.GoodDetailActivity;

class AdClickListener implements View.OnClickListener
{

    final AdPagerAdapter adapter;

    AdClickListener(AdPagerAdapter adPagerAdapter)
    {
        adapter = adPagerAdapter;
    }

    @Override
    public void onClick(View v)
    {
        // The size check keeps get in range (with three ads, an adIndex of 3 fails), and a missing
        // ad or item makes the click do nothing.
        if (adapter.fragment.ads != null
                && adapter.fragment.ads.size() >= adapter.fragment.adIndex + 1
                && adapter.fragment.ads.get(adapter.fragment.adIndex) != null
                && adapter.fragment.ads.get(adapter.fragment.adIndex).getItem() != null)
        {
            // 点击启动商品详情页
            Context context = adapter.fragment.getActivity();
            Intent intent = new Intent(context, GoodDetailActivity.class);
            // 存数据
            Bundle bundle = new Bundle();
            // Uses the same "item" key that BusinessItemClickListener uses for recommended
            // products.
            bundle.putSerializable("item",
                    adapter.fragment.ads.get(adapter.fragment.adIndex).getItem());
            intent.putExtras(bundle);
            // 开启activity
            context.startActivity(intent);
        }
    }
}
