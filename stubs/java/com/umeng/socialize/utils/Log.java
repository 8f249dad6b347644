// Stand-in for the Umeng social SDK's log switch (com.umeng.socialize.utils.Log, a share/sign-in service not
// served by any registry): when LOG is true the share stand-in logs what it is asked to do.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
