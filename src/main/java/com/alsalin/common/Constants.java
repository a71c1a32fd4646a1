/*
 * Shared, reassignable static settings; only the OTA host has a default.
 */
package com.alsalin.common;

public class Constants {

    public static String OTA_IP = "mbox.monternet.com";

      public static String WAPGW_IP = null;
    
    public static String BILLING_INFO_ID=null;

}
