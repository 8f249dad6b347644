// Stand-in for the Umeng social SDK's SHARE_MEDIA (com.umeng.socialize.bean, a share service not served by
// any registry): the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
