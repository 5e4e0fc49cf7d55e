package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.home.bean.HomeNFTBean;
import com.brimetro.musicbee.ui.home.bean.NFTPicBean;
import com.brimetro.musicbee.ui.home_service.bean.HomeServiceListBean;
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumBean;
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumListBean;
import com.brimetro.musicbee.ui.nft.bean.NFTBlockchain;
import com.brimetro.musicbee.ui.nft.bean.NFTCDPlayerBean;
import com.brimetro.musicbee.ui.nft.bean.NFTPrivateKeyManagerBean;
import com.brimetro.musicbee.ui.nft.bean.NFTProductBean;
import com.brimetro.musicbee.ui.nft.bean.NFTTagBean;
import com.brimetro.musicbee.ui.nft.bean.NFTXiaDan;
import com.brimetro.musicbee.ui.nft.bean.PayBean;

import java.util.ArrayList;
import java.util.List;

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

    //NFT：开通（加密后的密码、类型、加密后的随机密钥）
    @POST("index-server/api/nft/apply")
    Observable<BaseResponseBean<Object>> nftApply(@Query("encrypt") String encrypt, @Query("type") String type, @Query("secretKey") String secretKey);

    //NFT：可选的区块链
    @GET("index-server/api/nft/blockchains")
    Observable<BaseResponseBean<List<NFTBlockchain>>> getBlockchains();

    //NFT：校验密码
    @POST("index-server/api/nft/checkPassword")
    Observable<BaseResponseBean<Object>> ChexkPassword(@Query("blockchainIdentify") String blockchainIdentify, @Query("encrypt") String password,
                                                       @Query("platform") int platform, @Query("secretKey") String secretKey);

    //NFT：私钥管理
    @GET("index-server/api/nft/privateKeys")
    Observable<BaseResponseBean<ArrayList<NFTPrivateKeyManagerBean>>> privateKeyManager(@Query("password") String password);

    //NFT：铸造中的作品
    @GET("index-server/api/nft/posts/wait")
    Observable<BaseResponseBean<List<NFTProductBean.NFTProduct>>> getNftPostsWait();

    //NFT：铸造成功的作品
    @GET("index-server/api/nft/posts/success")
    Observable<BaseResponseBean<NFTProductBean>> getNftPostsSuccess(@Query("page") int page, @Query("pageSize") int pageSize);

    //NFT：铸造失败的作品
    @GET("index-server/api/nft/posts/fail")
    Observable<BaseResponseBean<NFTProductBean>> getNftPostsFail(@Query("page") int page, @Query("pageSize") int pageSize);

    //NFT：首页全部作品
    @GET("index-server/api/nft/posts/all")
    Observable<BaseResponseBean<PageInfo<HomeNFTBean>>> getNftPostsAll(@Query("page") int page, @Query("pageSize") int pageSize);

    //NFT：重新铸造
    @POST("index-server/api/nft/posts/retry")
    Observable<BaseResponseBean<Object>> retryPosts(@Query("encrypt") String encrypt, @Query("permlink") String permlink,
                                                   @Query("platform") int platform, @Query("secretKey") String secretKey);

    //NFT：铸造下单
    @POST("index-server/api/nft/order")
    Observable<BaseResponseBean<NFTXiaDan>> generateOrder(@Query("brief") String brief, @Query("nftName") String nftName,
                                                          @Query("platform") int platform, @Query("tags") String tags,
                                                          @Query("blockchainIdentify") String blockchainIdentify, @Query("encrypt") String encrypt,
                                                          @Query("permlink") String permlink, @Query("secretKey") String secretKey);

    //NFT：铸造订单支付宝支付
    @POST("index-server/api/nft/order/aliPay")
    Observable<BaseResponseBean<XiaDan>> aliPay(@Query("orderNo") String orderNo, @Query("platform") int platform);

    //NFT：铸造订单微信支付
    @POST("index-server/api/nft/order/wxPay")
    Observable<BaseResponseBean<XiaDan>> wxPay(@Query("orderNo") String orderNo, @Query("platform") int platform);

    //NFT：查询铸造订单
    @GET("index-server/api/nft/order/query")
    Observable<BaseResponseBean<Object>> queryNFTOrderInfo(@Query("orderNo") String orderNo, @Query("payType") int payType, @Query("platform") int platform);

    //NFT：标签
    @GET("index-server/api/nft/types")
    Observable<BaseResponseBean<List<NFTTagBean>>> getNftType();

    //NFT：首页图片
    @GET("index-server/api/nft/pic")
    Observable<BaseResponseBean<NFTPicBean>> getPicUrl();

    //NFT：铸造服务留言
    @POST("index-server/api/nft/message")
    Observable<BaseResponseBean<Object>> addNftMessage(@Query("name") String name, @Query("type") String type,
                                                      @Query("typeName") String typeName, @Query("phone") String phone);

    //NFT 专辑：列表
    @GET("index-server/api/nftCd/list")
    Observable<BaseResponseBean<NFTAlbumListBean>> getNftCdList(@Query("page") int page, @Query("pageSize") int pageSize);

    //NFT 专辑：热门
    @GET("index-server/api/nftCd/hotList")
    Observable<BaseResponseBean<NFTAlbumListBean>> getNftCdHotList(@Query("page") int page, @Query("pageSize") int pageSize);

    //NFT 专辑：轮播
    @GET("index-server/api/nftCd/banner")
    Observable<BaseResponseBean<List<NFTAlbumListBean.ListBean>>> getNftCdBanner();

    //NFT 专辑：详情
    @GET("index-server/api/nftCd/detail")
    Observable<BaseResponseBean<NFTAlbumListBean.ListBean>> getNftCdById(@Query("id") String id);

    //NFT 专辑：曲目
    @GET("index-server/api/nftCd/musicList")
    Observable<BaseResponseBean<List<NFTAlbumBean>>> getNftMusicList(@Query("id") String id);

    //NFT 专辑：播放信息
    @GET("index-server/api/nftCd/playInfo")
    Observable<BaseResponseBean<NFTCDPlayerBean>> getNftPlayInfo(@Query("id") String id);

    //NFT 专辑：支付宝支付
    @POST("index-server/api/nftCd/aliPay")
    Observable<BaseResponseBean<PayBean>> aliPayNftAlbum(@Query("id") String id, @Query("platform") int platform);

    //NFT 专辑：微信支付
    @POST("index-server/api/nftCd/wxPay")
    Observable<BaseResponseBean<PayBean>> wxPayNftAlbum(@Query("id") String id, @Query("platform") int platform);

    //NFT 专辑：查询订单
    @GET("index-server/api/nftCd/order/query")
    Observable<BaseResponseBean<Object>> queryNFTCDOrderInfo(@Query("orderNo") String orderNo, @Query("payType") int payType, @Query("platform") int platform);
}
