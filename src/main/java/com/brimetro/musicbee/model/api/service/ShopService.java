package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.bean.AddBankBean;
import com.brimetro.musicbee.model.bean.AmountInfoBean;
import com.brimetro.musicbee.model.bean.BankListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.CertificateBean;
import com.brimetro.musicbee.model.bean.ContractDataBean;
import com.brimetro.musicbee.model.bean.MarketBanner;
import com.brimetro.musicbee.model.bean.ShardBean;
import com.brimetro.musicbee.model.bean.WithdrawalInfoBean;
import com.brimetro.musicbee.model.fdd.FaDaDa;
import com.brimetro.musicbee.model.market.AccountSimpleDetailBean;
import com.brimetro.musicbee.model.market.AddTabListBean;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.model.market.BiaoQian;
import com.brimetro.musicbee.model.market.BuyAddress;
import com.brimetro.musicbee.model.market.BuyPageInfo;
import com.brimetro.musicbee.model.market.BuyPendingBean;
import com.brimetro.musicbee.model.market.BuySaleNum;
import com.brimetro.musicbee.model.market.ContractManageBean;
import com.brimetro.musicbee.model.market.ContractTemplateBean;
import com.brimetro.musicbee.model.market.CopyRightGoodsBean;
import com.brimetro.musicbee.model.market.CopyRightOrderBean;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.model.market.ExistingBean;
import com.brimetro.musicbee.model.market.FollowListBean;
import com.brimetro.musicbee.model.market.IncomeStatisticsBean;
import com.brimetro.musicbee.model.market.Invoice;
import com.brimetro.musicbee.model.market.LocalOrderDto;
import com.brimetro.musicbee.model.market.LongPic;
import com.brimetro.musicbee.model.market.MusicPlayBackBean;
import com.brimetro.musicbee.model.market.MyShareBean;
import com.brimetro.musicbee.model.market.OrderDetailBean;
import com.brimetro.musicbee.model.market.OrderInfo;
import com.brimetro.musicbee.model.market.PersonalCenterBean;
import com.brimetro.musicbee.model.market.QueryAccountVisitRecordBean;
import com.brimetro.musicbee.model.market.QueryRedBotBean;
import com.brimetro.musicbee.model.market.SaleBuyState;
import com.brimetro.musicbee.model.market.SaleInfo;
import com.brimetro.musicbee.model.market.SaleUploadInfo;
import com.brimetro.musicbee.model.market.Shop2;
import com.brimetro.musicbee.model.market.ShopList;
import com.brimetro.musicbee.model.market.SupplementBean;
import com.brimetro.musicbee.model.market.UploadSellBean;
import com.brimetro.musicbee.model.market.WorkManagementBean;
import com.brimetro.musicbee.model.market.WorkStatisticsBean;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.activity.shop.bean.AccountBindingBankListBean;
import com.brimetro.musicbee.ui.activity.shop.bean.BindingBankBean;
import com.brimetro.musicbee.ui.activity.shop.bean.BindingBankPhoneCodeBean;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomContractSignBean;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomOrderBean;
import com.brimetro.musicbee.ui.activity.shop.bean.DraftBean;
import com.brimetro.musicbee.ui.activity.shop.bean.OrderQueryBean;
import com.brimetro.musicbee.ui.activity.shop.bean.PayType;
import com.brimetro.musicbee.ui.activity.shop.bean.QueryBankNameBean;
import com.brimetro.musicbee.ui.activity.shop.bean.UpTransactionBean;
import com.brimetro.musicbee.ui.activity.shop.bean.ZhongJinOrderBean;
import com.brimetro.musicbee.ui.home.bean.MarketAreaSBean;
import com.brimetro.musicbee.ui.home.bean.MarketSearchRecomendBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit rejects a method that lacks an HTTP annotation, or that has a parameter without a
 * Retrofit annotation, when that method is first used, so every new entry needs both. Several
 * names are overloaded: getOrderBySale, removeMallGoods, confirmNotSell, getShareInfo and
 * generateLocalOrder. Java chooses among them by the argument types at the call site, so the types
 * alone decide which path is hit. An int query argument is always written to the URL, even when it
 * is 0, while a String query argument passed as null is left out entirely.
 */
public interface ShopService {
    /**
     * 交易市场专区banner
     *
     * @return
     */
    @GET("api/buyer/getBannerInfo")
    Observable<BaseResponseBean<List<MarketBanner>>> getMarketBanner();


    /**
     * 交易市场筛选框 标签
     */

    @GET("mall-server/api/goods/getLableSelect")
    Observable<BaseResponseBean<List<BiaoQian>>> getMarketBiaoQian();


    /**
     * 交易市场-乐谱列表查询接口
     */

    @GET("mall-server/api/goodsNew/queryOnOfferGoods")
    Observable<BaseResponseBean<ShopList>> getShop(@Query("bannerTags") String bannerTags,
                                                   @Query("orderType") int orderType,
                                                   @Query("page") int page,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("search") String search,
                                                   @Query("filterTags") String filterTags,
                                                   @Query("selltoFlag") int selltoFlag);


    /**
     * 交易市场【乐谱详情】
     */

    @GET("api/seller/getOnSellDemoByGoodsId")
    Observable<BaseResponseBean<Shop2>> getShopInfoById(@Query("goodsId") int id);

    /**
     * 商品评分
     *
     * @param musicId
     * @return
     */

    @GET("mall-server/api/goodsNew/getMusicalScore")
    Observable<BaseResponseBean<Object>> getMusicalScore(@Query("goodsId") int musicId);


