package com.example.cn.sharing.commonUtils;

/**
 * What the app's share button sends.
 */
public class Defaultcontent {

    public static String url = "https://www.pgyer.com/2Zdy";
    public static String title = "共享停车";
    public static String text = "找车位、租车位、共享车位，就用共享停车";
}
