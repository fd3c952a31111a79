/*
 * Loads images into ImageViews with Glide from a URL, a file or a resource. Every public method
 * builds a request from the view's context and passes it to load, which adds the circle crop,
 * placeholder, error image and scale type. The token methods first wrap the URL in a GlideUrl that
 * carries the auth and tenant headers and the backend redirect.
 */
package com.pelvelio.common.imageloader;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.pelvelio.common.HajyConf;
import com.pelvelio.common.net.token.TokenHead;

import java.io.File;

/**
 * Glide 实现
 */
public class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        // A plain URL goes out unchanged, with no headers and no backend rewrite.
        load(getRequestManager(target).load(url), target, options, false);
    }

    @Override
    public void loadNet(ImageView target, String url, String token, String tenantId, Options options) {
        load(getRequestManager(target).load(authUrl(url, token, tenantId)), target, options, false);
    }

    /**
     * No tenant is passed here, so the default tenant header is sent.
     */
    @Override
    public void loadCircle(ImageView target, String url, String token, Options options) {
        GlideUrl glideUrl = authUrl(url, token, TokenHead.TENANT.getValue());
        load(getRequestManager(target).load(glideUrl), target, options, true);
    }

    @Override
    public void loadFile(ImageView target, File file, Options options) {
        load(getRequestManager(target).load(file), target, options, false);
    }

    @Override
    public void loadResource(ImageView target, int resId, Options options) {
        load(getRequestManager(target).load(resId), target, options, false);
    }

    private RequestManager getRequestManager(ImageView target) {
        // Glide.with on the view's context ties the request to that context's lifecycle, such as
        // an Activity's.
        return Glide.with(target.getContext());
    }

    /**
     * token is sent as the whole Authorization value. Empty values are left out. These images
     * come from the app's backend, so the backend setting (HajyConf.BACKEND_PROPERTY), when set,
     * takes the place of the URL's scheme, host and port.
     */
    private GlideUrl authUrl(String url, String token, String tenantId) {
        url = HajyConf.onBackend(url);
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        if (!TextUtils.isEmpty(token)) {
            headers.addHeader(TokenHead.AUTHORIZATION_TOKEN.getHead(), token);
        }
        if (!TextUtils.isEmpty(tenantId)) {
            headers.addHeader(TokenHead.TENANT.getHead(), tenantId);
        }
        // Glide keys its cache on the URL string, not the headers, so the same image fetched with
        // a different token comes from the same cache entry.
        return new GlideUrl(url, headers.build());
    }

    private void load(RequestBuilder<Drawable> request, ImageView target, Options options, boolean circle) {
        // For a circle, placeholder and error are added on top of the circle crop, which stays
        // set.
        RequestOptions requestOptions = circle ? RequestOptions.circleCropTransform() : new RequestOptions();
        if (options != null) {
            if (options.loadingResId != Options.RES_NONE) {
                requestOptions = requestOptions.placeholder(options.loadingResId);
            }
            if (options.loadErrorResId != Options.RES_NONE) {
                requestOptions = requestOptions.error(options.loadErrorResId);
            }
            if (options.scaleType != null) {
                // The scale type is set on the view itself, so it stays after this load and
                // applies to later images in the same view.
                target.setScaleType(options.scaleType);
            }
        }
        request.apply(requestOptions).into(target);
    }
}
