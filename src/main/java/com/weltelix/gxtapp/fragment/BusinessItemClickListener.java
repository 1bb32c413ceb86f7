/*
 * Opens GoodDetailActivity for the tapped recommended product, passing it under the "item" extra.
 * The position indexes fragment.goods directly, with no header offset, unlike
 * LocalItemClickListener.
 */
package com.weltelix.gxtapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weltelix.gxtapp.ui.GoodDetailActivity;

class BusinessItemClickListener implements AdapterView.OnItemClickListener
{
    final BusinessFragment fragment;

    BusinessItemClickListener(BusinessFragment businessFragment)
    {
        fragment = businessFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.getActivity(), GoodDetailActivity.class);
        intent.putExtra("item", fragment.goods.get(position));
        fragment.getActivity().startActivity(intent);
    }
}
