/*
 * Declares the Retrofit contract for every backend call the app makes. Each method maps to one
 * HTTP request and returns an RxJava 1 Observable of the raw ResponseBody, so callers must parse
 * the payload themselves. Arguments go out in one of four ways: form fields (@FormUrlEncoded with
 * @FieldMap), URL query parameters (@Query or @QueryMap, on both GET and POST), a
 * converter-serialized @Body, or @Multipart parts for file uploads. Relative paths resolve against
 * the Retrofit base URL, while paths starting with "/" resolve against the host root and drop any
 * base path. With the RxJava call adapter, each subscription sends a fresh request and nothing is
 * sent until subscribe.
 */
package com.cyreto.compass.jiaoyou.api;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {

    /** 获取起始图 */
    @POST("startPic")
    Observable<ResponseBody> requestStartPic(@QueryMap Map<String, String> map);

    /** 忘记密码 */
    @FormUrlEncoded
    @POST("forget")
    Observable<ResponseBody> requestForgetPwd(@FieldMap Map<String, String> map);

    /** 检查版本 */
    @FormUrlEncoded
    @POST("selectAppVersion")
    Observable<ResponseBody> requestUpdate(@FieldMap Map<String, String> map);

    /** 是否有一张图公告 */
    @FormUrlEncoded
    @POST("sysCode/isZsSyDt")
    Observable<ResponseBody> requestHasGonggao(@FieldMap Map<String, String> map);

    /** 登录或自动登录 */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResponseBody> requestLogin(@FieldMap Map<String, String> map);

    /** 更新最后登录信息 */
    @FormUrlEncoded
    @POST("user/updateLastLoginInfo")
    Observable<ResponseBody> requestLogout(@FieldMap Map<String, String> map);

    /** 获取阿里云视频上传参数 */
    @FormUrlEncoded
    @POST("upload/createUploadVideo")
    Observable<ResponseBody> requestAliVod(@FieldMap Map<String, String> map);

    /** 获取验证码 */
    @FormUrlEncoded
    @POST("user/sendSMS")
    Observable<ResponseBody> requestCode(@FieldMap Map<String, String> map);

    /** 注册验证 */
    @FormUrlEncoded
    @POST("user/checkRegister")
    Observable<ResponseBody> requestRegisterJiaoyan(@FieldMap Map<String, String> map);

    /** 注册提交，填写个人信息 */
    @FormUrlEncoded
    @POST("user/registerSave")
    Observable<ResponseBody> requestRegisterNew(@FieldMap Map<String, String> map);

    /** 完善个人信息 */
    @FormUrlEncoded
    @POST("user/saveUserInfo")
    Observable<ResponseBody> requestCompleteInfo(@FieldMap Map<String, String> map);

    /** 修改个人信息 */
    @FormUrlEncoded
    @POST("user/updateUserBaserInfo")
    Observable<ResponseBody> requestEditInfo(@FieldMap Map<String, String> map);

    /** 用户照片———新增 */
    @FormUrlEncoded
    @POST("user/saveUserPhoto")
    Observable<ResponseBody> requestPhotoAdd(@FieldMap Map<String, String> map);

    /** 用户照片———删除 */
    @FormUrlEncoded
    @POST("user/deleteUserPhoto")
    Observable<ResponseBody> requestPhotoDelete(@FieldMap Map<String, String> map);

    /** 用户照片 */
    @FormUrlEncoded
    @POST("user/queryUserPhotoList")
    Observable<ResponseBody> requestPhotoList(@FieldMap Map<String, String> map);

    /** 用户JW列表 */
    @FormUrlEncoded
    @POST("user/queryUserJWList")
    Observable<ResponseBody> requestRemarkList(@FieldMap Map<String, String> map);

    /** 用户JW———新增 */
    @FormUrlEncoded
    @POST("user/saveJW")
    Observable<ResponseBody> requestRemarkAdd(@FieldMap Map<String, String> map);

    /** 用户证件———新增 */
    @FormUrlEncoded
    @POST("user/saveUserIdcard")
    Observable<ResponseBody> requestIDCardAdd(@FieldMap Map<String, String> map);

    /** 用户证件———修改 */
    @FormUrlEncoded
    @POST("user/updateUserIdcard")
    Observable<ResponseBody> requestIDCardEdit(@FieldMap Map<String, String> map);

    /** 用户证件 */
    @FormUrlEncoded
    @POST("user/queryUserIdcardList")
    Observable<ResponseBody> requestIDCardList(@FieldMap Map<String, String> map);

    /** 修改密码 */
    @FormUrlEncoded
    @POST("user/updateUserPassword")
    Observable<ResponseBody> requestPsdSetting(@FieldMap Map<String, String> map);

    /** 用户信息 */
    @FormUrlEncoded
    @POST("user/queryUserInfo")
    Observable<ResponseBody> requestUserInfo(@FieldMap Map<String, String> map);

    /** 忘记密码 */
    @FormUrlEncoded
    @POST("user/forgetPassword")
    Observable<ResponseBody> requestForgetPsd(@FieldMap Map<String, String> map);

    /** 手机号修改 */
    @FormUrlEncoded
    @POST("user/updatePhone")
    Observable<ResponseBody> requestEditPsd(@FieldMap Map<String, String> map);

    /** 修改拓展用户信息 */
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Observable<ResponseBody> requestUpdateUserInfo(@FieldMap Map<String, String> map);

    /** 我的粉丝 */
    @FormUrlEncoded
    @POST("user/queryTjUserList")
    Observable<ResponseBody> requestUserList(@FieldMap Map<String, String> map);

    /**
     * 他人用户二级页面
     * 
     * @param map userId
     */
    @FormUrlEncoded
    @POST("user/queryTjUserInfo")
    Observable<ResponseBody> requestUserDetail(@FieldMap Map<String, String> map);

    /** 用户是否在线 */
    @FormUrlEncoded
    @POST("user/queryUserZt")
    Observable<ResponseBody> requestIsOnVideo(@FieldMap Map<String, String> map);

    /** 用户认证申请 */
    @FormUrlEncoded
    @POST("user/userAuthApply")
    Observable<ResponseBody> requestUserAuthApply(@FieldMap Map<String, String> map);

    /** 查询广告 */
    @FormUrlEncoded
    @POST("sysMessage/queryNewSysMessage")
    Observable<ResponseBody> requestGonggao(@FieldMap Map<String, String> map);

    /** 广告详情 */
    @FormUrlEncoded
    @POST("sysMessage/queryMessageInfo")
    Observable<ResponseBody> requestSysMsg(@FieldMap Map<String, String> map);

    /** 创建群组 */
    @FormUrlEncoded
    @POST("friendGroup/insertFriendGroup")
    Observable<ResponseBody> insertFriendGroup(@FieldMap Map<String, Object> map);

    /** 编辑群组 */
    @FormUrlEncoded
    @POST("friendGroup/updateFriendGroup")
    Observable<ResponseBody> updateFriendGroup(@FieldMap Map<String, String> map);

    /** 群组验证 */
    @POST("friendGroup/isGroupNmae")
    Observable<ResponseBody> isGroupName(@QueryMap Map<String, String> map);

    /** 群用户信息 */
    @POST("groupUserinfo/queryGroupUserinfoList")
    Observable<ResponseBody> queryGroupUserinfoList(@QueryMap Map<String, String> map);

    /** 查询群信息 */
    @POST("friendGroup/queryFriendGroupById")
    Observable<ResponseBody> queryFriendGroupById(@Query("hyid") String hyid,
                                                  @Query("groupId") String groupId);

    /** 用户群信息 */
    @POST("friendGroup/queryFriendGroupList")
    Observable<ResponseBody> queryFriendGroupList(@QueryMap Map<String, String> map);

    /** 添加用户进群 */
    @POST("groupUserinfo/insertGroupUserinfo")
    Observable<ResponseBody> insertGroupUserinfo(@QueryMap Map<String, String> map);

    /** 移出群聊或退出群聊 */
    @POST("groupUserinfo/exitOrDelGroupUserinfo")
    Observable<ResponseBody> exitOrDelGroupUserinfo(@QueryMap Map<String, String> map);

    /** 是否同意 */
    @POST("groupUserinfo/agreeStatus")
    Observable<ResponseBody> agreeStatus(@QueryMap Map<String, String> map);

    /** 设置管理员 */
    @POST("groupUserinfo/setGroupUserinfoAdmin")
    Observable<ResponseBody> setGroupUserinfoAdmin(@QueryMap Map<String, String> map);

    /** 添加群消息 */
    @FormUrlEncoded
    @POST("groupMessage/insertGroupMessage")
    Observable<ResponseBody> insertGroupMessage(@FieldMap Map<String, Object> map);

    /** 邀请用户进群 */
    @FormUrlEncoded
    @POST("groupUserinfo/invitationuserinfo")
    Observable<ResponseBody> invitationuserinfo(@FieldMap Map<String, Object> map);

    /** 查询群消息列表 */
    @POST("groupMessage/queryGroupMessage")
    Observable<ResponseBody> queryGroupMessage(@QueryMap Map<String, String> map);

    /** 查询群用户 */
    @POST("friendGroup/queryGroupUserinfoMain")
    Observable<ResponseBody> queryGroupUserinfoMain(@Query("hyid") String hyid,
                                                    @Query("groupId") String groupId);

    /** 查询加关注群数量 */
    @FormUrlEncoded
    @POST("friendGroup/isFollowNum")
    Observable<ResponseBody> requestfriendGroupIsFollowNum(@FieldMap Map<String, String> map);

    /** 查询我的收藏列表 */
    @FormUrlEncoded
    @POST("myfavorite/queryMyfavoriteGroup")
    Observable<ResponseBody> queryMyfavoriteGroup(@FieldMap Map<String, String> map);

    /** 添加通讯录 */
    @FormUrlEncoded
    @POST("communication/insertBook")
    Observable<ResponseBody> insertBook(@FieldMap Map<String, Object> map);

    /** 查询通讯录列表 */
    @POST("communication/queryBookList")
    Observable<ResponseBody> queryBookList(@QueryMap Map<String, String> map);

    /** 获取通讯录 */
    @GET("communication/getAddressBook")
    Observable<ResponseBody> getAddressBook(@Query("hyid") String hyid);


    /** 名称校验 */
    @GET("userset/isMgName")
    Observable<ResponseBody> isMg(@QueryMap Map<String, String> map);

    /** TS产品查询 */
    @FormUrlEncoded
    @POST("product/queryProductInfo")
    Observable<ResponseBody> queryProductInfo(@FieldMap Map<String, String> map);

    /** 交易币列表 */
    @FormUrlEncoded
    @POST("product/queryJybList")
    Observable<ResponseBody> requestMoneyList(@FieldMap Map<String, String> map);

    /** 交易币记录列表 */
    @FormUrlEncoded
    @POST("product/queryJybRecordList")
    Observable<ResponseBody> requestSendList(@FieldMap Map<String, String> map);

    /** 交易币自己支付 */
    @FormUrlEncoded
    @POST("order/payForJyb")
    Observable<ResponseBody> requestOwnPay(@FieldMap Map<String, String> map);

    /** 地址列表 */
    @FormUrlEncoded
    @POST("address/queryAddressList")
    Observable<ResponseBody> requestAddressList(@FieldMap Map<String, String> map);

    /** 城市列表 */
    @FormUrlEncoded
    @POST("city/all")
    Observable<ResponseBody> requestCity(@FieldMap Map<String, String> map);

    /** 城市列表 */
    @FormUrlEncoded
    @POST("city/queryCity")
    Observable<ResponseBody> requestAddressServiceList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("city/queryCity")
    Observable<ResponseBody> requestCityList(@FieldMap Map<String, String> map);

    /** 添加地址 */
    @FormUrlEncoded
    @POST("address/saveAddress")
    Observable<ResponseBody> requestAddressAdd(@FieldMap Map<String, String> map);

    /** 修改地址 */
    @FormUrlEncoded
    @POST("address/updateAddress")
    Observable<ResponseBody> requestAddressEdit(@FieldMap Map<String, String> map);

    /** 查询默认地址 */
    @FormUrlEncoded
    @POST("address/queryDefAddress")
    Observable<ResponseBody> requestAddressDefault(@FieldMap Map<String, String> map);

    /** 删除地址 */
    @FormUrlEncoded
    @POST("address/deleteAddress")
    Observable<ResponseBody> requestAddressDelete(@FieldMap Map<String, String> map);

    /** 支付宝支付参数 */
    @FormUrlEncoded
    @POST("pay/getAliPayInfo")
    Observable<ResponseBody> requestPayParams(@FieldMap Map<String, String> map);

    /** ts产品查询 */
    @FormUrlEncoded
    @POST("product/queryProductList")
    Observable<ResponseBody> requestPriceVipList(@FieldMap Map<String, String> map);

    /** ts产品查询 */
    @FormUrlEncoded
    @POST("sku/queryGoodsList")
    Observable<ResponseBody> requestProductList(@FieldMap Map<String, String> map);

    /** ts产品查询 */
    @FormUrlEncoded
    @POST("sku/queryTgGoodsList")
    Observable<ResponseBody> requestGroupList(@FieldMap Map<String, String> map);

    /** Y款产品查询 */
    @FormUrlEncoded
    @POST("sku/queryYkGoodsList")
    Observable<ResponseBody> requestProductVipList(@FieldMap Map<String, String> map);

    /** 根据分类或搜索查询产品 */
    @FormUrlEncoded
    @POST("sku/querySkuClassList")
    Observable<ResponseBody> requestTypeSkuList(@FieldMap Map<String, String> map);

    /** ts产品详情 */
    @FormUrlEncoded
    @POST("sku/queryGoodsInfo")
    Observable<ResponseBody> requestProductDetail(@FieldMap Map<String, String> map);

    /** ts产品详情 */
    @FormUrlEncoded
    @POST("sku/queryTgGoodsInfo")
    Observable<ResponseBody> requestProductTGDetail(@FieldMap Map<String, String> map);

    /**
     * ts产品详情
     *
     * @param map skuId productId
     */
    @FormUrlEncoded
    @POST("sku/querySkuAttributeGoods")
    Observable<ResponseBody> requestProductDetailByTag(@FieldMap Map<String, String> map);

    /** 产品标签 */
    @FormUrlEncoded
    @POST("sku/querySkuAttribute")
    Observable<ResponseBody> requestProductTagList(@FieldMap Map<String, String> map);

    /** 生活服务 */
    @FormUrlEncoded
    @POST("index/queryLbInfo")
    Observable<ResponseBody> requestLibao(@FieldMap Map<String, String> map);
    
    /** 生活服务列表 */
    @FormUrlEncoded
    @POST("index/queryLbInfoList")
    Observable<ResponseBody> requestLibaoList(@FieldMap Map<String, String> map);

    /** 下单获取礼包 */
    @FormUrlEncoded
    @POST("skuOrder/saveLbOrder")
    Observable<ResponseBody> requestGetGift(@FieldMap Map<String, String> map);

    /** 店铺分类 */
    @FormUrlEncoded
    @POST("business/getClassifyList")
    Observable<ResponseBody> requestTypeList(@FieldMap Map<String, String> map);

    /** 店铺列表 */
    @FormUrlEncoded
    @POST("business/queryBusinessList")
    Observable<ResponseBody> requestShopList(@FieldMap Map<String, String> map);

    /** 店铺信息 */
    @FormUrlEncoded
    @POST("business/getBusinessInfo")
    Observable<ResponseBody> requestShoperInfo(@FieldMap Map<String, String> map);

    /** 修改店铺密码 */
    @FormUrlEncoded
    @POST("business/updateBusinessPassword")
    Observable<ResponseBody> requestPsdSettingShop(@FieldMap Map<String, String> map);

    /** 店铺入驻申请 */
    @FormUrlEncoded
    @POST("business/checkIn")
    Observable<ResponseBody> requestShopAdd(@FieldMap Map<String, String> map);

    /** 推荐列表 */
    @FormUrlEncoded
    @POST("spaceinfo/recommend")
    Observable<ResponseBody> requestRecommendList(@FieldMap Map<String, String> map);

    /** 营业执照、身份证检测 */
    @Multipart
    @POST("picUpload")
    Observable<ResponseBody> uploadImageMulti(@Part List<MultipartBody.Part> imgfiles);

    /** 店铺信息 */
    @FormUrlEncoded
    @POST("business/getBusinessInfo")
    Observable<ResponseBody> requestShopDetail(@FieldMap Map<String, String> map);

    /** 购物车加减 */
    @FormUrlEncoded
    @POST("shoppingCar/plusOrReduceShoppingCar")
    Observable<ResponseBody> requestCartAdd(@FieldMap Map<String, String> map);

    /** 购物车删除 */
    @FormUrlEncoded
    @POST("shoppingCar/deleteShoppingCar")
    Observable<ResponseBody> requestCartDelete(@FieldMap Map<String, String> map);

    /** 购物车列表 */
    @FormUrlEncoded
    @POST("shoppingCar/queryShoppingCarList")
    Observable<ResponseBody> requestCartList(@FieldMap Map<String, String> map);

    /** 店铺入驻修改 */
    @FormUrlEncoded
    @POST("business/updateBusinessInfo")
    Observable<ResponseBody> requestShopEdit(@FieldMap Map<String, String> map);

    /** 活动添加 */
    @FormUrlEncoded
    @POST("business/saveActivity")
    Observable<ResponseBody> requestActAdd(@FieldMap Map<String, String> map);

    /** 活动删除 */
    @FormUrlEncoded
    @POST("business/deleteActivityById")
    Observable<ResponseBody> requestActDelete(@FieldMap Map<String, String> map);

    /** 活动修改 */
    @FormUrlEncoded
    @POST("business/updateBusinessActivity")
    Observable<ResponseBody> requestActEdit(@FieldMap Map<String, String> map);

    /** 店铺活动列表 */
    @FormUrlEncoded
    @POST("business/queryBusinessActivity")
    Observable<ResponseBody> requestActShopList(@FieldMap Map<String, String> map);

    /** 活动列表 */
    @FormUrlEncoded
    @POST("business/queryBusinessActivity")
    Observable<ResponseBody> requestActivtityList(@FieldMap Map<String, String> map);

    /** 招聘添加 */
    @FormUrlEncoded
    @POST("business/saveRecruit")
    Observable<ResponseBody> requestJobAdd(@FieldMap Map<String, Object> map);

    /** 批量删除招聘 */
    @FormUrlEncoded
    @POST("business/deleteRecruitById")
    Observable<ResponseBody> requestJobDelete(@FieldMap Map<String, String> map);

    /** 招聘编辑 */
    @FormUrlEncoded
    @POST("business/updateRecruit")
    Observable<ResponseBody> requestJobEdit(@FieldMap Map<String, Object> map);

    /** 招聘列表 */
    @FormUrlEncoded
    @POST("business/queryRecruitList")
    Observable<ResponseBody> requestJobList(@FieldMap Map<String, String> map);

    /** 招聘列表 */
    @FormUrlEncoded
    @POST("business/queryRecruitList")
    Observable<ResponseBody> requestJobShopList(@FieldMap Map<String, String> map);

    /** 下单 */
    @FormUrlEncoded
    @POST("order/saveOrder")
    Observable<ResponseBody> requestOrder(@FieldMap Map<String, String> map);

    /** 订单列表 */
    @FormUrlEncoded
    @POST("order/queryOrderList")
    Observable<ResponseBody> requestFeeList(@FieldMap Map<String, String> map);

    /** 反馈列表 */
    @FormUrlEncoded
    @POST("tgfk/list")
    Observable<ResponseBody> requestTgfklist(@FieldMap Map<String, String> map);

    /** 我的关注列表 */
    @FormUrlEncoded
    @POST("myfavorite/queryMyfavoriteList")
    Observable<ResponseBody> requestMineFocusList(@FieldMap Map<String, String> map);

    /** 我的红包 */
    @FormUrlEncoded
    @POST("gift/queryMyGiftList")
    Observable<ResponseBody> requestMineGiftList(@FieldMap Map<String, String> map);

    /** 关注 */
    @FormUrlEncoded
    @POST("myfavorite/saveMyfavorite")
    Observable<ResponseBody> requestFocus(@FieldMap Map<String, String> map);

    /** 取消关注 */
    @FormUrlEncoded
    @POST("myfavorite/deleteMyfavoriteList")
    Observable<ResponseBody> requestFocusDelete(@FieldMap Map<String, String> map);

    /** 微信支付 */
    @FormUrlEncoded
    @POST("pay/getPreReqParamsModel")
    Observable<ResponseBody> requestWeixinPayParams(@FieldMap Map<String, String> map);

    /** 管理员登录 */
    @FormUrlEncoded
    @POST("user/glyLogin")
    Observable<ResponseBody> requestLoginAdmin(@FieldMap Map<String, String> map);

    /** 管理员后台———管理员列表 */
    @FormUrlEncoded
    @POST("alumnusmannger/list")
    Observable<ResponseBody> requestAdminList(@FieldMap Map<String, String> map);

    /** 老同学发起进入视频 */
    @FormUrlEncoded
    @POST("videohome/jrVideoHome")
    Observable<ResponseBody> requestAdminEnter(@FieldMap Map<String, String> map);

    /** 老同学结束视频 */
    @FormUrlEncoded
    @POST("videohome/tcVideoHome")
    Observable<ResponseBody> requestAdminExit(@FieldMap Map<String, String> map);

    /** 上传视频资料 */
    @FormUrlEncoded
    @POST("videohome/glyUpVideo")
    Observable<ResponseBody> requestAdminVideoUpload(@FieldMap Map<String, String> map);

    /** 聊天列表 */
    @FormUrlEncoded
    @POST("videohome/queryVideoHomeLtList")
    Observable<ResponseBody> requestChatList(@FieldMap Map<String, String> map);

    /** 同意被邀请 */
    @FormUrlEncoded
    @POST("videohome/agreeOrRefuseByHomeUserSq")
    Observable<ResponseBody> requestInviteOptionRadom(@FieldMap Map<String, String> map);

    /** 拒绝后删除那条数据 */
    @FormUrlEncoded
    @POST("videohome/agreeOrRefuseByHomeUserSq")
    Observable<ResponseBody> requestInviteReject(@FieldMap Map<String, String> map);

    /** 左下角随机邀请 */
    @FormUrlEncoded
    @POST("videohome/queryYqList")
    Observable<ResponseBody> requestInviteRadom(@FieldMap Map<String, String> map);

    /** 左下角主邀请 */
    @FormUrlEncoded
    @POST("videohome/queryFzLmInfo")
    Observable<ResponseBody> requestInviteZhu(@FieldMap Map<String, String> map);

    /** 邀请 */
    @FormUrlEncoded
    @POST("videohome/videHomeUserLm")
    Observable<ResponseBody> requestLianmai(@FieldMap Map<String, String> map);

    /** 添加视频聊天 */
    @FormUrlEncoded
    @POST("videohome/saveLt")
    Observable<ResponseBody> requestChatAdd(@FieldMap Map<String, String> map);

    /** 同意邀请按钮 */
    @FormUrlEncoded
    @POST("videohome/agreeVideoHomeUserLm")
    Observable<ResponseBody> requestMeetAgree(@FieldMap Map<String, String> map);

    /** 同学邀请 */
    @FormUrlEncoded
    @POST("videohome/csUser")
    Observable<ResponseBody> requestMeetTimeout(@FieldMap Map<String, String> map);

    /** 视频诊所列表 */
    @FormUrlEncoded
    @POST("videohome/queryVideoHomeList")
    Observable<ResponseBody> requestMeetList(@FieldMap Map<String, String> map);

    /** 关闭视频房间 */
    @FormUrlEncoded
    @POST("videohome/videoHomeUserCloseHome")
    Observable<ResponseBody> requestMeetClose(@FieldMap Map<String, String> map);

    /** 用户退出视频 */
    @FormUrlEncoded
    @POST("videohome/userTcVideoHome")
    Observable<ResponseBody> requestMeetCloseByUser(@FieldMap Map<String, String> map);

    /** 视频详情 */
    @FormUrlEncoded
    @POST("videohome/queryVideoHomeInfo")
    Observable<ResponseBody> requestMeetDetail(@FieldMap Map<String, String> map);

    /** 创建会议 */
    @FormUrlEncoded
    @POST("videohome/saveVideoHome")
    Observable<ResponseBody> requestMeetAdd(@FieldMap Map<String, String> map);

    /** 等待人数 */
    @FormUrlEncoded
    @POST("videohome/queryVideoHomeWaitNum")
    Observable<ResponseBody> requestWaitList(@FieldMap Map<String, String> map);

    /** 发送邮件 */
    @FormUrlEncoded
    @POST("hy/sendHyYj")
    Observable<ResponseBody> requestEmailAdd(@FieldMap Map<String, String> map);

    /** 查看邮件 */
    @FormUrlEncoded
    @POST("hy/queryHyYjInfo")
    Observable<ResponseBody> requestEmailDetail(@FieldMap Map<String, String> map);

    /** 查看邮件 */
    @FormUrlEncoded
    @POST("hy/queryHyYjAdminInfo")
    Observable<ResponseBody> requestEmailAdminDetail(@FieldMap Map<String, String> map);

    /** 邮件列表 */
    @FormUrlEncoded
    @POST("hy/queryHyYjList")
    Observable<ResponseBody> requestEmailList(@FieldMap Map<String, String> map);

    /** 后台管理邮件列表 */
    @FormUrlEncoded
    @POST("/hy/queryAllHyYjList")
    Observable<ResponseBody> requestEmailAllList(@FieldMap Map<String, String> map);

    /** 所有未读邮件条数 */
    @FormUrlEncoded
    @POST("hy/queryWdTotal")
    Observable<ResponseBody> requestEmailNoRead(@FieldMap Map<String, String> map);

    /** 所有未读邮件条数 */
    @FormUrlEncoded
    @POST("/hy/queryAdminWdTotal")
    Observable<ResponseBody> requestEmailAllNoRead(@FieldMap Map<String, String> map);

    /** 管理员邮件列表 */
    @FormUrlEncoded
    @POST("hy/queryAdminHyYjList")
    Observable<ResponseBody> requestAdminEmailList(@FieldMap Map<String, String> map);

    /** 管理员邮件回复 */
    @FormUrlEncoded
    @POST("hy/glyHuifu")
    Observable<ResponseBody> requestEmailGLYAdd(@FieldMap Map<String, String> map);

    /** 申请连麦 */
    @FormUrlEncoded
    @POST("videohome/sqLM")
    Observable<ResponseBody> requestMeetApply(@FieldMap Map<String, String> map);

    /** 拥有者多拉的 */
    @FormUrlEncoded
    @POST("videohome/sjLm")
    Observable<ResponseBody> requestMeetRandom(@FieldMap Map<String, String> map);

    /** 踢人 */
    @FormUrlEncoded
    @POST("videohome/videHomeUserTr")
    Observable<ResponseBody> requestMeetTiren(@FieldMap Map<String, String> map);

    /** 管理员回复邮件 */
    @FormUrlEncoded
    @POST("hy/reply")
    Observable<ResponseBody> requestEmailreply(@FieldMap Map<String, String> map);

    /** 查询朋友关注是否被删除过 */
    @FormUrlEncoded
    @POST("hy/queryHyList")
    Observable<ResponseBody> requestFriendList(@FieldMap Map<String, String> map);

    /** 查询朋友关注是否被删除过重置 */
    @FormUrlEncoded
    @POST("hy/updateHy")
    Observable<ResponseBody> requestFriendUpdate(@FieldMap Map<String, String> map);

    /** 管理员查询请大家喝茶 */
    @FormUrlEncoded
    @POST("hy/saveHy")
    Observable<ResponseBody> requestFriendAdd(@FieldMap Map<String, String> map);

    /** 管理员查询请大家喝茶删除 */
    @FormUrlEncoded
    @POST("hy/deleteHy")
    Observable<ResponseBody> requestFriendDelete(@FieldMap Map<String, String> map);

    /** 广告 */
    @FormUrlEncoded
    @POST("index/queryBannerList")
    Observable<ResponseBody> requestBannerList(@FieldMap Map<String, String> map);

    /** ts动态列表 */
    @FormUrlEncoded
    @POST("spaceinfo/home")
    Observable<ResponseBody> requestDongtaiList(@FieldMap Map<String, String> map);

    /** ts动态详情 */
    @FormUrlEncoded
    @POST("spaceinfo/info")
    Observable<ResponseBody> requestDongTaiDetail(@FieldMap Map<String, String> map);

    /** ts答案详情 */
    @FormUrlEncoded
    @POST("spaceinfo/answer")
    Observable<ResponseBody> requestQuestionList(@FieldMap Map<String, String> map);

    /** ts打赏 */
    @FormUrlEncoded
    @POST("gift/chatView")
    Observable<ResponseBody> requestGiftChatView(@FieldMap Map<String, String> map);

    /** ts热帖排名 */
    @FormUrlEncoded
    @POST("bbtinfo/ranking")
    Observable<ResponseBody> requestRankingList(@FieldMap Map<String, String> map);

    /** ts 会 */
    @FormUrlEncoded
    @POST("bbtinfo/space")
    Observable<ResponseBody> requestBbtList(@FieldMap Map<String, String> map);

    /** ts打赏口令或红包 */
    @FormUrlEncoded
    @POST("gift/queryGiftList")
    Observable<ResponseBody> requestGiftList(@FieldMap Map<String, String> map);

    /** ts查询红包金额 */
    @FormUrlEncoded
    @POST("gift/queryGiftPriceInfo")
    Observable<ResponseBody> requestGiftPrice(@FieldMap Map<String, String> map);

    /** ts红包回收 */
    @FormUrlEncoded
    @POST("gift/giftSq")
    Observable<ResponseBody> requestGiftRecycle(@FieldMap Map<String, String> map);

    /** ts赠送红包 */
    @FormUrlEncoded
    @POST("gift/giveGift")
    Observable<ResponseBody> requestGiftSend(@FieldMap Map<String, String> map);

    /** ts关注列表 */
    @FormUrlEncoded
    @POST("followinfo/user")
    Observable<ResponseBody> requestMsgFocusList(@FieldMap Map<String, String> map);

    /** ts动态列表 */
    @FormUrlEncoded
    @POST("userdynamicnotify/list")
    Observable<ResponseBody> requestMsgDongTaiList(@FieldMap Map<String, String> map);

    /** ts全部设置已读 */
    @FormUrlEncoded
    @POST("userdynamicnotify/empty")
    Observable<ResponseBody> requestMsgDelete(@FieldMap Map<String, String> map);

    /** ts动态存储 */
    @FormUrlEncoded
    @POST("usertipsinfo/count")
    Observable<ResponseBody> requestMsgCountAllUnread(@FieldMap Map<String, String> map);

    /** ts关注存储 */
    @FormUrlEncoded
    @POST("usertipsinfo/user")
    Observable<ResponseBody> requestMsgCountUnread(@FieldMap Map<String, String> map);

    /** ts投票 */
    @FormUrlEncoded
    @POST("uservoteinfo/info")
    Observable<ResponseBody> requestVoteDetail(@FieldMap Map<String, String> map);

    /** ts投票记录 */
    @FormUrlEncoded
    @POST("uservoteinfodetail/list")
    Observable<ResponseBody> requestVoteInfoList(@FieldMap Map<String, String> map);

    /** ts投票取消 */
    @FormUrlEncoded
    @POST("uservoteinfoclick/cancel")
    Observable<ResponseBody> requestCancelVote(@FieldMap Map<String, String> map);

    /** ts投票 */
    @FormUrlEncoded
    @POST("uservoteinfoclick/save")
    Observable<ResponseBody> requestVote(@FieldMap Map<String, String> map);

    /** ts点赞 */
    @FormUrlEncoded
    @POST("commentclickinfo/save")
    Observable<ResponseBody> requestCommentZan(@FieldMap Map<String, String> map);

    /** ts点赞取消 */
    @FormUrlEncoded
    @POST("commentclickinfo/cancel")
    Observable<ResponseBody> requestCommentZanDelete(@FieldMap Map<String, String> map);

    /** ts评论删除 */
    @FormUrlEncoded
    @POST("commentinfo/delete")
    Observable<ResponseBody> requestCommentDelete(@FieldMap Map<String, String> map);

    /** ts评论二级列表 */
    @FormUrlEncoded
    @POST("commentinfo/get")
    Observable<ResponseBody> requestCommentDetail(@FieldMap Map<String, String> map);

    /** ts评论二级子列表 */
    @FormUrlEncoded
    @POST("commentinfo/subList")
    Observable<ResponseBody> requestCommentChildList(@FieldMap Map<String, String> map);

    /** ts评论添加 */
    @FormUrlEncoded
    @POST("moment/saveMomentComment")
    Observable<ResponseBody> requestCommentAdd(@FieldMap Map<String, String> map);

    /** ts全部动态 */
    @FormUrlEncoded
    @POST("moment/queryMomentList")
    Observable<ResponseBody> requestStateList(@FieldMap Map<String, String> map);

    /** ts我的动态 */
    @FormUrlEncoded
    @POST("moment/queryMyMomentList")
    Observable<ResponseBody> requestStateMineList(@FieldMap Map<String, String> map);

    /** ts发布动态 */
    @FormUrlEncoded
    @POST("moment/saveMoment")
    Observable<ResponseBody> requestStatePublish(@FieldMap Map<String, Object> map);

    /** ts脱敏开放关闭 */
    @FormUrlEncoded
    @POST("spaceinfo/update")
    Observable<ResponseBody> requestStateOpen(@FieldMap Map<String, String> map);

    /** ts查看放入梦想池 */
    @FormUrlEncoded
    @POST("spaceinfo/setPool")
    Observable<ResponseBody> requestStatePool(@FieldMap Map<String, String> map);

    /** ts动态点赞 */
    @FormUrlEncoded
    @POST("moment/saveMomentLike")
    Observable<ResponseBody> requestStateZan(@FieldMap Map<String, String> map);

    /** ts动态举报 */
    @FormUrlEncoded
    @POST("moment/reportMoment")
    Observable<ResponseBody> requestStateJubao(@FieldMap Map<String, String> map);

    /** ts动态删除 */
    @FormUrlEncoded
    @POST("moment/deleteMoment")
    Observable<ResponseBody> requestStateDelete(@FieldMap Map<String, String> map);

    /** ts动态屏蔽 */
    @FormUrlEncoded
    @POST("moment/blockMoment")
    Observable<ResponseBody> requestStatePinbi(@FieldMap Map<String, String> map);

    /** ts是好运还是抱抱糖判断 */
    @FormUrlEncoded
    @POST("schoolinfo/info")
    Observable<ResponseBody> requestSchoolDetail(@FieldMap Map<String, String> map);

    /** ts是否打卡 和是否领到祝福 */
    @FormUrlEncoded
    @POST("usersignininfo/info")
    Observable<ResponseBody> requestSignState(@FieldMap Map<String, String> map);

    /** ts打卡 */
    @FormUrlEncoded
    @POST("usersignininfo/save")
    Observable<ResponseBody> requestSign(@FieldMap Map<String, String> map);

    /** ts字典列表 */
    @FormUrlEncoded
    @POST("sysCode/querySysCodeList")
    Observable<ResponseBody> requestquerySysCodeList(@FieldMap Map<String, String> map);

    /** ts字典列表 */
    @FormUrlEncoded
    @POST("sysCode/querySysCodeList")
    Observable<ResponseBody> requestDictList(@FieldMap Map<String, String> map);

    /** ts好运榜 */
    @FormUrlEncoded
    @POST("circleinfo/list")
    Observable<ResponseBody> requestCircleList(@FieldMap Map<String, String> map);

    /** ts图册组图 */
    @FormUrlEncoded
    @POST("circlephotoalbum/list")
    Observable<ResponseBody> requestPictureList(@FieldMap Map<String, String> map);

    /** ts图册组图 */
    @FormUrlEncoded
    @POST("circlephotoalbum/info")
    Observable<ResponseBody> requestPictureDetail(@FieldMap Map<String, String> map);

    /** ts图册删除 */
    @FormUrlEncoded
    @POST("circlephotoalbum/delete")
    Observable<ResponseBody> requestDeletePictureList(@FieldMap Map<String, String> map);

    /** ts上传添加新图 */
    @Multipart
    @POST("file/uploadBatchImage")
    Observable<ResponseBody> uploadImageMulti(
            @QueryMap Map<String, String> map, @Part List<MultipartBody.Part> imgfiles);

    /** ts图片删除 */
    @FormUrlEncoded
    @POST("circlephotouserinfo/deletes")
    Observable<ResponseBody> requestPictureDelete(@FieldMap Map<String, String> map);

    /** ts添加组图 */
    @FormUrlEncoded
    @POST("circlephotoalbum/save")
    Observable<ResponseBody> requestCreatePicture(@FieldMap Map<String, String> map);

    /** ts上传图片 */
    @POST("circlephotouserinfo/save")
    Observable<ResponseBody> requestUploadPicture(@Body Map<String, Object> map);

    /** ts广告删除 */
    @FormUrlEncoded
    @POST("noticeinfo/delete")
    Observable<ResponseBody> requestGonggaoDelete(@FieldMap Map<String, String> map);

    /** ts广告详情 */
    @FormUrlEncoded
    @POST("noticeinfo/info")
    Observable<ResponseBody> requestNoticeDetail(@FieldMap Map<String, String> map);

    /** ts发布广告 */
    @FormUrlEncoded
    @POST("noticeinfo/save")
    Observable<ResponseBody> requestCreateNotice(@FieldMap Map<String, String> map);

    /** ts删除便签 */
    @FormUrlEncoded
    @POST("usernoteinfo/delete")
    Observable<ResponseBody> requestNoticeDelete(@FieldMap Map<String, String> map);

    /** ts便签列表 */
    @FormUrlEncoded
    @POST("usernoteinfo/list")
    Observable<ResponseBody> requestNoteList(@FieldMap Map<String, String> map);

    /** ts新增便签 */
    @POST("usernoteinfo/save")
    Observable<ResponseBody> requestNoteAdd(@Body Map<String, Object> map);

    /** ts便签详情 */
    @FormUrlEncoded
    @POST("usernoteinfo/info")
    Observable<ResponseBody> requestNoteDetail(@FieldMap Map<String, String> map);

    /** ts修改便签 */
    @POST("usernoteinfo/update")
    Observable<ResponseBody> requestNoteUpdate(@Body Map<String, Object> map);

    /** ts邀请上榜 */
    @FormUrlEncoded
    @POST("index/queryTj")
    Observable<ResponseBody> requestTj(@FieldMap Map<String, String> map);

    /** ts用户浏览限制 */
    @FormUrlEncoded
    @POST("user/queryUserRecordInfo")
    Observable<ResponseBody> requestUserViewLimit(@FieldMap Map<String, String> map);

    /** ts用户搜索 */
    @FormUrlEncoded
    @POST("user/queryUserList")
    Observable<ResponseBody> requestUserSearch(@FieldMap Map<String, String> map);

    /** ts标签列表 */
    @FormUrlEncoded
    @POST("userlabelinfo/list")
    Observable<ResponseBody> requestTagsList(@FieldMap Map<String, String> map);

    /** ts标签我的 */
    @FormUrlEncoded
    @POST("userlabelinfo/user")
    Observable<ResponseBody> requestTagsMineList(@FieldMap Map<String, String> map);

    /** ts标签添加 */
    @FormUrlEncoded
    @POST("userlabelinfo/save")
    Observable<ResponseBody> requestTagsMineAdd(@FieldMap Map<String, String> map);

    /** ts系统拍摄周期时间 */
    @FormUrlEncoded
    @POST("weeksetting/update")
    Observable<ResponseBody> requestWeekSetting(@FieldMap Map<String, String> map);

    /** ts系统拍摄季度时间 */
    @FormUrlEncoded
    @POST("termsetting/update")
    Observable<ResponseBody> requestSetTermCurrent(@FieldMap Map<String, String> map);

    /** 系统拍摄学期时间 */
    @FormUrlEncoded
    @POST("termsetting/queryCurrentTerm")
    Observable<ResponseBody> requestTermCurrent(@FieldMap Map<String, String> map);

    /** ts系统拍摄学期列表 */
    @FormUrlEncoded
    @POST("termsetting/list")
    Observable<ResponseBody> requestTermList(@FieldMap Map<String, String> map);

    /** ts系统拍摄学期添加 */
    @FormUrlEncoded
    @POST("termsetting/save")
    Observable<ResponseBody> requestAddTerm(@FieldMap Map<String, String> map);

    /** ts系统拍摄学期删除 */
    @FormUrlEncoded
    @POST("termsetting/delete")
    Observable<ResponseBody> requestDeleteTerm(@FieldMap Map<String, String> map);

    /** ts我的户设置内容(好运价) */
    @FormUrlEncoded
    @POST("userset/updateMoban")
    Observable<ResponseBody> requestMobanEdit(@FieldMap Map<String, String> map);

    /** ts我的户设置内容分类设置即留言空间么有标签 */
    @FormUrlEncoded
    @POST("userset/updateUserSettingInfo")
    Observable<ResponseBody> requestSetPush(@FieldMap Map<String, String> map);

    /** ts我的户设置内容在线和离线 */
    @FormUrlEncoded
    @POST("userset/updateUserZx")
    Observable<ResponseBody> requestZaixian(@FieldMap Map<String, String> map);

    /** ts我的户设置内容交易状态 */
    @FormUrlEncoded
    @POST("userset/updateUserJySet")
    Observable<ResponseBody> requestSetJYState(@FieldMap Map<String, String> map);

    /** ts我的户设置内容联系方式 */
    @FormUrlEncoded
    @POST("userset/updateUserLxSet")
    Observable<ResponseBody> requestSetJYPhone(@FieldMap Map<String, String> map);

    /** 保存用户访问行为 */
    @FormUrlEncoded
    @POST("userset/saveUserVisit")
    Observable<ResponseBody> requestXingwei(@FieldMap Map<String, String> map);

    /** 提现设置 */
    @FormUrlEncoded
    @POST("user/updateUserAlipay")
    Observable<ResponseBody> requestTixianAccout(@FieldMap Map<String, String> map);

    /** 提现申请 */
    @FormUrlEncoded
    @POST("user/updateUserCashOut")
    Observable<ResponseBody> requestTixianApply(@FieldMap Map<String, String> map);

    /** 提现明细 */
    @FormUrlEncoded
    @POST("user/queryCashOutList")
    Observable<ResponseBody> requestTixianList(@FieldMap Map<String, String> map);

    /** 下单流水明细佣金 */
    @FormUrlEncoded
    @POST("user/queryBalanceInfoList")
    Observable<ResponseBody> requestYongjinList(@FieldMap Map<String, String> map);

    /** ts提交本人认证 */
    @FormUrlEncoded
    @POST("userauthinfo/save")
    Observable<ResponseBody> requestUserAuth(@FieldMap Map<String, String> map);

    /** ts提交身份认证 */
    @FormUrlEncoded
    @POST("user/userAuth")
    Observable<ResponseBody> requestUserAuthNew(@FieldMap Map<String, String> map);

    /** ts获取红包时间 */
    @FormUrlEncoded
    @POST("gift/giftSqTime")
    Observable<ResponseBody> requestRiqi(@FieldMap Map<String, String> map);

    /** 后台通用接口 */
    @FormUrlEncoded
    @POST("baj_api/s/api")
    Observable<ResponseBody> post(@FieldMap Map<String, String> map);

    /** ts用户举报 */
    @POST("userreportinfo/save")
    Observable<ResponseBody> requestJubao(@Body Map<String, Object> map);

    /** ts反馈 */
    @FormUrlEncoded
    @POST("kf/savePhoneError")
    Observable<ResponseBody> requestSavePhoneError(@FieldMap Map<String, Object> map);

    /** ts反馈 */
    @FormUrlEncoded
    @POST("kf/saveLy")
    Observable<ResponseBody> requestFeedback(@FieldMap Map<String, Object> map);

    /** ts群列表 */
    @FormUrlEncoded
    @POST("circlenoteinfo/list")
    Observable<ResponseBody> requestMsgCircleList(@FieldMap Map<String, String> map);

    /** ts关注圈 */
    @FormUrlEncoded
    @POST("circleinfo/gz")
    Observable<ResponseBody> requestCircleFocus(@FieldMap Map<String, String> map);

    /** ts成员列表 */
    @FormUrlEncoded
    @POST("circleuserinfo/list")
    Observable<ResponseBody> requestCircleMemberList(@FieldMap Map<String, String> map);

    /** ts踢人 */
    @FormUrlEncoded
    @POST("circleuserinfo/delete")
    Observable<ResponseBody> requestCircleMemberDelete(@FieldMap Map<String, String> map);

    /** ts文件列表 */
    @FormUrlEncoded
    @POST("circlefileinfo/list")
    Observable<ResponseBody> requestFileList(@FieldMap Map<String, String> map);

    /** ts添加文件 */
    @FormUrlEncoded
    @POST("circlefileinfo/save")
    Observable<ResponseBody> requestFileAdd(@FieldMap Map<String, String> map);

    /** ts创建圈 */
    @FormUrlEncoded
    @POST("circleinfo/save")
    Observable<ResponseBody> requestCreateCircle(@FieldMap Map<String, String> map);

    /** ts圈申请好运条件 */
    @FormUrlEncoded
    @POST("circleapplyinfo/save")
    Observable<ResponseBody> requestCircleApply(@FieldMap Map<String, String> map);

    /** ts申请好运列表 */
    @FormUrlEncoded
    @POST("circleapplyinfo/list")
    Observable<ResponseBody> requestApplyList(@FieldMap Map<String, String> map);

    /** ts解散圈 */
    @FormUrlEncoded
    @POST("circleinfo/dissolution")
    Observable<ResponseBody> requestCircleDelete(@FieldMap Map<String, String> map);

    /** ts转让 */
    @FormUrlEncoded
    @POST("circleuserinfo/transfer")
    Observable<ResponseBody> requestTransferCircle(@FieldMap Map<String, String> map);

    /** ts管理 */
    @FormUrlEncoded
    @POST("circleuserinfo/setGly")
    Observable<ResponseBody> requestSetManage(@FieldMap Map<String, String> map);

    /** ts申请关注判断 */
    @FormUrlEncoded
    @POST("circleapplyinfo/status")
    Observable<ResponseBody> requestApplyNoCount(@FieldMap Map<String, String> map);

    /** 启动页列表 */
    @FormUrlEncoded
    @POST("startupinfo/list")
    Observable<ResponseBody> requestSplash(@FieldMap Map<String, String> map);

    /** 运行参数 */
    @POST("runParams")
    Observable<ResponseBody> runParams(@Body Object params);

    /** 企业认证 */
    @POST("user/companyCertification")
    Observable<ResponseBody> requestCompanyCertification(@Body Object params);

    /** 经纪人认证 */
    @POST("agent/agentCertification")
    Observable<ResponseBody> requestAgentCertification(@Body Object params);

    /** 验证是否绑定物管，是否是业主 */
    @POST("user/verificationMe")
    Observable<ResponseBody> requestVerificationMe(@Body Object params);

    /** 获取分享信息 */
    @POST("space/share")
    Observable<ResponseBody> requestShare(@Body Object map);

    /** 跑马灯 */
    @POST("my/announcement")
    Observable<ResponseBody> requestAnnouncement(@QueryMap Map<String, String> map);

    /** 跑马灯已读后调用 */
    @POST("my/readAnnouncement")
    Observable<ResponseBody> requestReadAnnoucement(@QueryMap Map<String, String> map);

    /** 跑马灯删除 */
    @POST("my/removeAnnouncement")
    Observable<ResponseBody> requestRemoveAnnouncement(@QueryMap Map<String, String> map);

    /** 房屋详情 */
    @POST("space/spaceInfo")
    Observable<ResponseBody> requestHouseInfo(@QueryMap Map<String, String> map);

    /** 住户所拥有的门禁 */
    @POST("device/memberEntranceRecord")
    Observable<ResponseBody> requestMineDoorMember(@QueryMap Map<String, String> map);

    /** 我管理的门禁 */
    @POST("device/agentEntranceRecord")
    Observable<ResponseBody> requestMineDoor(@QueryMap Map<String, String> map);

    /** 门禁详情 */
    @POST("device/companyDevice")
    Observable<ResponseBody> requestCompanyDevice(@QueryMap Map<String, String> map);

    /** 收藏 */
    @POST("space/collect")
    Observable<ResponseBody> requestAddCollection(@QueryMap Map<String, String> map);

    /** 短信验证 */
    @FormUrlEncoded
    @POST("sms_auth")
    Observable<ResponseBody> requestCheckCode(@FieldMap Map<String, String> map);

    /** 经纪人个人中心 */
    @POST("agent/agentInfo")
    Observable<ResponseBody> requestAgentInfo(@QueryMap Map<String, String> map);

    /** 置业顾问 */
    @GET("/api/v1/property/list")
    Observable<ResponseBody> requestSuggestList(@QueryMap Map<String, String> map);

    /** 第三方登录 */
    @POST("api/login/checkThirdLogin")
    Observable<ResponseBody> requestAutherLogin(@Body Object map);

    /** 租客预约 */
    @POST("space/appointment")
    Observable<ResponseBody> requestAppoint(@Body Object map);

    /** 修改密码 */
    @POST("/api/v1/user/update/password")
    Observable<ResponseBody> requestChangePwd(@QueryMap Map<String, String> map);

    /** 置业顾问申请 */
    @Multipart
    @POST("/api/v1/property/save")
    Observable<ResponseBody> requestActivityApply(@Part List<MultipartBody.Part>  parts);

    /** 置业顾问申请详情 */
    @GET("/api/v1/property/get")
    Observable<ResponseBody> requestActivityDetail(@QueryMap Map<String, String> map);

    /** 修改手机号 */
    @POST("user/changePhone")
    Observable<ResponseBody> requestChangePhone(@Body Object map);

    /** 安居意向房源 */
    @POST("agentBook/list")
    Observable<ResponseBody> requestHouseRecordList(@QueryMap Map<String, String> map);

    /** 消息详情 */
    @GET("/api/v1/notice/get")
    Observable<ResponseBody> requestMsgDetail(@QueryMap Map<String, String> params);

    /** 账户信息 */
    @POST("my/account")
    Observable<ResponseBody> requestAccount(@Body Object map);

    /** 充值下单 */
    @POST("api/wallet/recharge/fund")
    Observable<ResponseBody> requestOrderCreate(@Body Object map);

    /** 经纪人分享 */
    @POST("my/agentShare")
    Observable<ResponseBody> requestAgentShare(@Body Object map);

    /** 上传通讯录 */
    @POST("txl")
    Observable<ResponseBody> requestUploadContant(@Body Object map);

    /** 余额充值 */
    @POST("api/wallet/recharge/balance")
    Observable<ResponseBody> requestReCharge(@Body Object map);

    /** 热搜榜 */
    @POST("search/rank")
    Observable<ResponseBody> requestSearchRank();

    /** 发送验证码接口 */
    @POST("api/user/updateTel/sendOldCode")
    Observable<ResponseBody> requestOldCode(@Body Object map);

    /** 发送验证码接口 */
    @POST("api/user/updateTel/sendNewCode")
    Observable<ResponseBody> requestNewCode(@Body Object map);

    /** 注册 */
    @FormUrlEncoded
    @POST("user/register")
    Observable<ResponseBody> requestRegister(@FieldMap Map<String, String> map);

    /** 注销 */
    @FormUrlEncoded
    @POST("user/userCancellation")
    Observable<ResponseBody> userCancellation(@FieldMap Map<String, Object> map);

    /** 绑定手机号 */
    @POST("api/login/out/telValid")
    Observable<ResponseBody> requestBind(@Body Object map);

    /** 获取老用户验证码接口 */
    @POST("api/login/out/bind/sendCode")
    Observable<ResponseBody> requestCodeThrid(@Body Object map);

    /** 我的收藏 */
    @POST("my/collection")
    Observable<ResponseBody> requestCollection(@Body Object map);

    /** 房源推荐 */
    @POST("home/recommend")
    Observable<ResponseBody> requestHomeRecommend(@Body Object map);

    /** 项目推荐 */
    @POST("project/recommend")
    Observable<ResponseBody> requestRecommendList(@Body Object body);

    /** 字典接口 */
    @GET("api/dict/basic/data")
    Observable<ResponseBody> requestBankInfo(@QueryMap Map<String, String> map);

    /** 余额提现 */
    @POST("api/wallet/withdraw/balance")
    Observable<ResponseBody> requestGetMoney(@Body Object body);

    /** 读取消息 */
    @POST("api/message/read")
    Observable<ResponseBody> requestMessageRead(@Body Map<String, String> map);

    /** 更新支付密码 */
    @POST("api/user/updatePayPassword")
    Observable<ResponseBody> requestChangePayPwd(@Body Object body);

    /** 钱包余额 */
    @GET("api/wallet/balance/get")
    Observable<ResponseBody> requestBalance(@QueryMap Map<String, String> map);

    /** 车辆类型 */
    @GET("api/dict/list")
    Observable<ResponseBody> requestCarType(@QueryMap Map<String, String> map);

    /** 获取品牌 */
    @GET("api/brand/list")
    Observable<ResponseBody> requestCarBrand(@QueryMap Map<String, String> map);

    /** 订单详情 */
    @FormUrlEncoded
    @POST("skuOrder/querySkuOrderInfo")
    Observable<ResponseBody> requestOrderDetail(@FieldMap Map<String, String> map);

    /**
     * 上传单张图片文件
     *
     * @param filePath 上传文件服务器路径
     * @param imgfiles 上传的图片
     */
    @Multipart
    @POST("file/uploadBatchImage")
    Observable<ResponseBody> uploadImageSingle(@QueryMap Map<String, String> filePath,
                                               @Part MultipartBody.Part imgfiles
    );

    /**
     * 上传视频文件
     *
     * @param filePath 上传文件服务器路径
     * @param videofiles 上传的视频
     */
    @Multipart
    @POST("file/uploadVideo")
    Observable<ResponseBody> uploadVideoSingle(@QueryMap Map<String, String> filePath,
                                               @Part MultipartBody.Part videofiles
    );

    /**
     * 上传用户头像
     *
     * @param file 头像文件
     */
    @Multipart
    @POST("/api/v1/user/user/update/head")
    Observable<ResponseBody> uploadUserHeader(@Part MultipartBody.Part file);

    /**
     * 上传企业头像
     *
     * @param file 头像文件
     */
    @Multipart
    @POST("/api/v1/user/enterprise/update/head")
    Observable<ResponseBody> uploadCompanyHeader(@Part MultipartBody.Part file);

    /**
     * 作业列表
     */
    @GET("/api/v1/repair/list")
    Observable<ResponseBody> requestRepairList(@QueryMap Map<String, String> map);

    /**
     * 作业详情
     */
    @GET("/api/v1/repair/get")
    Observable<ResponseBody> requestRepairDetail(@QueryMap Map<String, String> map);

    /**
     * 招聘详情
     */
    @GET("/api/v1/job/get")
    Observable<ResponseBody> requestJobDetail(@QueryMap Map<String, String> map);

    /**
     * 招聘发送邮件
     */
    @POST("/api/v1/relation/save")
    Observable<ResponseBody> requestJobSend(@Body Map<String, String> map);

    /**
     * 简历详情
     */
    @GET("/api/v1/resume/get")
    Observable<ResponseBody> requestResumeDetail(@QueryMap Map<String, String> map);

    /**
     * 简历列表
     */
    @GET("/api/v1/resume/list")
    Observable<ResponseBody> requestResumeList(@QueryMap Map<String, String> map);

    /**
     * 添加简历
     */
    @POST("/api/v1/resume/save")
    Observable<ResponseBody> requestAddResume(@Body Map<String, Object> map);

    /**
     * 编辑简历（表单上传）
     */
    @Multipart
    @POST("/api/v1/resume/update")
    Observable<ResponseBody> requestEditResume(@Part List<MultipartBody.Part> parts);

    /**
     * 编辑简历
     */
    @POST("/api/v1/resume/update")
    Observable<ResponseBody> requestEditResume(@Body Map<String, Object> map);

    /** 政策 */
    @GET("/api/v1/policy/list")
    Observable<ResponseBody> requestPolicyList(@QueryMap Map<String, String> map);

    /** 政策申请 */
    @POST("/api/v1/policy/apply")
    Observable<ResponseBody> requestContact(@Body Object map);

    /** 列表 */
    @GET("/api/v1/news/list")
    Observable<ResponseBody> requestNewsList(@QueryMap Map<String, String> map);

    /** 公司资讯 */
    @POST("/api/v1/company/news/save")
    Observable<ResponseBody> requestAddState(@Body Map<String, String> map);

    /** 公司资讯删除 */
    @FormUrlEncoded
    @POST("/api/v1/company/news/delete")
    Observable<ResponseBody> requestDeleteState(@FieldMap Map<String, String> map);

    /** 视频列表 */
    @GET("/api/v1/news/video/list")
    Observable<ResponseBody> requestThreeDList(@QueryMap Map<String, String> map);

    /** 业主留言（业主反馈） */
    @Multipart
    @POST("/api/v1/repair/save")
    Observable<ResponseBody> requestRepair(@Part List<MultipartBody.Part> parts);

    /** 邻友圈列表 */
    @GET("/api/v1/news/partner/list")
    Observable<ResponseBody> requestCityFriendList(@QueryMap Map<String, String> map);

    /** 邻友圈详情 */
    @GET("/api/v1/news/partner/detail")
    Observable<ResponseBody> requestCityFriendDetail(@QueryMap Map<String, String> map);

    /** 添加帖子 */
    @Multipart
    @POST("/api/v1/bbs/save")
    Observable<ResponseBody> requestPostAdd(@Part List<MultipartBody.Part> parts);

    /** 帖子列表 */
    @GET("/api/v1/bbs/list")
    Observable<ResponseBody> requestPostList(@QueryMap Map<String, String> map);

    /** 帖子详情 */
    @GET("/api/v1/bbs/get")
    Observable<ResponseBody> requestPostDetail(@QueryMap Map<String, String> map);

    /** 回复帖子详情的帖子 */
    @Multipart
    @POST("/api/v1/bbs/reply/save")
    Observable<ResponseBody> requestPostReply(@Part List<MultipartBody.Part> parts);

    /** 帖子详情中的回复列表 */
    @GET("/api/v1/bbs/reply/list")
    Observable<ResponseBody> requestPostReplyList(@QueryMap Map<String, String> map);

    /** 回复帖子的回复列表 */
    @GET("/api/v1/bbs/bbsreply/list")
    Observable<ResponseBody> requestReplyList(@QueryMap Map<String, String> map);

    /** 商家预约交付中心 */
    @GET("/api/v1/business/list")
    Observable<ResponseBody> requestBusinessList(@QueryMap Map<String, String> map);

    /** 商家预约详情 */
    @GET("/api/v1/business/get")
    Observable<ResponseBody> requestBusinessDetail(@QueryMap Map<String, String> map);

    /** 商家预约提交 */
    @Multipart
    @POST("/api/v1/business/save")
    Observable<ResponseBody> requestBusinessAdd(@Part List<MultipartBody.Part> parts);

    /** 线路列表 */
    @GET("/api/v1/life/line/list")
    Observable<ResponseBody> requestLineList(@QueryMap Map<String, String> map);

    /** 企业登录 */
    @GET("/api/v1/login/enterprise/login")
    Observable<ResponseBody> requestBusinessLogin(@QueryMap Map<String, String> map);

    /** 新版保存用户信息 */
    @FormUrlEncoded
    @POST("user/newInsertsaveUserInfo")
    Observable<ResponseBody> newInsertsaveUserInfo(@FieldMap Map<String, String> map);

    /** 新版注册 */
    @FormUrlEncoded
    @POST("user/newRegister")
    Observable<ResponseBody> newRegister(@FieldMap Map<String, String> map);

    /** 加入黑名单 */
    @FormUrlEncoded
    @POST("blacklistinfo/save")
    Observable<ResponseBody> requestAddBlack(@FieldMap Map<String, String> map);

    /** 添加月度数据 */
    @POST("/api/v1/data/month/save")
    Observable<ResponseBody> requestAddDataMonth(@Body Map<String, String> map);

    /** 添加季度数据 */
    @POST("/api/v1/data/season/save")
    Observable<ResponseBody> requestAddDataSeason(@Body Map<String, Object> map);

    /** 添加年度数据 */
    @POST("/api/v1/data/year/save")
    Observable<ResponseBody> requestAddDataYear(@Body Map<String, Object> map);

    /** 发布招聘 */
    @POST("/api/v1/job/save")
    Observable<ResponseBody> requestAddJob(@Body Map<String, String> map);

    /** 业务员申请 */
    @FormUrlEncoded
    @POST("user/updateUserYwy")
    Observable<ResponseBody> requestApply(@FieldMap Map<String, String> map);

    /** 提交月度数据 */
    @GET("/api/v1/data/month/submit")
    Observable<ResponseBody> requestApplyDataMonth(@QueryMap Map<String, String> map);

    /** 提交季度数据 */
    @POST("/api/data/season/submit")
    Observable<ResponseBody> requestApplyDataSeason(@Body Map<String, String> map);

    /** 提交年度数据 */
    @GET("/api/data/year/submit")
    Observable<ResponseBody> requestApplyDataYear(@QueryMap Map<String, String> map);

    /** 审核圈申请 */
    @FormUrlEncoded
    @POST("circleapplyinfo/update")
    Observable<ResponseBody> requestApplyStatus(@FieldMap Map<String, String> map);

    /** 我的预约 */
    @POST("my/appointment")
    Observable<ResponseBody> requestAppointment(@QueryMap Map<String, String> map);

    /** 经纪人预约 */
    @POST("my/appointmentAgent")
    Observable<ResponseBody> requestAppointmentAgent(@QueryMap Map<String, String> map);

    /** 预约消息 */
    @POST("my/appointmentMsg")
    Observable<ResponseBody> requestAppointmentMsg(@QueryMap Map<String, String> map);

    /** 视频认证 */
    @FormUrlEncoded
    @POST("vedioauthinfo/save")
    Observable<ResponseBody> requestAuthVideo(@FieldMap Map<String, String> map);

    /** 添加抱抱糖 */
    @FormUrlEncoded
    @POST("bbtinfo/save")
    Observable<ResponseBody> requestBangBangTang(@FieldMap Map<String, String> map);

    /** 竞拍出价 */
    @POST("api/auction/bidding")
    Observable<ResponseBody> requestBidding(@Body Object map);

    /** 项目信息 */
    @POST("project/info")
    Observable<ResponseBody> requestBuildInfo(@QueryMap Map<String, String> map);

    /** 班车列表 */
    @GET("/api/v1/life/car/list")
    Observable<ResponseBody> requestBusList(@QueryMap Map<String, String> map);

    /** 混合下单 */
    @FormUrlEncoded
    @POST("skuOrder/saveOrder")
    Observable<ResponseBody> requestBuyHunhe(@FieldMap Map<String, String> map);

    /** 拼团下单 */
    @FormUrlEncoded
    @POST("skuOrder/savePtOrder")
    Observable<ResponseBody> requestBuyPing(@FieldMap Map<String, String> map);

    /** 虚拟商品下单 */
    @FormUrlEncoded
    @POST("skuOrder/saveXnOrder")
    Observable<ResponseBody> requestBuyXuni(@FieldMap Map<String, String> map);

    /** 取消抱抱糖 */
    @FormUrlEncoded
    @POST("bbtinfo/delete")
    Observable<ResponseBody> requestCancelBangBangTang(@FieldMap Map<String, String> map);

    /** 取消关注用户 */
    @FormUrlEncoded
    @POST("followinfo/delete")
    Observable<ResponseBody> requestCancelFocus(@FieldMap Map<String, String> map);

    /** 修改密码验证码 */
    @GET("/api/v1/user/update/getUpdatePasswordCode")
    Observable<ResponseBody> requestChangePwdCode(@QueryMap Map<String, String> map);

    /** 添加圈成员 */
    @FormUrlEncoded
    @POST("circleuserinfo/save")
    Observable<ResponseBody> requestChatAddPeople(@FieldMap Map<String, String> map);

    /** 企业用户信息 */
    @GET("/api/v1/user/enterprise/get")
    Observable<ResponseBody> requestCompanyUserInfo(@QueryMap Map<String, String> map);

    /** 课程添加 */
    @FormUrlEncoded
    @POST("coursesetting/save")
    Observable<ResponseBody> requestCourseAdd(@FieldMap Map<String, String> map);

    /** 课程删除 */
    @FormUrlEncoded
    @POST("coursesetting/delete")
    Observable<ResponseBody> requestCourseDelete(@FieldMap Map<String, String> map);

    /** 课程详情 */
    @FormUrlEncoded
    @POST("coursesetting/info")
    Observable<ResponseBody> requestCourseDetail(@FieldMap Map<String, String> map);

    /** 课程修改 */
    @FormUrlEncoded
    @POST("coursesetting/update")
    Observable<ResponseBody> requestCourseEdit(@FieldMap Map<String, String> map);

    /** 课程列表 */
    @FormUrlEncoded
    @POST("coursesetting/list")
    Observable<ResponseBody> requestCourseList(@FieldMap Map<String, String> map);

    /** 月度数据列表 */
    @GET("/api/v1/data/month/list")
    Observable<ResponseBody> requestDataMonthList(@QueryMap Map<String, String> map);

    /** 季度数据列表 */
    @GET("/api/v1/data/season/list")
    Observable<ResponseBody> requestDataQuarterList(@QueryMap Map<String, String> map);

    /** 年度数据列表 */
    @GET("/api/v1/data/year/list")
    Observable<ResponseBody> requestDataYearList(@QueryMap Map<String, String> map);

    /** 修改月度数据 */
    @POST("/api/v1/data/month/update")
    Observable<ResponseBody> requestEditDataMonth(@Body Map<String, String> map);

    /** 修改季度数据 */
    @POST("/api/v1/data/season/update")
    Observable<ResponseBody> requestEditDataSeason(@Body Map<String, Object> map);

    /** 修改年度数据 */
    @POST("/api/v1/data/year/update")
    Observable<ResponseBody> requestEditDataYear(@Body Map<String, Object> map);

    /** 菜谱列表 */
    @GET("/api/v1/life/cookbook/list")
    Observable<ResponseBody> requestFoodList(@QueryMap Map<String, String> map);

    /** 餐厅列表 */
    @GET("/api/v1/life/restaurant/list")
    Observable<ResponseBody> requestFoodShopList(@QueryMap Map<String, String> map);

    /** 礼物认证申请 */
    @FormUrlEncoded
    @POST("gift/giftAuthSq")
    Observable<ResponseBody> requestGiftRenzhenApply(@FieldMap Map<String, String> map);

    /** 礼物认证金额 */
    @FormUrlEncoded
    @POST("gift/yzGiftAuthPrice")
    Observable<ResponseBody> requestGiftRenzhenMoney(@FieldMap Map<String, String> map);

    /** 订单核销 */
    @FormUrlEncoded
    @POST("skuOrder/hxOrderDetail")
    Observable<ResponseBody> requestHexiao(@FieldMap Map<String, String> map);

    /** 首页轮播图 */
    @POST("api/banner/list")
    Observable<ResponseBody> requestHomeBanner(@Body Object map);

    /** 首页 */
    @GET("index/queryIndex")
    Observable<ResponseBody> requestHomeList(@QueryMap Map<String, String> map);

    /** 首页店铺 */
    @GET("index/queryShopIndex")
    Observable<ResponseBody> requestHomeStoreList(@QueryMap Map<String, String> map);

    /** 搜索条件 */
    @POST("space/initSearchOption")
    Observable<ResponseBody> requestInitSearchOption(@QueryMap Map<String, String> map);

    /** 课节列表 */
    @FormUrlEncoded
    @POST("lessonno/list")
    Observable<ResponseBody> requestLessonList(@FieldMap Map<String, String> map);

    /** 登录统计 */
    @FormUrlEncoded
    @POST("index/login")
    Observable<ResponseBody> requestLoginCountSet(@FieldMap Map<String, String> map);

    /** 商家登录 */
    @FormUrlEncoded
    @POST("business/login")
    Observable<ResponseBody> requestLoginShoper(@FieldMap Map<String, String> map);

    /** 获取支付订单号 */
    @FormUrlEncoded
    @POST("skuOrder/getPayOrderCode")
    Observable<ResponseBody> requestOrderBuyAgain(@FieldMap Map<String, String> map);

    /** 确认收货 */
    @FormUrlEncoded
    @POST("skuOrder/confirmShOrder")
    Observable<ResponseBody> requestOrderConfirm(@FieldMap Map<String, String> map);

    /** 订单列表 */
    @FormUrlEncoded
    @POST("skuOrder/querySkuOrderList")
    Observable<ResponseBody> requestOrderList(@FieldMap Map<String, String> map);

    /** 订单评价 */
    @POST("api/comment/save")
    Observable<ResponseBody> requestOrderScore(@Body Object map);

    /** 订单退款 */
    @FormUrlEncoded
    @POST("skuOrder/refundOrder")
    Observable<ResponseBody> requestOrderTui(@FieldMap Map<String, String> map);

    /** 拼团列表 */
    @FormUrlEncoded
    @POST("sku/queryPtGroup")
    Observable<ResponseBody> requestPingGroup(@FieldMap Map<String, String> map);

    /** 拼团详情 */
    @FormUrlEncoded
    @POST("sku/queryPtGroupInfo")
    Observable<ResponseBody> requestPingUserList(@FieldMap Map<String, String> map);

    /** 楼栋详情 */
    @POST("project/buildingInfo")
    Observable<ResponseBody> requestProjectBuildingInfo(@QueryMap Map<String, String> map);

    /** 楼栋列表 */
    @POST("project/buildings")
    Observable<ResponseBody> requestProjectBuildingList(@QueryMap Map<String, String> map);

    /** 项目房源列表 */
    @POST("project/spaces")
    Observable<ResponseBody> requestProjectHouseList(@Body Object map);

    /** 移出黑名单 */
    @FormUrlEncoded
    @POST("blacklistinfo/delete")
    Observable<ResponseBody> requestRemoveBlack(@FieldMap Map<String, String> map);

    /** 搜索 */
    @POST("search")
    Observable<ResponseBody> requestSearch(@Body Object map);

    /** 搜索信息 */
    @FormUrlEncoded
    @POST("search")
    Observable<ResponseBody> requestSearchMessage(@FieldMap Map<String, String> map);

    /** 店铺推广申请 */
    @FormUrlEncoded
    @POST("business/sqZxtg")
    Observable<ResponseBody> requestShopApply(@FieldMap Map<String, String> map);

    /** 确认收货 */
    @GET("api/order/confirmReceive")
    Observable<ResponseBody> requestShouhuo(@QueryMap Map<String, String> map);

    /** 系统消息列表 */
    @FormUrlEncoded
    @POST("sysnoteinfo/list")
    Observable<ResponseBody> requestSysMsgList(@FieldMap Map<String, String> map);

    /** 系统字典列表 */
    @FormUrlEncoded
    @POST("syscode/list")
    Observable<ResponseBody> requestSystemList(@FieldMap Map<String, String> map);

    /** 浏览量统计 */
    @FormUrlEncoded
    @POST("clickinfo/save")
    Observable<ResponseBody> requestViewCount(@FieldMap Map<String, String> map);

}
