/*
 * Builds the business home tab: an auto-rotating advertisement carousel, six category shortcuts, a
 * school label and a list of recommended products for the stored location. onCreateView reads
 * locationId, creates placeholder ad images, starts AdImageDownTask, wires the pager and its
 * listeners, then requests recommendations through ItemListTask, whose replies go to
 * BusinessDataHandler. The helper classes in this package work directly on the package-private
 * fields here, such as ads, adIndex, adCount, adImageViews, dotViews and the adapters. onStart
 * schedules AdRotateTask every five seconds, which hands page changes to adHandler, and onStop
 * shuts the schedule down.
 */
package com.weltelix.gxtapp.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.adapter.GoodAdapter;
import com.weltelix.gxtapp.common.enums.ItemCategory;
import com.weltelix.gxtapp.common.enums.University;
import com.weltelix.gxtapp.core.ThreadPools;
import com.weltelix.gxtapp.entity.Advertisement;
import com.weltelix.gxtapp.entity.Product;
import com.weltelix.gxtapp.request.ItemListTask;
import com.weltelix.gxtapp.ui.GoodCategoryActivity;
import com.weltelix.gxtapp.ui.SchoolChooseActivity;
import com.weltelix.gxtapp.view.AutoImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BusinessFragment extends Fragment implements View.OnClickListener
{

    /**
     * 轮播广告图的数量
     */
    int                         adCount            = 5;
    /**
     * Holds one image per carousel page. It is created with adCount entries and shortened by
     * AdImageDownTask to the number of ads received, so its size is the rotation's modulus.
     */
    List<AutoImageView>         adImageViews;
    /**
     * The five indicator dots from the layout, indexed like the pages. AdImageDownTask hides those
     * past the ad count, and AdPageChangeListener swaps their backgrounds.
     */
    List<View>                  dotViews;
    AdPagerAdapter              adPagerAdapter;

    private View                rootView           = null;
    private TextView            schoolText;
    private ListView            recommendList;
    /**
     * Layout ids of the six category shortcuts. initViews makes this fragment the click listener
     * of each, and openCategory maps each id to its category.
     */
    private Integer[]           categoryIds        = new Integer[] { R.id.iv_takeOut,
            R.id.iv_food, R.id.iv_lodge, R.id.iv_entertainment, R.id.iv_service, R.id.iv_other };

    /** 当前广告轮播图 */
    int                         adIndex            = 0;
    ViewPager                   adPager;

    /**
     * A new executor is created in every onStart and shut down in onStop.
     */
    private ScheduledExecutorService scheduler;
    private List<TextView>      categoryViews      = new ArrayList<TextView>();
    LinearLayout                tipLayout;
    Button                      retryButton;
    GoodAdapter                 goodAdapter;
    List<Product>               goods;

    /**
     * Re-read from the "userinfo" preferences in initData and onStart; defaults to HUST's id when
     * nothing is stored.
     */
    Integer                     locationId         = University.HUST.getId();

    /**
     * Shared by every loadRecommend call; only the "locationId" entry is ever put, so each request
     * overwrites it.
     */
    private Map<String, String> params             = new HashMap<String, String>(1);
    ProgressDialog              progressDialog;
    /**
     * Starts empty, so clicks on the carousel do nothing until AdImageDownTask replaces the list
     * with the server's ads.
     */
    List<Advertisement>         ads                = new ArrayList<Advertisement>();

    @SuppressLint("HandlerLeak")
    private Handler             handler            = new BusinessDataHandler(this);

    @SuppressLint("HandlerLeak")
    Handler                     adHandler          = new AdPageHandler(this);

    /**
     * Starts GoodCategoryActivity with the location and the category of the clicked shortcut; an
     * unknown id returns before starting anything.
     */
    private void openCategory(int id)
    {
        Intent intent = new Intent(this.getActivity(), GoodCategoryActivity.class);
        intent.putExtra("locationId", locationId);
        switch (id)
        {
            case R.id.iv_takeOut:
                intent.putExtra("type", ItemCategory.TakeOut);
                break;
            case R.id.iv_food:
                intent.putExtra("type", ItemCategory.Food);
                break;
            case R.id.iv_lodge:
                intent.putExtra("type", ItemCategory.Lodge);
                break;
            case R.id.iv_entertainment:
                intent.putExtra("type", ItemCategory.Entertainment);
                break;
            case R.id.iv_service:
                intent.putExtra("type", ItemCategory.Service);
                break;
            case R.id.iv_other:
                intent.putExtra("type", ItemCategory.Other);
                break;
            default:
                return;
        }
        this.getActivity().startActivity(intent);
    }

    /**
     * Must run before initViews, which sizes adImageViews from adCount and gives goods to the
     * adapter. Resetting adCount to 5 means a recreated view starts again with five ad slots.
     */
    private void initData()
    {
        goods = new ArrayList<Product>();
        adCount = 5;
        locationId = this.getActivity()
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                .getInt("locationId", University.HUST.getId());
    }

    /**
     * Builds the carousel, category shortcuts and recommendation list, then shows a loading dialog
     * while the list is empty.
     */
    private void initViews()
    {
        tipLayout = (LinearLayout) rootView.findViewById(R.id.ll_tip_load);
        retryButton = (Button) rootView.findViewById(R.id.btn_load_again);
        retryButton.setOnClickListener(this);

        adImageViews = new ArrayList<AutoImageView>();
        for (int i = 0; i < adCount; i++)
        {
            AutoImageView iv = new AutoImageView(this.getActivity());
            iv.setPlaceholderImage(R.drawable.default_ad);
            adImageViews.add(iv);
        }
        // The download starts before dotViews and adPagerAdapter exist. This works because
        // onPostExecute is posted to the main thread and cannot run until this method returns.
        new AdImageDownTask(this).executeOnExecutor(ThreadPools.executorService);

        dotViews = new ArrayList<View>();
        dotViews.add(rootView.findViewById(R.id.v_dot0));
        dotViews.add(rootView.findViewById(R.id.v_dot1));
        dotViews.add(rootView.findViewById(R.id.v_dot2));
        dotViews.add(rootView.findViewById(R.id.v_dot3));
        dotViews.add(rootView.findViewById(R.id.v_dot4));
        adPager = (ViewPager) rootView.findViewById(R.id.vp_ad);
        adPagerAdapter = new AdPagerAdapter(this);
        adPager.setAdapter(adPagerAdapter);
        adPager.setOnClickListener(this);
        adPager.setOnPageChangeListener(new AdPageChangeListener(this));

        schoolText = (TextView) rootView.findViewById(R.id.tv_school);
        Log.i("----locationId----", locationId + "");
        schoolText.setText(University.turn2Enum(locationId).getDesc());
        schoolText.setOnClickListener(this);
        for (int i = 0; i < categoryIds.length; i++)
        {
            TextView categoryView = (TextView) rootView.findViewById(categoryIds[i]);
            categoryView.setOnClickListener(this);
            categoryViews.add(categoryView);
        }

        recommendList = (ListView) rootView.findViewById(R.id.lv_recommand);
        goodAdapter = new GoodAdapter(this.getActivity());
        goodAdapter.setData(goods);
        recommendList.setAdapter(goodAdapter);

        // The request starts before progressDialog is assigned. BusinessDataHandler's dismiss
        // still finds it, as long as the reply is handled on this same thread after initViews
        // returns.
        loadRecommend();
        recommendList.setOnItemClickListener(new BusinessItemClickListener(this));
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setTitle("正在加载");
        progressDialog.setMessage("请稍后...");
        // Shows the dialog while the list has no products; BusinessDataHandler dismisses it on any
        // reply.
        if (goods == null || goods.size() <= 0)
        {
            progressDialog.show();
        }
    }

    /**
     * Posts the current locationId to the recommend endpoint through ItemListTask on the shared
     * pool, with replies going to handler. The retry button repeats exactly this request.
     */
    private void loadRecommend()
    {
        params.put("locationId", Integer.toString(locationId));
        ItemListTask itemListTask = new ItemListTask(this.getActivity(), handler,
                "http://203.0.113.1:8080/location/recommend.action", Product.class);
        itemListTask.executeOnExecutor(ThreadPools.executorService, params);
    }

    @Override
    public void onClick(View v)
    {
        // The school label launches SchoolChooseActivity and finishes the host activity. The six
        // shortcuts open their category, and the retry button reloads recommendations.
        switch (v.getId())
        {
            case R.id.tv_school:
                Intent intent = new Intent(this.getActivity(), SchoolChooseActivity.class);
                this.getActivity().startActivity(intent);
                this.getActivity().finish();
                break;
            case R.id.iv_takeOut:
                openCategory(v.getId());
                break;
            case R.id.iv_food:
                openCategory(v.getId());
                break;
            case R.id.iv_lodge:
                openCategory(v.getId());
                break;
            case R.id.iv_entertainment:
                openCategory(v.getId());
                break;
            case R.id.iv_service:
                openCategory(v.getId());
                break;
            case R.id.iv_other:
                openCategory(v.getId());
                break;
            case R.id.btn_load_again:
                // BusinessDataHandler sets the label back to the retry text if this attempt fails
                // too.
                retryButton.setText("加载中...");
                loadRecommend();
                break;
            default:
                break;
        }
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
        rootView = inflater.inflate(R.layout.fragment_business, null);
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ((ScrollView) getActivity().findViewById(R.id.sv_business)).smoothScrollTo(0, 20);
        recommendList.setFocusable(false);
    }

    @Override
    public void onStart()
    {
        // 显示后每五秒切换一次广告图
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first switch comes after one second, then one every five seconds, all on a single
        // background thread.
        scheduler.scheduleAtFixedRate(new AdRotateTask(this), 1, 5, TimeUnit.SECONDS);
        // Re-reading on every start picks up a location saved while the fragment was stopped.
        locationId = this.getActivity()
                .getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                .getInt("locationId", University.HUST.getId());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        // 不可见时停止切换
        scheduler.shutdown();
        super.onStop();
    }
}
