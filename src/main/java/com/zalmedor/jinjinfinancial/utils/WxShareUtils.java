package com.zalmedor.jinjinfinancial.utils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalmedor.jinjinfinancial.entity.ShareInfoBean;

/**
 * Shares the invitation link through WeChat.
 */
public class WxShareUtils {

    /**
     * Sends the share link as a web page; scene 0 is a chat, 1 is Moments.
     */
    public static void share(ShareInfoBean shareInfo, IWXAPI api, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getShare().getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction tag unique, so WeChat's response can be matched to
        // its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1 falls back to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
