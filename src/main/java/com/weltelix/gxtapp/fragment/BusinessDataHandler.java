/*
 * Handles the recommended-product reply for BusinessFragment. It always closes the progress
 * dialog, then shows the retry tip when what is 20 and hides it for any other value. When what is
 * 10 and obj is non-null, it appends that product list to the adapter.
 */
package com.weltelix.gxtapp.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltelix.gxtapp.entity.Product;

import java.util.List;

class BusinessDataHandler extends Handler
{
    final BusinessFragment fragment;

    BusinessDataHandler(BusinessFragment businessFragment)
    {
        fragment = businessFragment;
    }

    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg)
    {
        fragment.progressDialog.dismiss();
        if (msg.what == 20)
        {
            // 加载失败，显示重新加载
            fragment.tipLayout.setVisibility(View.VISIBLE);
            fragment.retryButton.setText("重新加载");
        }
        else
        {
            fragment.tipLayout.setVisibility(View.GONE);
        }
        if (msg.what == 10 && msg.obj != null)
        {
            List<Product> goods = (List<Product>) msg.obj;
            fragment.goodAdapter.addData(goods);
        }
    }
}
