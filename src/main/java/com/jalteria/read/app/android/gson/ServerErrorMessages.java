/*
 * Gives the user-facing server error text; both overloads ignore their argument and return the
 * same fixed message.
 */
package com.jalteria.read.app.android.gson;

public class ServerErrorMessages {

    /**
     * 服务器开小差了，请稍后重试！
     */
    public static String getServerBusyMessage(String response) {
        return "服务器开小差了，请稍后重试！";
    }

    /**
     * 服务器开小差了，请稍后重试！
     */
    public static String getServerBusyMessage(int code) {
        return "服务器开小差了，请稍后重试！";
    }
}
