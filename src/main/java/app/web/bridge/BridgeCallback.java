package app.web.bridge;

/**
 * 网页桥接事件的回调，除显示提示外均为空的缺省实现。
 */
public abstract class BridgeCallback {

    // 打开应用市场
    public void openAppMarket() {}

    // 保存图片到相册并打开微信
    public void saveToPhotosAndOpenWx(String url) {}

    // 启用支付宝
    public void startAlipay(String s1, String s2, String s3) {}

    // 开始分享到所有渠道
    public void shareToAll() {}

    // 显示一个信息提示
    public abstract void showMessageToast(String message);

    // 启用微信支付
    public void startWechatPay(String s1, String s2, String s3) {}

    // 分享到QQ
    public void shareToQQ() {}

    // 分享到微信
    public void shareToWeChat() {}

}
