/*
 * Fetches the advertisement list for the fragment's location off the main thread, then fits the
 * carousel to the number of ads received. doInBackground posts the location id to the server.
 * onPostExecute parses the reply with ApiResult and, on success, replaces fragment.ads, hides
 * unused indicator dots, shortens adImageViews, loads each ad image and notifies the pager
 * adapter. A failure only logs and leaves the placeholder images in place.
 */
package com.weltelix.gxtapp.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.weltelix.gxtapp.R;
import com.weltelix.gxtapp.apn.HttpUtil;
import com.weltelix.gxtapp.common.enums.ImageType;
import com.weltelix.gxtapp.core.Logger;
import com.weltelix.gxtapp.entity.Advertisement;
import com.weltelix.gxtapp.entity.ApiResult;
import com.weltelix.gxtapp.view.AutoImageView;

import org.apache.http.message.BasicNameValuePair;

class AdImageDownTask extends AsyncTask<Void, Void, String>
{
    final BusinessFragment fragment;

    AdImageDownTask(BusinessFragment businessFragment)
    {
        fragment = businessFragment;
    }

    /**
     * Any exception is logged and turned into a null result, which onPostExecute hands to
     * ApiResult.newInstance.
     */
    protected String doInBackground(Void... param)
    {
        String message = null;
        try
        {
            message = HttpUtil.postByHttpClient(fragment.getActivity(),
                    "http://203.0.113.1:8080/location/ad.action",
                    new BasicNameValuePair("locationId", fragment.locationId.toString()));
        }
        catch (Exception e)
        {
            Log.e("AdImageDownTask", e.getMessage(), e);
        }
        return message;
    }

    @Override
    protected void onPostExecute(String result)
    {
        // onPostExecute runs on the main thread, so the views and the adapter can be changed here.
        ApiResult apiResult = ApiResult.newInstance(result);
        if (apiResult == null || !apiResult.success())
        {
            Log.e("AdImageDownTask", "获取ad-轮播图失败");
            return;
        }
        fragment.ads = apiResult.getArray(Advertisement.class);
        if (fragment.ads == null)
        {
            Logger.createLog().error("获取ad-轮播图失败");
            return;
        }

        // 一开始的广告位为5个，现在的广告位为0~5个
        int size = 5;
        // size is the ad count when it does not exceed adCount, otherwise 5. For example, 3 ads
        // with adCount 5 gives 3, and 8 ads gives 5.
        if (fragment.ads.size() <= fragment.adCount)
        {
            size = fragment.ads.size();
        }
        if (size != fragment.adCount)
        {
            // Hides the dots from size up to the old adCount, e.g. size 3 hides dots 3 and 4.
            for (int i = size; i < fragment.adCount; i++)
            {
                fragment.dotViews.get(i).setVisibility(View.GONE);
            }
            fragment.adCount = size;
            // subList returns a view of the first size images; AdRotateTask then wraps its index
            // at this smaller size.
            fragment.adImageViews = fragment.adImageViews.subList(0, size);
        }
        // 不论广告是否满5个都绘制图片
        for (int i = 0; i < size; i++)
        {
            // Only the first size ads get an image, each starting from the default placeholder.
            AutoImageView iv = fragment.adImageViews.get(i);
            iv.setPlaceholderImage(R.drawable.default_ad);
            iv.setImageWithFixedSize(fragment.ads.get(i).getAdImgUrl(), ImageType.AD);
        }
        fragment.adPagerAdapter.notifyDataSetChanged();
    }
}
