// Stand-in for the Umeng social SDK's SocializeEntity (com.umeng.socialize.bean, a share service not served
// by any registry): the shared item a post reports on; the stand-in has nothing to put in it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
