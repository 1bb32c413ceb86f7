/*
 * Handles each store-page reply for LocalFragment, whose obj is cast to ApiResult. It always
 * closes the dialog. On success it hides the empty tip, appends the stores and enables
 * pull-to-load only when a full page arrived. On failure it shows the retry tip if no stores are
 * loaded yet; otherwise it decrements pageIndex so the next load asks for the same page again.
 */
package com.weltelix.gxtapp.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.entity.Partner;

import java.util.List;

class LocalDataHandler extends Handler
{
    final LocalFragment fragment;

    LocalDataHandler(LocalFragment localFragment)
    {
        fragment = localFragment;
    }

    public void handleMessage(Message msg)
    {
        fragment.progressDialog.dismiss();
        // A null obj leaves the list, tips and pageIndex as they are.
        if (msg.obj == null)
        {
            return;
        }
        ApiResult apiResult = (ApiResult) msg.obj;
        if (apiResult.success())
        {
            fragment.emptyLayout.setVisibility(View.GONE);
            List<Partner> serviceList = apiResult.getArray(Partner.class);
            fragment.storeAdapter.addData(serviceList);
            // Fewer than five stores is taken as the last page: 3 results disables loading more,
            // while exactly 5 keeps it on.
            if (serviceList.size() < 5)
            {
                fragment.listView.setPullLoadEnable(false);
            }
            else
            {
                fragment.listView.setPullLoadEnable(true);
            }
        }
        else
        {
            if (fragment.stores == null || fragment.stores.size() == 0)
            {
                // 加载失败且列表为空时显示重新加载
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.retryButton.setText("重新加载");
            }
            else
            {
                // 加载更多失败，下次仍请求这一页
                fragment.pageIndex--;
            }
        }
    }
}
