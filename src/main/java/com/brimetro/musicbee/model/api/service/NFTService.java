/*
 * Declares the Retrofit calls behind the home service list, NFT minting and digital albums; each
 * method returns an RxJava Observable, and its request runs only when that Observable is
 * subscribed. Minting has a visible chain: generateOrder posts the work's details with an encrypt
 * and secretKey pair, aliPay or wxPay then take an orderNo, and queryNFTOrderInfo checks that
 * orderNo by payType and platform. Album purchase has the same shape, except that aliPayNftAlbum
 * and wxPayNftAlbum take the album id and queryNFTCDOrderInfo does the check. Paths carry their
 * server prefix and resolve against the Retrofit base URL.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.home.bean.HomeNFTBean;
import com.brimetro.musicbee.ui.home.bean.NFTPicBean;
import com.brimetro.musicbee.ui.home_service.bean.HomeServiceListBean;
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumBean;
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumListBean;
import com.brimetro.musicbee.ui.nft.bean.BlockChainInfo;
import com.brimetro.musicbee.ui.nft.bean.NFTBlockchain;
import com.brimetro.musicbee.ui.nft.bean.NFTCDList;
import com.brimetro.musicbee.ui.nft.bean.NFTCDPlayerBean;
import com.brimetro.musicbee.ui.nft.bean.NFTPlayerInfo;
import com.brimetro.musicbee.ui.nft.bean.NFTPrivateKeyManagerBean;
import com.brimetro.musicbee.ui.nft.bean.NFTProductBean;
import com.brimetro.musicbee.ui.nft.bean.NFTTagBean;
import com.brimetro.musicbee.ui.nft.bean.NFTXiaDan;
import com.brimetro.musicbee.ui.nft.bean.PayBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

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

    //NFT 铸造：待铸造的作品
    @GET("nft-server/api/nft/posts/wait")
    Observable<BaseResponseBean<List<NFTProductBean.NFTProduct>>> getNftPostsWait();

    //铸造失败的作品
    @GET("nft-server/api/nft/posts/fail")
    Observable<BaseResponseBean<NFTProductBean>> getNftPostsFail(@Query("page") int page, @Query("pageSize") int pageSize);

    //铸造成功的作品
    @GET("nft-server/api/nft/posts/success")
    Observable<BaseResponseBean<NFTProductBean>> getNftPostsSuccess(@Query("page") int page, @Query("pageSize") int pageSize);

    //首页 NFT 作品
    @GET("nft-server/api/nft/posts/all")
    Observable<BaseResponseBean<PageInfo<HomeNFTBean>>> getNftPostsAll(@Query("page") int page, @Query("pageSize") int pageSize);

    //开通 NFT（密码经 AES 加密，随机密钥经 RSA 加密）
    @FormUrlEncoded
    @POST("nft-server/api/nft/apply")
    Observable<BaseResponseBean<Object>> nftApply(@Field("encrypt") String encrypt, @Field("type") String type,
                                                  @Field("secretKey") String secretKey);

    //可选的区块链
    @GET("nft-server/api/nft/blockchains")
    Observable<BaseResponseBean<List<NFTBlockchain>>> getBlockchains();

    //校验链上账户密码
    @FormUrlEncoded
    @POST("nft-server/api/nft/checkPassword")
    Observable<BaseResponseBean<Object>> ChexkPassword(@Field("blockchainIdentify") String blockchainIdentify,
                                                       @Field("password") String password,
                                                       @Field("platform") int platform,
                                                       @Field("secretKey") String secretKey);

    //私钥管理
    @GET("nft-server/api/nft/privateKeys")
    Observable<BaseResponseBean<ArrayList<NFTPrivateKeyManagerBean>>> privateKeyManager(@Query("password") String password);

    //铸造下单
    @FormUrlEncoded
    @POST("nft-server/api/nft/order/generate")
    Observable<BaseResponseBean<NFTXiaDan>> generateOrder(@Field("brief") String brief, @Field("nftName") String nftName,
                                                          @Field("platform") int platform, @Field("tags") String tags,
                                                          @Field("blockchainIdentify") String blockchainIdentify,
                                                          @Field("encrypt") String encrypt, @Field("permlink") String permlink,
                                                          @Field("secretKey") String secretKey);

    //支付宝支付铸造订单
    @FormUrlEncoded
    @POST("nft-server/api/nft/order/aliPay")
    Observable<BaseResponseBean<XiaDan>> aliPay(@Field("orderNo") String orderNo, @Field("platform") int platform);

    //微信支付铸造订单
    @FormUrlEncoded
    @POST("nft-server/api/nft/order/wxPay")
    Observable<BaseResponseBean<XiaDan>> wxPay(@Field("orderNo") String orderNo, @Field("platform") int platform);

    //查询铸造订单是否已支付
    @GET("nft-server/api/nft/order/query")
    Observable<BaseResponseBean<Object>> queryNFTOrderInfo(@Query("orderNo") String orderNo, @Query("payType") int payType,
                                                           @Query("platform") int platform);

    //NFT 作品类型
    @GET("nft-server/api/nft/types")
    Observable<BaseResponseBean<List<NFTTagBean>>> getNftType();

    //登记合作意向
    @FormUrlEncoded
    @POST("nft-server/api/nft/message")
    Observable<BaseResponseBean<Object>> addNftMessage(@Field("name") String name, @Field("type") String type,
                                                       @Field("typeName") String typeName, @Field("phone") String phone);

    //重新铸造
    @FormUrlEncoded
    @POST("nft-server/api/nft/posts/retry")
    Observable<BaseResponseBean<Object>> retryPosts(@Field("encrypt") String encrypt, @Field("permlink") String permlink,
                                                    @Field("platform") int platform, @Field("secretKey") String secretKey);

    //NFT 页面配图
    @GET("nft-server/api/nft/picUrl")
    Observable<BaseResponseBean<NFTPicBean>> getPicUrl();

    //数字专辑列表
    @GET("nft-server/api/nftCd/list")
    Observable<BaseResponseBean<NFTAlbumListBean>> getNftCdList(@Query("page") int page, @Query("pageSize") int pageSize);

    //数字专辑热门列表
    @GET("nft-server/api/nftCd/hotList")
    Observable<BaseResponseBean<NFTAlbumListBean>> getNftCdHotList(@Query("page") int page, @Query("pageSize") int pageSize);

    //数字专辑横幅
    @GET("nft-server/api/nftCd/banner")
    Observable<BaseResponseBean<List<NFTAlbumListBean.ListBean>>> getNftCdBanner();

    //数字专辑曲目
    @GET("nft-server/api/nftCd/musicList")
    Observable<BaseResponseBean<List<NFTAlbumBean>>> getNftMusicList(@Query("id") String id);

    //数字专辑详情
    @GET("nft-server/api/nftCd/detail")
    Observable<BaseResponseBean<NFTAlbumListBean.ListBean>> getNftCdById(@Query("id") String id);

    //支付宝购买数字专辑
    @FormUrlEncoded
    @POST("nft-server/api/nftCd/aliPay")
    Observable<BaseResponseBean<PayBean>> aliPayNftAlbum(@Field("id") String id, @Field("platform") int platform);

    //微信购买数字专辑
    @FormUrlEncoded
    @POST("nft-server/api/nftCd/wxPay")
    Observable<BaseResponseBean<PayBean>> wxPayNftAlbum(@Field("id") String id, @Field("platform") int platform);

    //查询数字专辑订单是否已支付
    @GET("nft-server/api/nftCd/order/query")
    Observable<BaseResponseBean<Object>> queryNFTCDOrderInfo(@Query("orderNo") String orderNo, @Query("payType") int payType,
                                                             @Query("platform") int platform);

    //数字专辑播放信息
    @GET("nft-server/api/nftCd/playInfo")
    Observable<BaseResponseBean<NFTCDPlayerBean>> getNftPlayInfo(@Query("id") String id);

    //可铸造数字专辑的区块链
    @GET("nft-server/api/nftCd/blockchains")
    Observable<BaseResponseBean<List<BlockChainInfo>>> getBlockchainInfo();

    //某条链上可购买的数字专辑
    @GET("nft-server/api/nftCd/buyList")
    Observable<BaseResponseBean<NFTCDList>> getNFTCDBuyList(@Query("blockchainIdentify") String blockchainIdentify,
                                                            @Query("page") int page, @Query("pageSize") int pageSize);

    //数字专辑铸造详情
    @GET("nft-server/api/nftCd/castInfo")
    Observable<BaseResponseBean<NFTPlayerInfo>> getNftInfoDeatils(@Query("castId") String castId);
}
