/*
 * Plain data models that Gson fills by matching field names to JSON keys, so renaming a field
 * breaks parsing. ImMsgBean is one chat message, with a MsgItemUser for sender and recipient.
 * MsgItemExt is the extension object, read from msg_ext by Receiver and from the push payload by
 * PushReceiver. Receiver also builds ImMsgBean by hand for locally sent messages before saving it
 * as a database row.
 */
package com.veltarex.service.bg.schat.receive;

import com.google.gson.JsonElement;

import java.io.Serializable;

// 收到的信息最外层封装
public class ReceiveBean {
    public String H;
    public String M;
    /**
     * Kept as an unparsed JsonElement, so its shape is decided by whoever reads it.
     */
    public JsonElement A;

    public static class ImMsgBean {
//    msg:string 消息文本内容
//    msg_ext:json初始{} 消息扩展属性
//    id:string 消息编号
//    msg_type:string 消息内容格式，文本，图片，音频，视频，地址
//    msg_len:int 消息长度或者媒体文件尺寸、大小
//    appid:string 应用ID
//    system:bool 是否为系统消息，true系统消息，false用户对话
//    fromme:bool 是否是我发出的为true ,是别人为false
//    sendtime:int  消息发送时间戳
//    readtime:int  消息读取时间戳
//    from:json 消息来源json格式
//      .uid:string 用户ID
//      .uname:string 用户登录的名称，比如邮箱、手机号、第三方平台用户比如联盟ID、微信ID、QQ微博号等统一字典
//      .unickename:string 用户昵称
//      .uheader:string [127]  用户头像链接
//    to:json 消息收件人json格式
//      .uid:string 用户ID
//      .uname:string 用户登录的名称，比如邮箱、手机号、第三方平台用户比如联盟ID、微信ID、QQ微博号等统一字典
//      .unickename:string 用户昵称
//      .uheader:string [127]  用户头像链接

        public String msg;
        public String id;
        public String appid;
        public String msg_type;
        /**
         * For locally built messages Receiver sets this to the text length.
         */
        public int msg_len;
        public boolean system;
        public boolean fromme;
        /**
         * Receiver stamps local messages in seconds since the epoch and measures gaps between
         * messages in seconds, so both times are handled as seconds.
         */
        public long sendtime;
        public long readtime;
        public MsgItemUser from;
        public MsgItemUser to;
        /**
         * Left as a raw tree: Receiver parses it again into MsgItemExt to find
         * android_local_msg_id, and stores its toString() form in the database.
         */
        public JsonElement msg_ext;

        @Override
        public String toString() {
            return "ImMsgBean{" +
                    "appid='" + appid + '\'' +
                    ", id='" + id + '\'' +
                    ", msg='" + msg + '\'' +
                    ", msg_type='" + msg_type + '\'' +
                    ", msg_len=" + msg_len +
                    ", system=" + system +
                    ", fromme=" + fromme +
                    ", sendtime=" + sendtime +
                    ", readtime=" + readtime +
                    ", from=" + from +
                    ", to=" + to +
                    ", msg_ext=" + msg_ext +
                    '}';
        }
    }

    public static class MsgItemExt implements Serializable {
        //本地ID用于标记本应用的ID
        public static final String ANDROID_LOCAL_MSG_ID = "android_local_msg_id";

        public static final String FUNC_URL_BLACK = "url_black";
        public static final String FUNC_URL_LOCAL = "url_local";
        public static final String FUNC_ORDER_SALE = "share_order_sale";
        public static final String FUNC_ORDER_BUY = "share_order_buy";
        public static final String FUNC_GOODS_DETAIL = "share_goods_detail";

        public static final String FUNC_WEBCHAT = "webchat";


        /**
         * Holds one of the FUNC_ values above; url, title and the share_, orderid and goodsid
         * fields carry that function's data.
         */
        public String func;
        public String url;
        public String title;

        public String android_local_msg_id;

        public String share_title;
        public String share_content;
        public String share_url;
        public String share_titleimg;
        public String orderid;
        public String goodsid;
    }

    /**
     * Identity of one side of a message; Receiver copies all four fields into the from_ and to_
     * columns of the stored row.
     */
    public static class MsgItemUser {
        public String uid;
        public String unickename;
        public String uname;
        public String uheader;


    }
}
