/*
 * Retrofit calls to the news site, each a fixed query string on the same index.php endpoint, where
 * the task and action parameters pick the operation and every path sets format=json. The home
 * articles and category list are plain GETs. Category paging and the user calls are form posts,
 * and each user call sends session, token and userid.
 */
package com.jalverel.jalverel.Interfaces;

import com.jalverel.jalverel.objects.CategoryArticlesWrapper;
import com.jalverel.jalverel.objects.CategoryWrapper;
import com.jalverel.jalverel.objects.FollowingObjectWrapper;
import com.jalverel.jalverel.objects.MainNewsWrapperRetrofit;

import net.minidev.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Api interface for communication with remote servers.
 */
public interface ApiServiceNews {
    @GET("/index.php?option=com_ocm&view=mobile&task=homepageArticles&format=json")
    void getMainNews(Callback<MainNewsWrapperRetrofit> cb);

    @GET("/index.php?option=com_ocm&view=mobile&task=categories&format=json")
    void getCategories(Callback<CategoryWrapper> cb);

    @FormUrlEncoded
    @POST("/index.php?option=com_ocm&view=mobile&task=category&format=json")
    void getNewsByCategoryId(@Field("cid") String categoryId, @Field("offset") int offset,
                           @Field("limit") int limit, Callback<CategoryArticlesWrapper> cb);

    @FormUrlEncoded
    @POST("/index.php?option=com_ocm&view=mobile&task=user&action=getTrackingList&format=json")
    void getFollowingStatusByUser(@Field("session") String sessionId, @Field("token") String token,
                                  @Field("userid") String userId, Callback<FollowingObjectWrapper> cb);


    /**
     * setFollowStatus and startFollow post to the same follow action; setFollowStatus sends a JSON
     * string in the follow field, while startFollow sends an item id and a follow type.
     */
    @FormUrlEncoded
    @POST("/index.php?option=com_ocm&view=mobile&task=user&format=json&action=follow")
    void setFollowStatus(@Field("follow") String followJSONString, @Field("session") String sessionId,
                         @Field("token") String token, @Field("userid") String userId, Callback<JSONObject> cb);

    @FormUrlEncoded
    @POST("/index.php?option=com_ocm&view=mobile&task=user&action=follow&format=json")
    void startFollow(@Field("Itemid") String itemId, @Field("follow") String followType,
                     @Field("session") String sessionId, @Field("token") String token,
                     @Field("userid") String userId, Callback<JSONObject> cb);

    /**
     * Unlike the follow calls, this one also sends followed_id alongside Itemid.
     */
    @FormUrlEncoded
    @POST("/index.php?option=com_ocm&view=mobile&task=user&format=json&action=unfollow")
    void setUnFollowStatus(@Field("Itemid") String itemId,@Field("followed_id") String followedId,
                         @Field("follow") String followType, @Field("session") String sessionId,
                         @Field("token") String token, @Field("userid") String userId, Callback<JSONObject> cb);

}
