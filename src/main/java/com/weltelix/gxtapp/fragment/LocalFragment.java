/*
 * Shows the local stores for the user's location as a paged XListView, five per page. onCreateView
 * reads the location, builds the list and immediately requests page 0. onLoadMore requests the
 * next page. Each reply goes to LocalDataHandler, which appends the results, enables further
 * loading only after a full page and rolls pageIndex back when a later page fails.
 */
package com.weltelix.gxtapp.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.StoreListAdapter;
import com.weltelix.gxtapp.common.enums.University;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Partner;
import com.weltelix.gxtapp.request.PostRequestThread;
import com.weltelix.gxtapp.view.XListView;
import com.weltelix.gxtapp.view.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalFragment extends Fragment implements XListViewListener
{
    XListView        listView;
    ProgressDialog   progressDialog;

    LinearLayout     emptyLayout;
    Button           retryButton;
    private final static int PAGE_SIZE = 5;
    private View     rootView           = null;
    private Integer  locationId         = University.HUST.getId();
    /**
     * The next page to request. loadPage advances it as it sends, and the retry listener and
     * failure handler decrement it to repeat a page.
     */
    int              pageIndex          = 0;
    /**
     * Backing list handed to storeAdapter; LocalItemClickListener reads it by position.
     */
    List<Partner>    stores             = new ArrayList<Partner>();
    StoreListAdapter storeAdapter;
    @SuppressLint("HandlerLeak")
    private Handler  handler            = new LocalDataHandler(this);

    /**
     * Must run before initViews, because initViews sends the first request using this locationId.
     */
    private void loadLocation()
    {
        locationId = this
                .getActivity()
                .getSharedPreferences("userinfo",
                        Context.MODE_PRIVATE).getInt(
                        "locationId", University.HUST.getId());

    }

    private void initViews()
    {
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_tip_load_again);
        retryButton = (Button) rootView.findViewById(R.id.btn_load_again_local);
        retryButton.setOnClickListener(new LocalRetryListener(this));
        listView = (XListView) rootView.findViewById(R.id.lv_local);
        // Loading more stays off until LocalDataHandler sees a full page. Refresh is disabled, and
        // onRefresh only stops its indicator.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        storeAdapter = new StoreListAdapter(this.getActivity(), Partner.class);
        storeAdapter.setData(stores);
        listView.setAdapter(storeAdapter);
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setTitle("正在加载");
        progressDialog.setMessage("请稍后...");
        if (stores == null || stores.size() <= 0)
        {
            progressDialog.show();
        }
        // The first request is sent after progressDialog is assigned, so the handler's dismiss
        // always finds a dialog.
        loadPage();
        listView.setOnItemClickListener(new LocalItemClickListener(this));
    }

    final void loadPage()
    {
        Map<String, String> params = new HashMap<String, String>(3);
        params.put("query.locationId", Integer.toString(locationId));
        params.put("query.pageSize", Integer.toString(PAGE_SIZE));
        // Post-increment sends the current index and then advances it, e.g. the first call sends 0
        // and leaves pageIndex at 1.
        params.put("query.pageIndex", Integer.toString(pageIndex++));
        PostRequestThread thread = new PostRequestThread(this.getActivity(), handler,
                "http://203.0.113.1:8080/localStore/list.action", params);
        // Runs on the shared pool; the reply reaches handler and then LocalDataHandler.
        ThreadPools.executorService.execute(thread);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_local, null);
        loadLocation();
        initViews();
        return rootView;
    }

    @Override
    public void onLoadMore()
    {
        // The footer indicator stops at once, not when the reply arrives; the next page is then
        // requested.
        listView.stopLoadMore();
        loadPage();
    }

    @Override
    public void onRefresh()
    {
        listView.stopRefresh();
    }
}
