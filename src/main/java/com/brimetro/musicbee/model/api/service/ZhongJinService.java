/*
 * Declares the Retrofit calls for real-name and enterprise verification, bank card binding and
 * withdrawal, spread over the user-server, cicc-server and api/ciic path prefixes. The OCR calls
 * businessLicenseItem and idCard take an uploaded imgPath and return CompanyBaseinfo510 or
 * CompanyUser510, and the submit calls post a CompanyBean510 as the request body. The phone-code
 * calls share bankCode with a later call: getIndividualityPhoneCode with individualityIdentity,
 * and getBindingBankPhoneCode with bindingBankOpenAccount. Thirteen of the twenty-one calls read
 * their payload as Object, so for those no typed result is parsed beyond the BaseResponseBean
 * wrapper.
 */
package com.brimetro.musicbee.model.api.service;

import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.zhongjin.bean.AgreementSigning;
import com.brimetro.musicbee.zhongjin.bean.AuthenticationStateBean;
import com.brimetro.musicbee.zhongjin.bean.BankId;
import com.brimetro.musicbee.zhongjin.bean.CompanyBaseinfo510;
import com.brimetro.musicbee.zhongjin.bean.CompanyBean510;
import com.brimetro.musicbee.zhongjin.bean.CompanyStepBean;
import com.brimetro.musicbee.zhongjin.bean.CompanyUser510;
import com.brimetro.musicbee.zhongjin.bean.EnterpriseOtherData;
import com.brimetro.musicbee.zhongjin.bean.NetWorkBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * enterpriseIdentity is overloaded: the CompanyBean510 version posts a body to cicc-server
 * submitCompanyBaseinfo, while the fourteen-field form version posts to
 * api/ciic/enterpriseIdentity, and Java picks between them by argument types, so the arguments
 * given decide the endpoint. enterpriseSubmitData sends the same fourteen fields in the same order
 * to its own path, and againEnterpriseData resends only enterpriseProve and the three image
 * fields. livingAuthentication and withdrawal are POSTs that put dataStr, account and amount in
 * the URL query, and agreementSigning and getAgentName post no parameters. amount and price are
 * Strings, so their formatting is left to the caller.
 */
public interface ZhongJinService {

    /**
     * 实名状态
     */
    @GET("user-server/api/identity/getIdentityStatus")
    Observable<BaseResponseBean<AuthenticationStateBean>> getIdentityStatus();

    /**
     * 中金协议签署结果
     */
    @POST("cicc-server/api/certification/agreementSigning")
    Observable<BaseResponseBean<AgreementSigning>> agreementSigning();

    /**
     * 根据phone和bankCode获取手机验证码
     */
    @FormUrlEncoded
    @POST("cicc-server/api/certification/getIndividualityPhoneCode")
    Observable<BaseResponseBean<Object>> getIndividualityPhoneCode(@Field("bankCode") String bankCode,
                                                                   @Field("phoneCode") String phoneCode);

    /**
     * 个人用户实名认证
     * （使用验证码）
     */
    @FormUrlEncoded
    @POST("cicc-server/api/certification/individualityIdentity")
    Observable<BaseResponseBean<Object>> individualityIdentity(@Field("phone") String phone, @Field("bankCode") String bankCode);

    /**
     * 获取动态验证码
     */
    @FormUrlEncoded
    @POST("cicc-server/api/certification/getBindingBankPhoneCode")
    Observable<BaseResponseBean<Object>> getBindingBankPhoneCode(@Field("bankCode") String bankCode,
                                                                 @Field("phoneCode") String phoneCode,
                                                                 @Field("account") String account);

    /**
     * 社会信用代码识别
     */
    @FormUrlEncoded
    @POST("user-server/api/orc/businessLicenseItem")
    Observable<BaseResponseBean<CompanyBaseinfo510>> businessLicenseItem(@Field("imgPath") String imgPath);

    /**
     * 社会信用代码提交
     */
    @POST("cicc-server/api/certification/submitCompanyBaseinfo")
    Observable<BaseResponseBean<Object>> enterpriseIdentity(@Body CompanyBean510 companyBean510);

    /**
     * 身份证识别
     */
    @FormUrlEncoded
    @POST("user-server/api/orc/idCard")
    Observable<BaseResponseBean<CompanyUser510>> idCard(@Field("imgPath") String imgPath, @Field("type") int type);

    /**
     * 身份证提交
     */
    @POST("cicc-server/api/certification/submitIndividualBusinessInfo")
    Observable<BaseResponseBean<Object>> submitIndividualBusinessInfo(@Body CompanyBean510 companyBean510);