    /**
     * 【用户中心】 我购买的音乐
     *
     * @param pageSize
     * @param page
     * @param state
     * @return
     */
    @GET("user-server/api/orderNew/getMyMusicOrder")
    Observable<BaseResponseBean<BuyPendingBean>> getMyMusicOrder(@Query("state") int state, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 【用户中心】 我销售的音乐
     *
     * @param pageSize
     * @param page
     * @param type
     * @return
     */
    @GET("user-server/api/musicNew/getMySellMusic")
    Observable<BaseResponseBean<AllSalesBean>> getMySellMusic(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 【用户中心】 上传销售
     *
     * @return
     */
    @POST("user-server/api/music/uploadSell")
    Observable<BaseResponseBean<Object>> getUploadSell(@Body UploadSellBean bean);

    /**
     *
     * 【用户中心_版权交易】【我的转让】查询音乐转让信息
     *
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    @GET("user-server/api/copyright/transaction/user/list")
    Observable<BaseResponseBean<EmpowerBean>> queryTransaction(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     *
     * 【用户中心_版权交易】查询版权订单列表
     *
     */

    @GET("user-server/api/copyright/transaction/user/copyrightOrderList")
    Observable<BaseResponseBean<CopyRightOrderBean>> getCopyRightOrderList(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);



    /**
     * 【用户中心】 保全证书查询发送
     *
     * @return
     */
    @GET("user-server/api/musicNew/queryDepositoryData")
    Observable<BaseResponseBean<CertificateBean>> queryDepositoryData(@Query("confType") int confType, @Query("musicId") int musicId);

    /**
     * 【用户中心】 作品管理查询接口
     *
     * @return
     */
    @GET("user-server/api/musicNew/queryMusicListOrLyric")
    Observable<BaseResponseBean<WorkManagementBean>> queryMusicListOrLyric(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 【用户中心】 合同管理查询
     *
     * @return
     */
    @GET("user-server/api/musicNew/queryAccountContractManagement")
    Observable<BaseResponseBean<List<ContractManageBean>>> queryAccountContractManagement(@Query("status") int status, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 【用户中心】 获取音乐/歌词盒子
     *
     * @return
     */
    @GET("user-server/api/account/details/queryMusicListOrLyric")
    Observable<BaseResponseBean<WorkManagementBean>> queryMusicOrLyric(@Query("account") String account, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 【用户中心】 获取作品统计
     *
     * @return
     */
    @GET("user-server/api/musicNew/queryAccountOpusStatistics")
    Observable<BaseResponseBean<WorkStatisticsBean>> queryAccountOpusStatistics();

    /**
     * 【用户中心】 获取个人信息
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountAllDetail")
    Observable<BaseResponseBean<PersonalCenterBean>> queryAccountAllDetail();

    /**
     * 音乐内容详情统计
     *
     * @return
     */
    @GET("user-server/api/copyright/transaction/user/musicPlayback")
    Observable<BaseResponseBean<MusicPlayBackBean>> musicPlayback(@Query("musicId") int id);

    /**
     * 收益统计-查询主页数据
     */
    @GET("user-server/api/copyright/transaction/user/lncomeStatistics")
    Observable<BaseResponseBean<IncomeStatisticsBean>> lnComeStatistics();

    /**
     * 收益统计-收益列表查询
     */
    @GET("user-server/api/copyright/transaction/user/lncomeStatisticsList")
    Observable<BaseResponseBean<List<IncomeStatisticsBean>>> lncomeStatisticsList();


    /**
     * 【用户中心】 删除歌词草稿
     *
     * @return
     */
    @GET("user-server/api/musicNew/lyricDraftDelete")
    Observable<BaseResponseBean<Object>> lyricDraftDelete(@Query("id") int id);

    /**
     * 【用户中心】 我的草稿（歌词列表）
     *
     * @return
     */
    @GET("user-server/api/musicNew/lyricDraftPage")
    Observable<BaseResponseBean<DraftBean>> lyricDraftPage(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 【用户中心】 删除音乐草稿
     *
     * @return
     */
    @GET("user-server/api/musicNew/musicDraftDelete")
    Observable<BaseResponseBean<Object>> musicDraftDelete(@Query("id") int id);

    /**
     * 【用户中心】 我的草稿（音乐列表）
     *
     * @return
     */
    @GET("user-server/api/musicNew/musicDraftPage")
    Observable<BaseResponseBean<DraftBean>> musicDraftPage(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 【用户中心】 查询是否出现红点
     *
     * @return
     */
    @GET("user-server/api/musicNew/queryRedDot")
    Observable<BaseResponseBean<QueryRedBotBean>> queryRedDot();

    /**
     * 【用户中心】通过音乐创建草稿
     *
     * @return
     */
    @POST("user-server/api/musicNew/musicDraft")
    Observable<BaseResponseBean<Object>> musicDraft(@Body ExistingBean bean);

    /**
     * 【用户中心】通过歌词创建草稿
     *
     * @return
     */
    @POST("user-server/api/musicNew/lyricDraft")
    Observable<BaseResponseBean<Object>> lyricDraft(@Body ExistingBean bean);

    /**
     * 【用户中心】 查询账户浏览记录
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountVisitRecord")
    Observable<BaseResponseBean<QueryAccountVisitRecordBean>> queryAccountVisitRecord(@Query("account") String account, @Query("page") int page, @Query("pageSize") int PageSize);

    /**
     * 【用户中心】 插入账户关注、取关
     *
     * @return
     */
    @GET("user-server/api/account/details/accountFollowPerson")
    Observable<BaseResponseBean<Object>> accountFollowPerson(@Query("followAccount") String followAccount, @Query("followType") int followType);

    /**
     * 【用户中心】 查询账户关注列表
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountFollowList")
    Observable<BaseResponseBean<List<FollowListBean>>> queryAccountFollowList(@Query("account") String account, @Query("page") int page, @Query("pageSize") int PageSize);

    /**
     * 【用户中心】 查询账户转发数据
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountForward")
    Observable<BaseResponseBean<MyShareBean>> queryAccountForward(@Query("account") String account, @Query("page") int page, @Query("pageSize") int PageSize);


    /**
     * 【用户中心】 查询账户简要信息
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountSimpleDetail")
    Observable<BaseResponseBean<AccountSimpleDetailBean>> queryAccountSimpleDetail(@Query("account") String account);

    /**
     * 【用户中心】 查询当前账户和其他账户是否存在关注关系
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountFollowStatus")
    Observable<BaseResponseBean<Object>> queryAccountFollowStatus(@Query("tagAccount") String tagAccount);


    /**
     * 【用户中心】 根据类型查询标签
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountTagByType")
    Observable<BaseResponseBean<List<AddTabListBean>>> queryAccountTagByType(@Query("type") int type);

    /**
     * 【用户中心】 删除标签
     *
     * @return
     */
    @GET("user-server/api/account/details/deleteAccountTag")
    Observable<BaseResponseBean<Object>> deleteAccountTag(@Query("id") int id);


    /**
     * 【用户中心】 新增标签
     *
     * @return
     */
    @GET("user-server/api/account/details/addAccountTag")
    Observable<BaseResponseBean<Object>> addAccountTag(@Query("tagName") String tagName, @Query("type") int type);


    /**
     * 【用户中心】 查询关注用户列表
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountFansFollowList")
    Observable<BaseResponseBean<List<FollowListBean>>> queryAccountFansFollowList(@Query("account") String account, @Query("page") int page, @Query("pageSize") int PageSize);


    /**
     * 【用户中心】 查询账户的查看、转发、分享次数
     *
     * @return
     */
    @GET("user-server/api/account/details/queryAccountNumber")
    Observable<BaseResponseBean<Object>> queryAccountNumber(@Query("account") String account, @Query("todayFlag") boolean index, @Query("type") int PageSize);


    /**
     * 【用户中心】 插入账户转发记录
     *
     * @return
     */
    @GET("user-server/api/account/details/insertAccountForwardRecord")
    Observable<BaseResponseBean<Object>> insertAccountForwardRecord(@Query("forwardAccount") String account, @Query("forwardWorksName") String index);

    /**
     * 【用户中心】 插入账户访问记录
     *
     * @return
     */
    @GET("user-server/api/account/details/insertAccountVisitRecord")
    Observable<BaseResponseBean<Object>> insertAccountVisitRecord(@Query("visitAccount") String account);

    /**
     * 【用户中心】上传歌词
     *
     * @return
     */
    @POST("user-server/api/musicNew/uploadLyric")
    Observable<BaseResponseBean<Object>> getUpLyric(@Body ExistingBean bean);

    /**
     * 【用户中心】 修改价格
     *
     * @return
     */
    @POST("user-server/api/musicNew/updatePrice")
    Observable<BaseResponseBean<Object>> updatePrice(@Query("goodsId") int goodsId, @Query("price") String price);


    /**
     * 【用户中心】 上架商品
     *
     * @return
     */
    @POST("user-server/api/musicNew/addMallGoods")
    Observable<BaseResponseBean<Object>> addMallGoods(@Body SaleUploadInfo bean);

    /**
     * 【用户中心】 下架商品
     *
     * @return
     */
    @POST("user-server/api/musicNew/removeMallGoods")
    Observable<BaseResponseBean<Object>> removeMallGoods(@Query("goodsId") int goodsId);

    /**
     * 【用户中心】 更新商品
     *
     * @return
     */
    @POST("api/seller/updateMallGoods")
    Observable<BaseResponseBean<Object>> updateMallGoods(@Body SaleUploadInfo bean);

    /**
     * 【用户中心】上传音乐
     *
     * @return
     */
    @POST("user-server/api/musicNew/uploadMusic")
    Observable<BaseResponseBean<Object>> uploadMusic(@Body ExistingBean bean);

    /**
     * 【用户中心】更新红点类型
     *
     * @return
     */
    @GET("user-server/api/musicNew/updateRedDot")
    Observable<BaseResponseBean<Object>> updateRedDot(@Query("type") int type);

    /**
     * 【用户中心】新建音乐作品发送
     *
     * @return
     */
    @POST("user-server/api/sellerNew/uploadSell")
    Observable<BaseResponseBean<String>> uploadSell(@Body UploadSellBean bean);


    /**
     * 【用户中心】 上架补充信息
     *
     * @return
     */
    @POST("user-server/api/sellerNew/supplement")
    Observable<BaseResponseBean<Object>> supplement(@Body SupplementBean bean);


    /**
     * 【用户中心】 根据音乐id查询在售信息
     *
     * @return
     */
    @GET("api/seller/getOnSellDemoByMusicId")
    Observable<BaseResponseBean<Shop2>> getOnSellDemoByMusicId(@Query("musicId") int musicId);

    /**
     * 【用户中心】 查询在售信息
     *
     * @return
     */
    @GET("api/seller/getOnSellDemo")
    Observable<BaseResponseBean<SaleBuyState>> getOrderBySale(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * 【用户中心】 查询销售信息
     *
     * @return
     */
    @GET("api/seller/getSellDemo")
    Observable<BaseResponseBean<SaleBuyState>> getOrderBySale(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 【用户中心】 查询指定账户的销售信息
     *
     * @return
     */
    @GET("user-server/api/seller/getSellDemo")
    Observable<BaseResponseBean<SaleBuyState>> getOrderBySale(@Query("page") int page, @Query("pageSize") int pageSize, @Query("account") String account);


    /**
     * 【用户中心】查询购买记录
     */
    @GET("api/order/getMyBuyInfo")
    Observable<BaseResponseBean<SaleBuyState>> getOrderByBuy(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);


    /**
     * 【用户中心】用户发票信息
     *
     * @return
     */
    @GET("api/seller/getInvoiceInfo")
    Observable<BaseResponseBean<Invoice>> getInvoiceInfo(@Query("dealInvoiceFlag") int dealInvoiceFlag);


    /**
     * 【用户中心】销售购买人数，销售件数（已经上架的音乐作品）
     *
     * @return
     */
    @GET("api/order/getOwnMallInfo")
    Observable<BaseResponseBean<BuySaleNum>> getBuySaleNum();


    /**
     * 【用户中心】 获取银行卡列表
     *
     * @return
     */
    @GET("api/seller/getBankCardList")
    Observable<BaseResponseBean<List<BankListBean>>> getBankCardList();


    /**
     * 【用户中心】 节点调用 获取签名
     *
     * @return
     */


    @GET("api/cfca/customContractSign")
    Observable<BaseResponseBean<CustomContractSignBean>> customContractSign(@Query("goodsId") int goodsId, @Query("type") int type);

    /**
     * 【用户中心】 获取合同数据
     *
     * @return
     */
    @GET("api/contract/getContractData")
    Observable<BaseResponseBean<ContractDataBean>> getContractData(@Query("goodsId") int goodsId);


    /**
     * 【用户中心】 普通用户 节点调用 获取签名
     *
     * @return
     */
    @GET("user-server/api/orderNew/buyerSign")
    Observable<BaseResponseBean<CustomContractSignBean>> buyerSign(@Query("goodsId") int goodsId);


    /**
     * 【用户中心】 中金 转让合同 签名
     *
     * @return
     */
    @GET("cicc-server/api/copyright/transaction/cicc/transactionContractSignAccount")
    Observable<BaseResponseBean<CustomContractSignBean>> transactionContractSignAccount(@Query("id") int id);

    /**
     * 【用户中心】  中金 授权协议 签名
     *
     * @return
     */
    @GET("cicc-server/api/copyright/transaction/cicc/authorizationContractSignAccount")
    Observable<BaseResponseBean<CustomContractSignBean>> authorizationContractSignAccount(@Query("id") int id);

    /**
     * 【用户中心】 卖家 节点调用 获取签名
     *
     * @return
     */
    @GET("user-server/api/orderNew/sellerSign")
    Observable<BaseResponseBean<CustomContractSignBean>> sellerSign(@Query("orderId") int orderId, @Query("goodsId") int goodsId);


    /**
     * 【用户中心】订单查询
     *
     * @return
     */
    @POST("mall-server/api/mallNew/getOrderDetails")
    Observable<BaseResponseBean<OrderDetailBean>> getOrderDetails(@Query("orderNo") String orderNo);


    /**
     * 【用户中心】取消订单
     *
     * @return
     */
    @POST("user-server/api/orderNew/cancelOrder")
    Observable<BaseResponseBean<Object>> cancelOrder(@Query("orderNo") String orderNo);


    /**
     * 【用户中心】读取并上传乐谱文件
     *
     * @return
     */
    @POST("user-server/api/orderNew/commitOptionPackage")
    Observable<BaseResponseBean<Object>> commitOptionPackage(@Query("goodsId") int orderNo, @Query("optionalPackageUrl") String optionalPackageUrl);

    /**
     * 【用户中心】 验卡
     *
     * @return
     */
    @POST("cicc-server/api/certification/bindingBankPhoneCodeAndRealName")
    Observable<BaseResponseBean<Object>> bindingBankPhoneCodeAndRealName(@Body BindingBankPhoneCodeBean bean);

    /**
     * 【用户中心】 绑定用户银行卡信息
     *
     * @return
     */
    @POST("cicc-server/api/certification/bindingBankOpenAccountAndRealName")
    Observable<BaseResponseBean<Object>> bindingBankOpenAccountAndRealName(@Body BindingBankBean bean);


    /**
     * 【用户中心】 根据银行卡号查找银行名称
     *
     * @return
     */
    @GET("cicc-server/api/certification/queryBankName")
    Observable<BaseResponseBean<QueryBankNameBean>> queryBankName(@Query("bankCode") String bankCode);

    /**
     * 【用户中心】 查询绑卡信息
     *
     * @return
     */
    @POST("cicc-server/api/certification/queryAccountBindingBankList")
    Observable<BaseResponseBean<List<AccountBindingBankListBean>>> queryAccountBindingBankList();


    /**
     * 【用户中心】读取乐谱文件  未通过修改后再次上传
     *
     * @return
     */
    @POST("api/buyer/noPassPackage")
    Observable<BaseResponseBean<Object>> noPassPackage(@Query("orderNo") String orderNo);

    /**
     * 【用户中心】新增银行卡
     *
     * @return
     */
    @POST("api/seller/bindBankCard")
    Observable<BaseResponseBean<Object>> bindBankCard(@Body AddBankBean bean);

    /**
     * 【用户中心】删除银行卡
     *
     * @return
     */
    @POST("api/seller/removeBankCard")
    Observable<BaseResponseBean<Object>> removeBankCard(@Query("id") String id);

    /**
     * 【用户中心】 中金 解绑银行卡
     *
     * @return
     */
    @GET("cicc-server/api/certification/unBindingBankCard")
    Observable<BaseResponseBean<Object>> unBindingBankCard(@Query("bankCode") String bankCode);

    /**
     * Posts orderNo and type as URL query values with no request body, so type=0 is still sent
     * when a caller passes zero. The reply is parsed into ZhongJinOrderBean, the same type
     * returned by the mall-server wxCreateOrder, unionCreateOrder and aliCreateOrder calls further
     * down. A caller can therefore handle all of these replies with one result path.
     */
    @POST("cicc-server/api/copyright/transaction/cicc/copyrightPay")
    Observable<BaseResponseBean<ZhongJinOrderBean>> copyrightPay(@Query("orderNo") String orderNo, @Query("type") int type);

    /**
     * 【用户中心】 中金 查询金额信息
     *
     * @return
     */
    @GET("cicc-server/api/cicc/getAmountInfo")
    Observable<BaseResponseBean<AmountInfoBean>> getAmountInfo();

    /**
     * 【用户中心】 我的收益
     *
     * @return
     */
    @GET("cicc-server/api/cicc/getBillInfo")
    Observable<BaseResponseBean<WithdrawalInfoBean>> getBillInfo(@Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 【用户中心】 手刻  下单
     *
     * @param orderNo
     * @param platform
     * @param totalFee
     * @return
     */
    @POST("api/manualOrder/createManualOrder")
    Observable<BaseResponseBean<Object>> createManualOrder(@Query("goodsId") String orderNo,
                                                           @Query("platform") int platform,
                                                           @Query("totalFee") String totalFee);

    /**
     * 【用户中心】 手刻  获取订单列表
     *
     * @return
     */
    @GET("api/manualOrder/getRgdInfo")
    Observable<BaseResponseBean<CustomOrderBean>> getRgdInfo(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 【用户中心】 订单支付状态
     *
     * @return
     */
    @GET("cicc-server/api/getCiccPayInfo")
    Observable<BaseResponseBean<Object>> getPayState(@Query("orderNo") String orderNo);

    /**
     * 【用户中心】 查询是否设置中金密码  货币付费
     *
     * @return
     */
    @GET("cicc-server/api/cicc/getPayTypeInfo")
    Observable<BaseResponseBean<PayType>> getPayTypeInfoCicc();

    /**
     * 【用户中心】 查询支付方式信息
     *
     * @return
     */
    @GET("api/pay/getPayTypeInfo")
    Observable<BaseResponseBean<PayType>> getPayTypeInfo();

    /**
     * 【用户中心】 验证货币支付
     *
     * @return
     */
    @POST("api/pay/walletPay")
    Observable<BaseResponseBean<Object>> walletPay(@Query("orderNo") String orderNo,
                                                   @Query("passward") String passward,
                                                   @Query("platform") int platform);

    /**
     * 【用户中心】 生成本地订单
     *
     * @return
     */
    @POST("mall-server/api/mallNew/generateLocalOrder")
    Observable<BaseResponseBean<String>> generateLocalOrder(@Body LocalOrderDto bean);

    /**
     * 【用户中心】 获取认证信息
     *
     * @return
     */
    @GET("api/fdd/getCertInfo")
    Observable<BaseResponseBean<FaDaDa>> getCertInfo();

    /**
     * 【用户中心】 获取认证地址
     *
     * @return
     */
    @GET("api/fdd/getVerifyUrl")
    Observable<BaseResponseBean<String>> getVerifyUrl();

    /**
     * 【用户中心】 买家签名
     *
     * @return
     */
    @GET("api/fdd/buyerFddSign")
    Observable<BaseResponseBean<String>> buyerFddSign(@Query("goodsId") int goodsId);

    /**
     * 【用户中心】 卖家签名
     *
     * @return
     */
    @GET("api/fdd/sellerFddSign")
    Observable<BaseResponseBean<String>> sellerFddSign(@Query("goodsId") int goodsId);

    /**
     * 【用户中心】 日活干预
     *
     * @return
     */
    @GET("")
    Observable<BaseResponseBean<Object>> getJy();


    /**
     * 【用户中心】 日活干预
     *
     * @return
     */
    @GET("")
    Observable<BaseResponseBean<Object>> getQs();


    /**
     * 查询订单详情
     *
     * @return
     */
    @GET("api/order/queryOrder")
    Observable<BaseResponseBean<OrderInfo>> queryOrder(@Query("orderNo") String orderNo);


    /**
     * 操作提醒发货验证票
     *
     * @return
     */
    @POST("api/msg/remindSeller")
    Observable<BaseResponseBean<Object>> remindSeller(@Query("orderNo") String orderNo);


    /**
     * 添加收货地址
     *
     * @return
     */
    @POST("api/buyer/addShippingAddress")
    Observable<BaseResponseBean<BuyAddress>> addShippingAddress(@Query("account") String account,
                                                                @Query("consignee") String consignee,
                                                                @Query("phone") String phone,
                                                                @Query("area") String area,
                                                                @Query("detailAddress") String detailAddress,
                                                                @Query("id") String id,
                                                                @Query("defaultFlag") int defaultFlag);


    /**
     * 添加收藏
     *
     * @return
     */
    @POST("api/buyer/addCollection")
    Observable<BaseResponseBean<Object>> addCollection(@Query("goodsId") int id);


    /**
     * 发送消息
     *
     * @return
     */
    @POST("api/msg/addMsg")
    Observable<BaseResponseBean<Object>> addMsg(@Query("content") String invoiceKey, @Query("contract") String flaw, @Query("pictureUrl") String id);


    /**
     * 验收订单文件包
     *
     * @return
     */
    @POST("user-server/api/orderNew/acceptancePackage")
    Observable<BaseResponseBean<Object>> acceptancePackage(@Query("orderNo") String orderNo, @Query("state") int state);


    /**
     * 【用户中心】 确认购买
     *
     * @return
     */
    @POST("api/pay/walletOrder")
    Observable<BaseResponseBean<XiaDan>> walletOrder(@Query("addressId") int addressId,
                                                     @Query("goodsId") int goodsId,
                                                     @Query("email") String email,
                                                     @Query("platform") int platform,
                                                     @Query("totalFee") String totalFee,
                                                     @Query("invoiceInfo") String invoiceInfo,
                                                     @Query("optionalPackage") String optionalPackage,
                                                     @Query("invoiceFlag") int invoiceFlag);

    /**
     * 【用户中心】 微信支付下单
     *
     * @return
     */


    @POST("api/pay/wxPay")
    Observable<BaseResponseBean<XiaDan>> wxPay(@Query("addressId") int addressId,
                                               @Query("goodsId") int goodsId,
                                               @Query("email") String email,
                                               @Query("platform") int platform,
                                               @Query("totalFee") String totalFee,
                                               @Query("invoiceInfo") String invoiceInfo,
                                               @Query("optionalPackage") String optionalPackage,
                                               @Query("invoiceFlag") int invoiceFlag);


    /**
     * Arguments map to URL keys by annotation, not by their Java names. The first int is sent as
     * goodsId, the following String as orderNo, the second int as platform and the last String as
     * totalFee. For example, walletOrderAgain(12, "A1", 1, "9.90") posts
     * goodsId=12&orderNo=A1&platform=1&totalFee=9.90 and yields an XiaDan on success. A null
     * String in either slot drops that key from the URL.
     */
    @POST("api/pay/walletOrderAgain")
    Observable<BaseResponseBean<XiaDan>> walletOrderAgain(@Query("goodsId") int addressId,
                                                          @Query("orderNo") String goodsId,
                                                          @Query("platform") int email,
                                                          @Query("totalFee") String platform);


    /**
     * Unlike walletOrderAgain and aliPayAgain, this retry sends no goodsId. It identifies the
     * order by orderNo alone, plus platform and totalFee, so wxPayAgain("A1", 1, "9.90") posts
     * orderNo=A1&platform=1&totalFee=9.90. The reply uses the same XiaDan type as the first-time
     * wxPay call, so one response handler can serve both.
     */
    @POST("api/pay/wxPayAgain")
    Observable<BaseResponseBean<XiaDan>> wxPayAgain(@Query("orderNo") String orderNo,
                                                    @Query("platform") int platform,
                                                    @Query("totalFee") String totalFee);

    /**
     * Uses the same positional mapping as walletOrderAgain, whatever the Java names say. The first
     * int goes out as goodsId, the first String as orderNo, the second int as platform and the
     * last String as totalFee. So aliPayAgain(12, "A1", 2, "9.90") posts
     * goodsId=12&orderNo=A1&platform=2&totalFee=9.90.
     */
    @POST("api/pay/aliPayAgain")
    Observable<BaseResponseBean<XiaDan>> aliPayAgain(@Query("goodsId") int orderNo,
                                                     @Query("orderNo") String platform,
                                                     @Query("platform") int totalFee,
                                                     @Query("totalFee") String optionalPackage);

    /**
     * Sends the same eight query keys in the same order as walletOrder, wxPay and bankPay, so
     * these four order calls differ only in their path. addressId, goodsId, platform and
     * invoiceFlag are ints and always appear in the URL. email, totalFee, invoiceInfo or
     * optionalPackage passed as null are omitted rather than sent empty. The reply is the shared
     * XiaDan type.
     */
    @POST("api/pay/aliPay")
    Observable<BaseResponseBean<XiaDan>> aliPay(@Query("addressId") int addressId,
                                                @Query("goodsId") int goodsId,
                                                @Query("email") String email,
                                                @Query("platform") int platform,
                                                @Query("totalFee") String totalFee,
                                                @Query("invoiceInfo") String invoiceInfo,
                                                @Query("optionalPackage") String optionalPackage,
                                                @Query("invoiceFlag") int invoiceFlag);


    /**
     * Opens a bank-payment order with the same eight-key query set as aliPay and wxPay, and
     * returns XiaDan like them. bankCommitSerialNumber, the other call under api/pay/bank, takes
     * an orderNo together with a serialNumber. Both send everything in the URL and no body.
     */
    @POST("api/pay/bankPay")
    Observable<BaseResponseBean<XiaDan>> bankPay(@Query("addressId") int addressId,
                                                 @Query("goodsId") int goodsId,
                                                 @Query("email") String email,
                                                 @Query("platform") int platform,
                                                 @Query("totalFee") String totalFee,
                                                 @Query("invoiceInfo") String invoiceInfo,
                                                 @Query("optionalPackage") String optionalPackage,
                                                 @Query("invoiceFlag") int invoiceFlag);

    /**
     * Posts orderNo and serialNumber as query strings with no body. If serialNumber is null,
     * Retrofit leaves that key out, so the server receives only orderNo rather than an empty
     * serial value.
     */
    @POST("api/pay/bankCommitSerialNumber")
    Observable<BaseResponseBean<XiaDan>> bankCommitSerialNumber(@Query("orderNo") String orderNo,
                                                                @Query("serialNumber") String serialNumber);


    /**
     * Of the three mall-server create-order calls, only this one also sends account, and a null
     * account is simply omitted. All three post orderNo and platform as query values and parse the
     * reply into ZhongJinOrderBean.
     */
    @POST("mall-server/api/mall/wxCreateOrder")
    Observable<BaseResponseBean<ZhongJinOrderBean>> wxCreateOrder(@Query("orderNo") String orderNo,
                                                                  @Query("platform") int platform,
                                                                  @Query("account") String account);

    /**
     * Same shape as wxCreateOrder minus account: orderNo and the int platform are posted in the
     * URL, and the reply is a ZhongJinOrderBean.
     */
    @POST("mall-server/api/mall/unionCreateOrder")
    Observable<BaseResponseBean<ZhongJinOrderBean>> unionCreateOrder(@Query("orderNo") String orderNo,
                                                                     @Query("platform") int platform);

    /**
     * Shares the Java name generateLocalOrder with the body-based
     * generateLocalOrder(LocalOrderDto), but this overload posts to
     * mall-server/api/mall/aliCreateOrder. Java selects it when the call passes a String and an
     * int. The argument types therefore decide both the endpoint and whether the reply is a String
     * or a ZhongJinOrderBean.
     */
    @POST("mall-server/api/mall/aliCreateOrder")
    Observable<BaseResponseBean<ZhongJinOrderBean>> generateLocalOrder(@Query("orderNo") String orderNo,
                                                                       @Query("platform") int platform);


    /**
     * 中金 钱包支付
     *
     * @return
     */
    @POST("api/cicc/pay/walletPay")
    Observable<BaseResponseBean<Object>> walletPayCICC(@Query("orderNo") String orderNo,
                                                       @Query("passward") String passward,
                                                       @Query("platform") int platform);


    /**
     * Takes only orderNo and returns XiaDan. It sits under api/cicc/pay next to walletPayCICC,
     * which sends the same orderNo plus passward and platform and returns a plain Object payload.
     */
    @POST("api/cicc/pay/walletCreateOrder")
    Observable<BaseResponseBean<XiaDan>> walletCreateOrder(@Query("orderNo") String orderNo);


    /**
     * 删除超过时间订单
     *
     * @param orderNo
     * @return
     */
    @POST("api/order/deleteTimeOutOrder")
    Observable<BaseResponseBean<Object>> deleteTimeOutOrder(@Query("orderNo") String orderNo);


    /**
     * 删除收藏
     *
     * @param goodsId
     * @return
     */
    @POST("api/buyer/removeCollection")
    Observable<BaseResponseBean<Object>> removeCollection(@Query("goodsId") int goodsId);


    /**
     * Returns the same ShopList type as getShop, getShoppingCartInfo and the area and banner song
     * queries, so one list model serves the collection as well. page and pageSize are ints and are
     * always sent, while a null account is dropped from the URL.
     */
    @GET("api/buyer/queryCollection")
    Observable<BaseResponseBean<ShopList>> queryCollection(@Query("account") String account, @Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * Overload of removeMallGoods(int) that adds account and targets api/seller instead of
     * user-server/api/musicNew. Whether a call reaches this endpoint depends only on passing the
     * account String first. Both overloads send goodsId as an int query value with no body.
     */
    @POST("api/seller/removeMallGoods")
    Observable<BaseResponseBean<Object>> removeMallGoods(@Query("account") String account, @Query("goodsId") int goodsId);

    /**
     * Sends three Strings by position: the first as amount, the second as cardNo and the third as
     * type, regardless of the Java parameter names. Because amount is a String, its exact text,
     * such as "100.00", is what reaches the server. Retrofit URL-encodes each value but does not
     * format or parse it.
     */
    @POST("api/seller/transferMoney")
    Observable<BaseResponseBean<Object>> transferMoney(@Query("amount") String amount, @Query("cardNo") String goodsId, @Query("type") String goodsId1);


    /**
     * 开具发票
     *
     * @param goodsId
     * @return
     */
    @POST("api/seller/doInvoice")
    Observable<BaseResponseBean<Object>> doInvoice(@Query("orderId") int goodsId);

    /**
     * 确认销售
     *
     * @param type
     * @param goodsId
     * @return
     */
    @POST("api/seller/confirmSell")
    Observable<BaseResponseBean<Object>> confirmSell(@Query("type") int type, @Query("goodsId") int goodsId);


    /**
     * 歌词-是否接受原创询价（拒绝）
     *
     * @param goodsId
     * @return
     */
    @POST("api/seller/confirmNotSell")
    Observable<BaseResponseBean<Object>> confirmNotSell(@Query("goodsId") int goodsId);

    /**
     * 确认不出售
     *
     * @param goodsId
     * @param state
     * @return
     */
    @GET("user-server/api/orderNew/confirmNotSell")
    Observable<BaseResponseBean<Object>> confirmNotSell(@Query("goodsId") int goodsId, @Query("state") int state);


    /**
     * 查询音乐或歌词地址
     *
     * @return
     */
    @GET("api/resource/getPicUrl")
    Observable<BaseResponseBean<LongPic>> getPicUrl(@Query("type") String type);


    /**
     * 获取分享信息
     *
     * @return
     */
    @POST("api/share/getShareInfo")
    Observable<BaseResponseBean<ShardBean>> getShareInfo(@Query("type") int type);

    /**
     * 获取分享信息（指定群）
     *
     * @return
     */
    @POST("api/share/getShareInfo")
    Observable<BaseResponseBean<ShardBean>> getShareInfo(@Query("type") int type, @Query("groupId") String groupId);


    /**
     * 查询版权交易金额
     */
   @GET("user-server/api/copyright/transaction/user/queryAmount")
    Observable<BaseResponseBean<UpTransactionBean>> upTransaction();

    /**
     * 热搜记录
     */
   @GET("index-server/api/searchBefore/getMallSearchBefore")
    Observable<BaseResponseBean<String>> getMallSearchBefore();

    /**
     * 热门搜索
     */
   @GET("index-server/api/searchBefore/getMallRecommend")
    Observable<BaseResponseBean<List<MarketSearchRecomendBean>>> getMallRecommend();

    /**
     * 搜索市场音乐
     */

   @GET("index-server/api/marketBanner/getMallMarketBannerSong")
    Observable<BaseResponseBean<ShopList>> getMallMarketBannerSong(@Query("pid") String aid, @Query("page") int page, @Query("pageSize") int pageSize);

   /**
    * Fetches one area by its String id and returns a single MarketAreaSBean.
    * getMallAreaDetailsSVoList below returns the same bean type paged inside PageInfo.
    */
   @GET("index-server/api/area/getMallAreaDetailsSVo")
    Observable<BaseResponseBean<MarketAreaSBean>> getMallAreaDetailsSVo(@Query("id") String id);

   /**
    * Returns MarketAreaSBean items wrapped in PageInfo and sends only the two int paging values.
    * Asking for page 1 of size 10 produces page=1&pageSize=10. No filter key exists, so every call
    * pages over the same server-side list.
    */
   @GET("index-server/api/area/getMallAreaDetailsSVoList")
    Observable<BaseResponseBean<PageInfo<MarketAreaSBean>>> getMallAreaDetailsSVoList(@Query("page") int page, @Query("pageSize") int pageSize);

   /**
    * Lists the goods under one area, keyed by pid, as a ShopList. getMallMarketBannerSong uses the
    * same pid, page and pageSize shape and return type, so both can feed the same goods list. A
    * null pid is omitted from the URL.
    */
   @GET("index-server/api/area/getMallAreaDetailsVoList")
    Observable<BaseResponseBean<ShopList>> getMallAreaDetailsVoList(@Query("pid") String pid, @Query("page") int page, @Query("pageSize") int pageSize);


   /**
    * Sends goodsId as a String where getShopInfoById sends an int, yet both return Shop2. The Java
    * parameter is called name, but the URL key is goodsId, so callers must pass the goods id text
    * here.
    */
   @GET("api/seller/getMusicPlayByGoodsId")
    Observable<BaseResponseBean<Shop2>> getMusicPlayByGoodsId(@Query("goodsId") String name);

    /**
     * goodsIds is one String query value, so a caller adding several goods must join them into
     * that single string itself. The server receives exactly one goodsIds key per call.
     * removeShoppingCart uses the same key and form for removal.
     */
    @POST("mall-server/api/shoppingCart/addShoppingCart")
    Observable<BaseResponseBean<Object>> addShoppingCart(@Query("goodsIds") String name);

    /**
     * Pages the cart for an account and returns ShopList, the same type as market and collection
     * listings. page and pageSize always appear in the URL, and the account key is dropped when
     * null.
     */
    @GET("mall-server/api/shoppingCart/getShoppingCartInfo")
    Observable<BaseResponseBean<ShopList>> getShoppingCartInfo(@Query("account") String account,@Query("page") int page,@Query("pageSize") int pageSize);

    /**
     * Posts a single goodsIds String with no body, mirroring addShoppingCart. Any joining of
     * multiple ids follows the same form the caller used when adding them.
     */
    @POST("mall-server/api/shoppingCart/removeShoppingCart")
    Observable<BaseResponseBean<Object>> removeShoppingCart(@Query("goodsIds") String goodsIds);


    /**
     * Sends permlink, type and sellForm as Strings under keys that match their Java names, in that
     * order, and returns SaleInfo. getSjInfo2 below calls the user-server path and maps its
     * arguments to different keys.
     */
    @GET("api/seller/getSjInfo")
    Observable<BaseResponseBean<SaleInfo>> getSjInfo(@Query("permlink") String permlink,@Query("type") String type,@Query("sellForm") String sellForm);

    /**
     * Arguments map by position to keys that differ from their Java names. The first String is
     * sent as confTypeId, the second as sellForm and the third as type. So getSjInfo2("a", "b",
     * "c") yields confTypeId=a&sellForm=b&type=c, and a call site copied from getSjInfo would put
     * values under other keys.
     */
    @GET("user-server/api/seller/getSjInfo")
    Observable<BaseResponseBean<SaleInfo>> getSjInfo2(@Query("confTypeId") String permlink,@Query("sellForm") String type,@Query("type") String sellForm);



    @GET("user-server/api/copyright/transaction/user/applyFor")
    Observable<BaseResponseBean<Object>> applyFor(@Query("copyrightsPrice") String permlink, @Query("musicId") int type);

    /**
     * 查询版权商品
     *
     * @param sort
     * @param page
     * @param pageSize
     * @param collation
     * @return
     */
    @GET("mall-server/api/copyright/transaction/mall/queryCopyrightGoods")
    Observable<BaseResponseBean<CopyRightGoodsBean>> queryCopyrightGoods(@Query("sort") int sort, @Query("page") int page, @Query("pageSize") int pageSize, @Query("collation") int collation);


    /**
     * 版权合同模板
     *
     * @param id
     * @return
     */
    @GET("mall-server/api/copyright/transaction/mall/contractTemplate")
    Observable<BaseResponseBean<ContractTemplateBean>> contractTemplate(@Query("id") int id);


    /**
     * 查询商品合同信息
     *
     * @param id
     * @return
     */
    @GET("mall-server/api/goods/contract")
    Observable<BaseResponseBean<BuyPageInfo>> contract(@Query("permlink") String id, @Query("goodsId") int permlinkt);


    /**
     * Takes the same pair as contract above: the String goes out as permlink and the int as
     * goodsId. It returns the same BuyPageInfo type, but is read from goodsNew/getCsInfo rather
     * than goods/contract. A null permlink drops that key, while goodsId is always present.
     */
    @GET("mall-server/api/goodsNew/getCsInfo")
    Observable<BaseResponseBean<BuyPageInfo>> getCsInfo(@Query("permlink") String id, @Query("goodsId") int permlinkt);


    /**
     * 版权交易订单查询
     *
     * @param id
     * @return
     */
    @GET("mall-server/api/copyright/transaction/mall/orderQuery")
    Observable<BaseResponseBean<OrderQueryBean>> getOrderQuery(@Query("orderNo") String id);


    /**
     * 版权交易取消订单
     *
     * @param id
     * @return
     */
    @GET("mall-server/api/copyright/transaction/mall/cancelOrder")
    Observable<BaseResponseBean<Object>> transactionCancelOrder(@Query("orderNo") String id);


    /**
     * 版权交易下单
     *
     * @param id
     * @param mail
     * @return
     */
    @GET("mall-server/api/copyright/transaction/mall/placeOrder")
    Observable<BaseResponseBean<String>> getPlaceOrder(@Query("id") int id, @Query("mail") String mail);


    /**
     * 联系客服
     *
     * @param mail
     * @return
     */
    @GET("mall-server/api/copyright/transaction/mall/contractInquiry")
    Observable<BaseResponseBean<String>> getContractInquiry(@Query("contractNumber") String mail);
}
