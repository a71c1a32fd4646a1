/*
 * Holds global billing and notification settings as public static fields that are not final, so
 * any code can reassign them while the program runs. Strings start as null and numeric counters as
 * -1, so readers must treat those values as unset; only the billing description, active flag,
 * active-run URL and launch count start with real values.
 */
package com.brabetix.billing.midp;

public class MasUrl {

    public static String MAS_PACKET_BASE_BILLING_URL = null;
    public static String MAS_SUBSCRIPTION_BASE_BILLING_URL= null;
    public static String MAS_PRELOAD_APP_BASE_BILLING_URL=null;
    /**
     * -1 marks the try count as unset, which keeps it apart from a real count of zero.
     */
    public static int MAS_PRELOAD_APP_TRY_TIMES=-1;
    public static String MAS_OVERSTEP_DOWNLOAD_BY_TIMES_BILLING_URL=null;
    public static int MAS_OVERSTEP_DOWNLOAD_BY_TIMES_TRY_TIMES=-1;
    public static String MAS_OVERSTEP_DOWNLOAD_BY_DAYS_BILLING_URL=null;
    public static int MAS_OVERSTEP_DOWNLOAD_BY_DAYS_TRY_DAYS=-1;

    public static String OTA_NOTIFICATION_RECORD_STORE=null;
    public static String OTA_NOTIFICATION_URL=null;    
    public static String DISPLAY_MESSAGE=null;
    /**
     * This is a long, and -1 means no expiration has been set yet.
     */
    public static long MAS_EXPIRATION_DATE=-1;
        
    public static String DEFAULT_CLIENT_TIMED_RESPONSE_MESSAGE=null;
    public static String MAS_CLIENT_TIMED_EXPIRATION_URL= null; 
    public static String CLIENT_TIMED_DECLINE_BUTTON_LABEL=null;
    public static String CLIENT_TIMED_PURCHASE_BUTTON_LABEL=null;
    
    public static String BILLING_DESC = "ONE_TIME_DOWNLOAD#8.0%0";
    public static int IS_ACTIVE = 1;


    public static String MAS_ACTIVERUN_URL = "http://10.0.0.172/4g/w?d=SonyEricssonK700c&url=http%3A%2F%2Ff%2FMasCmd%3Fc%3DTrialActiveRun%26key%3DYOUR_MAS_KEY%26appid%3DYOUR_APP_ID";
    public static int MAS_EXPIRATION_LAUNCHES = 1;
}
