// Stand-in for the WeChat SDK's WXAppExtendObject: app-defined info carried by a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
