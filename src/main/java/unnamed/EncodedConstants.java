/*
 * Two Base64-form strings kept as public static fields that are not final.
 */
package unnamed;

public final class EncodedConstants {

    public static String encodedPrimary   = "UBIFfDRaF1djHxw1dSlpBEI4M3pGAQpGVTAuKyYDc0A=";
    public static String encodedSecondary = "bFV5TVcELRczPwdGKnkaAno2e0tif2ouPz5Wc2YlT28=";

}
