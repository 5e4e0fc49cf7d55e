package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.ui.home_service.bean.HomeServiceListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getServiceInfoList always sends all three ints. addServiceApply is a POST whose brief and
 * serviceName travel in the URL query string, not a form body, and a null value is left out.
 */
public interface NFTService {

    /**
     * 获取首页服务列表
     *
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    @GET("index-server/api/data/getServiceInfoList")
    Observable<BaseResponseBean<PageInfo<HomeServiceListBean>>> getServiceInfoList(
            @Query("type") int type,
            @Query("page") int page,
            @Query("pageSize") int pageSize);


    //发布申请
    @POST("user-server/api/InterfaceMigration/addServiceApply")
    Observable<BaseResponseBean<Object>> addServiceApply(@Query("brief") String brief, @Query("serviceName") String serviceName);
}
