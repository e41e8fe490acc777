/*
 * Declares Retrofit endpoints under api/v4 for the current user, channels, posts, file uploads,
 * unread counts and member status. Unlike the other service interfaces, results arrive as bare
 * model types or lists, with no BaseResponse wrapper. Paging uses the page and per_page query
 * names. Channel ids go into the URL path through @Path, which Retrofit URL-encodes.
 */
package com.briveren.it3.ralvaza.data.service.core;

import com.briveren.it3.ralvaza.data.model.chat.DataRecevied;
import com.briveren.it3.ralvaza.data.model.chat.LoadFile;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.Posts;
import com.briveren.it3.ralvaza.data.model.chat.Team;
import com.briveren.it3.ralvaza.data.model.chat.TinNhan;
import com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc;

import java.util.List;
import java.util.Map;

import reactive.ApiSingle;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatService {
    @GET("api/v4/users/me")
    ApiSingle<Member> callUser();

    @GET("api/v4/users/me/channels")
    ApiSingle<List<Team>> callGroupChannel(@Query("page") int page,
                                                             @Query("per_page") int perPage);

    @GET("api/v4/channels/{idChannel}/posts")
    ApiSingle<TinNhan> callTinNhanGroup(@Path("idChannel") String idChannel,
                                                          @Query("page") int page,
                                                          @Query("per_page") int perPage,
                                                          @Query("collapsedThreads") boolean collapsedThreads,
                                                          @Query("collapsedThreadsExtended") boolean collapsedThreadsExtended);

    /**
     * Uses the same path as callTinNhanGroup plus a before query parameter holding a post id;
     * Retrofit drops it when idPost is null, which makes the request identical to
     * callTinNhanGroup.
     */
    @GET("api/v4/channels/{idChannel}/posts")
    ApiSingle<TinNhan> callTinNhanHoiThoai(@Path("idChannel") String idChannel,
                                                             @Query("page") int page,
                                                             @Query("per_page") int perPage,
                                                             @Query("collapsedThreads") boolean collapsedThreads,
                                                             @Query("collapsedThreadsExtended") boolean collapsedThreadsExtended,
                                                             @Query("before") String idPost);

    @POST("api/v4/posts")
    ApiSingle<Posts> sentMessage(@Body Posts posts);

    /**
     * This is a multipart request: each MultipartBody.Part in files is added as it is, and
     * channel_id becomes a form part named channel_id.
     */
    @Multipart
    @POST("api/v4/files")
    ApiSingle<LoadFile> loadAnh(@Part List<MultipartBody.Part> files,
                                                  @Part("channel_id") RequestBody channel_id);

    /**
     * The map is serialized by the configured converter as the request body, so its keys become
     * the body's field names.
     */
    @POST("api/v4/channels/members/me/view")
    ApiSingle<DataRecevied> readMessage(@Body Map<String, Object> objectMap);

    @GET("api/v4/users/me/teams/unread")
    ApiSingle<List<TinNhanChuaDoc>> getCountMessage(@Query("collapsedThreads") boolean collapsedThreads);

    @GET("api/v4/users/me/channels/{idChannel}/unread")
    ApiSingle<TinNhanChuaDoc> showTinNhanChuaDoc(@Path("idChannel") String idChannel);

    @GET("api/v4/users")
    ApiSingle<List<Member>> callMemberInChannel(@Query("in_channel") String channel_id);

    /**
     * Posts the list of user ids as a JSON array body and gets back a list of Member.
     */
    @POST("api/v4/users/status/ids")
    ApiSingle<List<Member>> getStatusOnline(@Body List<String> list);
}