    /**
     * 验证企业打款金额
     */
    @FormUrlEncoded
    @POST("api/ciic/verificationEnterprise")
    Observable<BaseResponseBean<Object>> verificationEnterprise(@Field("bankCode") String bankCode,
                                                                @Field("price") String price);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("cicc-server/api/certification/bindingBankOpenAccount")
    Observable<BaseResponseBean<Object>> bindingBankOpenAccount(@Field("phone") String phone,
                                                                @Field("bankCode") String
                                                                        bankCode,
                                                                @Field("account") String account);

    /**
     * 创建用户
     */
    @FormUrlEncoded
    @POST("cicc-server/api/certification/openAccountRg")
    Observable<BaseResponseBean<Object>> openAccountRg(@Field("agentName") String agentName,
                                                       @Field("agentPhone") String agentPhone);

    /**
     * 获取银行卡号列表
     */
    @GET("api/ciic/getBankIDList")
    Observable<BaseResponseBean<List<BankId>>> getBankIDList();

    /**
     * 个人上传图片
     */
    @FormUrlEncoded
    @POST("api/ciic/updateLivingStatus")
    Observable<BaseResponseBean<Object>> updateLivingStatus(@Field("name") String name,
                                                            @Field("number") String number,
                                                            @Field("type") int type,
                                                            @Field("image") String image,
                                                            @Field("image2") String image2,
                                                            @Field("delta") String delta,
                                                            @Field("account") String account);

    /**
     * 当面认证提交接口
     */
    @FormUrlEncoded
    @POST("api/ciic/enterpriseIdentity")
    Observable<BaseResponseBean<Object>> enterpriseIdentity(@Field("type") int type,
                                                            @Field("agentIdNumber") String agentIdNumber,
                                                            @Field("agentName") String agentName,
                                                            @Field("agentPhoneNumber") String agentPhoneNumber,
                                                            @Field("agentType") int agentType,
                                                            @Field("bankCode") String bankCode,
                                                            @Field("bankId") String bankId,
                                                            @Field("branchName") String branchName,
                                                            @Field("enterpriseProve") String enterpriseProve,
                                                            @Field("image") String image,
                                                            @Field("imageFront") String imageFront,
                                                            @Field("imageReverse") String imageReverse,
                                                            @Field("phone") String phone,
                                                            @Field("submitStatus") int submitStatus);

    /**
     * 获取实名认证资料
     */
    @GET("api/ciic/getSubmitData")
    Observable<BaseResponseBean<CompanyStepBean>> getSubmitData();

    /**
     * 当面认证重新提交接口
     */
    @FormUrlEncoded
    @POST("api/ciic/againEnterpriseData")
    Observable<BaseResponseBean<Object>> againEnterpriseData(@Field("enterpriseProve") String enterpriseProve,
                                                             @Field("image") String image,
                                                             @Field("imageFront") String imageFront,
                                                             @Field("imageReverse") String imageReverse);

    /**
     * 当面认证接口
     */
    @FormUrlEncoded
    @POST("api/ciic/enterpriseSubmitData")
    Observable<BaseResponseBean<Object>> enterpriseSubmitData(@Field("type") int type,
                                                              @Field("agentIdNumber") String agentIdNumber,
                                                              @Field("agentName") String agentName,
                                                              @Field("agentPhoneNumber") String agentPhoneNumber,
                                                              @Field("agentType") int agentType,
                                                              @Field("bankCode") String bankCode,
                                                              @Field("bankId") String bankId,
                                                              @Field("branchName") String branchName,
                                                              @Field("enterpriseProve") String enterpriseProve,
                                                              @Field("image") String image,
                                                              @Field("imageFront") String imageFront,
                                                              @Field("imageReverse") String imageReverse,
                                                              @Field("phone") String phone,
                                                              @Field("submitStatus") int submitStatus);

    /**
     * 校验当面认证
     *
     * @param dataStr
     * @return
     */
    @POST("api/ciic/livingAuthentication")
    Observable<BaseResponseBean<NetWorkBean>> livingAuthentication(@Query("dataStr") String dataStr,
                                                                   @Query("account") String account);

    /**
     * 当面认证获取法人名
     *
     * @return
     */
    @POST("user-server/api/identity/getAgentName")
    Observable<BaseResponseBean<EnterpriseOtherData>> getAgentName();

    /**
     * 提现
     * @param amount
     * @param account
     * @return
     */
    @POST("user-server/api/seller/withdrawal")
    Observable<BaseResponseBean<Object>> withdrawal(@Query("amount")String amount,@Query("account")String account);

}
