/*
 * Builds a WeChat SDK PayReq from the server's prepaid-order fields and sends it through an IWXAPI
 * created for that order's appid.
 */
package com.pelbelor.supertour.utils;

import android.content.Context;

import com.pelbelor.supertour.huiqu.bean.WeChatPayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a prepaid order from the server on to WeChat's payment.
 */
public class ToBuyUtils {

    /**
     * Opens WeChat to pay the order; the pay type goes with it as extData. Without WeChat
     * installed it only says so.
     */
    public static void lunchWeChat(Context context, PayType payType, WeChatPayEntity entity) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, entity.getAppid());
        // Checked before registering or building anything, so without WeChat the toast is the only
        // effect.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(context, "请先安装微信");
            return;
        }
        // The appid is registered with the SDK before sendReq is called.
        api.registerApp(entity.getAppid());
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        // Each field is copied unchanged from the entity.
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        // name() gives "Pay_Product_Buy", the text the payment result carries back.
        req.extData = payType.name();
        api.sendReq(req);
    }
}
